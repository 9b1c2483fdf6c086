package com.example.administrator.szb.view.discretescrollview.transform;

import android.view.View;

/**
 * Permits to customize behavior while scrolling.
 */

public interface DiscreteScrollItemTransformer {

    /**
     * @param item view to transform
     * @param position position of the item
     */
    void transformItem(View item, float position);

}
