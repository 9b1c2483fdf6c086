/*
 * Gives the ViewPager one FragmentWDWTType per business entry. getItem builds a new fragment whose
 * arguments carry the business id and a fixed type, while getCount and getPageTitle read the same
 * held list. FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
 * that position yet.
 */
package com.example.administrator.szb.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.fragments.fragment_forWD.FragmentWDWTType;

import java.util.List;

/**
 * One question-list page per business; the tab title is the business title.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<BusinessBean.DataBean> business;

    public ViewPageAdapter(FragmentManager fm, List<BusinessBean.DataBean> business) {
        super(fm);
        this.business = business;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentWDWTType fragment = new FragmentWDWTType();
        Bundle bundle = new Bundle();
        // The id travels in the arguments Bundle, which is set before the fragment is attached and
        // survives fragment re-creation.
        bundle.putInt("business_id", business.get(position).getId());
        // Type 1 lists the hot questions.
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return business.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return business.get(position).getTitle();
    }
}
