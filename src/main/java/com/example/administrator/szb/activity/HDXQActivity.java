/*
 * Shows one answer with its author, like count, follow state and comment list. From this screen
 * the viewer can like the answer, comment, reply to a comment, follow the author, or delete the
 * answer if they wrote it. initData reads the ids from the intent and calls requestData, which
 * fetches the answer, parses it with fastjson into AskHD, redraws the header and then refills the
 * comment list through initPinglun. After a like or a sent message the screen calls requestData
 * again, a follow updates its button directly, and a successful delete closes the screen.
 * refer_id, other_id and tmp_uid are shared by all requests, and tmp_uid is the reply target,
 * which starts at the author and is switched by onItemClick.
 */
package com.example.administrator.szb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.HDXQAdapter;
import com.example.administrator.szb.bean.AskHD;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.ReslutBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//回答详情
public class HDXQActivity extends MVPBaseActivity implements HDXQAdapter.OnItemClickListener {
    private CircleImageView head_img;
    private TextView name, del_or_gz,
            content, pinglunCount, send_btn;

    private EditText editText;
    private View bantouming;
    private TextView tv_num, bar_title;
    /**
     * Id of the answer, sent as refer_id in every request; it is 0 when the intent has no such
     * extra.
     */
    private int refer_id;
    /**
     * Author id, read from the quiz_id extra. It is compared with the logged-in user id to choose
     * delete or follow, and it is passed to the adapter and the profile screen.
     */
    private int other_id;
    /**
     * Id sent as by_reply_id. It is the author by default, becomes a comment's id after
     * onItemClick, and goes back to the author in reset.
     */
    private int tmp_uid;
    private String image;
    private InputMethodManager imm;
    private ListView listView;
    /**
     * The most recently parsed response; each requestData call replaces it.
     */
    private AskHD askHD;
    private HDXQAdapter adapter;
    /**
     * This same list instance is given to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<AskHD.DiscussBean> discussBeanList;
    private LinearLayout wtxq_text_djsc;
    LinearLayout ll_zan;
    private TextView tv_times;
    private ImageView iv_zan;
    private TextView zanCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdxq_activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this activity issues its requests itself.
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands each touch straight to the window's view hierarchy instead of going through the
        // superclass dispatch.
        return getWindow().superDispatchTouchEvent(ev);
    }


    @Override
    protected void initView() {
        initKey();
        listView = (ListView) findViewById(R.id.listView);
        tv_num = (TextView) findViewById(R.id.tv_num);

        tv_times = (TextView) findViewById(R.id.tv_times);
        zanCount = (TextView) findViewById(R.id.zanCount);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
        bantouming = findViewById(R.id.bantouming);
        // Tapping the translucent overlay shown by editTextOut(true) hides the keyboard via
        // hideKey. It returns true to consume the touch, so views beneath it get nothing.
        bantouming.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKey(v);
                return true;
            }
        });
        wtxq_text_djsc = (LinearLayout) findViewById(R.id.wtxq_text_djsc);
        wtxq_text_djsc.setVisibility(View.GONE);
        head_img = (CircleImageView) findViewById(R.id.head_img);
        name = (TextView) findViewById(R.id.name);
        del_or_gz = (TextView) findViewById(R.id.del_or_gz);
        content = (TextView) findViewById(R.id.content);
        pinglunCount = (TextView) findViewById(R.id.pinglunCount);
        editText = (EditText) findViewById(R.id.wtxq_edit_srhd);
        send_btn = (TextView) findViewById(R.id.wtxq_text_fs);
        bar_title = (TextView) findViewById(R.id.bar_title);

        bar_title.setText("回答详情");
        // reset uses this to hide the keyboard, and onItemClick uses it to show the keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initEvent() {
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the like request is in flight so a second tap cannot send it
                // twice. Both callbacks re-enable it, and success refetches so the icon and count
                // match the server.
                ll_zan.setEnabled(false);
                CommonPost.doZan(activity, refer_id, new CommonPost.OnShouCangListener() {
                    @Override
                    public void onSuccess(ReslutBean bean) {
                        Toasts.show(context, bean.getStr());
                        ll_zan.setEnabled(true);
                        requestData();
                    }

                    @Override
                    public void onFail(String msg) {
                        ll_zan.setEnabled(true);
                        Toasts.show(context, msg);
                    }
                });
            }
        });
        head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GWCententActivity.class);
                // The author's id is passed under the refer_id key.
                intent.putExtra("refer_id", other_id);
                startActivity(intent);
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace gets a dialog and is not sent. The
                // 300-character limit is enforced separately, by disabling the button.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    DialogUtil.showSimpleDialog(context, "请输入回答内容！");
                } else {
                    sendMessages();
                }
            }
        });
        del_or_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // The author gets delete behind a confirmation dialog, and everyone else gets
                    // the follow toggle. requestData picks the button label with the same
                    // comparison.
                    if (SPUtils.getUserId() == other_id) {
                        iosDiaolog.reset();
                        iosDiaolog.setMsgs("确定删除？");
                        iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                            @Override
                            public void onClick(String text, PopupWindow popupWindow) {
                                // The delete request runs only from the confirm dialog's right
                                // button.
                                requsetDel();
                            }
                        });
                        iosDiaolog.alert(del_or_gz);
                    } else {
                        doRequestGz();
                    }
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a tap and any focus change, whether gained or lost, expand the input area.
                editTextOut(true);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editTextOut(true);
            }
        });
        tv_num.setText("0/300");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 301 characters shows "301/300" and disables send, and deleting one
                // character re-enables it.
                int maxl = 300;
                tv_num.setText(s.length() + "/" + maxl);
                if (s.length() > maxl) {
                    send_btn.setEnabled(false);
                } else {
                    send_btn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras give refer_id 0 and other_id -1. A logged-out user (id 0) therefore never
        // matches the default author id.
        refer_id = getIntent().getIntExtra("refer_id", 0);
        other_id = getIntent().getIntExtra("quiz_id", -1);
        image = getIntent().getStringExtra("image");
        // Replies start out aimed at the answer's author.
        tmp_uid = other_id;
        requestData();
    }

    @Override
    public void editTextOut(boolean isshow) {
        // Expanded means overlay shown, five lines, counter and send button visible. Collapsed
        // means one line with those views gone.
        if (isshow) {
            bantouming.setVisibility(View.VISIBLE);
            editText.setLines(5);
            tv_num.setVisibility(View.VISIBLE);
            send_btn.setVisibility(View.VISIBLE);
        } else {
            bantouming.setVisibility(View.GONE);
            editText.setLines(1);
            tv_num.setVisibility(View.GONE);
            send_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the answer id and the current user id, then fills every header view and the comment
     * list from the parsed AskHD.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("refer_id", refer_id + "");
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        HttpUtils.post(activity, "https://www.app.example/api/Ask/evaluate_info", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String json) {
                askHD = JSON.parseObject(json, new TypeReference<AskHD>() {
                });
                // The avatar comes from the intent's image extra, not from the response, and falls
                // back to R.drawable.mrtx when loading fails.
                Glide.with(SampleApplicationLike.getInstance()).load(image).error(R.drawable.mrtx).into(head_img);
                name.setText(askHD.getName());
                content.setText(askHD.getContent());
                zanCount.setText(askHD.getZanCount() + "点赞");
                tv_times.setText(askHD.getCreate_time());
                // is_zan 1 picks the filled like icon; any other value picks the plain one.
                if (askHD.getIs_zan() == 1) {
                    iv_zan.setImageResource(R.mipmap.dianzan2);
                } else {
                    iv_zan.setImageResource(R.mipmap.dianzan);
                }
                // For the author the button reads as delete with style 0. For others the content
                // is passed through Contants.repliceString, and the button shows follow with style
                // 1, switched to the followed text with style 0 when is_attention is 1.
                if (SPUtils.getUserId() == other_id) {
                    del_or_gz.setText("删除回答");
                    CommonPost.changeColor(del_or_gz, 0);
                } else {
                    content.setText(Contants.repliceString(askHD.getContent()));
                    del_or_gz.setText("关注");
                    CommonPost.changeColor(del_or_gz, 1);
                    if (askHD.getIs_attention() == 1) {
                        del_or_gz.setText("已关注");
                        CommonPost.changeColor(del_or_gz, 0);
                    }
                }
                // The comment count is the size of the discuss list in the response.
                pinglunCount.setText(askHD.getDiscuss().size() + "评论");
                initPinglun();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                Toasts.show(context, message + "");
            }
        });
    }

    //回复

    private void sendMessages() {

        // When no user is logged in, isLogin has already opened the login screen and nothing is
        // sent.
        if (isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
            map.put("refer_id", refer_id + "");
            map.put("content", editText.getText().toString().trim());
            // Either the author or the comment picked through onItemClick.
            map.put("by_reply_id", tmp_uid + "");
            HttpUtils.post(activity, "https://www.app.example/api/Ask/refer_reply", map, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String json) {
                    // Flags WTContentActivity to reload, because the comment count there has
                    // changed.
                    WTContentActivity.canRefresh = true;
                    reset();
                    DialogUtil.showToast(context, "发送成功");
                }

                @Override
                public void onFailure(int requestCode, String message) {
                    Toasts.show(context, message + "");
                }
            });
        }

    }

    /**
     * Points the reply target back at the author and clears the input. The keyboard is hidden only
     * when a focused view with a window token exists, then the data is refetched so the new
     * comment appears.
     */
    private void reset() {
        tmp_uid = other_id;
        editText.setText("");
        editText.setHint("输入我的回答");
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        requestData();
    }

    /**
     * Copies the comments into the shared list. The white background is applied only when at least
     * one comment exists.
     */
    private void initPinglun() {
        if (discussBeanList == null) discussBeanList = new ArrayList<>();
        discussBeanList.clear();
        discussBeanList.addAll(askHD.getDiscuss());
        if (discussBeanList.size() > 0) {
            listView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The adapter is built once with the author id and this activity as click listener. Later
        // refreshes only notify it, which works because it holds the same list.
        if (adapter == null) {
            adapter = new HDXQAdapter(context, discussBeanList, other_id);
            adapter.setOnItemClickListener(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * User id 0 counts as logged out. In that case it opens the login screen and returns false, so
     * callers simply stop.
     */
    private boolean isLogin() {
        boolean islogin = true;
        if (SPUtils.getUserId() == 0) {
            Intent intent = new Intent(context, LoginNewActivity_two.class);
            startActivity(intent);
            islogin = false;
        }
        return islogin;
    }

    /**
     * A tap on a comment aims the next message at that comment's id. It clears earlier text, shows
     * the name in the hint, focuses the field and opens the keyboard.
     */
    @Override
    public void onItemClick(int id, String name) {
        if (isLogin()) {
            tmp_uid = id;
            editText.setText("");
            editText.setHint("回复" + name);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    //关注
    private void doRequestGz() {
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(context, LoginNewActivity_two.class));
        } else if (other_id == SPUtils.getUserId()) {
            DialogUtil.showToast(context, "不能收藏自己");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
            map.put("quiz_id", other_id + "");
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, GZBean.class, "https://www.app.example/api/Base/attention",
                    map, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            final GZBean gzBean = (GZBean) response;
                            // With result 1, data code 0 means the author is now not followed, so
                            // the button shows the follow text with style 1. Any other code means
                            // followed. The server message is shown in both branches.
                            if (gzBean.getResult() == 1) {
                                if (gzBean.getData().getCode() == 0) {
                                    del_or_gz.setText("关注");
                                    CommonPost.changeColor(del_or_gz, 1);
                                } else {
                                    del_or_gz.setText("已关注");
                                    CommonPost.changeColor(del_or_gz, 0);
                                }
                                Toasts.show(HDXQActivity.this, gzBean.getData().getMsg() + "", Toast.LENGTH_SHORT);
                            } else {
                                Toasts.show(HDXQActivity.this, gzBean.getData().getMsg() + "", Toast.LENGTH_SHORT);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.toString();
                            Toasts.show(HDXQActivity.this, "发生异常。。。", Toast.LENGTH_SHORT);
                        }
                    });
        }
    }

    //删除回答
    private void requsetDel() {
        // Posts the user id and answer id to delete the answer. The request runs only after
        // confirmation in the delete dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("refer_id", refer_id + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, RzBean.class, "https://www.app.example/api/User/delete_my_refer",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        RzBean rZBean = (RzBean) response;

                        // On result 1 it flags WTContentActivity to reload and closes this screen,
                        // since the answer is gone. Otherwise it shows err_msg and stays.
                        if (rZBean.getResult() == 1) {
                            WTContentActivity.canRefresh = true;
                            Toasts.show(HDXQActivity.this, "删除成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Toasts.show(HDXQActivity.this, rZBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasts.show(HDXQActivity.this, error.toString() + "", Toast.LENGTH_SHORT);
                    }
                });
    }


}
