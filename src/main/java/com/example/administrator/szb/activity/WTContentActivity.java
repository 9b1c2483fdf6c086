/*
 * Shows the detail page of one question. The page loads the question over a POST request keyed by
 * the refer_id from the launching intent, then fills the header views, up to four tag labels, an
 * image grid and the answer list. A logged-in user can answer, follow the asker, collect the
 * question, delete their own question or share it. The overrides initView, initEvent and initData
 * find the views, wire the listeners and start the first load. Two fields carry state between
 * them: wtxqBean holds the latest response and is read by the click handlers, and iserror blocks
 * sharing until a load returns usable data. After an answer is posted, the activity finishes and
 * relaunches itself with the same refer_id so the page shows fresh data.
 */
package com.example.administrator.szb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.WTContentAdapter;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.bean.SCBean;
import com.example.administrator.szb.bean.TWBean;
import com.example.administrator.szb.bean.WTXQBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.askmannager.AskManagerFragment;
import com.example.administrator.szb.fragments.fragment_forTab.ask.AskImageAdapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyGridView;
import com.example.administrator.szb.view.MyListView;
import com.example.administrator.szb.view.bigpic.ShowPictureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WTContentActivity extends MVPBaseActivity {
    /**
     * Latest response from requestData, and null until the first reply arrives; only the
     * ask_headimg listener and doRequestDjsc check for null before reading it.
     */
    WTXQBean wtxqBean;
    /**
     * Progress dialog that each showProgressbar call replaces; dorequestFS dismisses it on
     * success, on a failed result and on a network error.
     */
    private SpotsDialog dialog;
    private TextView ask_guanhzu, bar_title, tv_num;
    private MyListView listView;
    private MyGridView gridView;
    private TextView ask_business1, ask_business2, ask_business3, ask_business4, ask_name, ask_time, ask_titles, ask_content, ask_shoucang, ask_huida, wtxq_text_fs;
    Activity activity;
    private CircleImageView  ask_headimg;
    private LinearLayout wtxq_text_djsc, ll_content;
    private FrameLayout frameLayout4;
    private SwipeRefreshLayout zxFragmentSwiperefreshlayout;
    private EditText wtxq_edit_srhd;
    private ImageView ll_sc_img;
    private TextView ll_sc_text;
    /**
     * Backing list handed to WTContentAdapter in initData; initViews clears and refills this same
     * instance so the adapter keeps seeing the current answers.
     */
    List<WTXQBean.DataBean.RefersBean> list = new ArrayList<>();
    private WTContentAdapter adapter;
    private ImageView right_img, right_sc;
    /**
     * Question id read from the intent in initData, with 0 as the default; it goes into every
     * detail request and the share link, and is passed on when the page relaunches itself.
     */
    int refer_id;
    private LinearLayout ll_ask_business;
    private View bantouming;
    /**
     * Starts true and becomes false only in a successful detail response; the share button does
     * nothing while it is true.
     */
    private boolean iserror = true;
    /**
     * Static flag checked in onResume; when it is true, every resume reloads the detail data.
     */
    public static boolean canRefresh = false;//是否刷新页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the views are looked up in initView.
        setContentView(R.layout.askcontent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands the event straight to the window and skips Activity's own dispatch, so
        // onUserInteraction and the activity's onTouchEvent fallback are not reached.
        return getWindow().superDispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        activity = this;
        initKey();
        tv_num = findViewById(R.id.tv_num);
        gridView = findViewById(R.id.gv);
        gridView.setVisibility(View.VISIBLE);
        right_sc = findViewById(R.id.right_sc);
        right_sc.setVisibility(View.VISIBLE);
        bantouming = findViewById(R.id.bantouming);
        // Overlay shown while the answer box is expanded; a touch on it hides the keyboard and
        // returns true, so the touch does not reach the views underneath.
        bantouming.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKey(view);
                return true;
            }
        });
        frameLayout4 = findViewById(R.id.frameLayout4);
        bar_title = findViewById(R.id.bar_title);
        bar_title.setText("问答详情");
        right_img = findViewById(R.id.right_img);
        ask_headimg = findViewById(R.id.ask_headimg);
        ask_name = findViewById(R.id.ask_name);
        ask_time = findViewById(R.id.ask_time);
        ask_guanhzu = findViewById(R.id.ask_guanhzu);
        ask_titles = findViewById(R.id.ask_titles);
        ask_content = findViewById(R.id.ask_content);
        ll_ask_business = findViewById(R.id.ll_ask_business);
        ask_business1 = findViewById(R.id.ask_business1);
        ask_business2 = findViewById(R.id.ask_business2);
        ask_business3 = findViewById(R.id.ask_business3);
        ask_business4 = findViewById(R.id.ask_business4);

        ask_shoucang = findViewById(R.id.ask_shoucang);
        ask_huida = findViewById(R.id.ask_huida);

        wtxq_edit_srhd = findViewById(R.id.wtxq_edit_srhd);
        wtxq_text_fs = findViewById(R.id.wtxq_text_fs);
        wtxq_text_djsc = findViewById(R.id.wtxq_text_djsc);
        ll_sc_img = findViewById(R.id.ll_sc_img);
        ll_sc_text = findViewById(R.id.ll_sc_text);
        ll_content = findViewById(R.id.ll_content);
        zxFragmentSwiperefreshlayout = findViewById(R.id.wtxq_swipelayout);
        listView = findViewById(R.id.listView);
        // A tap on the refresh area collapses the answer box back to a single line.
        zxFragmentSwiperefreshlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextOut(false);
            }
        });
        wtxq_edit_srhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editTextOut(true);
            }
        });
        // The focus flag b is ignored, so both gaining and losing focus expand the answer box.
        wtxq_edit_srhd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                editTextOut(true);
            }
        });
    }

    @Override
    public void editTextOut(boolean isshow) {
        if (isshow) {
            bantouming.setVisibility(View.VISIBLE);
            wtxq_edit_srhd.setLines(5);
            tv_num.setVisibility(View.VISIBLE);
            wtxq_text_fs.setVisibility(View.VISIBLE);
        } else {
            bantouming.setVisibility(View.GONE);
            wtxq_edit_srhd.setLines(1);
            tv_num.setVisibility(View.GONE);
            wtxq_text_fs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listimg is built in requestData in the same order as the grid's image list, so
                // the tapped position selects the matching full URL in the viewer.
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putExtra("imagelist", listimg);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // Initial counter text before anything is typed.
        tv_num.setText("0/1000");
        wtxq_edit_srhd.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                                                      // The counter shows the current length against 1000,
                                                      // and send is disabled only above that. For example,
                                                      // 1000 characters shows "1000/1000" with send
                                                      // enabled, while 1001 shows "1001/1000" with send
                                                      // disabled.
                                                      int maxl = 1000;
                                                      tv_num.setText(s.length() + "/" + maxl);
                                                      if (s.length() > maxl) {
                                                          wtxq_text_fs.setEnabled(false);
                                                      } else {
                                                          wtxq_text_fs.setEnabled(true);
                                                      }
                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {
                                                  }
                                              }
        );
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the refers list of the latest response, which list mirrors
                // after initViews; any exception, such as tapping before data exists, is caught
                // and only printed.
                try {
                    Intent intent = new Intent(context, HDXQActivity.class);
                    intent.putExtra("image", "" + wtxqBean.getData().getRefers().get(position).getHeadimg());
                    intent.putExtra("refer_id", wtxqBean.getData().getRefers().get(position).getId());
                    intent.putExtra("quiz_id", wtxqBean.getData().getRefers().get(position).getQuiz_id());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wtxq_text_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        right_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        ask_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wtxqBean == null) {
                    return;
                }
                // Passes the asker's quiz_id under the extra key refer_id.
                Intent intent_go = new Intent(context, GWCententActivity.class);
                intent_go.putExtra("refer_id", wtxqBean.getData().getQuiz_id());
                startActivity(intent_go);
            }
        });
        ask_guanhzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing runs only after a load has set iserror to false.
                if (!iserror) {
                    // share the first answer's text when there is one, otherwise the question itself
                    String s = wtxqBean.getData().getContent();
                    if (wtxqBean.getData().getRefers() != null && wtxqBean.getData().getRefers().size() > 0) {
                        s = wtxqBean.getData().getRefers().get(0).getContent();
                    }
                    ShareUtils.share(activity, "https://www.app-host.example/uploads/1511766480.jpg",
                            "https://www.app-host.example/home/staticpub/questions?refer_id=" + refer_id + "&id=" + SPUtils.getUserId() + "&app=1",
                            wtxqBean.getData().getContent(), s);
                }
            }
        });
        zxFragmentSwiperefreshlayout.setColorSchemeResources(R.color.zhutise);
        // Pull-to-refresh reruns requestData; every response and error branch there turns the
        // spinner off.
        zxFragmentSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                zxFragmentSwiperefreshlayout.setRefreshing(true);
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        // When the extra is missing, 0 is sent as the question id.
        refer_id = getIntent().getIntExtra("refer_id", 0);
        adapter = new WTContentAdapter(activity, list);
        listView.setAdapter(adapter);
        // Posted to the view's queue so the spinner and first request start after the layout has
        // been attached.
        zxFragmentSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                zxFragmentSwiperefreshlayout.setRefreshing(true);
                requestData();
            }
        });
    }

    public void onViewClicked(View view) {
        // A user id of 0 sends the user to the login screen, and none of the three actions run.
        if (SampleApplicationLike.getUserloginInstance().getId() == 0) {
            startActivity(new Intent(this, LoginNewActivity_two.class));
        } else {
            switch (view.getId()) {
                case R.id.wtxq_text_fs:
                    requestMyAnswer();
                    break;
                case R.id.ask_guanhzu:
                    // On the user's own question (Is_me == 1) the button deletes after a
                    // confirmation; otherwise it toggles following the asker.
                    if (wtxqBean.getData().getIs_me() == 1) {
                        iosDiaolog.reset();
                        iosDiaolog.setMsgs("确定删除？");
                        iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                            @Override
                            public void onClick(String s, PopupWindow popupWindow) {
                                requstDel();

                            }
                        });
                        // The confirmation popup is anchored to the same button that was tapped.
                        iosDiaolog.alert(ask_guanhzu);
                    } else {
                        doRequestGz();
                    }
                    break;
                case R.id.right_sc:
                    doRequestDjsc();
                    break;
            }
        }
    }

    private void requestMyAnswer() {
        QTLog.e("点击率");
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // with a dialog.
        if (TextUtils.isEmpty(wtxq_edit_srhd.getText().toString().trim())) {
            DialogUtil.showSimpleDialog(this, "请输入回答内容！");
        } else {
            dorequestFS();
        }

    }


    private void showProgressbar() {
        // A new dialog is created on each call, and it cannot be dismissed by touching outside it.
        dialog = new SpotsDialog(this, R.style.Custom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void dorequestFS() {
        showProgressbar();
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId()); //id
        // users_id is the asker's id when answering someone else's question and "0" on one's own.
        // For example, user 7 answering a question by 12 sends "12", while user 12 sends "0".
        if (SampleApplicationLike.getUserloginInstance().getId() != wtxqBean.getData().getQuiz_id()) {
            map.put("users_id", "" + wtxqBean.getData().getQuiz_id());
        } else {
            map.put("users_id", "0");
        }

        map.put("content", wtxq_edit_srhd.getText().toString().trim());
        map.put("title", "YXG");
        map.put("business_id", "0");
        // The answer is linked to the question's data id from the response, not to the refer_id
        // field.
        map.put("refer_id", "" + wtxqBean.getData().getId());
        String url = "https://www.app-host.example/api/Ask/refer";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, TWBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                TWBean twBean = (TWBean) response;
                // On success the input is cleared and the keyboard hidden, then the activity
                // finishes and starts itself again with the same refer_id and no transition
                // animation, so the list reloads with the new answer.
                if (twBean.getResult() == 1) {
                    dialog.dismiss();
                    wtxq_edit_srhd.setText("");
                    hideKey(wtxq_edit_srhd);
                    finish();
                    Intent intent = new Intent(context, WTContentActivity.class);
                    int flags = 0x00010000;
                    intent.setFlags(flags);
                    intent.putExtra("refer_id", refer_id);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    // A failed result closes the dialog and shows the server's error message; the
                    // typed answer is kept.
                    dialog.dismiss();
                    Toasts.show(context, "" + twBean.getErr_msg(), Toast.LENGTH_SHORT);
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors close the dialog and show the error text as a toast.
                        dialog.dismiss();
                        Toasts.show(context, "" + volleyError, Toast.LENGTH_SHORT);
                    }
                });
    }

    private void doRequestDjsc() {
        // Does nothing until the detail data has loaded.
        if (wtxqBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId()); //id
            map.put("refer_id", "" + wtxqBean.getData().getId());
            String url = "https://www.app-host.example/api/Ask/refer_collect";
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, SCBean.class, url, map, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    SCBean scBean = (SCBean) response;
                    // On success the server message is shown and the page reloads, so showShouCang
                    // and the collect count show the new state; a failed result or a network error
                    // gives no feedback.
                    if (scBean.getResult() == 1) {
                        Toasts.show(context, "" + scBean.getData().getMsg(), Toast.LENGTH_SHORT);
                        zxFragmentSwiperefreshlayout.setRefreshing(true);
                        requestData();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    String str = volleyError.toString();

                }
            });
        }
    }

    private void requestData() {
        // Body of the detail request: the shared code parameter, the current user id (0 when
        // logged out) and the question id.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("refer_id", "" + refer_id);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, WTXQBean.class, "https://www.app-host.example/api/Ask/ask_info", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // iserror is cleared before the result check; a result code other than 1 or the
                // "{}" branch below sets it again, so only usable data enables the share button.
                iserror = false;
                wtxqBean = (WTXQBean) response;
                if (wtxqBean.getResult() == 1) {

                    String str = JSON.toJSONString(wtxqBean.getData());
                    // The data object is serialized back to JSON to find an empty reply; an empty
                    // string or "{}" means there is no question, so the empty-state frame replaces
                    // the content.
                    if (TextUtils.isEmpty(str) || str.equals("{}")) {
                        iserror = true;
                        frameLayout4.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        zxFragmentSwiperefreshlayout.setRefreshing(false);
                    } else {
                        initViews();
                        // listimg is rebuilt on every load by putting the site base address in
                        // front of each relative img_url, giving the full URLs the picture viewer
                        // needs.
                        listimg.clear();
                        for (int i = 0; i < wtxqBean.getData().getImgs().size(); i++) {
                            listimg.add("https://www.app-host.example" + wtxqBean.getData().getImgs().get(i).getImg_url());
                        }
                        gridView.setAdapter(new AskImageAdapter(context, wtxqBean.getData().getImgs()));
                        ll_content.setVisibility(View.VISIBLE);
                        frameLayout4.setVisibility(View.GONE);
                        zxFragmentSwiperefreshlayout.setRefreshing(false);
                    }
                } else {
                    // A result other than 1 only stops the spinner and leaves whatever the views
                    // already show.
                    iserror = true;
                    zxFragmentSwiperefreshlayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors switch to the empty-state frame and block sharing again.
                iserror = true;
                frameLayout4.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                String str = volleyError.toString();
                zxFragmentSwiperefreshlayout.setRefreshing(false);
            }
        });

    }

    private void initViews() {
        // Glide shows the mrtx drawable if loading fails; when headimg is null the load is skipped
        // and the view keeps its previous image.
        if (wtxqBean.getData().getHeadimg() != null) {
            Glide.with(SampleApplicationLike.getInstance()).load(wtxqBean.getData().getHeadimg()).error(R.drawable.mrtx).into(ask_headimg);
        }
        ask_name.setText(wtxqBean.getData().getName());
        ask_time.setText(wtxqBean.getData().getCreate_time());
        // An attention value of 0 shows the follow label in colour 0; any other value shows the
        // followed label in colour 1.
        if (wtxqBean.getData().getAttention() == 0) {
            ask_guanhzu.setText("关注");
            CommonPost.changeColor(ask_guanhzu, 0);
        } else {
            ask_guanhzu.setText("已关注");
            CommonPost.changeColor(ask_guanhzu, 1);
        }
        // On the user's own question the button is hidden and relabelled; onViewClicked chooses
        // delete from Is_me, not from this label.
        if (wtxqBean.getData().getIs_me() == 1) { //删除
            ask_guanhzu.setVisibility(View.GONE);
            ask_guanhzu.setText("删除");
            CommonPost.changeColor(ask_guanhzu, 0);
        }
        ask_titles.setText(wtxqBean.getData().getContent());
        ask_titles.setSingleLine(false);
        showBusiness(wtxqBean.getData().getBusiness());
        ask_content.setText(wtxqBean.getData().getContent());
        // Content from other users goes through Contants.repliceString; the user's own question is
        // shown as received.
        if (wtxqBean.getData().getQuiz_id() != SPUtils.getUserId()) {
            ask_content.setText(Contants.repliceString(wtxqBean.getData().getContent()));
        }
        ask_shoucang.setText(wtxqBean.getData().getCollect_count() + "收藏");
        ask_huida.setText(wtxqBean.getData().getAnswer_count() + "回答");
        showShouCang(wtxqBean.getData().getIs_collect());

        // Refilled in place and then notified, so the adapter attached in initData keeps the same
        // list.
        list.clear();
        if (wtxqBean.getData().getRefers() != null) {
            list.addAll(wtxqBean.getData().getRefers());
        }
        adapter.notifyDataSetChanged();
    }

    private void showShouCang(int type) {
        // A value of 0 means not collected; any other value shows the collected text and icon.
        if (type == 0) {
            ll_sc_text.setText("收藏");
            right_sc.setImageResource(R.mipmap.sc_white_no);
        } else {
            ll_sc_text.setText("已收藏");
            right_sc.setImageResource(R.mipmap.sc_white_yes);
        }
    }


    public void showBusiness(List<WTXQBean.DataBean.BusinessBean> list) {
        // There are four fixed labels: all are hidden first, then one is shown for each entry in
        // order, and entries after the fourth are ignored. For example, 2 entries show labels 1
        // and 2. The list is read directly, so it must be non-null; the container is made visible
        // even when the list is empty.
        ll_ask_business.setVisibility(View.VISIBLE);
        ask_business1.setVisibility(View.GONE);
        ask_business2.setVisibility(View.GONE);
        ask_business3.setVisibility(View.GONE);
        ask_business4.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    ask_business1.setText(list.get(i).getTitle());
                    ask_business1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ask_business2.setText(list.get(i).getTitle());
                    ask_business2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ask_business3.setText(list.get(i).getTitle());
                    ask_business3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ask_business4.setText(list.get(i).getTitle());
                    ask_business4.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void doRequestGz() {
        // This login check uses SPUtils, separate from the user-id check in onViewClicked.
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(context, LoginNewActivity_two.class));
        } else {
            // Following one's own question is refused with a toast, and no request is sent.
            if (wtxqBean.getData().getQuiz_id() == SPUtils.getUserId()) {
                DialogUtil.showToast(context, "不能收藏自己");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", HttpUtil.getParam());
                map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
                map.put("quiz_id", wtxqBean.getData().getQuiz_id() + "");
                String url = "https://www.app-host.example/api/Base/attention";
                HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, GZBean.class, url, map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        GZBean gzBean = (GZBean) response;
                        if (gzBean.getResult() == 1) {
                            // The label follows the server's reply instead of flipping locally:
                            // code 0 means not following now, and any other code means following.
                            if (gzBean.getData().getCode() == 0) {
                                ask_guanhzu.setText("关注");
                                CommonPost.changeColor(ask_guanhzu, 0);
                            } else {
                                ask_guanhzu.setText("已关注");
                                CommonPost.changeColor(ask_guanhzu, 1);
                            }
                            Toasts.show(context, "" + gzBean.getData().getMsg(), Toast.LENGTH_SHORT);
                        } else {
                            Toasts.show(context, "" + gzBean.getErr_msg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        String str = volleyError.toString();
                        Toasts.show(context, "发生异常", Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload on resume happens only while the static flag is set.
        if (canRefresh) {
            requestData();
        }
    }

    /**
     * 删除问题
     */
    private void requstDel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId()); //id
        // Deletes by the question's data id from the loaded response.
        map.put("refer_id", "" + wtxqBean.getData().getId());
        String url = "https://www.app-host.example/api/User/delete_my_refer";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, RzBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                RzBean rZBean = (RzBean) response;
                if (rZBean.getResult() == 1) {
                    Toasts.show(context, "删除成功", Toast.LENGTH_SHORT);
                    // Marks the question list in AskManagerFragment for reload before closing this
                    // page.
                    AskManagerFragment.canRefresh = true;
                    finish();
                } else {
                    Toasts.show(context, "" + rZBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toasts.show(context, "" + volleyError.toString(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Full image URLs for ShowPictureActivity, in grid order; requestData rebuilds this list on
     * every successful load.
     */
    ArrayList<String> listimg = new ArrayList<>();
}
