/*
 * Shows a points-explanation screen with a toolbar and a single image. onCreate sets the default
 * title. When the launching intent carries a non-empty title, it logs that title with the imgres
 * extra and uses it as the toolbar title. For imgres 1 it also loads the about_project image with
 * Glide.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.QTLog;

public class JFSMActivity extends BaseActivity {

    ImageView image;
    private String title = "";
    private int imgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfsm_activity);
        initToolbar(R.id.jfsm_toolbar_include, "积分说明");
        image = (ImageView) findViewById(R.id.image);
        title = getIntent().getStringExtra("title");
        // imgres defaults to 0 when the extra is absent; 0 matches no case, so the image stays
        // empty.
        int imgres = getIntent().getIntExtra("imgres", 0);
        if (!TextUtils.isEmpty(title)){
            QTLog.e(title+","+imgres);
            initToolbar(R.id.jfsm_toolbar_include, title);
            switch (imgres){
                case 1:
                    imgId = R.mipmap.about_project;
                    // Using the same resource as the placeholder shows it at once while Glide
                    // loads; the application context ties the load to the app rather than to this
                    // activity.
                    Glide.with(SampleApplicationLike.getInstance()).load(imgId).placeholder(imgId).into(image);
                    break;
            }
        }
    }


}
