/*
 * Binds the gzmy_recyclerview view into GZMyActivity's gzmyRecyclerview field for ButterKnife, and
 * clears that field again on unbind.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class GZMyActivity$$ViewBinder<T extends GZMyActivity>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object obj)
    {
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, instead of returning null.
        View view = (View) finder.findRequiredView(obj, R.id.gzmy_recyclerview, "field 'gzmyRecyclerview'");
        t.gzmyRecyclerview = (RecyclerView)finder.castView(view, R.id.gzmy_recyclerview, "field 'gzmyRecyclerview'");
    }

    @Override
    public void unbind(T t)
    {
        t.gzmyRecyclerview = null;
    }
}
