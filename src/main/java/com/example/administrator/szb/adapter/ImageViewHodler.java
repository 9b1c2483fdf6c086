/*
 * Implements the banner library's Holder interface. createView builds a center-cropped ImageView
 * and keeps it in a field. UpdateUI then has Glide load the page's url into that same view, so
 * createView must run before UpdateUI.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: an ImageView filled with the image at the page's url.
 */
public class ImageViewHodler implements Holder<String> {
    /**
     * This field is set by createView, and each holder instance serves one page view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
