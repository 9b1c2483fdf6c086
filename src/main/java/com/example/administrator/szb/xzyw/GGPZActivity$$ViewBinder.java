/*
 * Connects GGPZActivity's view fields and click handling to its inflated layout. bind looks up
 * each view by resource id, casts it to the type of the field it fills and stores it on the
 * target. For six of those views it also attaches a click listener that forwards to the target's
 * onViewClicked. unbind clears the same twenty-one fields so the target no longer holds the views.
 * bind needs the layout to be in place already, because every lookup here is required.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

/**
 * Auto-generated ButterKnife ViewBinder implementation.
 *
 */
public class GGPZActivity$$ViewBinder<T extends GGPZActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Walks the ids in a fixed order, and each lookup is followed by its cast and assignment. A
     * missing id makes findRequiredView throw at that point, so the fields before it are set and
     * the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each setOnClickListener below acts on whichever
        // view was found just before it, so a listener must stay directly after its own lookup.
        View view;
        // The quoted text only names the field, and the method where there is one, in the error
        // raised when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.tjzl_text_pzbl_ggpz, "field 'tjzlTextPzblGgpz'");
        // castView casts the found View to the type of the field it is assigned to, here TextView.
        target.tjzlTextPzblGgpz = finder.castView(view, R.id.tjzl_text_pzbl_ggpz, "field 'tjzlTextPzblGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_pzbl_ggpz, "field 'tjzlLlPzblGgpz' and method 'onViewClicked'");
        target.tjzlLlPzblGgpz = finder.castView(view, R.id.tjzl_ll_pzbl_ggpz, "field 'tjzlLlPzblGgpz'");
        // The listener goes on the row container, not on the text inside it, so a tap anywhere on
        // the row reaches the handler. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        // Passes the clicked view so the target can tell the sources apart by id.
                        // All six listeners call this same method.
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tjzl_text_cebz_ggpz, "field 'tjzlTextCebzGgpz'");
        target.tjzlTextCebzGgpz = finder.castView(view, R.id.tjzl_text_cebz_ggpz, "field 'tjzlTextCebzGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_cebz_ggpz, "field 'tjzlLlCebzGgpz' and method 'onViewClicked'");
        target.tjzlLlCebzGgpz = finder.castView(view, R.id.tjzl_ll_cebz_ggpz, "field 'tjzlLlCebzGgpz'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tjzl_text_pcbc_ggpz, "field 'tjzlTextPcbcGgpz'");
        target.tjzlTextPcbcGgpz = finder.castView(view, R.id.tjzl_text_pcbc_ggpz, "field 'tjzlTextPcbcGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_pcbc_ggpz, "field 'tjzlLlPcbcGgpz' and method 'onViewClicked'");
        target.tjzlLlPcbcGgpz = finder.castView(view, R.id.tjzl_ll_pcbc_ggpz, "field 'tjzlLlPcbcGgpz'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tjzl_edit_xmmc_ggpz, "field 'tjzlEditXmmcGgpz'");
        target.tjzlEditXmmcGgpz = finder.castView(view, R.id.tjzl_edit_xmmc_ggpz, "field 'tjzlEditXmmcGgpz'");
        // This row gets a listener even though it holds an EditText. The later rows and edits
        // (tjzlLlZtjeGgpz through tjzlEditYqGgpz) are bound without one.
        view = finder.findRequiredView(source, R.id.tjzl_ll_xmmc_ggpz, "field 'tjzlLlXmmcGgpz' and method 'onViewClicked'");
        target.tjzlLlXmmcGgpz = finder.castView(view, R.id.tjzl_ll_xmmc_ggpz, "field 'tjzlLlXmmcGgpz'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tjzl_edit_ztje_ggpz, "field 'tjzlEditZtjeGgpz'");
        target.tjzlEditZtjeGgpz = finder.castView(view, R.id.tjzl_edit_ztje_ggpz, "field 'tjzlEditZtjeGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_ztje_ggpz, "field 'tjzlLlZtjeGgpz'");
        target.tjzlLlZtjeGgpz = finder.castView(view, R.id.tjzl_ll_ztje_ggpz, "field 'tjzlLlZtjeGgpz'");
        // Bound as a plain field with no listener, between the amount row and the next edit.
        view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
        target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_cbyq_ggpz, "field 'tjzlEditCbyqGgpz'");
        target.tjzlEditCbyqGgpz = finder.castView(view, R.id.tjzl_edit_cbyq_ggpz, "field 'tjzlEditCbyqGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_cbyq_ggpz, "field 'tjzlLlCbyqGgpz'");
        target.tjzlLlCbyqGgpz = finder.castView(view, R.id.tjzl_ll_cbyq_ggpz, "field 'tjzlLlCbyqGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_ggpz, "field 'tjzlEditLxrGgpz'");
        target.tjzlEditLxrGgpz = finder.castView(view, R.id.tjzl_edit_lxr_ggpz, "field 'tjzlEditLxrGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_ggpz, "field 'tjzlLlLxrGgpz'");
        target.tjzlLlLxrGgpz = finder.castView(view, R.id.tjzl_ll_lxr_ggpz, "field 'tjzlLlLxrGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_ggpz, "field 'tjzlEditLxfsGgpz'");
        target.tjzlEditLxfsGgpz = finder.castView(view, R.id.tjzl_edit_lxfs_ggpz, "field 'tjzlEditLxfsGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_ggpz, "field 'tjzlLlLxfsGgpz'");
        target.tjzlLlLxfsGgpz = finder.castView(view, R.id.tjzl_ll_lxfs_ggpz, "field 'tjzlLlLxfsGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_yq_ggpz, "field 'tjzlEditYqGgpz'");
        target.tjzlEditYqGgpz = finder.castView(view, R.id.tjzl_edit_yq_ggpz, "field 'tjzlEditYqGgpz'");
        view = finder.findRequiredView(source, R.id.tjzl_test_zs_ggpz, "field 'tjzlTestZsGgpz'");
        target.tjzlTestZsGgpz = finder.castView(view, R.id.tjzl_test_zs_ggpz, "field 'tjzlTestZsGgpz'");
        // Submit button. Its click reaches the same onViewClicked as the clickable rows.
        view = finder.findRequiredView(source, R.id.tjzl_button_tj_ggpz, "field 'tjzlButtonTjGgpz' and method 'onViewClicked'");
        target.tjzlButtonTjGgpz = finder.castView(view, R.id.tjzl_button_tj_ggpz, "field 'tjzlButtonTjGgpz'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
        // Bound directly to a TextView rather than to a row container, yet it still gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_ggpz, "field 'tjzlTextBmxyGgpz' and method 'onViewClicked'");
        target.tjzlTextBmxyGgpz = finder.castView(view, R.id.tjzl_text_bmxy_ggpz, "field 'tjzlTextBmxyGgpz'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Sets to null each of the twenty-one fields assigned in bind, so the target drops its view
     * references. The click listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tjzlTextPzblGgpz = null;
        target.tjzlLlPzblGgpz = null;
        target.tjzlTextCebzGgpz = null;
        target.tjzlLlCebzGgpz = null;
        target.tjzlTextPcbcGgpz = null;
        target.tjzlLlPcbcGgpz = null;
        target.tjzlEditXmmcGgpz = null;
        target.tjzlLlXmmcGgpz = null;
        target.tjzlEditZtjeGgpz = null;
        target.tjzlLlZtjeGgpz = null;
        target.textView73 = null;
        target.tjzlEditCbyqGgpz = null;
        target.tjzlLlCbyqGgpz = null;
        target.tjzlEditLxrGgpz = null;
        target.tjzlLlLxrGgpz = null;
        target.tjzlEditLxfsGgpz = null;
        target.tjzlLlLxfsGgpz = null;
        target.tjzlEditYqGgpz = null;
        target.tjzlTestZsGgpz = null;
        target.tjzlButtonTjGgpz = null;
        target.tjzlTextBmxyGgpz = null;
    }
}
