/*
 * Butter Knife view binder for SQXMActivity. bind finds each layout view by id in the source,
 * casts it to the type of the matching field on the target and stores it there. It also attaches
 * click handling to the two views that trigger onViewClicked. unbind clears the same seven fields
 * so the activity no longer holds the views. bind must run before any of these fields are read.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class SQXMActivity$$ViewBinder<T extends com.example.administrator.szb.activity.SQXMActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id makes binding fail with the field description
     * passed as the last argument instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sqxm_recyclerview, "field 'sqxmRecyclerview'");
        target.sqxmRecyclerview = finder.castView(view, R.id.sqxm_recyclerview, "field 'sqxmRecyclerview'");
        view = finder.findRequiredView(source, R.id.sqxm_text_bmxy, "field 'sqxmTextBmxy' and method 'onViewClicked'");
        target.sqxmTextBmxy = finder.castView(view, R.id.sqxm_text_bmxy, "field 'sqxmTextBmxy'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. Both clickable views route to the same onViewClicked, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sqxm_button_tj, "field 'sqxmButtonTj' and method 'onViewClicked'");
        target.sqxmButtonTj = finder.castView(view, R.id.sqxm_button_tj, "field 'sqxmButtonTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sqxm_bgzr_recyclerview, "field 'sqxmBgzrRecyclerview'");
        target.sqxmBgzrRecyclerview = finder.castView(view, R.id.sqxm_bgzr_recyclerview, "field 'sqxmBgzrRecyclerview'");
        view = finder.findRequiredView(source, R.id.sqxm_text_info, "field 'sqxmTextInfo'");
        target.sqxmTextInfo = finder.castView(view, R.id.sqxm_text_info, "field 'sqxmTextInfo'");
        view = finder.findRequiredView(source, R.id.sqxm_ll_bgzr_isShow, "field 'sqxmLlBgzrIsShow'");
        target.sqxmLlBgzrIsShow = finder.castView(view, R.id.sqxm_ll_bgzr_isShow, "field 'sqxmLlBgzrIsShow'");
        view = finder.findRequiredView(source, R.id.sqxm_ll_showinfo, "field 'sqxmLlShowinfo'");
        target.sqxmLlShowinfo = finder.castView(view, R.id.sqxm_ll_showinfo, "field 'sqxmLlShowinfo'");
    }

    /**
     * Nulls exactly the fields that bind assigned; the click listeners set on the views are not
     * removed here.
     */
    @Override public void unbind(T target) {
        target.sqxmRecyclerview = null;
        target.sqxmTextBmxy = null;
        target.sqxmButtonTj = null;
        target.sqxmBgzrRecyclerview = null;
        target.sqxmTextInfo = null;
        target.sqxmLlBgzrIsShow = null;
        target.sqxmLlShowinfo = null;
    }
}
