/*
 * Turns a RecyclerView into a snapping carousel. init installs a horizontal LinearLayoutManager, a
 * PagerSnapHelper whose scroller settles over transitionTime with deceleration, and a scroll
 * listener. Each scroll step and each layout reruns applyItemTransformer, which gives every
 * visible child its offset from the centre measured in item sizes. When scrolling stops, and in a
 * task posted after each layout, updateCurrentItem finds the snapped view and notifies the
 * listeners only when its adapter position differs from currentItem. All three constructors call
 * init, because every other method relies on the layout manager and the snap helper it creates.
 */
package com.example.administrator.szb.view.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.example.administrator.szb.view.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: a RecyclerView in a line that always settles with one item in the centre. The item
 * transformer is applied to every child as it scrolls (position 0 = centred, 1 or -1 = one item
 * away), and the listeners hear each time a different item settles in the centre.
 */
public class DiscreteScrollView extends RecyclerView {
    /**
     * Milliseconds a snap takes to settle, used until setItemTransitionTimeMillis changes it.
     */
    private static final int DEFAULT_TRANSITION_TIME = 150;

    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private DiscreteScrollItemTransformer itemTransformer;
    private List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private int transitionTime = DEFAULT_TRANSITION_TIME;
    /**
     * NO_POSITION is never a real adapter position, so the first item that settles always counts
     * as a change and is reported.
     */
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        super(context);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper() {
            // Settling on an item takes the set transition time.
            @Override
            protected LinearSmoothScroller createSnapScroller(final LayoutManager lm) {
                return new LinearSmoothScroller(getContext()) {
                    @Override
                    protected void onTargetFound(View targetView, State state, Action action) {
                        // These are the exact offsets that centre the target. transitionTime is
                        // read when each snap starts, so a new value affects only the snaps that
                        // come after it.
                        int[] distances = calculateDistanceToFinalSnap(lm, targetView);
                        action.update(distances[0], distances[1], transitionTime, new DecelerateInterpolator());
                    }
                };
            }
        };
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state means a snap has finished, so drag and settle frames never
                // change the current item.
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    public void setOrientation(com.example.administrator.szb.view.discretescrollview.Orientation orientation) {
        // Only the layout manager changes here. applyItemTransformer reads the orientation back
        // from it on its next pass.
        layoutManager.setOrientation(orientation == com.example.administrator.szb.view.discretescrollview.Orientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        // Applied at once so that children already on screen get their look without waiting for a
        // scroll.
        applyItemTransformer();
    }

    /**
     * Listeners are called in the order they were added, and there is no way to remove one. A
     * listener added twice is called twice.
     */
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    /**
     * The adapter position of the item in the centre, or NO_POSITION before the first layout.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout moves children without a scroll event, so the transformer has to run again
        // here.
        applyItemTransformer();
        // After a layout the centred item is settled and reported once the layout pass is over.
        post(new Runnable() {
            @Override
            public void run() {
                // If a scroll began after this task was posted, its idle state will update the
                // current item instead.
                if (getScrollState() != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
                    // Moves the centred child into its exact place when a layout leaves it off
                    // centre. scrollBy causes onScrolled, which reruns the transformer.
                    if (distances[0] != 0 || distances[1] != 0) {
                        scrollBy(distances[0], distances[1]);
                    }
                }
                updateCurrentItem();
            }
        });
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // Example: a view 1080 wide has its centre at 540. A child 600 wide spanning 780 to 1380
        // has its centre at 1080, so its position is (1080 - 540) / 600 = 0.9, almost one item to
        // the right.
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal
                    ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            // A child that has not been measured yet has size 0. It is treated as centred, which
            // avoids a division by zero.
            float position = size == 0 ? 0 : (childCenter - center) / size;
            itemTransformer.transformItem(child, position);
        }
    }

    @SuppressWarnings("unchecked")
    private void updateCurrentItem() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        // A view that is being removed can have no adapter position, and nothing is reported then.
        int position = getChildAdapterPosition(snapView);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        // The listeners are stored raw, so the holder reaches each of them unchecked, whatever
        // ViewHolder type the listener declares.
        ViewHolder holder = getChildViewHolder(snapView);
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /**
         * Called when a different item settles in the centre.
         */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
