// Stand-in for JPush (not served by any registry here): no push service. The registration id is a
// random id made once and kept in SharedPreferences, the alias is kept there too. While an alias is
// set and push is not stopped, a small poll asks the app's backend stand-in for the pushes queued for
// that alias (POST /standin/push?alias=..., on the host the app registers push with) and delivers each
// as the real service would: a NOTIFICATION_RECEIVED broadcast, and a notification whose tap sends
// NOTIFICATION_OPENED. The ACTION_/EXTRA_ strings are the ones the app's config/MyReceiver compares
// against. A null context (the app passes one at times) is ignored.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_standin";
    /** Where the backend stand-in hands out the queued pushes. */
    private static final String PUSH_URL = "https://www.backend.example/standin/push";
    private static final long POLL_MS = 2000;

    /** The application the running poll delivers to; a new application starts a new poll. */
    private static Context polling;
    private static int notificationId = 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        getRegistrationID(context);
        poll(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void resumePush(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putBoolean("stopped", false).apply();
        poll(context);
    }

    public static void stopPush(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        poll(context);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** Starts the poll on the main thread unless it already runs for this application. */
    private static synchronized void poll(Context context) {
        final Context app = context.getApplicationContext();
        if (polling == app) {
            return;
        }
        polling = app;
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                final Runnable next = this;
                final SharedPreferences sp = prefs(app);
                final String alias = sp.getString("alias", null);
                if (polling != app) {
                    return;
                }
                if (alias == null || alias.isEmpty() || sp.getBoolean("stopped", false)) {
                    main.postDelayed(next, POLL_MS);
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONArray pushes = fetch(alias);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (polling != app) {
                                    return;
                                }
                                for (int i = 0; i < pushes.length(); i++) {
                                    deliver(app, pushes.optJSONObject(i));
                                }
                                main.postDelayed(next, POLL_MS);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /** The pushes queued for the alias; none when the backend does not answer. */
    private static JSONArray fetch(String alias) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(PUSH_URL + "?alias="
                    + URLEncoder.encode(alias, "UTF-8")).openConnection();
            c.setRequestMethod("POST");
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new JSONArray(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** One push: its title and text, its fields as the EXTRA json, a notification id. */
    private static void deliver(Context app, JSONObject push) {
        if (push == null) {
            return;
        }
        int id = ++notificationId;
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TITLE, push.optString("title"));
        extras.putString(EXTRA_MESSAGE, push.optString("content"));
        extras.putString(EXTRA_ALERT, push.optString("content"));
        JSONObject extra = new JSONObject();
        for (String k : new String[]{"type", "other_id", "indent_id", "refer_id", "genre"}) {
            try {
                extra.put(k, push.optInt(k));
            } catch (Exception ignored) {
            }
        }
        extras.putString(EXTRA_EXTRA, extra.toString());
        extras.putInt(EXTRA_NOTIFICATION_ID, id);

        app.sendBroadcast(broadcast(app, ACTION_NOTIFICATION_RECEIVED, extras));

        PendingIntent open = PendingIntent.getBroadcast(app, id, broadcast(app, ACTION_NOTIFICATION_OPENED, extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification n = new Notification.Builder(app)
                .setContentTitle(push.optString("title"))
                .setContentText(push.optString("content"))
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentIntent(open)
                .build();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, n);
    }

    private static Intent broadcast(Context app, String action, Bundle extras) {
        Intent i = new Intent(action);
        i.addCategory(app.getPackageName());
        i.setPackage(app.getPackageName());
        i.putExtras(extras);
        return i;
    }
}
