/*
 * Binds a list of IndexBean.DataBean.HotCounBean records to item_shocang_jg rows. Each row shows a
 * photo, name, company, city, up to four business tags and a five-icon rating. getView reuses rows
 * through a tagged ViewHolder and sets the image and text fields. It then passes the holder to
 * showYW for the tags and to showStar for the rating icons. showYW resets its views on every call,
 * while showStar resets all five icons for any rating from 0 to 10.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JGadapter extends BaseAdapter {

    /**
     * This list is untyped, and getItem casts each element, so every element must be a HotCounBean
     * for its row to bind.
     */
    private List list;
    private Context context;


    LayoutInflater inflater;
    /**
     * Keeps the caller's list reference and creates the inflater once for all new rows.
     */
    public JGadapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IndexBean.DataBean.HotCounBean getItem(int position) {
        return (IndexBean.DataBean.HotCounBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        // A null convertView means a new row is inflated and its holder is saved as the tag.
        // Otherwise the holder of the reused row is taken back from the tag.
        if (null==convertView){
            convertView = inflater.inflate(R.layout.item_shocang_jg, null);
            holder = new  ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // Glide loads the image with SampleApplicationLike.getInstance() as its context. It shows
        // default_header_s when loading fails.
        Glide.with(SampleApplicationLike.getInstance()).load(getItem(position).getZhenshi_img())
                .error(R.mipmap.default_header_s).into(holder.head_img);
        holder.name.setText(getItem(position).getName());
        holder.address.setText(getItem(position).getCompany());
        // City is a dash-separated string, and only its second segment is shown; for example "A-B"
        // shows "B". An empty or null city clears the field, so a reused row does not keep the
        // previous city.
        if(!TextUtils.isEmpty(getItem(position).getCity())){
            String[] l=getItem(position).getCity().split("-");
            holder.tv_addresss.setText(l[1]);
        }else {
            holder.tv_addresss.setText("");
        }


        // The two helpers write to separate views, so their order does not change the result.
        showYW(holder,getItem(position).getBusiness_id());
        showStar(holder,getItem(position).getEvaluate());


        return convertView;
    }

    /**
     * Maps a rating from 0 to 10 onto five icons in half-star steps. rating/2 icons are full
     * (start), an odd rating adds one star_half, and the rest are star_hui. For example, 7 gives
     * three full icons, one half icon and one grey icon. Each case sets all five icons, which
     * clears a reused row. A value outside 0 to 10 matches no case and leaves the icons as they
     * were.
     */
    private void showStar(ViewHolder holder, int start) {

        switch (start){
            case 0:



                holder.iv_1.setImageResource(R.drawable.star_hui);
                holder.iv_2.setImageResource(R.drawable.star_hui);
                holder.iv_3.setImageResource(R.drawable.star_hui);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 1:


                holder.iv_1.setImageResource(R.drawable.star_half);
                holder.iv_2.setImageResource(R.drawable.star_hui);
                holder.iv_3.setImageResource(R.drawable.star_hui);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 2:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.star_hui);
                holder.iv_3.setImageResource(R.drawable.star_hui);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 3:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.star_half);
                holder.iv_3.setImageResource(R.drawable.star_hui);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 4:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.star_hui);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 5:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.star_half);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 6:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.start);
                holder.iv_4.setImageResource(R.drawable.star_hui);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 7:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.start);
                holder.iv_4.setImageResource(R.drawable.star_half);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 8:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.start);
                holder.iv_4.setImageResource(R.drawable.start);
                holder.iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 9:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.start);
                holder.iv_4.setImageResource(R.drawable.start);
                holder.iv_5.setImageResource(R.drawable.star_half);
                break;
            case 10:



                holder.iv_1.setImageResource(R.drawable.start);
                holder.iv_2.setImageResource(R.drawable.start);
                holder.iv_3.setImageResource(R.drawable.start);
                holder.iv_4.setImageResource(R.drawable.start);
                holder.iv_5.setImageResource(R.drawable.start);
                break;
        }

    }


    /**
     * Caches the views of one row, looked up once at inflation, so each later bind reuses these
     * references instead of searching the layout again.
     */
    class ViewHolder {
        TextView tv_addresss;
        View my_check_box;
        LinearLayout checkBox_ll;
        com.makeramen.roundedimageview.RoundedImageView head_img;
        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        ImageView iv_4;
        ImageView iv_5;
        TextView name;
        TextView address;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;

        public ViewHolder(View view) {
            this.tv_addresss = (TextView) view.findViewById(R.id.tv_addresss);
            this.my_check_box = view.findViewById(R.id.my_check_box);
            this.checkBox_ll = (LinearLayout) view.findViewById(R.id.checkBox_ll);
            this.head_img = (com.makeramen.roundedimageview.RoundedImageView) view.findViewById(R.id.head_img);
            this.iv_1 = (ImageView) view.findViewById(R.id.iv_1);
            this.iv_2 = (ImageView) view.findViewById(R.id.iv_2);
            this.iv_3 = (ImageView) view.findViewById(R.id.iv_3);
            this.iv_4 = (ImageView) view.findViewById(R.id.iv_4);
            this.iv_5 = (ImageView) view.findViewById(R.id.iv_5);
            this.name = (TextView) view.findViewById(R.id.name);
            this.address = (TextView) view.findViewById(R.id.address);
            this.tv_1 = (TextView) view.findViewById(R.id.tv_1);
            this.tv_2 = (TextView) view.findViewById(R.id.tv_2);
            this.tv_3 = (TextView) view.findViewById(R.id.tv_3);
            this.tv_4 = (TextView) view.findViewById(R.id.tv_4);

        }



    }

    /**
     * Hides all four tag views first, so a reused row drops the tags of its previous record. It
     * then shows the titles of the first four entries in tv_1 to tv_4, in order. Entries from
     * index 4 on match no case and are skipped, and an empty list leaves all four views hidden.
     */
    private void showYW(ViewHolder holder, List<IndexBean.DataBean.HotCounBean.BusinessIdBean> hotlist) {
        holder.tv_1.setVisibility(View.GONE);
        holder.tv_2.setVisibility(View.GONE);
        holder.tv_3.setVisibility(View.GONE);
        holder.tv_4.setVisibility(View.GONE);

        for (int i = 0; i < hotlist.size(); i++) {
            switch (i){
                case 0:
                    holder.tv_1.setText(hotlist.get(i).getTitle());
                    holder.tv_1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tv_2.setText(hotlist.get(i).getTitle());
                    holder.tv_2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tv_3.setText(hotlist.get(i).getTitle());
                    holder.tv_3.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    holder.tv_4.setText(hotlist.get(i).getTitle());
                    holder.tv_4.setVisibility(View.VISIBLE);

                    break;
            }
        }

    }

}
