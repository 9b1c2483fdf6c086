/*
 * Builds one xmxq_my_headview_item row for each ServiceCounBean. getView inflates a row when none
 * is recycled and hides two of its text views once. On every call it loads the picture with Glide,
 * sets the name, and shows or hides the rating label. Glide is bound to the application instance
 * from SampleApplicationLike rather than to the adapter's context.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.List;

/**
 * Rows of the service institutions of a project: picture, name and rating state. The caller's list
 * is kept, so changes show after notifyDataSetChanged.
 */
public class ProDeatilJGAdapter extends android.widget.BaseAdapter {
    private List<ProjectDetail.ServiceCounBean> list;
    private Context context;
    private LayoutInflater inflater;

    public ProDeatilJGAdapter(List<ProjectDetail.ServiceCounBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProjectDetail.ServiceCounBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xmxq_my_headview_item, null);
            // These two views are hidden only at inflation. Recycled rows keep them hidden because
            // nothing here shows them again.
            convertView.findViewById(R.id.textView140).setVisibility(View.GONE);
            convertView.findViewById(R.id.textView142).setVisibility(View.GONE);
        }
        ProjectDetail.ServiceCounBean bean = getItem(position);
        // If the image url fails to load, the mrtx drawable is shown instead. On the next
        // statement the name is appended to an empty string, so a null name prints as "null".
        Glide.with(SampleApplicationLike.getInstance()).load(bean.getZhenshi_img()).error(R.drawable.mrtx)
                .into((ImageView) convertView.findViewById(R.id.imageView48));
        ((TextView) convertView.findViewById(R.id.textView139)).setText(bean.getName() + "");
        TextView eval = (TextView) convertView.findViewById(R.id.textView145);
        // The rating state shows only for status type 6 or 7, the rows the screens let the user rate.
        if (bean.getStatusType() == 6 || bean.getStatusType() == 7) {
            eval.setVisibility(View.VISIBLE);
            // An is_eval of 1 shows the already-rated text; any other value shows the prompt to
            // rate.
            eval.setText(bean.getIs_eval() == 1 ? "已评价" : "评价机构>>");
        } else {
            // Visibility is set in both branches so a recycled row that showed the label hides it
            // again. INVISIBLE, unlike GONE, keeps the label's space in the row.
            eval.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
