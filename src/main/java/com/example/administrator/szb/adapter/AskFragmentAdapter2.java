/*
 * Renders search-result questions (ReferListBean) into recycled item_wd1 rows for a ListView. Each
 * row's ViewHolder is reset to hide the follow button and the business tags. It is then filled
 * with up to four tags, the name, time, avatar, title, first reply and collect and answer counts.
 * The text is shown exactly as it arrives. The answer line's visibility is never changed, so it
 * stays as the layout inflates it.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.SearchBean;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AskFragmentAdapter2 extends android.widget.BaseAdapter {
    /**
     * The caller's list, kept by reference. Changes to it appear only after notifyDataSetChanged.
     */
    private List<SearchBean.DataBean.ReferListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public AskFragmentAdapter2(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchBean.DataBean.ReferListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle, and its holder is kept in
        // the view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wd1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides leftover tags from the row's earlier item before showBusiness shows only the
        // current item's tags.
        holder.reset();
        SearchBean.DataBean.ReferListBean refer = getItem(position);
        holder.showBusiness(refer.getBusiness());
        holder.ask_name.setText(refer.getName());
        holder.ask_time.setText(refer.getCreate_time());
        // Glide is bound to the application instance, and R.mipmap.default_header_s stands in when
        // the avatar fails to load.
        Glide.with(SampleApplicationLike.getInstance()).load(refer.getHeadimg()).error(R.mipmap.default_header_s).into(holder.ask_headimg);
        holder.ask_titles.setText(refer.getContent());
        // An empty first reply is still set, which leaves a blank answer line rather than hiding
        // it.
        holder.ask_content.setText(refer.getFirst_reply());
        holder.ask_shoucang.setText(refer.getCollect_count() + "收藏");
        holder.ask_huida.setText(refer.getAnswer_count() + "回答");

        return convertView;
    }

    class ViewHolder {
        ImageView ask_headimg;//头像
        TextView ask_name;//名字
        TextView ask_time;//发表时间
        TextView ask_guanhzu;//关注按钮
        LinearLayout ll_ask_business;//业务容器
        TextView ask_titles;//问题标题
        TextView ask_content;//问题第一条回答
        TextView ask_business1;//业务1
        TextView ask_business2;//业务2
        TextView ask_business3;//业务3
        TextView ask_business4;//业务4
        TextView ask_shoucang;//收藏
        TextView ask_huida;// 回答

        public ViewHolder(View view) {
            bindViews(view);
        }

        public void reset() {
            ask_guanhzu.setVisibility(View.GONE);
            ll_ask_business.setVisibility(View.GONE);
            ask_business1.setVisibility(View.GONE);
            ask_business2.setVisibility(View.GONE);
            ask_business3.setVisibility(View.GONE);
            ask_business4.setVisibility(View.GONE);
        }

        /**
         * Makes the container visible, then maps entries 0 to 3 onto the four tag views by index.
         * A fifth or later entry is skipped, and an empty list shows an empty container.
         */
        public void showBusiness(List<SearchBean.DataBean.ReferListBean.BusinessBean> busi) {
            ll_ask_business.setVisibility(View.VISIBLE);
            for (int i = 0; i < busi.size(); i++) {
                switch (i) {
                    case 0:
                        ask_business1.setText(busi.get(i).getTitle());
                        ask_business1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ask_business2.setText(busi.get(i).getTitle());
                        ask_business2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ask_business3.setText(busi.get(i).getTitle());
                        ask_business3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ask_business4.setText(busi.get(i).getTitle());
                        ask_business4.setVisibility(View.VISIBLE);
                        break;
                }
            }

        }

        private void bindViews(View view) {
            // The avatar is cast to CircleImageView, so the item layout must declare that class.
            ask_headimg = (CircleImageView) view.findViewById(R.id.ask_headimg);
            ask_name = view.findViewById(R.id.ask_name);
            ask_time = view.findViewById(R.id.ask_time);
            ask_guanhzu = view.findViewById(R.id.ask_guanhzu);
            ask_titles = view.findViewById(R.id.ask_titles);
            ask_content = view.findViewById(R.id.ask_content);
            ll_ask_business = view.findViewById(R.id.ll_ask_business);
            ask_business1 = view.findViewById(R.id.ask_business1);
            ask_business2 = view.findViewById(R.id.ask_business2);
            ask_business3 = view.findViewById(R.id.ask_business3);
            ask_business4 = view.findViewById(R.id.ask_business4);
            ask_shoucang = view.findViewById(R.id.ask_shoucang);
            ask_huida = view.findViewById(R.id.ask_huida);
        }
    }
}
