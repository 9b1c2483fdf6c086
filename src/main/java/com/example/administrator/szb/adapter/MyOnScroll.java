/*
 * Calls scrollBottom, a no-op hook for subclasses, when a RecyclerView scroll settles while the
 * list can no longer scroll down.
 */
package com.example.administrator.szb.adapter;

import android.support.v7.widget.RecyclerView;

public class MyOnScroll extends RecyclerView.OnScrollListener {
    private boolean isBottom = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.canScrollVertically(1)) {
            isBottom = false;
        } else {
            isBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
            scrollBottom();
        }
        // The flag is recomputed after the check, so an idle event with no scroll in between still
        // sees the current position.
        isBottom = !recyclerView.canScrollVertically(1);
    }

    public void scrollBottom() {
    }

}
