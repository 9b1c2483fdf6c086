/*
 * Looks up the back image and the recycler view in the source, stores them in the target
 * activity's fields, and routes clicks on the image to the activity's onViewClicked. unbind nulls
 * both fields so the activity no longer holds the views.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class MyGZActivity$$ViewBinder<T extends MyGZActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mygz_image_fh, "field 'mygzImageFh' and method 'onViewClicked'");
        target.mygzImageFh = finder.castView(view, R.id.mygz_image_fh, "field 'mygzImageFh'");
        // The debouncing listener keeps quick repeated taps from calling onViewClicked more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.mygz_recyclerview, "field 'mygzRecyclerview'");
        target.mygzRecyclerview = finder.castView(view, R.id.mygz_recyclerview, "field 'mygzRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields lets the views be released once the binding is no longer used.
        target.mygzImageFh = null;
        target.mygzRecyclerview = null;
    }
}
