/*
 * Handles JPush SDK broadcasts by switching on the intent action. Registration, rich-push and
 * connection events are only logged. Custom messages and received notifications post a JpushBean
 * on the default EventBus, store "yes" under show_msg and build a local notification through
 * showNotification. Opened notifications go to openView, which picks a detail activity from the
 * type and id fields. The static code counter is shared by every instance and gives each local
 * notification its own request code and id. Any exception in onReceive is caught and logged only
 * as a fixed message.
 */
package com.example.administrator.szb.config;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.bean.JpushBean;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Static counter shared by all receiver instances. showNotification uses it as the
     * PendingIntent request code and uses code + 1 as the notification id, then increments it. The
     * first call gets request code 0 and id 1, the second gets 1 and 2, so later notifications do
     * not replace earlier ones.
     */
    public static int code = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // If the intent has no extras, bundle is null and printBundle throws. The outer catch
            // swallows that, so no branch below runs.
            Bundle bundle = intent.getExtras();
            QTLog.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here and is not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                QTLog.e("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                QTLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        /*处理自定义消息事件*/
                QTLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                //通知刷新消息界面
                EventBus.getDefault().post(new JpushBean());
                // Recorded after the EventBus post so that code reading SPUtils later can tell a
                // push arrived.
                SPUtils.setDatas("show_msg", "yes");


                showNotification(context, bundle);


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                QTLog.e("[MyReceiver] 接收到推送下来的通知");

                // Bundle.getInt returns 0 when the key is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                QTLog.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //通知刷新消息界面
                EventBus.getDefault().post(new JpushBean());
                SPUtils.setDatas("show_msg", "yes");
                // Same refresh, flag and local-notification steps as the custom-message branch.
                showNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // Tapping a notification routes the user to a screen chosen from the push fields.
                openView(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                QTLog.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                QTLog.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                QTLog.e("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // The exception's details are dropped, so a failure in any branch leaves only this
            // message in the log.
            QTLog.e("出错");
        }

    }

    private void openView(Context context, Bundle bundle) {
//        type	int	推送类型（0默认消息、1速批订单、2路演订单、3特色服务订单）
        int type = bundle.getInt("type");
        // Each field is first read as a top-level bundle int and is 0 when absent.
        int id = bundle.getInt("other_id");
        int indent_id = bundle.getInt("indent_id");
        int refer_id = bundle.getInt("refer_id");
        int genre = bundle.getInt("genre");

        // 附加字段中的值覆盖 bundle 中的值
        try {
            // A missing EXTRA becomes "{}", so no keys are overridden. Malformed JSON throws in
            // the constructor before the loop, so every bundle value is kept as is.
            JSONObject obj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA", "{}"));
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String myKey = it.next();
                // Unrecognized keys are ignored. optInt also converts numeric strings and gives 0
                // for non-numeric values. For example, {"type":"1","other_id":42} yields type 1
                // and id 42, which opens SuPeiDeatilActivity with id 42.
                switch (myKey) {
                    case "type":
                        type = obj.optInt(myKey);
                        break;
                    case "other_id":
                        id = obj.optInt(myKey);
                        break;
                    case "indent_id":
                        indent_id = obj.optInt(myKey);
                        break;
                    case "refer_id":
                        refer_id = obj.optInt(myKey);
                        break;
                    case "genre":
                        genre = obj.optInt(myKey);
                        break;
                }
            }
        } catch (JSONException e) {

        }

        QTLog.e("type" + type);
        QTLog.e("id" + id);
        QTLog.e("indent_id" + indent_id);
        QTLog.e("refer_id" + refer_id);
        QTLog.e("genre" + genre);
        Intent openIntent;
        switch (type) {
            case 0://默认页面
                QTLog.e("0");
                // indent_id takes precedence over refer_id. genre 1 opens ProductDetailActivity.
                // Any other genre, including 0, opens ProductDetail2Activity with genre forced to
                // 2.
                if (indent_id != 0) {
                    if (genre == 1) {
                        openIntent = new Intent(context, ProductDetailActivity.class);
                        openIntent.putExtra("dd_id", indent_id);
                        openIntent.putExtra("genre", 1);
                    } else {
                        openIntent = new Intent(context, ProductDetail2Activity.class);
                        openIntent.putExtra("dd_id", indent_id);
                        openIntent.putExtra("genre", 2);
                    }

                } else if (refer_id != 0) {
                    openIntent = new Intent(context, WTContentActivity.class);
                    openIntent.putExtra("refer_id", refer_id);
                } else {
                    // With neither indent_id nor refer_id set, the message list receives the whole
                    // push bundle.
                    openIntent = new Intent(context, MessageActivity.class);
                    openIntent.putExtras(bundle);
                }
                break;
            case 1://速批详情
                QTLog.e("1");
                openIntent = new Intent(context, SuPeiDeatilActivity.class);
                openIntent.putExtra("id", id);
                break;
            case 2://路演详情
                QTLog.e("2");
                openIntent = new Intent(context, LuYanDeatilActivity.class);
                openIntent.putExtra("id", id);
                break;
            case 3://特色详情
                QTLog.e("3");
                openIntent = new Intent(context, TeseDeatils.class);
                openIntent.putExtra("id", id);
                break;
            default:
                QTLog.e("default");
                // Any type outside 0–3 falls back to the message list, as in the plain type-0
                // case.
                openIntent = new Intent(context, MessageActivity.class);
                openIntent.putExtras(bundle);
                break;

        }

        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
        // CLEAR_TOP removes activities above an existing instance of the target.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(openIntent);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per extra. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE
        // as a boolean, matching how they are stored. An empty EXTRA is skipped. A valid JSON
        // EXTRA is expanded into one line per JSON key. An invalid one is left out silently.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {

                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such extras
                // are logged as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Posts a local notification titled and worded from the bundle's TITLE and MESSAGE extras.
     * Tapping it starts MessageActivity with a copy of the bundle. NewApi lint is suppressed
     * because the builder path is chosen at runtime by SDK level.
     */
    @SuppressLint("NewApi")
    public void showNotification(Context context, Bundle bundle) {

        try {
            bundle.getString("cn.jpush.android.EXTRA");
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");

            Notification notification;

            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent msgIntent = new Intent(context, MessageActivity.class);
            msgIntent.putExtras(bundle);

            // 这里设置为了 覆盖原来的处于栈顶的 Activity
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A null title or message is logged as the text "null".
            Log.e("showNotification", String.valueOf(title));
            Log.e("showNotification", String.valueOf(message));
            Log.e("showNotification", "16843169");
            // The per-call request code keeps each PendingIntent separate from earlier ones.
            // FLAG_ONE_SHOT lets each one be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, code, msgIntent, PendingIntent.FLAG_ONE_SHOT);
            // Notification.Builder.build() exists only from API 16, so older devices use
            // getNotification().
            if (Build.VERSION.SDK_INT < 16) {
                Notification.Builder builder = new Notification.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.iconnotify)

                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis());
                notification = builder.getNotification();
            } else {
                notification = new Notification.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.iconnotify)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .build();

            }
            // Applies the default sound, vibration and lights.
            notification.defaults = Notification.DEFAULT_ALL;

            manager.notify(code + 1, notification);
            code++;
        } catch (Exception e) {
            // On any failure, no notification is shown and code is not incremented.
            e.printStackTrace();
        }
    }

}
