/*
 * Loads images for the image-selector library with Glide. It ignores the given context and binds
 * to the application instance, shows a placeholder while loading, and center-crops the result into
 * the target view.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.yancy.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(SampleApplicationLike.getInstance())
                .load(path)
                .placeholder(R.mipmap.imageselector_photo)
                .centerCrop()
                .into(imageView);
    }
}
