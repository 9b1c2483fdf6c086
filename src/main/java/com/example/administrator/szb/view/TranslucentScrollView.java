package com.example.administrator.szb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that fades a bar in while it scrolls: the bar takes the colour with an alpha of
 * t * 255 / maxHeight, up to 255. The alpha and the scroll offset are reported to the listeners.
 */
public class TranslucentScrollView extends ScrollView {

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int alpha);
    }

    public interface OnScrollChangeListeners {
        void onScrollChange(int l, int t);
    }

    private TranslucentChangedListener translucentChangedListener;
    private OnScrollChangeListeners listeners;
    private View transView;
    private int transColor = Color.WHITE;
    private int maxHeights = 1;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListeners(OnScrollChangeListeners listeners) {
        this.listeners = listeners;
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.translucentChangedListener = listener;
    }

    public void setTransView(View transView) {
        this.transView = transView;
    }

    public void setTransColor(int color) {
        this.transColor = color;
    }

    public void setMaxHeights(int maxHeights) {
        // A zero or negative range would divide by zero; it fades over one pixel instead.
        this.maxHeights = maxHeights > 0 ? maxHeights : 1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int alpha = (int) Math.min(255, Math.max(0, (long) t * 255 / maxHeights));
        if (transView != null) {
            transView.setBackgroundColor(Color.argb(alpha, Color.red(transColor), Color.green(transColor), Color.blue(transColor)));
        }
        if (translucentChangedListener != null) {
            translucentChangedListener.onTranslucentChanged(alpha);
        }
        if (listeners != null) {
            listeners.onScrollChange(l, t);
        }
    }
}
