/*
 * Binds a list of reply entries to list rows and lets the user like an entry or open a detail
 * screen from its avatar. getView inflates item_wd2 only when no recycled row is passed in, and
 * finds child views through the ViewHolder kept as the row's tag. Each bind fills the row from the
 * entry at that position. The like handler changes that same entry in the list the caller passed
 * in, then asks the list to redraw. A row's like area is disabled while its request is pending.
 */
package com.example.administrator.szb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GWCententActivity;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.WTXQBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.ReslutBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.List;

public class WTContentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: the like callback edits entries in place, so the caller's
     * list sees the new like flag and count.
     */
    private List<WTXQBean.DataBean.RefersBean> list;

    private LayoutInflater inflater;
    /**
     * An Activity rather than a plain Context, because the avatar click starts an activity from it
     * and the like callbacks show toasts with it.
     */
    private Activity context;

    public WTContentAdapter(Activity context, List<WTXQBean.DataBean.RefersBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WTXQBean.DataBean.RefersBean getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag, so inflation and holder
        // creation happen only for new rows.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wd2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WTXQBean.DataBean.RefersBean refersBean = getItem(position);
        // A null avatar URL starts no load; a URL that fails to load shows the mrtx drawable
        // instead.
        if (refersBean.getHeadimg() != null) {
            Glide.with(SampleApplicationLike.getInstance())
                    .load(refersBean.getHeadimg())
                    .error(R.drawable.mrtx)
                    .into((ImageView)holder.getView(R.id.head_img));
        }
        ((ImageView)holder.getView(R.id.head_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GWCententActivity.class);
                // The extra named refer_id carries the entry's quiz id, not its own id.
                intent.putExtra("refer_id",refersBean.getQuiz_id());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.del_or_gz).setVisibility(View.GONE);
        ((TextView)holder.getView(R.id.name)).setText(refersBean.getName());
        ((TextView)holder.getView(R.id.tv_times)).setText(refersBean.getCreate_time());
        ((TextView) holder.getView(R.id.zanCount)).setText(refersBean.getZanCount() + "点赞");


        final ImageView iv_zan = (ImageView) holder.getView(R.id.iv_zan);
        final LinearLayout ll_zan = (LinearLayout) holder.getView(R.id.ll_zan);

        // Sets the unliked icon first, because a recycled row may still show the liked icon from
        // an earlier entry.
        iv_zan.setImageResource(R.mipmap.dianzan);
        if (refersBean.getIs_zan() == 1) {
            iv_zan.setImageResource(R.mipmap.dianzan2);
        }
        ((TextView)holder.getView(R.id.content)).setText(refersBean.getContent());
        // Content is shown as-is only when the entry's quiz id equals SPUtils.getUserId();
        // otherwise it first passes through Contants.repliceString.
        if (refersBean.getQuiz_id() !=  SPUtils.getUserId()) {
            ((TextView)holder.getView(R.id.content)).setText(Contants.repliceString(refersBean.getContent()));
        }
        refersBean.getAnswer_count();
        ((TextView) holder.getView(R.id.pinglunCount)).setText(refersBean.getAnswer_count() + "评论");

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点赞
                // Disabling the area stops a second tap from sending another request before this
                // one answers; both callbacks enable it again.
                ll_zan.setEnabled(false);
                CommonPost.doZan(context, refersBean.getId(), new CommonPost.OnShouCangListener() {
                    @Override
                    public void onSuccess(ReslutBean bean) {
                        // Code 1 means the entry is now liked: for example, a count of 4 becomes
                        // 5. Any other code means unliked: the count drops by one but never below
                        // 0, so a count of 0 stays 0.
                        int n = list.get(position).getZanCount();
                        if (bean.getCode() == 1) {
                            iv_zan.setImageResource(R.mipmap.dianzan2);
                            list.get(position).setIs_zan(1);
                            list.get(position).setZanCount(n + 1);

                        } else {
                            iv_zan.setImageResource(R.mipmap.dianzan);
                            list.get(position).setIs_zan(0);
                            if (n>0)
                                list.get(position).setZanCount(n - 1);
                        }

                        ll_zan.setEnabled(true);
                        // The count text is not set here; the redraw rebinds rows from the updated
                        // entries so the new count appears.
                        WTContentAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String message) {
                        ll_zan.setEnabled(true);
                        Toasts.show(context,message);
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Posts the request code, the logged-in user's id and the given quiz id, then toasts the
     * server's msg when result is 1 and err_msg otherwise.
     */
    private void doGZOrNOt(int id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("quiz_id", id + "");
        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST, GZBean.class, "https://www.app-host.example/api/Base/attention", map, new Response.Listener<GZBean>() {
            @Override
            public void onResponse(GZBean gzBean) {
                if (gzBean.getResult() == 1) {
                    Toasts.show(context,"" + gzBean.getData().getMsg(),0);
                } else {
                    Toasts.show(context,"" + gzBean.getErr_msg(),0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is turned into a string that is not used, so a network failure shows
                // nothing to the user.
                error.toString();
            }
        });
    }

    /**
     * Keeps only the row's root view, so each getView call runs a new findViewById lookup for
     * every child it touches.
     */
    class ViewHolder  {
        private View view;

        public ViewHolder(View view) {
            this.view = view;
        }

        public View  getView(int id) {
            return view.findViewById(id);
        }
    }
}
