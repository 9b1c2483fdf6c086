/*
 * Shows the logged-in user's message list and opens the matching detail screen when a message is
 * tapped. onCreate clears the unread-message markers, binds views, wires the pull-to-refresh
 * layout and starts a request. requestData posts the user id to the message-center endpoint. A
 * reply with result 1 replaces mdata and rebuilds the adapter through initRecyclerview, while a
 * failed request shows the network-error view with a retry button. Each row's label and its click
 * target are chosen from the message's type and its indent_id, refer_id, genre and other_id
 * fields.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.MessageBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.FragmentHome;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.message_recyclerview)
    RecyclerView messageRecyclerview;
    @Bind(R.id.message_swiperefreshlayout)
    SwipeRefreshLayout messageSwiperefreshlayout;
    /**
     * Stays null until the first reply with result 1, because only initRecyclerview creates it.
     */
    BaseAdapter<MessageBean.DataBean> adapter;
    /**
     * Holds the last reply with result 1. The item click handler reads items from here rather than
     * from mdata.
     */
    MessageBean messageBean;
    /**
     * This is the list the adapter is built over. requestData clears and refills it in place
     * instead of replacing it.
     */
    ArrayList<MessageBean.DataBean> mdata = new ArrayList<>();
    View footerview, error_head;
    @Bind(R.id.message_view_show)
    View messageViewShow;
    /**
     * Set to 1 once the empty-state header has been added to the adapter.
     */
    int emptyHeaderShown = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        // Both unread markers are cleared as soon as the screen opens, before any data has loaded.
        SPUtils.setDatas("show_msg","no");
        FragmentHome.isHaveMessage = false;
        // Binding must happen before initView, because initRefreshLayout dereferences
        // messageSwiperefreshlayout.
        ButterKnife.bind(this);
        initToolbar(R.id.message_toolbar_include,"消息管理");
        SampleApplicationLike.getActivitiesInstance().add(this);
        footerview = LayoutInflater.from(MessageActivity.this).inflate(R.layout.view_wd_footer,null);
        footerview.setVisibility(View.INVISIBLE);
        initView();
        requestData();
    }

    private void initView() {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        messageSwiperefreshlayout.setColorSchemeResources(R.color.zhutise);
        // Posting defers the spinner and the request until the layout is attached.
        // setRefreshing(true) called directly in onCreate may not show the spinner.
        messageSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                messageSwiperefreshlayout.setRefreshing(true);
                requestData();
            }
        });

        // A swipe gesture reruns the full request, and the reply replaces the whole list.
        messageSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                messageSwiperefreshlayout.setRefreshing(true);
                requestData();
            }
        });
    }

    private void requestData(){
        // The body carries "code" from HttpUtil.getParam() and the logged-in user's id converted
        // to a string.
        HashMap<String,String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id",""+ SampleApplicationLike.getUserloginInstance().getId());
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.service-host.example/api/Base/messagecenter";
        // The reply is parsed into MessageBean, and Volley delivers both listeners on the main
        // thread.
        HttpUtil.RequestGsonPost(activity,SampleApplicationLike.getQueueInstance(), Request.Method.POST,MessageBean.class, url, map,new Response.Listener<MessageBean>(){
                    @Override
                    public void onResponse(MessageBean response) {
                        // The error view is hidden on any parsed reply, even one whose result is
                        // not 1.
                        findViewById(R.id.message_net_error_include).setVisibility(View.GONE);
                        messageSwiperefreshlayout.setRefreshing(false);
                        // Only result 1 replaces the data. Any other result keeps the old rows and
                        // just stops the spinner.
                        if(response.getResult()==1){
                            MessageActivity.this.messageBean =response;
                            mdata.clear();
                            mdata.addAll(messageBean.getData());
                            // Every successful reply builds a new layout manager and adapter
                            // rather than updating the existing adapter.
                            initRecyclerview();
                        }
                        // the adapter only exists after a successful first load
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        messageSwiperefreshlayout.setRefreshing(false);
                        findViewById(R.id.message_net_error_include).setVisibility(View.VISIBLE);
                        // The retry listener is attached again on each error. A retry calls
                        // requestData without turning the spinner on, and a later success hides
                        // this view.
                        findViewById(R.id.message_net_error_include).findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestData();
                            }
                        });
                    }
                });
    }

    private void initRecyclerview() {
        messageRecyclerview.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        adapter = new BaseAdapter<MessageBean.DataBean>(this, mdata) {
            @Override
            public void convert(final int p, BaseViewHolder holder, MessageBean.DataBean mdata) {
                // textView173 is hidden on every row.
                holder.getView(R.id.textView173).setVisibility(View.GONE);
                // For type 0, a nonzero indent_id gives a project label and a nonzero refer_id
                // gives a Q&A label. Otherwise the row is labelled a certification message. Types
                // 1–3 use the project icon with a fixed label, and any other type leaves the icon
                // and label unchanged.
                if(mdata.getType()==0){
                    if(mdata.getIndent_id() != 0){
                        //项目消息
                        ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_xm);
                        ((TextView)holder.getView(R.id.textView170)).setText("项目消息");
                    }else if(mdata.getRefer_id() != 0){
                        //问答消息
                        ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_wd);
                        ((TextView)holder.getView(R.id.textView170)).setText("问答消息");
                    }else{
                        //认证消息
                        ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_rz);
                        ((TextView)holder.getView(R.id.textView170)).setText("认证消息");
                    }
                }else if(mdata.getType()==1){
                    //速配项目消息
                    ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_xm);
                    ((TextView)holder.getView(R.id.textView170)).setText("速配项目消息");
                }else if(mdata.getType()==2){
                    //路演 项目消息
                    ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_xm);
                    ((TextView)holder.getView(R.id.textView170)).setText("路演消息");
                }else if(mdata.getType()==3){
                    //特色服务项目消息
                    ((ImageView)holder.getView(R.id.imageView25)).setImageResource(R.drawable.message_xm);
                    ((TextView)holder.getView(R.id.textView170)).setText("特色服务消息");
                }
                ((TextView)holder.getView(R.id.textView171)).setText(mdata.getMsg());
                ((TextView)holder.getView(R.id.textView172)).setText(mdata.getCreate_time());
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.view_message_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // After a successful load this list holds the same items as mdata, because mdata
                // was copied from it.
                final MessageBean.DataBean dataBean = messageBean.getData().get(position);
                if(dataBean.getType()==0){
                    // Example: a type 0 item with indent_id 57 and genre 1 opens
                    // ProductDetailActivity with dd_id 57 and genre 1. Any other genre opens
                    // ProductDetail2Activity with genre 2.
                    if(dataBean.getIndent_id() != 0){
                        //项目订单消息
                        if(messageBean.getData().get(position).getGenre()==1){
                            //普通项目订单详情
                            Intent intent = new Intent(MessageActivity.this, ProductDetailActivity.class);
                            intent.putExtra("dd_id",messageBean.getData().get(position).getIndent_id());
                            intent.putExtra("genre",1);
                            startActivity(intent);
                        }else{
                            //其他项目订单详情
                            Intent intent = new Intent(MessageActivity.this, ProductDetail2Activity.class);
                            intent.putExtra("dd_id",messageBean.getData().get(position).getIndent_id());
                            intent.putExtra("genre",2);
                            startActivity(intent);
                        }
                    }else if(dataBean.getRefer_id() != 0){
                        //问答消息
                        Intent intent = new Intent(MessageActivity.this,WTContentActivity.class);
                        intent.putExtra("refer_id",mdata.get(position).getRefer_id());
                        startActivity(intent);
                    }
                }else if(dataBean.getType()==1){
                    //速配项目消息
                    Intent intent = new Intent(MessageActivity.this, SuPeiDeatilActivity.class);
                    intent.putExtra("id",dataBean.getOther_id());
                    startActivity(intent);
                }else if(dataBean.getType()==2){
                    //路演 项目消息

                    Intent intent = new Intent(MessageActivity.this, LuYanDeatilActivity.class);
                            intent.putExtra("id",dataBean.getOther_id());
                            startActivity(intent);
                }else if(dataBean.getType()==3){
                    //特色服务项目消息
                    Intent intent = new Intent(MessageActivity.this, TeseDeatils.class);
                            intent.putExtra("id",dataBean.getOther_id());
                            startActivity(intent);
                }

            }
        });

        // Example: a result-1 reply with an empty data array adds a header showing the no-message
        // image and hides messageViewShow.
        if(mdata.size()==0){
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, messageRecyclerview, false);
            ((ImageView)error_head.findViewById(R.id.nodata_img)).setImageResource(R.mipmap.no_msg_icon);
            adapter.addHeaderView(error_head);
            messageViewShow.setVisibility(View.GONE);
            emptyHeaderShown = 1;
        }

        // The adapter is attached last, so the empty-state header is already in place when the
        // list first draws.
        messageRecyclerview.setAdapter(adapter);
    }

    private void test(){
        TextView test = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                test.setText("sssss");
            }
        }).start();
    }
}
