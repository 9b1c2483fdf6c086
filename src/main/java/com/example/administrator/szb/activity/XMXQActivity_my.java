/*
 * Shows one order's details, picked by the dd_id and genre intent extras, and lets the user act on
 * it. requestXMXQ stores a result-1 response in ddxqBean and calls initRecyclerview, which lists
 * the detail map plus three contact rows under one reused header view. handlerHeadView_jg fills
 * that header from the status type and genre: which sections show, which reason text appears, and
 * which toolbar action replaces the one from onCreate. The header's provider list can post a
 * rating through requestPjData, and the bottom buttons open YJFKActivity or post takeindent. Each
 * reload, including onRestart's, rebuilds both adapters from the newest ddxqBean.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.DDXQBean;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.MyXMBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.config.FragmentsFlag;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.xzyw.SuccessActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class XMXQActivity_my extends BaseActivity {


    /**
     * Order id from the dd_id extra, or -1 when the extra is absent. Every request here sends it
     * as indent_id, and some toolbar actions pass it on as id_dd.
     */
    int dd_id;
    /**
     * Comes from the genre extra, or -1 when absent. The header branches and the row layouts only
     * test for 1 and 2, so any other value matches none of the genre-specific branches.
     */
    int genre;
    IndexBean indexBean;
    /**
     * Holds the latest detail loaded by this instance. Every click callback below reads it when
     * tapped, not when it was created.
     */
    public DDXQBean ddxqBean;
    /**
     * The four bound fields stay package-private so the binder class in this package can assign
     * them. They are usable only after ButterKnife.bind in onCreate.
     */
    @Bind(R.id.xmxq_my_recyclerview)
    RecyclerView xmxqMyRecyclerview;
    @Bind(R.id.xmxq_my_button_jjjd)
    Button xmxqMyButtonJjjd;
    @Bind(R.id.xmxq_my_button_ljjd)
    Button xmxqMyButtonLjjd;
    @Bind(R.id.xmxq_my_ll)
    LinearLayout xmxqMyLl;
    /**
     * Read by the toolbar callback set in onCreate and by changeYM; only the values 0 and 1 lead
     * anywhere.
     */
    int statu;
    /**
     * Toolbar action label for the first initToolbarThree call. handlerHeadView_jg later passes
     * its own labels, so this value only shows until a detail loads.
     */
    String info_dd = "";//订单按钮显示内容

    /**
     * Adapter for the provider list inside the header, rebuilt by each handlerHeadView_jg run;
     * requestPjData refreshes whichever one is current. initRecyclerview declares a local adapter
     * of the same name for the main list, which hides this field there.
     */
    BaseAdapter<MyXMBean.DataBean.ABean.ServiceCounBean> adapter;

    /**
     * Inflated once and reused on every reload, so a visibility or label set by one load remains
     * until a later load sets it again.
     */
    View headview_jg;
    View headview_xnztm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks up each bound id in it and
        // fails on any id that is missing.
        setContentView(R.layout.xmxq_my_activity);
        ButterKnife.bind(this);
        // Inflated with no parent. It only reaches the screen when initRecyclerview adds it as the
        // list adapter's header.
        headview_jg = LayoutInflater.from(this).inflate(R.layout.xmxq_my_headview, null);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Must run before requestXMXQ, which sends dd_id and genre in its body.
        hasIntent();
        // Placeholder toolbar used until a detail arrives. A successful load hands the toolbar to
        // one of handlerHeadView_jg's branches; if no load succeeds, this one stays.
        initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", info_dd, new BaseActivity.Callback() {
            @Override
            public void doSomeThing() {
                // Handles a tap before any detail loads: statu 0 opens YJFKActivity and 1 opens
                // XZJGActivity, both with id_dd 0, and any other value does nothing.
                if (statu == 0) {
                    Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                    intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                    intent.putExtra("id_dd", 0);
                    startActivity(intent);
                } else if (statu == 1) {
                    Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                    intent.putExtra("id_dd", 0);
                    startActivity(intent);
                }
            }
        });

        // The request is asynchronous, so the list stays empty until the response comes back.
        requestXMXQ();

    }

    private void hasIntent() {
        // getIntExtra returns the -1 default when the caller sent no such extra.
        dd_id = getIntent().getIntExtra("dd_id", -1);
        genre = getIntent().getIntExtra("genre", -1);
    }

    //change YM
    private void changeYM() {
        // Sets info_dd for statu 0 or 1, and for 0 also hides the linearLayout section of the
        // header, so headview_jg must be inflated first.
        if (statu == 0) {
            info_dd = "取消订单";
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
        } else if (statu == 1) {
            info_dd = "选择机构";
        }
    }

    private void requestXMXQ() {
        // Body fields: code from HttpUtil.getParam, the order id, the logged-in user's id and
        // genre, all as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam() + "");
        map.put("indent_id", dd_id + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("genre", genre + "");
        String param = GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.app-service.example/api/Indent/indentdetails";
        // Volley delivers both listeners on the main thread, so the response callback can update
        // views directly.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, DDXQBean.class, url, map,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        // The cast relies on RequestGsonPost parsing the body into the DDXQBean
                        // class passed to it.
                        DDXQBean bean = (DDXQBean) response;
                        // Only a result of 1 replaces the last good detail.
                        if (bean.getResult() == 1) {
                            ddxqBean = bean;
                            initView();
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed request changes nothing: the screen keeps the last loaded detail,
                    // or stays empty if nothing has loaded yet.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    private void initView() {
        // Only rebuilds the list; it is called after each successful load.
        initRecyclerview();
    }


    private void initRecyclerview() {
        // A fresh layout manager and adapter are set on each reload, so the list is rebuilt from
        // scratch rather than updated.
        xmxqMyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Rows follow the HashMap's iteration order, which is not guaranteed to match any order in
        // the response.
        HashMap<Integer, MyXMBean.YWInfoData> map = ddxqBean.getData().getIndentInfo();
        Iterator iterator = map.keySet().iterator();
        List<String> listkey = new ArrayList<>();
        List<MyXMBean.YWInfoData> listvalue = new ArrayList<>();
        // Each Integer key is turned into text and parsed back to look up its value. For example,
        // keys 1 and 3 yield two rows, each holding the YWInfoData stored under that key.
        while (iterator.hasNext()) {
            String key = iterator.next() + "";
            listkey.add(key);
            listvalue.add(map.get(Integer.parseInt(key)));
        }
        // The three fixed rows always go last. With n map entries the list has n+3 rows and these
        // sit at n, n+1 and n+2; the thresholds in the adapter below depend on that.
        MyXMBean.YWInfoData lxr = new MyXMBean.YWInfoData();
        lxr.setKeyName("联系人");
        lxr.setValueName(ddxqBean.getData().getName());
        MyXMBean.YWInfoData lxfs = new MyXMBean.YWInfoData();
        lxfs.setKeyName("联系方式");
        lxfs.setValueName(ddxqBean.getData().getTel());
        MyXMBean.YWInfoData qtyq = new MyXMBean.YWInfoData();
        qtyq.setKeyName("其他要求");
        qtyq.setValueName(ddxqBean.getData().getContent());
        //联系人、联系方式改用itemType区分
        listvalue.add(lxr);
        listvalue.add(lxfs);
        listvalue.add(qtyq);
        BaseAdapter<MyXMBean.YWInfoData> adapter = new BaseAdapter<MyXMBean.YWInfoData>(this, listvalue) {
            @Override
            public void convert(int position, BaseViewHolder holder, MyXMBean.YWInfoData bean) {
                // convert and getLayoutId split rows by the same thresholds, so the ids set here
                // must exist in the layout picked there. With two map entries the size is 5: rows
                // 0 to 2 use the plain ids, row 3 the two ids, and row 4 the three ids.
                if (position == listvalue.size() - 2) {//itemtype_two使用情况
                    ((TextView) (holder.getView(R.id.view_xmxq_text_two_keyname))).setText(bean.getKeyName());
                    ((TextView) (holder.getView(R.id.view_xmxq_text_two_valuename))).setText(bean.getValueName());
                } else if (position > listvalue.size() - 2) {//itemtype_three使用情况
                    ((TextView) (holder.getView(R.id.view_xmxq_text_three_keyname))).setText(bean.getKeyName());
                    ((TextView) (holder.getView(R.id.view_xmxq_text_three_valuename))).setText(bean.getValueName());
                } else {
                    ((TextView) (holder.getView(R.id.view_xmxq_text_keyname))).setText(bean.getKeyName());
                    ((TextView) (holder.getView(R.id.view_xmxq_text_valuename))).setText(bean.getValueName());
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only index size-1 can exceed size-2, so the inner test picks the layout for that
                // last row alone.
                if (viewType == listvalue.size() - 2) {
                    return R.layout.view_xmxq_item_two;
                } else if (viewType > listvalue.size() - 2) {
                    // For genre 2 the last row, built from getContent, gets the empty layout
                    // instead of the three layout.
                    if (genre == 2 && viewType == listvalue.size() - 1) {
                        return R.layout.view_xmxq_item_empty;
                    } else
                        return R.layout.view_xmxq_item_three;
                } else
                    return R.layout.view_xmxq_item;

            }
        };
        try {
            // Kept inside try so that a bad header value does not stop the list from showing.
            handlerHeadView_jg();
        } catch (Exception e) {
            // Reached when, for example, the status type is null or not a Double, the status is
            // null, or the reasons value is not a String. Changes the handler made before throwing
            // stay in place, and the toolbar is not replaced if the throw came before its
            // initToolbarThree.
            headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            Toasts.show(this, "项目状态丢失", Toast.LENGTH_SHORT);
        }
        // Each reload adds the header to a new adapter, so the header appears once per list.
        adapter.addHeaderView(headview_jg);
        // setAdapter replaces the adapter from the previous load.
        xmxqMyRecyclerview.setAdapter(adapter);

    }

    private void handlerHeadView_jg() {
        // For genre 2 the provider list is emptied in place inside ddxqBean before the provider
        // adapter below wraps it, so genre 2 never lists providers.
        if (genre == 2 && ddxqBean.getData().getServiceCoun() != null) {
            ddxqBean.getData().getServiceCoun().clear();
            headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
        }
        ((TextView) (headview_jg.findViewById(R.id.textView_ywlx_statu))).setText(ddxqBean.getData().getBusinessName());
        // Branches are tried in order and the first match wins; each one compares the status type
        // and genre. Each test unboxes getStatusType as a Double, so a null or non-Double value
        // throws and is handled by the catch in initRecyclerview.
        if (((Double) ddxqBean.getData().getStatusType()) == (double) 1 && genre == 1) {
            // constraintLayout2 shows whenever the provider list is non-null, even if that list is
            // empty.
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            // Every initToolbarThree call in this chain replaces the onCreate toolbar, so the
            // latest load decides the label and what a tap does.
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "取消订单", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    // Shows a fixed toast on every tap, then navigates only for status 1 or 6 of
                    // the current detail; any other status does nothing further.
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    // The status type is checked again at tap time against the loaded detail,
                    // which a reload may have replaced since this callback was set.
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        // Here id_dd carries the loaded order's own id.
                        intent.putExtra("id_dd", ddxqBean.getData().getId());
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 10) && ddxqBean.getData().getServiceCoun() == null && genre == 1) {
            headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", ddxqBean.getData().getId());
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 10 && ddxqBean.getData().getServiceCoun() != null && genre == 1) {
            headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", ddxqBean.getData().getId());
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        else if (((Double) ddxqBean.getData().getStatusType()) == (double) 1 && genre == 2) {
            // The only branch that makes xmxqMyLl visible. The genre 2 fallback and most genre 1
            // branches hide it, while the status 1, status 10 and first status 7 branches for
            // genre 1 leave it as it was.
            xmxqMyLl.setVisibility(View.VISIBLE);
            // Both outcomes hide constraintLayout2, which matches the genre 2 list cleared at the
            // top.
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        else if (((Double) ddxqBean.getData().getStatusType()) == (double) 7 && genre == 1) {
            // The toolbar action for this status does nothing when tapped.
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {

                }
            });
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
        }
        else if (((Double) ddxqBean.getData().getStatusType()) == (double) 8 && genre == 2) {
            // Status 8 for genre 2 shows the reason section with getReasons as its text.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);

            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        else if (((Double) ddxqBean.getData().getStatusType()) == (double) 2 && genre == 1) {
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("未通过原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        else if (((Double) ddxqBean.getData().getStatusType()) == (double) 4 && genre == 1) {
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("拒单原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "帮我找机构", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    // helpFindJG posts the order id and shows a progress dialog while it waits.
                    helpFindJG();
                }
            });


        } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 9 && genre == 1) {
            // Status 9 is the only state whose provider rows show the rate link (see the check in
            // convert below). The toolbar action opens XZJGActivity with the intent's dd_id.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);

            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("拒单原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                    intent.putExtra("id_dd", dd_id);
                    startActivity(intent);
                }
            });


        } else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 8) && genre == 1) {
            // Status 8 for genre 1 shows the failure reason and opens XZJGActivity, again with
            // dd_id.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("项目失败原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "帮我找机构", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                    intent.putExtra("id_dd", dd_id);
                    startActivity(intent);
                }
            });
        } else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 5) && genre == 1) {
            // Status 5 fills the reason text but keeps its section hidden.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("项目失败原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        } else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 6) && genre == 1) {
            // Status 6 keeps the reason section hidden, and its toolbar action opens XZJGActivity
            // with dd_id.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("项目失败原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());
            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "选择机构", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                    intent.putExtra("id_dd", dd_id);
                    startActivity(intent);
                }
            });
        } else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 7) && genre == 1) {
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);

            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("项目失败原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                    intent.putExtra("id_dd", dd_id);
                    startActivity(intent);
                }
            });
        } else if ((((Double) ddxqBean.getData().getStatusType()) == (double) 3) && genre == 1) {
            // Status 3 keeps the reason section hidden, and its toolbar action opens YJFKActivity
            // with the loaded order's id.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.VISIBLE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy))).setText("取消订单原因");
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "取消订单", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                    intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                    intent.putExtra("id_dd", ddxqBean.getData().getId());
                    startActivity(intent);
                }
            });
        } else if (genre == 2) {
            // Catches every genre 2 status not handled above, that is anything but 1 and 8, and
            // hides both header sections.
            xmxqMyLl.setVisibility(View.GONE);
            if (ddxqBean.getData().getServiceCoun() != null)
                headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            else headview_jg.findViewById(R.id.constraintLayout2).setVisibility(View.GONE);
            headview_jg.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            ((TextView) (headview_jg.findViewById(R.id.xmxq_headview_ddyy_content))).setText((String) ddxqBean.getData().getReasons());

            ((TextView) (headview_jg.findViewById(R.id.textView135))).setText("项目状态：" + ddxqBean.getData().getStatus().toString());
            initToolbarThree(R.id.xmxq_my_toolber_include, "项目详情", "", new BaseActivity.Callback() {
                @Override
                public void doSomeThing() {
                    Toasts.show(XMXQActivity_my.this, "do something", Toast.LENGTH_SHORT);
                    if (((Double) ddxqBean.getData().getStatusType()) == (double) 1) {
                        Intent intent = new Intent(XMXQActivity_my.this, YJFKActivity.class);
                        intent.putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal());
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    } else if (((Double) ddxqBean.getData().getStatusType()) == (double) 6) {
                        Intent intent = new Intent(XMXQActivity_my.this, XZJGActivity.class);
                        intent.putExtra("id_dd", 0);
                        startActivity(intent);
                    }
                }
            });
        }
        // Runs after the chain whatever matched. When nothing matched, such as genre -1 or a genre
        // 1 status outside 1 to 10, the header keeps its earlier state and the onCreate toolbar
        // stays.
        RecyclerView recyclerView = ((RecyclerView) (headview_jg.findViewById(R.id.recyclerView2)));
        final TextView more = ((TextView) (headview_jg.findViewById(R.id.textView137)));
        // The more link opens FWJGActivity without any extra.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XMXQActivity_my.this, FWJGActivity.class);
                startActivity(intent);
            }
        });
        // Wraps the same list object held by ddxqBean, which requestPjData later edits by position
        // before refreshing this adapter.
        adapter = new BaseAdapter<MyXMBean.DataBean.ABean.ServiceCounBean>(this, ddxqBean.getData().getServiceCoun()) {
            @Override
            public void convert(final int position, final BaseViewHolder holder, final MyXMBean.DataBean.ABean.ServiceCounBean dataBean) {

                // TextUtils.isEmpty is also true for null, so rows without an image URL skip Glide
                // and the ImageView keeps what it already showed. mrtx is shown when a load fails.
                if (!TextUtils.isEmpty(dataBean.getZhenshi_img())) {
                    Glide.with(XMXQActivity_my.this)
                            .load(dataBean.getZhenshi_img())
                            .error(R.drawable.mrtx)
                            .into((ImageView) (holder.getView(R.id.imageView48)));
                }
                // An is_eval of 1 shows the done text and sets no click handler. Any other value
                // makes the text open the rating popup, whose size is given in dp and converted to
                // pixels.
                if (dataBean.getIs_eval() == 1) {
                    ((TextView) (holder.getView(R.id.textView145))).setText("已评价");
                } else {
                    ((TextView) (holder.getView(R.id.textView145))).setText("评价机构>>");
                    ((TextView) (holder.getView(R.id.textView145))).setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = 19)
                        @Override
                        public void onClick(View v) {

                            //指定当前Activity的布局ID
                            showPopupwindow(R.layout.view_popupwindow_pj, ScreenExpressionUtils.dip2px(XMXQActivity_my.this, 335f),
                                    ScreenExpressionUtils.dip2px(XMXQActivity_my.this, 276f), R.layout.xmxq_my_activity, new BaseActivity.CallbackPopuwindow() {
                                        // Called with the popup's inflated view, so the two
                                        // actions are wired each time the popup opens and read the
                                        // star bar when tapped.
                                        @Override
                                        public void doSomeThing(final View popupwindow) {
                                            //处理PopupWindow中的视图组件
                                            ((TextView) (popupwindow.findViewById(R.id.textView158))).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The first popup action only shows a toast and
                                                    // closes the popup, without sending anything.
                                                    Toasts.show(XMXQActivity_my.this, "this is ", Toast.LENGTH_SHORT);
                                                    popWindow.dissmiss();
                                                }
                                            });
                                            popupwindow.findViewById(R.id.textView159).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // getRating is truncated to an int before doubling,
                                                    // so 3.5 stars sends 6 and 4 stars sends 8; the half
                                                    // star is dropped.
                                                    int scroe = (int) ((SimpleRatingBar) (popupwindow.findViewById(R.id.star_scroe))).getRating();
                                                    // right_users_id is the provider's own user id. The
                                                    // popup closes right after the request is queued,
                                                    // before any reply.
                                                    requestPjData(dataBean.getUsers_id(), scroe * 2, position);
                                                    popWindow.dissmiss();
                                                }
                                            });
                                        }
                                    });
                        }


                    });

                }
                ((TextView) (holder.getView(R.id.textView139))).setText(dataBean.getCompany() + "-" + dataBean.getName());
                ((TextView) (holder.getView(R.id.textView140))).setText("机构地址：" + dataBean.getCity());
                ((TextView) (holder.getView(R.id.textView142))).setText(dataBean.getStatus());

                // The rate link stays hidden unless the status type is 9. INVISIBLE keeps its
                // space in the row.
                if (((Double) ddxqBean.getData().getStatusType()) != (double) 9) {
                    (holder.getView(R.id.textView145)).setVisibility(View.INVISIBLE);
                } else
                    ((TextView) (holder.getView(R.id.textView145))).setVisibility(View.VISIBLE);

            }

            @Override
            public int getLayoutId(int viewType) {
                // Every provider row uses the same layout, so viewType is ignored.
                return R.layout.xmxq_my_headview_item;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);


    }

    /**
     * Posts one provider rating: the order, the current user, the rated provider and the doubled
     * score.
     */
    private void requestPjData(int right_users_id, int scroe_two, final int position_data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("indent_id", dd_id + "");
        map.put("right_users_id", right_users_id + "");
        map.put("score", scroe_two + "");
        String param = GetJsonDataUtil.simpleMapToJsonStr(map);

        String url = "https://www.app-service.example/api/Indent/evaluate";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean result = (ResultBean) response;
                // Only a result of 1 counts as success; anything else shows the server's err_msg
                // and leaves the row unchanged.
                if (result.getResult() == 1) {
                    // position_data is the row's position from when it was bound. It indexes the
                    // list held by the current detail, which must still be the list that
                    // row came from.
                    ddxqBean.getData().getServiceCoun().get(position_data).setIsPj("已评价");
                    Toasts.show(XMXQActivity_my.this, "评价成功", Toast.LENGTH_SHORT);
                    // The local mark and refresh show until the reload below answers. Its
                    // initRecyclerview then builds a new provider adapter from the fresh detail.
                    adapter.notifyDataSetChanged();
                    requestXMXQ();
                } else {
                    Toasts.show(XMXQActivity_my.this, result.getErr_msg() + "", Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            // A network error shows nothing, and the popup is already closed by then.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    private void helpFindJG() {
        // The progress dialog opened here is dismissed on every response and on error.
        DialogUtil.showProgressbar(this, R.layout.xmxq_my_activity);

        HashMap<String, String> map = new HashMap<>();
        // Only code and the order id are sent.
        map.put("code", HttpUtil.getParam());
        map.put("indent_id", dd_id + "");
        String param = GetJsonDataUtil.simpleMapToJsonStr(map);

        String url = "https://www.app-service.example/api/Indent/helpseekorganization";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = (ResultBean) response;

                // A result of 1 moves on to SuccessActivity; other results show the server message
                // and stay here.
                if (resultBean.getResult() == 1) {
                    DialogUtil.loading.dissmiss();
                    // Unlike requestLJJD, this start passes no who extra.
                    startActivity(new Intent(XMXQActivity_my.this, SuccessActivity.class));
                } else {
                    DialogUtil.loading.dissmiss();
                    Toasts.show(XMXQActivity_my.this, resultBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                }
                DialogUtil.loading.dissmiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.loading.dissmiss();
            }
        });

    }


    @OnClick({R.id.xmxq_my_button_jjjd, R.id.xmxq_my_button_ljjd})
    public void onViewClicked(View view) {
        // Reached through the binder's debouncing listeners for the two bottom buttons.
        switch (view.getId()) {
            case R.id.xmxq_my_button_jjjd:
                Intent intent = new Intent(this, YJFKActivity.class);
                intent.putExtra("who", FragmentsFlag.Activity_XMXQ_JJJD.ordinal());
                // Needs a loaded ddxqBean; before the first successful response the field is null.
                intent.putExtra("id_dd", ddxqBean.getData().getId());
                startActivity(intent);
                break;
            case R.id.xmxq_my_button_ljjd:
                requestLJJD();
                break;
        }
    }

    /**
     * Accepts the order for the logged-in user. Only a result of 1 moves on to SuccessActivity;
     * other results and errors show a message.
     */
    private void requestLJJD() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam() + "");
        map.put("indent_id", dd_id + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, "https://www.app-service.example/api/Indent/takeindent", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean bean = (ResultBean) response;
                        if (bean.getResult() == 1) {
                            Intent intent = new Intent(XMXQActivity_my.this, SuccessActivity.class);
                            intent.putExtra("who", FragmentsFlag.XMXQActivity.ordinal());
                            startActivity(intent);
                        } else {
                            Toasts.show(XMXQActivity_my.this, bean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request error shows the same fixed message, whatever the cause.
                        Toasts.show(XMXQActivity_my.this, "接单失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back after being stopped, for example on return
        // from YJFKActivity, XZJGActivity or SuccessActivity, so the reload picks up changes made
        // there.
        requestXMXQ();
    }
}
