/*
 * Binds ShouCangBean.CollectCompanyBean records to rows of the item_shocang_jg layout and tracks
 * which of them the user has selected. getView fills each row: a header image with a fallback, a
 * "company-name" label with a fixed suffix, the city, up to four business tags through showYW, and
 * a five-icon star rating through showStar. It then calls showCheckBox, which reads the shared
 * static ShouCangActivity.canShowCheckBox flag. In select mode a tap toggles the bean in
 * selectList and refreshes the list. In normal mode a tap reports the row position to the
 * ItemsClickListener. setSelectAll, setSelectNo and getSelectList let the host screen drive and
 * read the selection.
 */
package com.example.administrator.szb.fragments.shoucang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class JGShouCangAdapter extends BaseAdapter {
    /**
     * Typed list, but the constructor takes a raw List and assigns it unchecked. A wrong element
     * type only fails later, when getItem's result is used.
     */
    private List<ShouCangBean.CollectCompanyBean> list;
    /**
     * Stores references to beans from list. Toggling relies on equals through contains and remove.
     * Callers get this live list from getSelectList.
     */
    private List selectList = new ArrayList();
    private Context context;
    LayoutInflater inflater;
    ItemsClickListener listener = null;

    public JGShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing first means calling this twice does not double the entries. The refresh redraws the
     * check marks on all visible rows.
     */
    public void setSelectAll() {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection and redraws, so every visible check mark disappears.
     */
    public void setSelectNo() {
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * A row view is reused for other positions, so its old listener and box visibility are cleared
     * before the flag decides the new state. Example: flag on and bean not yet selected gives the
     * box area shown, the mark hidden, and a tap adds the bean. Flag off leaves the area hidden
     * and sends taps to listener.onItemClick(pos).
     */
    public void showCheckBox(ViewHolder holder, final Object item, View convertView, final int pos) {
        convertView.setOnClickListener(null);
        holder.checkBox_ll.setVisibility(View.GONE);
        holder.my_check_box.setVisibility(View.GONE);
        if (ShouCangActivity.canShowCheckBox) {
            holder.checkBox_ll.setVisibility(View.VISIBLE);
            if (selectList.contains(item)) {
                holder.my_check_box.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectList.contains(item)) {
                        selectList.remove(item);
                    } else {
                        selectList.add(item);
                    }
                    // The full refresh re-runs showCheckBox for each visible row, which updates
                    // the tapped row's mark.
                    notifyDataSetChanged();
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, normal-mode taps are ignored.
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. It takes effect for rows bound after this call, because each
     * row's click handler reads the field when tapped.
     */
    public void setOnItemClick(ItemsClickListener listener) {
        this.listener = listener;
    }

    public List getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShouCangBean.CollectCompanyBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built and stored in the tag only for a freshly inflated row; recycled rows
        // read it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_jg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        /**头像*/
        String img = getItem(position).getZhenshi_img();

        // Loads the image address given by the bean as-is, with no host prefix. If loading fails,
        // the bundled default header image is shown instead.
        Glide.with(SampleApplicationLike.getInstance())
                .load(img).error(R.mipmap.default_header_s)
                .into(holder.head_img);

        /**名字*/
        holder.name.setText(getItem(position).getCompany() + "-" + getItem(position).getName() + "经理");
        /**设置位置*/
        holder.address.setText(getItem(position).getCity());
        /**业务范围*/
        showYW(holder, getItem(position).getBusiness_id());

        /**星星*/
        showStar(holder, getItem(position).getEvaluate());

        // Same bean getItem returns. It becomes the selection key and is captured by the click
        // listener.
        final ShouCangBean.CollectCompanyBean organizationList = list.get(position);
        showCheckBox(holder, organizationList, convertView, position);
        return convertView;
    }

    /**
     * Maps a 0 to 10 rating onto five star icons in half-star steps: each full 2 points fills a
     * star, and an odd remainder makes the next star half. Example: eva 7 gives three full stars,
     * a half fourth and a grey fifth. Values outside 0 to 10 match no case, so the icons keep
     * whatever a recycled row or the layout last set.
     */
    private void showStar(ViewHolder holder, int eva) {
        switch (eva) {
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
                holder.iv_3.setImageResource(R.drawable.star_half);//半颗星 star_half.png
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
     * Hides all four tag views first, so a recycled row never shows tags from its previous item.
     * Then it fills them in list order. Example: two entries show tv_1 and tv_2 with their titles
     * and leave tv_3 and tv_4 hidden. Entries past the fourth match no case and are not shown.
     * size() is called directly, so the list must be non-null.
     */
    private void showYW(ViewHolder holder, List<ShouCangBean.CollectCompanyBean.BusinessIdBean> list) {
        holder.tv_1.setVisibility(View.GONE);
        holder.tv_2.setVisibility(View.GONE);
        holder.tv_3.setVisibility(View.GONE);
        holder.tv_4.setVisibility(View.GONE);

        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    holder.tv_1.setText(list.get(i).getTitle());
                    holder.tv_1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tv_2.setText(list.get(i).getTitle());
                    holder.tv_2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tv_3.setText(list.get(i).getTitle());
                    holder.tv_3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tv_4.setText(list.get(i).getTitle());
                    holder.tv_4.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Caches the row's child views once per inflated row so each bind avoids repeated findViewById
     * calls. iv_1 to iv_5 are the stars and tv_1 to tv_4 are the business tags.
     */
    class ViewHolder {
        RoundedImageView head_img;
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

        View my_check_box;
        LinearLayout checkBox_ll;

        public ViewHolder(View v) {
            my_check_box = v.findViewById(R.id.my_check_box);
            checkBox_ll = v.findViewById(R.id.checkBox_ll);
            head_img = (RoundedImageView) v.findViewById(R.id.head_img);
            iv_1 = (ImageView) v.findViewById(R.id.iv_1);
            iv_2 = (ImageView) v.findViewById(R.id.iv_2);
            iv_3 = (ImageView) v.findViewById(R.id.iv_3);
            iv_4 = (ImageView) v.findViewById(R.id.iv_4);
            iv_5 = (ImageView) v.findViewById(R.id.iv_5);
            name = (TextView) v.findViewById(R.id.name);
            address = (TextView) v.findViewById(R.id.address);
            tv_1 = (TextView) v.findViewById(R.id.tv_1);
            tv_2 = (TextView) v.findViewById(R.id.tv_2);
            tv_3 = (TextView) v.findViewById(R.id.tv_3);
            tv_4 = (TextView) v.findViewById(R.id.tv_4);
        }
    }
}
