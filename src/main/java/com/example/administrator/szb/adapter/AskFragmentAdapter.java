/*
 * Renders AskBean questions into recycled item_wd1 rows for a ListView. Each row's ViewHolder is
 * first reset, which hides the follow button and all business tags. It is then filled with up to
 * four tags, the name, time, avatar, title, first reply and counts. If the question was asked by
 * someone other than the current user, the title and reply pass through Contants.repliceString
 * before they are shown. The list is kept by reference, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.AskBean;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AskFragmentAdapter extends android.widget.BaseAdapter {
    /**
     * The caller's list, kept without copying. getCount and getItem read it directly.
     */
    private List<AskBean> list;
    private Context context;
    private LayoutInflater inflater;

    public AskFragmentAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AskBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item id is 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view. The holder is stored in the tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wd1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still show tags from its earlier item. For example, if the earlier
        // item had 3 tags and the current one has 1, tags 2 and 3 would stay visible without this
        // reset.
        holder.reset();
        AskBean refer = getItem(position);
        holder.showBusiness(refer.getBusiness());
        holder.ask_name.setText(refer.getName());
        holder.ask_time.setText(refer.getCreate_time());
        // Glide is bound to the application instance rather than the row's context, and
        // R.drawable.mrtx is shown if the load fails.
        Glide.with(SampleApplicationLike.getInstance()).load(refer.getHeadimg()).error(R.drawable.mrtx).into(holder.ask_headimg);
        holder.ask_titles.setText(refer.getContent());
        holder.ask_content.setText(refer.getFirst_reply());
        // Questions whose quiz_id matches the current user id keep their raw text. All others have
        // their title and first reply replaced with the repliceString output.
        if (refer.getQuiz_id() != SPUtils.getUserId()) {
            holder.ask_titles.setText(Contants.repliceString(refer.getContent()));
            holder.ask_content.setText(Contants.repliceString(refer.getFirst_reply()));
        }
        holder.ask_titles.setSingleLine(false);
        holder.ask_titles.setMaxLines(3);
        holder.ask_content.setMaxLines(3);
        // An empty or null first reply hides the answer line. The else branch makes it visible
        // again, which recycled rows need.
        if (TextUtils.isEmpty(refer.getFirst_reply())) {
            holder.ask_content.setVisibility(View.GONE);
        } else {
            holder.ask_content.setVisibility(View.VISIBLE);
        }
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

        /**
         * This adapter only ever hides the follow button; it never shows it again.
         */
        public void reset() {
            ask_guanhzu.setVisibility(View.GONE);
            ll_ask_business.setVisibility(View.GONE);
            ask_business1.setVisibility(View.GONE);
            ask_business2.setVisibility(View.GONE);
            ask_business3.setVisibility(View.GONE);
            ask_business4.setVisibility(View.GONE);
        }

        /**
         * Shows the tag container, then fills the slots by index. Entries after the fourth are
         * ignored, and an empty list leaves the container visible with no tags.
         */
        public void showBusiness(List<AskBean.BusinessBean> busi) {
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
            // The avatar view is cast to CircleImageView, so the layout must use that type.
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
