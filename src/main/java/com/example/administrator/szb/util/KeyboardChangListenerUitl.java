package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出监听
 */
public class KeyboardChangListenerUitl {

    public interface KeyboardCallback {
        void doSomeThing();
    }

    /**
     * cb runs each time the visible height shrinks by more than a quarter of the screen, that is
     * when the soft keyboard comes up.
     */
    public static void KeyboardChangListener(Activity activity, final KeyboardCallback cb) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                int screenHeight = decorView.getRootView().getHeight();
                if (lastHeight != 0 && lastHeight - height > screenHeight / 4) {
                    cb.doSomeThing();
                }
                lastHeight = height;
            }
        });
    }
}
