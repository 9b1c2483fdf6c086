package com.example.administrator.szb.view.discretescrollview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter so the carousel scrolls without end: it reports a very large count and maps each
 * position back onto the wrapped items. Scrolling starts in the middle, on the first item.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int CENTER = Integer.MAX_VALUE / 2;

    private RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;
    private int lastCount;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public InfiniteScrollAdapter(RecyclerView.Adapter<T> adapter) {
        this.wrapped = adapter;
        this.lastCount = adapter.getItemCount();
        // Changes of the wrapped adapter are passed on as a full refresh.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onWrappedChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onWrappedChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onWrappedChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onWrappedChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onWrappedChanged();
            }
        });
    }

    private void onWrappedChanged() {
        int count = wrapped.getItemCount();
        boolean filled = lastCount == 0 && count > 0;
        lastCount = count;
        notifyDataSetChanged();
        if (filled && recyclerView != null) {
            recyclerView.scrollToPosition(CENTER);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (wrapped.getItemCount() > 0) {
            recyclerView.scrollToPosition(CENTER);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * The index in the wrapped adapter of an adapter position of this one.
     */
    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        int real = (position - CENTER) % count;
        return real < 0 ? real + count : real;
    }

    /**
     * The index in the wrapped adapter of the item now in the centre.
     */
    public int getRealCurrentPosition() {
        if (recyclerView instanceof DiscreteScrollView) {
            return getRealPosition(((DiscreteScrollView) recyclerView).getCurrentItem());
        }
        return RecyclerView.NO_POSITION;
    }
}
