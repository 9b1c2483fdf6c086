package com.example.administrator.szb.view.discretescrollview;

/**
 * The scroll direction of a DiscreteScrollView.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
