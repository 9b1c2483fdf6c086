// Stand-in for SmartRefreshLayout (not served by any registry here): a FrameLayout around one content
// child. Pulling down at the top of the content (or autoRefresh) calls onRefresh; pulling up at the
// end of the content, or scrolling it to its end, calls onLoadmore. finishRefresh/finishLoadmore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = false;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulled;
    private final int touchSlop;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getScrollableContent();
            // only after the content really scrolled and reached its end
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulled) {
                    float dy = ev.getY() - downY;
                    View content = getScrollableContent();
                    // A pull past three touch slops starts the refresh at once and draws no
                    // header, unlike the library, whose header follows the finger and which
                    // refreshes only when released past its trigger height.
                    if (dy > touchSlop * 3 && (content == null || !content.canScrollVertically(-1))) {
                        pulled = true;
                        startRefresh();
                    } else if (dy < -touchSlop * 3 && (content == null || !content.canScrollVertically(1))
                            && (enableLoadMoreWhenContentNotFull || (content != null && content.canScrollVertically(-1)))) {
                        pulled = true;
                        startLoadmore();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The first list / scroll view in the content child (or the child itself). */
    private View getScrollableContent() {
        if (getChildCount() == 0) {
            return null;
        }
        View found = findScrollable(getChildAt(0));
        return found != null ? found : getChildAt(0);
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findScrollable(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh(this);
    }

    private void startLoadmore() {
        if (!enableLoadMore || loading || refreshing || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadmore(this);
    }

    @Override
    public boolean autoRefresh() {
        // posted like the library does, so a listener set right after this call still gets it
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        // This always returns true, even while a refresh is running or no listener is set; the
        // library returns false when it cannot start one.
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and nothing is shown, unlike the library, whose header shows
        // a success or failure state.
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        // The flag is ignored here too, and no footer shows the outcome.
        return finishLoadmore();
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }
}
