/*
 * Shows a list of picture urls full screen in a ViewPager built in code, with one ImageView per
 * page. onCreate reads the urls from the "imagelist" extra into a field that the adapter then
 * reads for its count and for each page. After the adapter is set, the pager jumps to the page in
 * the "position" extra, or page 0 when that extra is absent.
 */
package com.example.administrator.szb.view.bigpic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pictures, one page each. Extras: "imagelist" (the urls) and "position" (the page
 * shown first). A tap on a picture closes the screen.
 */
public class ShowPictureActivity extends Activity {
    private ArrayList<String> imagelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the adapter below reads it every time the pager asks for a count
        // or a page, long after onCreate returns.
        imagelist = getIntent().getStringArrayListExtra("imagelist");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagelist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView that is added to the container and returned as the
                // page key, so isViewFromObject can compare the key with the view directly.
                ImageView imageView = new ImageView(ShowPictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide loads the picture asynchronously and ties the request to this activity, so
                // the page shows empty until the load completes.
                Glide.with(ShowPictureActivity.this).load(imagelist.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the view itself, so removing it undoes what instantiateItem added.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so that the pager already knows the page count when it moves to
        // the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
