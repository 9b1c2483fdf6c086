package com.example.administrator.szb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;

import java.util.ArrayList;

/**
 * Lays out text tags in rows, with horizontal LinearLayouts stacked in this vertical one. addTag
 * inflates an item view, measures it, and appends it to the last row if the row width plus the tag
 * width stays under the screen width, or if that row is empty. Otherwise it adds a new row and
 * calls itself again. Every constructor adds the first row, so mLins is never empty when addTag
 * reads its last element.
 */
public class WrapLayout extends LinearLayout {
    public LayoutInflater mInflater;

    public ArrayList<String> mTagNames = new ArrayList<String>();
    /**
     * Rows in display order; new tags only ever go to the last one.
     */
    public ArrayList<LinearLayout> mLins = new ArrayList<LinearLayout>();
    public Context context;

    public WrapLayout(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        addLin();
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;

        mInflater = LayoutInflater.from(context);
        addLin();
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        addLin();
    }

    public void addTag(final String tag) {
        View view = mInflater.inflate(R.layout.item_text, null);
        // The tag text is also stored as the view's tag object.
        view.setTag(tag);
        TextView tagName = (TextView) view.findViewById(R.id.textViews);
        tagName.setText(tag);

        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Measured with UNSPECIFIED specs, so this is the view's natural width before it is
        // attached.
        int w = getWidth(view);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Measuring the row without constraints gives roughly the total natural width of its
        // children.
        int linW = getWidth(mLins.get(mLins.size() - 1));
        // The limit is the whole display width, not this layout's own width, so padding or a
        // narrower parent are not taken into account.
        int whosW = wm.getDefaultDisplay().getWidth();
        // 当前行放得下，或当前行还是空的（避免超宽标签无限换行）
        if (linW + w < whosW || mLins.get(mLins.size() - 1).getChildCount() == 0) {
            mLins.get(mLins.size() - 1).addView(view);
        } else {
            addLin();
            addTag(tag);
        }
    }

    public void addLin() {
        LinearLayout lin = new LinearLayout(context);
        android.view.ViewGroup.LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lin.setOrientation(LinearLayout.HORIZONTAL);
        lin.setLayoutParams(params);
        mLins.add(lin);
        this.addView(lin);
    }

    /**
     * Measures the view without constraints and returns its width; the measured height is computed
     * but not used.
     */
    public int getWidth(View view) {
        int width = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int h = view.getMeasuredHeight();
        int w = view.getMeasuredWidth();
        return w;

    }

    /**
     * Same measurement as getWidth, but returns the measured height.
     */
    public int getHeight(View view) {
        int width = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int h = view.getMeasuredHeight();
        int w = view.getMeasuredWidth();
        return h;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, so with AT_MOST the
        // height is not limited by the parent and every row is measured at full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


}
