/*
 * Binds the card screen's views to its fields and routes four of those views' clicks to one
 * handler. bind looks up each view by id in the source, casts it into the matching target field
 * and, for the back button, add-image view, submit button and address text, attaches a click
 * listener that calls onViewClicked with the tapped view. unbind clears all seven fields so the
 * view objects are no longer held after the screen is released.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

/**
 * The type bound lets the binder write the target's package-visible view fields and call its click
 * handler directly.
 */
public class MingPianActivity$$ViewBinder<T extends MingPianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field and method when the layout lacks
        // this id, so every bound id must exist in the inflated layout before bind is called.
        view = finder.findRequiredView(source, R.id.mingpian_back, "field 'mingpianBack' and method 'onViewClicked'");
        target.mingpianBack = finder.castView(view, R.id.mingpian_back, "field 'mingpianBack'");
        // The debouncing listener drops further clicks that arrive in quick succession, so one
        // rapid double tap starts a single action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The toolbar and the two text inputs only get fields, with no click listener.
        view = finder.findRequiredView(source, R.id.toolbar2, "field 'toolbar2'");
        target.toolbar2 = finder.castView(view, R.id.toolbar2, "field 'toolbar2'");
        view = finder.findRequiredView(source, R.id.mingpian_addMP, "field 'mingpianAddMP' and method 'onViewClicked'");
        target.mingpianAddMP = finder.castView(view, R.id.mingpian_addMP, "field 'mingpianAddMP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mingpian_tjrz, "field 'mingpianTjrz' and method 'onViewClicked'");
        target.mingpianTjrz = finder.castView(view, R.id.mingpian_tjrz, "field 'mingpianTjrz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mingpian_jgmc, "field 'mingpianJgmc'");
        target.mingpianJgmc = finder.castView(view, R.id.mingpian_jgmc, "field 'mingpianJgmc'");
        view = finder.findRequiredView(source, R.id.mingpian_zjh, "field 'mingpianZjh'");
        target.mingpianZjh = finder.castView(view, R.id.mingpian_zjh, "field 'mingpianZjh'");
        view = finder.findRequiredView(source, R.id.mingpian_dz, "field 'mingpianDz' and method 'onViewClicked'");
        target.mingpianDz = finder.castView(view, R.id.mingpian_dz, "field 'mingpianDz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulling the same seven fields that bind sets means any later access to them after unbind
     * reads null.
     */
    @Override
    public void unbind(T target) {
        target.mingpianBack = null;
        target.toolbar2 = null;
        target.mingpianAddMP = null;
        target.mingpianTjrz = null;
        target.mingpianJgmc = null;
        target.mingpianZjh = null;
        target.mingpianDz = null;
    }
}
