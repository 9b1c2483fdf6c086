/*
 * Adds a bottom photo-picker popup to MVPBaseActivity. showPopupwindow inflates the picker layout
 * and shows it dimmed at the bottom, then handleLogic wires its three buttons. Two of the buttons
 * pass an option index and the take-photo handler to a PhotoUtils set up with the crop flag and
 * limit. Results come back through takeSuccess, which here only defers to the parent.
 */
package com.example.administrator.szb.activity.base;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.szb.R;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TResult;

public abstract class MVPBaseActivity2 extends MVPBaseActivity {
    public CustomPopWindow popWindow;
    /**
     * Read by handleLogic each time a popup opens, so subclasses must change it before calling
     * showPopupwindow.
     */
    protected int limit = 1;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        // Convenience overload that opens the picker without cropping.
        showPopupwindow(view_layout_id,rootview_layout_id,false);
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void showPopupwindow(int view_layout_id, int rootview_layout_id,boolean crop) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs after the window is created so that the listeners can dismiss that instance.
        handleLogic(popwindow_view, popWindow,crop);
    }

    protected void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow,boolean crop) {
        // A new PhotoUtils per popup captures crop and limit at that moment; changing limit later
        // does not affect a popup that is already open.
        final PhotoUtils photoUtils=new PhotoUtils();
        photoUtils.setCrop(crop);
        photoUtils.setLimit(limit);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the popup first; textView28 only closes it, and the other
                // two then start the photo action with option 0 or 1.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        photoUtils.onClick(0,getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1,getTakePhoto());
                        break;
                    case R.id.textView28:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
    }
}
