/*
 * Scales each carousel item about its centre according to how near it is to the middle. |position|
 * is capped at 1, so with the default minScale of 0.8 an item at 0.5 gets 0.8 + 0.2 * 0.5 = 0.9,
 * and an item one or more positions away stays at 0.8. Builder sets minScale on a single instance
 * and returns that same instance.
 */
package com.example.administrator.szb.view.discretescrollview.transform;

import android.view.View;

/**
 * Shrinks the items away from the centre: full size at position 0, minScale at one item or more
 * away.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
