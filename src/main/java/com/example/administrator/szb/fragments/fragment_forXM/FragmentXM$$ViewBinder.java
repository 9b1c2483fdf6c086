/*
 * Binds and releases the two views that FragmentXM uses. bind looks up each required view by id in
 * the source and casts it into the target's field. unbind nulls both fields, so the fragment keeps
 * no view reference once its view is torn down.
 */
package com.example.administrator.szb.fragments.fragment_forXM;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentXM$$ViewBinder<T extends com.example.administrator.szb.fragments.fragment_forXM.FragmentXM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted string names the target field, and ButterKnife puts it in the error message
        // when the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.xmgl_recyclerview, "field 'xmglRecyclerview'");
        target.xmglRecyclerview = (RecyclerView) finder.castView(view, R.id.xmgl_recyclerview, "field 'xmglRecyclerview'");
        view = finder.findRequiredView(source, R.id.xmgl_swiperefreshlayout, "field 'xmglSwiperefreshlayout'");
        target.xmglSwiperefreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.xmgl_swiperefreshlayout, "field 'xmglSwiperefreshlayout'");
    }

    @Override
    public void unbind(T target) {

        target.xmglRecyclerview = null;
        target.xmglSwiperefreshlayout = null;
    }
}
