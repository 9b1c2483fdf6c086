/*
 * Binds MyGZBean.DataBean entries into view_mygz_item rows. Each row shows a name line with an
 * optional suffix in parentheses, either the sketch text or textView67 depending on the entry's
 * own type, and a head image loaded through Glide. Unless the adapter was built with type 2, each
 * row also carries checkBox2, and every toggle of it posts a request through doGZOrNOt for that
 * entry's id. The outcome of that request is shown only as a toast; neither the list nor the check
 * state is changed by it.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.MyGZBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.List;

public class GuanzhuAdapter extends android.widget.BaseAdapter {
    private Context context;
    /**
     * The list is untyped: getItem casts each element to MyGZBean.DataBean, so an element of any
     * other type fails with a ClassCastException when its row is bound.
     */
    private List list;
    private LayoutInflater inflater;
    /**
     * This mode is fixed at construction for the whole adapter, and the value 2 hides the checkbox
     * in every row. It is separate from the per-entry type read through dataBean.getType() further
     * down.
     */
    private int type;

    public GuanzhuAdapter(Context context, List list, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyGZBean.DataBean getItem(int position) {
        return (MyGZBean.DataBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.view_mygz_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyGZBean.DataBean dataBean = getItem(position);
        ((TextView)holder.getView(R.id.textView54)).setText(dataBean.getName());
        // The suffix needs a non-null, non-empty list whose first element is non-empty. For a list
        // holding "A", the name N shows as N( followed by A and the fixed label text, then ).
        if (dataBean.getReal_name()!=null&&dataBean.getReal_name().size()>0&&dataBean.getReal_name().get(0).length()>0) {
            ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName() + "(" + dataBean.getReal_name().get(0) + "经理)");
        }
        // This check runs after the real_name check and rewrites the same view, so a non-empty
        // real_name2 wins. With real_name holding "A" and real_name2 set to "B", the row shows
        // N(B).
        if (!TextUtils.isEmpty(dataBean.getReal_name2())) {
            ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName() + "(" + dataBean.getReal_name2() + ")");
        }
        if (type==2){
            ((CheckBox)holder.getView(R.id.checkBox2)).setVisibility(View.GONE);
        }else {
            final CheckBox checkBox=((CheckBox)holder.getView(R.id.checkBox2));
            checkBox.setVisibility(View.VISIBLE);
            // The listener is removed before the reset so that setChecked(false) on a recycled row
            // does not fire the previous entry's listener and send a request for the wrong id.
            checkBox.setOnCheckedChangeListener(null);
            // Every bind starts unchecked with the default label, because the toggled state lives
            // only in the view. A row scrolled away and back therefore shows unchecked again.
            checkBox.setChecked(false);
            checkBox.setText("取消关注");
            checkBox.setTextColor(context.getResources().getColor(R.color.gray1));
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.border_content3));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The two branches differ only in styling. Each calls doGZOrNOt with the same
                    // id, so the request sent does not depend on the new check state.
                    if (isChecked){
                        checkBox.setText("关注");
                        checkBox.setTextColor(context.getResources().getColor(R.color.basecolor2));
                        checkBox.setBackground(context.getResources().getDrawable(R.drawable.border_content2));
                        doGZOrNOt(dataBean.getId());
                    }else {
                        checkBox.setText("取消关注");
                        checkBox.setTextColor(context.getResources().getColor(R.color.gray1));
                        checkBox.setBackground(context.getResources().getDrawable(R.drawable.border_content3));
                        doGZOrNOt(dataBean.getId());
                    }
                }
            });
        }
        // Type 2 shows textView67 in place of the sketch. Other types show the sketch, and a null
        // sketch shows as empty text.
        if (dataBean.getType()==2){
            holder.getView(R.id.textView67).setVisibility(View.VISIBLE);
            holder.getView(R.id.textView165).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.textView67).setVisibility(View.GONE);
            holder.getView(R.id.textView165).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.textView165)).setText(dataBean.getSketch()==null?"":""+dataBean.getSketch());
        }
        // With an empty head image URL no load starts, so the default header is shown instead.
        if (!TextUtils.isEmpty(dataBean.getHeadimg())) {
           Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getHeadimg()).error(R.mipmap.default_header_s).into((ImageView) holder.getView(R.id.imageView26));
        } else {
            ((ImageView) holder.getView(R.id.imageView26)).setImageResource(R.mipmap.default_header_s);
        }
        return convertView;
    }
    /**
     * Posts a form holding code from HttpUtil.getParam(), the logged-in user's id as id, and the
     * row's id as quiz_id, then parses the reply as a GZBean.
     */
    private void doGZOrNOt(int id){
        HashMap<String,String>maps=new HashMap<>();
        maps.put("code", HttpUtil.getParam());
        maps.put("id",""+ SampleApplicationLike.getUserloginInstance().getId());
        maps.put("quiz_id",""+id);
        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST,GZBean.class, "https://www.host.example/api/Base/attention", maps, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                GZBean gzBean=(GZBean)response;
                // A result of 1 shows the message inside data; any other result shows err_msg.
                // Appending "" turns a null message into the text null.
                if (gzBean.getResult()==1){
                    Toasts.show(context,gzBean.getData().getMsg()+"", Toast.LENGTH_SHORT);
                }else {
                    Toasts.show(context,gzBean.getErr_msg()+"", Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures arrive here and show the error's toString() text.
                Toasts.show(context, error.toString(), Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Keeps only the row's root view, so getView(id) runs findViewById again on every call.
     */
    class ViewHolder{
        View view;

        public ViewHolder(View view) {
            this.view = view;
        }
        public View getView(int id){
            return view.findViewById(id);
        }
    }
}
