package com.example.administrator.szb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout. Subclasses give the layout and fill each row in convert.
 * Header views come before the data rows and footer views after them; they are not bound and take
 * no item click. The data list is kept by reference, so callers change it and then notify.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.BaseViewHolder> {
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private Context mContext;
    // Public: some screens swap in a new list (even one of another bean) and notify.
    public List mDatas;
    // Only this many rows are shown when set (the tag grids pass 4); -1 shows all.
    private int mMaxCount = -1;
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFootViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private IsClickable mIsClickable;

    public BaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    /**
     * The rows are capped at maxCount.
     */
    public BaseAdapter(Context context, List<T> data, int maxCount) {
        this(context, data);
        this.mMaxCount = maxCount;
    }

    /**
     * The flag is accepted for the callers that pass it; it changes nothing.
     */
    public BaseAdapter(Context context, List<T> data, boolean flag) {
        this(context, data);
    }

    public abstract int getLayoutId(int viewType);

    /**
     * position is the index in the data list, without the headers.
     */
    public abstract void convert(int position, BaseViewHolder holder, T item);

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mFootViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Item clicks are delivered only while c.isClickable() returns true.
     */
    public void isClickable(IsClickable c) {
        this.mIsClickable = c;
    }

    private int dataCount() {
        int n = mDatas == null ? 0 : mDatas.size();
        if (mMaxCount >= 0 && n > mMaxCount) {
            n = mMaxCount;
        }
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        int footIndex = position - mHeaderViews.size() - dataCount();
        if (footIndex >= 0) {
            return TYPE_FOOTER + footIndex;
        }
        // A data row's view type is its index in the data list: some getLayoutId pick the layout by it.
        return position - mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + dataCount() + mFootViews.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new BaseViewHolder(wrap(mFootViews.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return new BaseViewHolder(wrap(mHeaderViews.get(viewType - TYPE_HEADER)));
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // Set before convert runs, so a row that sets its own click listener keeps it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                if (mIsClickable != null && !mIsClickable.isClickable()) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The position counts the header rows.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    // Headers and footers are inflated without a parent: they get full-width params here.
    private View wrap(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() >= TYPE_HEADER) {
            return;
        }
        int index = position - mHeaderViews.size();
        convert(index, holder, (T) mDatas.get(index));
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface IsClickable {
        boolean isClickable();
    }
}
