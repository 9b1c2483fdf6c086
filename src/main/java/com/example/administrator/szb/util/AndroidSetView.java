package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * adjustResize does not work under a full-screen or translucent status bar: this resizes the
 * content view to the visible window frame whenever the soft keyboard shows or hides.
 */
public class AndroidSetView {

    public static void assistActivity(Activity activity, final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                // The content starts at the top of the screen, so the usable height is the
                // bottom of the visible frame.
                int usableHeightNow = r.bottom;
                if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
                    ViewGroup.LayoutParams params = content.getLayoutParams();
                    params.height = usableHeightNow;
                    content.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
