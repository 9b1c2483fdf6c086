/*
 * Connects SuccessActivity's views to its fields once its layout is in place. bind looks up the
 * button and two text views by id, casts each into the target's field, and gives the button a
 * click listener that calls onViewClicked. unbind clears the same three fields, so it pairs with
 * an earlier bind call.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class SuccessActivity$$ViewBinder<T extends SuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed this view.
        view = finder.findRequiredView(source, R.id.success_button_fhsy, "field 'successButtonFhsy' and method 'onViewClicked'");
        target.successButtonFhsy = finder.castView(view, R.id.success_button_fhsy, "field 'successButtonFhsy'");
        // The debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for
        // one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.success_text_one, "field 'successTextOne'");
        target.successTextOne = finder.castView(view, R.id.success_text_one, "field 'successTextOne'");
        view = finder.findRequiredView(source, R.id.success_text_two, "field 'successTextTwo'");
        target.successTextTwo = finder.castView(view, R.id.success_text_two, "field 'successTextTwo'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the fields read as null and no longer hold on to the views.
        target.successButtonFhsy = null;
        target.successTextOne = null;
        target.successTextTwo = null;
    }
}
