// Stand-in for GridViewPager (not served by any registry here): a ViewPager of icon grids, pageSize
// icons a page in rows of culm columns, each icon an image (loaded with Glide) over its name; a tap
// goes to the GridItemClickListener.
package com.kerchin.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends ViewPager {

    private int pageSize = 8;
    private int culm = 4;
    private GridItemClickListener gridItemClickListener;
    private List<Model> models = new ArrayList<>();

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
        return this;
    }

    public GridViewPager setCulm(int culm) {
        this.culm = Math.max(1, culm);
        return this;
    }

    /** Pages turn with the ViewPager's own scroll; nothing else to switch. */
    public GridViewPager setShowAmin(boolean showAmin) {
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    public GridViewPager init(List<Model> list) {
        models = list == null ? new ArrayList<Model>() : list;
        setAdapter(new GridAdapter());
        return this;
    }

    /** A ViewPager does not wrap its content; here the height follows the tallest page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the first pass also creates the pages
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    private View buildPage(final int page) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        int start = page * pageSize;
        int end = Math.min(models.size(), start + pageSize);
        LinearLayout row = null;
        for (int i = start; i < end; i++) {
            if ((i - start) % culm == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                pageView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final Model model = models.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (8 * density);
            item.setPadding(0, pad, 0, pad);
            ImageView image = new ImageView(context);
            int size = (int) (40 * density);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setText(model.getName());
            name.setGravity(Gravity.CENTER);
            item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(context).load(model.getImageUrl()).into(image);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(page, position, model.getName());
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // keep the columns of a short last row in place
        if (row != null) {
            for (int k = row.getChildCount(); k < culm; k++) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
        return pageView;
    }

    private class GridAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (models.size() + pageSize - 1) / pageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = buildPage(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
