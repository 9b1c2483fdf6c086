/*
 * Connects the views of an AskNewActivity layout to that activity's fields, and sends clicks on
 * its two row containers to its onViewClicked method. bind looks up each id in the given source,
 * casts the view to the field's type and assigns it. Two of those lookups also get a debouncing
 * click listener. unbind nulls the same five fields, so it belongs after a matching bind.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class AskNewActivity$$ViewBinder<T extends AskNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ask_new_edit_title, "field 'askNewEditTitle'");
        target.askNewEditTitle = finder.castView(view, R.id.ask_new_edit_title, "field 'askNewEditTitle'");
        // The description names both the field and the method, so an error for a missing view
        // reports both uses of the view.
        view = finder.findRequiredView(source, R.id.ask_new_ll_title, "field 'askNewLlTitle' and method 'onViewClicked'");
        target.askNewLlTitle = finder.castView(view, R.id.ask_new_ll_title, "field 'askNewLlTitle'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one. Both
        // rows forward to the one target method, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ask_new_edit_wtbc, "field 'askNewEditWtbc'");
        target.askNewEditWtbc = finder.castView(view, R.id.ask_new_edit_wtbc, "field 'askNewEditWtbc'");
        view = finder.findRequiredView(source, R.id.ask_new_ll_wtbc, "field 'askNewLlWtbc' and method 'onViewClicked'");
        target.askNewLlWtbc = finder.castView(view, R.id.ask_new_ll_wtbc, "field 'askNewLlWtbc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ask_new_recyclerview, "field 'askNewRecyclerview'");
        target.askNewRecyclerview = finder.castView(view, R.id.ask_new_recyclerview, "field 'askNewRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to views from the layout it
        // was bound to.
        target.askNewEditTitle = null;
        target.askNewLlTitle = null;
        target.askNewEditWtbc = null;
        target.askNewLlWtbc = null;
        target.askNewRecyclerview = null;
    }
}
