/*
 * Lists users tied to the logged-in user: the type argument picks either the people they follow or
 * their followers, and that choice sets the endpoint. onCreateView starts one request for the
 * first page. On success the parsed MyGZBean feeds a RecyclerView adapter that shows a name, an
 * optional real name, a sketch or alternate label, and an avatar for each row. In the follow list,
 * each row's checkbox sends a follow-toggle request through doGZOrNOt. An empty result shows a
 * message header instead of rows, and tapping a row opens GWCententActivity with that item's id.
 */
package com.example.administrator.szb.fragments.fragment_forMy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GWCententActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.MyGZBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;

public class FragmentGZGL extends BaseFragment {

    View view;
    @Bind(R.id.wdgl_fragment)
    RecyclerView wdglFragment;
    int type;           //1 代表 我的关注    2  代表  我的粉丝
    /**
     * Only type 1 or 2 sets url; any other value leaves it null.
     */
    String url;
    MyGZBean bean;
    View error_head;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle. If the key is missing, getInt returns 0, which matches
        // neither endpoint.
        type = getArguments().getInt("type");
        if (type == 1) {
            url = "https://www.backend.example/api/User/my_attention";
        } else if (type == 2) {
            url = "https://www.backend.example/api/User/att_my";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wdgl_fragment, container, false);

        // The request is asynchronous, so it can start before binding. The success callback checks
        // wdglFragment for null, which drops a response that arrives before bind or after unbind.
        requestData();
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Neither current_page nor per_page is changed in this class, so only the first page of 10 is
     * ever requested.
     */
    private int current_page = 1;

    private int per_page = 10;

    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("current_page", "" + current_page);
        map.put("per_page", "" + per_page);

        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                try {
                    bean = JSON.parseObject(str, new TypeReference<MyGZBean>() {
                    });
                } catch (Exception e) {
                    // An empty list may arrive as an empty object
                    String s = str.replace("\"data\":{}", "\"data\":[]");
                    bean = JSON.parseObject(s, new TypeReference<MyGZBean>() {
                    });
                }

                // Only a result of 1 builds the list.
                if (bean.getResult() == 1 && wdglFragment != null) {
                    initRecyclerview();
                }

            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }

    BaseAdapter<MyGZBean.DataBean> adapter;

    private void initRecyclerview() {
        wdglFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and the click handler both read bean.getData(), so row positions map
        // straight to data indices.
        adapter = new BaseAdapter<MyGZBean.DataBean>(getActivity(), bean.getData()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_mygz_item;
            }

            @Override
            public void convert(int position,
                                final BaseViewHolder holder, final
                                MyGZBean.DataBean dataBean) {
                ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName());
                // A non-empty first real name is appended to the name. For example, name "A" with
                // real_name ["B"] shows "A(B经理)".
                if (dataBean.getReal_name() != null && dataBean.getReal_name().size() > 0) {
                    if (dataBean.getReal_name().get(0).length() > 0) {
                        ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName()+"("+dataBean.getReal_name().get(0)+"经理)");
                    }
                }


                // The followers list (type 2) has no follow toggle.
                if (type == 2) {
                    ((CheckBox) holder.getView(R.id.checkBox2)).setVisibility(View.GONE);
                } else {
                    final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox2);
                    checkBox.setVisibility(View.VISIBLE);
                    // Recycled holders keep their previous listener. Clearing it before
                    // setChecked(false) stops that reset from firing the old row's listener and
                    // sending a request.
                    checkBox.setOnCheckedChangeListener(null);
                    // Checked state is not stored per item, so every bind starts from the
                    // unchecked unfollow label.
                    checkBox.setChecked(false);
                    checkBox.setText("取消关注");
                    checkBox.setTextColor(getResources().getColor(R.color.gray1));
                    checkBox.setBackground(getResources().getDrawable(R.drawable.border_content3));
                   checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                       @Override
                       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                           // Both branches send the same request with the item id; only the label,
                           // text colour and background differ with the checked state.
                           if (isChecked) {
                               checkBox.setText("关注");
                               checkBox.setTextColor(getResources().getColor(R.color.basecolor2));
                               Drawable drawable = getResources().getDrawable(R.drawable.border_content2);
                               checkBox.setBackground(drawable);
                               doGZOrNOt(dataBean.getId());
                           } else {
                               checkBox.setText("取消关注");
                               checkBox.setTextColor(getResources().getColor(R.color.gray1));
                               Drawable drawable = getResources().getDrawable(R.drawable.border_content3);
                               checkBox.setBackground(drawable);
                               doGZOrNOt(dataBean.getId());
                           }
                       }
                   });
                }

                // Item type 2 shows textView67 in place of the sketch text; a null sketch is shown
                // as an empty string.
                if (dataBean.getType() == 2) {
                    holder.getView(R.id.textView67).setVisibility(View.VISIBLE);
                    holder.getView(R.id.textView165).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.textView67).setVisibility(View.GONE);
                    holder.getView(R.id.textView165).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.textView165)).setText(dataBean.getSketch() == null ? "" : "" + dataBean.getSketch());
                }
                // An empty headimg skips the image load and shows the default header.
                if (!TextUtils.isEmpty(dataBean.getHeadimg())) {
                    Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getHeadimg()).into((ImageView) holder.getView(R.id.imageView26));
                } else {
                    ((ImageView) holder.getView(R.id.imageView26)).setImageResource(R.mipmap.default_header_s);
                }
            }
        };
        // The clicked position indexes bean's data list to pick the id passed on.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent_go = new Intent(getActivity(), GWCententActivity.class);
                intent_go.putExtra("refer_id", bean.getData().get(position).getId());
                startActivity(intent_go);
            }
        });
        // With no items, an error header carries a message chosen by type. It is inflated against
        // the RecyclerView for layout params without being attached to it.
        if (bean.getData().size() == 0) {
            error_head = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_error, wdglFragment, false);
            adapter.addHeaderView(error_head);

            String info = "";
            if (type == 1) {
                info = "您还没有关注别人哦";
            } else if (type == 2) {
                info = "目前还没有人关注您";
            }
            TextView text_view_error = (TextView) error_head.findViewById(R.id.text_view_error);
            text_view_error.setText(info);
        }

        // The adapter is attached last, so any header is already in place when the list first
        // draws.
        wdglFragment.setAdapter(adapter);
    }

    /**
     * Posts the current user id and the target id as quiz_id. The reply is parsed as GZBean: a
     * result of 1 shows the server's message, otherwise its error message, and a network error
     * shows the VolleyError text.
     */
    private void doGZOrNOt(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("quiz_id", "" + id);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, GZBean.class, "https://www.backend.example/api/Base/attention", map
                , new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        final GZBean gzBean = (GZBean) response;
                        if (gzBean.getResult() == 1) {
                            Toasts.show(getActivity(), "" + gzBean.getData().getMsg(), 0);
                        } else {
                            Toasts.show(getActivity(), "" + gzBean.getErr_msg(), 0);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String string = error.toString();

                        Toasts.show(getActivity(), "" + error.toString(), 0);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls wdglFragment; the pending success
        // callback checks that field.
        ButterKnife.unbind(this);
    }
}
