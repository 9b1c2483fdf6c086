/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view for a position to the
 * pager's container and returns that view as the page key. isViewFromObject matches pages by
 * identity, and destroyItem removes the view again.
 */
package com.example.administrator.szb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the guide: each page is one of the given views.
 */
public class ViewPagerAdapter_forYDY extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter_forYDY(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed it before it is added
        // again here.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
