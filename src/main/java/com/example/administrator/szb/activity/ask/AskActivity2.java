/*
 * Lets a logged-in user post a question made of text up to 1000 characters, up to four pictures
 * and one or more business categories, sent in one POST whose numeric reply opens the new
 * question. images backs the picture grid and, while it holds fewer than four pictures, ends with
 * a null entry; tapping that last null cell opens the picture chooser. changeList, the adapter's
 * delete callback and handleLogic's pick limit all rely on that trailing null. Picked photos come
 * back through takeSuccess, which passes their file paths to changeList. The categories are loaded
 * by initData, and doFb reads their adapter's selection when publishing.
 */
package com.example.administrator.szb.activity.ask;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.fragment_forTab.ask.AskImageAdapter2;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyGridView;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskActivity2 extends MVPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask2);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls CommonPost and HttpUtils directly.
        return null;
    }

    private TextView tv_num, tv_img_tips;
    private EditText et_content;
    private TextView bar_title, bar_right;
    private MyGridView gv2;
    MyGridView gridView;
    AskImageAdapter2 adapter2;
    /**
     * Picture paths in order, plus a trailing null while fewer than four are held, e.g. [a, b,
     * null] for two pictures.
     */
    private List<String> images = new ArrayList<>();
    private List<Business> list = new ArrayList<>();
    AskBuinessAdapter askBuinessAdapter;
    /**
     * Target user sent as users_id; stays empty when the starting intent has no user_id extra or
     * an empty one.
     */
    String user_id = "";

    @Override
    protected void initView() {
        String s = getIntent().getStringExtra("user_id");
        if (!TextUtils.isEmpty(s)) {
            user_id = s;
        }
        tv_num = (TextView) findViewById(R.id.tv_num);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_img_tips = (TextView) findViewById(R.id.tv_img_tips);
        gridView = (MyGridView) findViewById(R.id.gv);
        gv2 = (MyGridView) findViewById(R.id.gv2);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_title.setText("提问");
        bar_right.setText("发布");
        bar_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 1000, e.g. 1001/1000, and
                // publishing is disabled only while the length exceeds 1000.
                int maxl = 1000;
                tv_num.setText(s.length() + "/" + maxl);
                if (s.length() > maxl) {
                    bar_right.setEnabled(false);
                } else {
                    bar_right.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Called with null to seed images with the lone null placeholder and attach adapter2
        // before any picture is chosen.
        changeList(null);
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFb();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell while it holds null opens the chooser; once four
                // pictures fill the list there is no null cell, so no more can be added.
                if (position == images.size() - 1 && images.get(position) == null) {
                    showPopupwindow(R.layout.view_popupwindow_picture_choose,
                            R.layout.activity_ask2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Each successful load replaces the category list and builds a fresh adapter over it.
        CommonPost.getAskBusiness(activity, new CommonPost.OnASkSuccessListener() {
            @Override
            public void onSuccess(List response) {
                list.clear();
                list.addAll(response);
                askBuinessAdapter = new AskBuinessAdapter(context, list);
                gv2.setAdapter(askBuinessAdapter);
            }
        });
    }


    /**
     * Appends newly picked paths before the placeholder. It removes the last entry, assumed to be
     * the null placeholder (one is added first if the list is empty), appends the paths, then
     * re-adds null while the size is under four. Example: [a, null] with two new paths becomes [a,
     * p, q, null] and the tip reads 3/4; with three new paths it becomes [a, p, q, r] and reads
     * 4/4.
     */
    public void changeList(List<String> listString) {
        if (images.size() == 0) {
            images.add(null);
        }
        images.remove(images.size() - 1);
        if (listString == null) {
            listString = new ArrayList<>();
        }

        int i = 0;
        for (i = 0; i < listString.size(); i++) {
            images.add(listString.get(i));
        }
        if (images.size() < 4) {
            images.add(null);
        }
        // The count leaves out the placeholder when one is present, so it is the number of real
        // pictures.
        tv_img_tips.setText("图片上传（选填）（" + (images.contains(null) ? images.size() - 1 : images.size()) + "/4）");
        if (adapter2 == null) {
            adapter2 = new AskImageAdapter2(this, images);
            // The delete callback is set only when the adapter is first created; later calls just
            // refresh it, because it wraps the same images list.
            adapter2.setOnChangeListener(new AskImageAdapter2.OnChangeListener() {
                @Override
                public void onChange(int pos) {
                    // Removes the picture at pos. A full list [a, b, c, d] losing b becomes [a, c,
                    // d] and then gets its placeholder back, so the tip below, computed as size
                    // minus one, shows 3/4.
                    images.remove(pos);
                    // 仅在末尾没有占位项时补充添加按钮的占位
                    if (images.size() < 4 && (images.isEmpty() || images.get(images.size() - 1) != null)) {
                        images.add(null);
                    }
                    adapter2.notifyDataSetChanged();
                    tv_img_tips.setText("图片上传（选填）（" + (images.size() - 1) + "/4）");
                }
            });
            gridView.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }
    }

    public CustomPopWindow popWindow;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        // The root view is inflated from a layout id only to give showAtLocation an anchor; the
        // popup sits at the bottom at full width, over a background dimmed to 0.7 alpha.
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Listeners are wired after the popup is shown, on the same inflated content view.
        handleLogic(popwindow_view, popWindow);
    }

    private void handleLogic(final View contentView, final CustomPopWindow mCustomPopWindow) {
        final PhotoUtils photoUtils = new PhotoUtils();
        photoUtils.setCrop(false);
        // Caps the pick count at the free slots: with [a, null] the size is 2, so 4 - (2 - 1) = 3
        // more pictures. This relies on the placeholder being present, which holds because the
        // chooser only opens from the null cell.
        photoUtils.setLimit((4 - (images.size() - 1)));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before any action is taken.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        // textView26 and textView27 pass 0 and 1 respectively to PhotoUtils with
                        // the activity's TakePhoto instance; the result arrives later in
                        // takeSuccess.
                        photoUtils.onClick(0, getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());
                        break;
                    case R.id.textView28:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        try {
            // A null image list is treated as empty, which still goes through changeList and
            // leaves the pictures as they were.
            List<TImage> path = result.getImages();
            if (path == null) {
                path = new ArrayList<>();
            }
            List<String> listTmp = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                TImage im = path.get(i);
                String tmpPath = im.getOriginalPath();
                // Uses the compressed file when one was produced, otherwise the original path.
                if (im.isCompressed()) {
                    tmpPath = im.getCompressPath();
                }
                listTmp.add(tmpPath);
            }
            // Any exception while reading the result is printed to the log and not shown to the
            // user.
            changeList(listTmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void doFb() {
        // Nothing is sent unless the login check passes.
        if (CheckInfoUtils.isLogin(activity)) {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                Toasts.show(context, "请输入问题内容");
                return;
            }
            // A null adapter means the categories have not loaded yet, which is reported the same
            // way as no selection.
            if (askBuinessAdapter == null || askBuinessAdapter.getSelect().size() == 0) {
                Toasts.show(context, "请选择问题类型");
                return;
            }
            // Selected ids are joined with a trailing comma, e.g. ids 3 and 7 give "3,7,".
            String buinessid = "";
            for (int i = 0; i < askBuinessAdapter.getSelect().size(); i++) {
                buinessid += ((Business) askBuinessAdapter.getSelect().get(i)).getId() + ",";
            }
            // The publish button stays disabled and the progress dialog shown until a callback
            // re-enables it or the screen closes.
            bar_right.setEnabled(false);
            DialogUtil.showIsoProgressbar(this, "正在发布...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("id", "" + SPUtils.getUserId());
            map.put("users_id", user_id);
            map.put("content", et_content.getText().toString().trim());
            // Each picture is encoded by ChangeStatuUtil.bitmapToString and keyed by its list
            // index, img_0 to img_3. The null placeholder is skipped because TextUtils.isEmpty
            // treats null as empty.
            for (int i = 0; i < images.size(); i++) {
                if (!TextUtils.isEmpty(images.get(i))) {
                    map.put("img_" + i, ChangeStatuUtil.bitmapToString(images.get(i)));
                }
            }
            map.put("business_id", buinessid);
            map.put("is_new", "1");
            map.put("refer_id", "0");
            String url = "https://www.server.example/api/Ask/refer";
            HttpUtils.post(activity, url, map, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String str) {
                    et_content.setText("");
                    bar_right.setEnabled(true);
                    DialogUtil.dismissDialog_ios();
                    Toasts.show(context, "提问成功");
                    Intent intent = new Intent(context, WTContentActivity.class);
                    // The response body is parsed as the new question's integer id and passed on
                    // as refer_id; a non-numeric body makes Integer.parseInt throw before the new
                    // screen starts.
                    intent.putExtra("refer_id", Integer.parseInt(str));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(int requestCode, String str) {
                    // The failure text is shown as received and the button is re-enabled so the
                    // user can retry, with the typed content and pictures kept.
                    Toasts.show(context, str + "");
                    bar_right.setEnabled(true);
                    DialogUtil.dismissDialog_ios();
                }
            });
        }

    }
}
