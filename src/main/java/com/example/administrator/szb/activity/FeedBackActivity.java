/*
 * Collects a feedback message of up to 500 characters plus up to four pictures and posts them with
 * the user id. The images list drives the picture grid: real entries are file paths, and a
 * trailing null stands for the "add" cell while fewer than four entries exist. takeSuccess and the
 * adapter's remove callback both change images and keep that trailing-null rule; doFb reads it to
 * build img_N fields. getKeFu loads a support phone number independently when data is initialised.
 */
package com.example.administrator.szb.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity2;
import com.example.administrator.szb.fragments.fragment_forTab.ask.AskImageAdapter2;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.SpannableStringUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyGridView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends MVPBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tv_num = (TextView) findViewById(R.id.tv_num);
        title_bar = (TextView) findViewById(R.id.bar_title);
        title_bar.setText("意见反馈");
        tv_tel = (TextView) findViewById(R.id.tv_tel);

        tips = (TextView) findViewById(R.id.tips);
        et_content = (EditText) findViewById(R.id.et_content);
        gv = (MyGridView) findViewById(R.id.gv);
        btn = (Button) findViewById(R.id.btn);
    }


    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a live "n/500" counter and disables submission while the text is over 500
                // characters.
                int maxl = 500;
                tv_num.setText(s.length() + "/" + maxl);
                if (s.length() > maxl) {
                    btn.setEnabled(false);
                } else {
                    btn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        SpannableStringUtil stringUtil = new SpannableStringUtil(tips);
        stringUtil.addText("为了更好的服务及满足市值宝的每一位用户，同时为鼓励大家能提出宝贵的意见，市值宝推出红包奖励机制。您的宝贵意见被采纳后，即可获得");
        stringUtil.addTextWithColor("20元", Color.parseColor("#FF4081"));
        stringUtil.addText("现金红包，红包将直接转入您的支付宝账号！");
        tips.setText(stringUtil.getText());

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //只有最后的添加按钮才打开选图
                if (position == images.size() - 1 && images.get(position) == null) {
                    // Sets limit to the number of free picture slots: with [a, b, null] the size
                    // is 3, so limit = 4 - 2 = 2.
                    limit = 4 - (images.size() - 1);
                    showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.activity_feed_back);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFb();
            }
        });
    }

    @Override
    protected void initData() {
        getKeFu();
        changeList(null);
    }

    /**
     * Uses the compressed file when one was made, otherwise the original; a null result list is
     * treated as empty.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> path = result.getImages();
        if (path == null) {
            path = new ArrayList<>();
        }
        List<String> listTmp = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            TImage im = path.get(i);
            String tmpPath = im.getOriginalPath();
            if (im.isCompressed()) {
                tmpPath = im.getCompressPath();
            }
            listTmp.add(tmpPath);
        }
        changeList(listTmp);
    }


    AskImageAdapter2 adapter2;

    /**
     * Removes the trailing placeholder, appends the new paths, then restores the placeholder if
     * fewer than four entries remain. From [null], adding a and b gives [a, b, null]; from [a, b,
     * c, null], adding d gives [a, b, c, d] with no add cell.
     */
    public void changeList(List<String> listString) {
        // Guarantees there is a last entry for the removal below, which also makes the first call
        // with null produce [null].
        if (images.size() == 0) {
            images.add(null);
        }
        //先移除最后一个添加按钮
        images.remove(images.size() - 1);
        if (listString == null) {
            listString = new ArrayList<>();
        }
        for (int i = 0; i < listString.size(); i++) {
            images.add(listString.get(i));
        }
        if (images.size() < 4) {
            images.add(null);
        }

        // The adapter is created once around the images list itself, so later changes only need
        // notifyDataSetChanged.
        if (adapter2 == null) {
            adapter2 = new AskImageAdapter2(this, images);
            adapter2.setOnChangeListener(new AskImageAdapter2.OnChangeListener() {
                @Override
                public void onChange(int pos) {
                    // After a removal the placeholder is re-added only when it is missing: [a, b,
                    // c, d] minus b gives [a, c, d, null], while [a, null] minus a stays [null].
                    images.remove(pos);
                    //末尾已有添加按钮时不再重复添加
                    if (images.size() < 4 && (images.isEmpty() || images.get(images.size() - 1) != null)) {
                        images.add(null);
                    }
                    adapter2.notifyDataSetChanged();
                }
            });
            gv.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }

    }

    /**
     * Does nothing unless CheckInfoUtils.isLogin passes; blank or whitespace-only text only shows
     * a toast.
     */
    private void doFb() {
        if (CheckInfoUtils.isLogin(this)) {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                Toasts.show(context, "请输入问题内容");
            } else {
                // The button stays disabled until the request succeeds or fails, so repeated taps
                // cannot send duplicate posts.
                btn.setEnabled(false);
                DialogUtil.showIsoProgressbar(this, "正在发布...");
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", HttpUtil.getParam());
                map.put("uid", "" + SPUtils.getUserId());
                map.put("content", et_content.getText().toString().trim());
                // Field names use each path's index in images, and TextUtils.isEmpty skips the
                // null placeholder, so [a, b, null] sends img_0 and img_1.
                for (int i = 0; i < images.size(); i++) {
                    if (!TextUtils.isEmpty(images.get(i))) {
                        map.put("img_" + i, ChangeStatuUtil.bitmapToString(images.get(i)));
                    }
                }
                String url = "https://api.service.example/api/User/addindustry2";
                HttpUtils.post(activity, url, map, new OnResultListener() {
                    @Override
                    public void onSuccess(int requestCode, String str) {
                        btn.setEnabled(true);
                        DialogUtil.dismissDialog_ios();
                        Toasts.show(context, str);
                        // On success the server's response text is shown as the toast and the
                        // screen closes.
                        finish();
                    }

                    @Override
                    public void onFailure(int requestCode, String str) {
                        Toasts.show(context, "" + str);
                        btn.setEnabled(true);
                        DialogUtil.dismissDialog_ios();
                    }
                });
            }
        }
    }

    /**
     * Posts an empty form; the response body is shown verbatim after the label, and a failure
     * clears the field.
     */
    private void getKeFu() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.post(activity, "https://api.service.example/api/User/getIndustryTel", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                tv_tel.setText("客服电话：" + str);
            }

            @Override
            public void onFailure(int requestCode, String str) {
                tv_tel.setText("");
            }
        });

    }

    private Button btn;
    private TextView tips;
    private EditText et_content;
    private MyGridView gv;
    private TextView tv_num;
    private TextView title_bar;
    private TextView tv_tel;
    /**
     * At most four entries once the add cell is counted, with null allowed only as the last entry.
     */
    private List<String> images = new ArrayList<>();
}
