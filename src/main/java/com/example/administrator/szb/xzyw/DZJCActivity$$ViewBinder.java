/*
 * Connects DZJCActivity's layout to its fields and click handler. bind looks up 26 views by
 * resource id in source, casts each to the type of the field it fills and assigns it on the
 * target. For 17 of them it also attaches a debounced click listener that forwards the tapped view
 * to target.onViewClicked, where a switch on the view id picks the action. unbind only nulls those
 * 26 fields again. bind needs the activity's content view to be set first, because every lookup
 * requires its view to exist.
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
 * Generic over T, so the same binder also serves subclasses of DZJCActivity. Because it writes
 * target.field directly from another class, every bound field and onViewClicked must stay
 * non-private.
 */
public class DZJCActivity$$ViewBinder<T extends DZJCActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, passed unchanged to each lookup. The single local
     * view is reused for every binding, so each cast and setOnClickListener must follow its own
     * findRequiredView before the next lookup overwrites the variable.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found and puts the quoted description into
        // the message. A layout that lacks any of these ids therefore stops binding at that view
        // instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.tjzl_edit_gpdm_dzjc, "field 'tjzlEditGpdmDzjc'");
        // castView converts to the field's declared type, EditText here. A layout view of another
        // class makes the cast fail, again reporting the field description.
        target.tjzlEditGpdmDzjc = finder.castView(view, R.id.tjzl_edit_gpdm_dzjc, "field 'tjzlEditGpdmDzjc'");
        // The description names both the field and onViewClicked because this view is stored and
        // also made clickable. Bindings without a listener mention only the field.
        view = finder.findRequiredView(source, R.id.tjzl_ll_gpdm_dzjc, "field 'tjzlLlGpdmDzjc' and method 'onViewClicked'");
        target.tjzlLlGpdmDzjc = finder.castView(view, R.id.tjzl_ll_gpdm_dzjc, "field 'tjzlLlGpdmDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view, and onViewClicked
                // tells the sources apart by view.getId(). target must be final so these anonymous
                // classes can capture it.
                target.onViewClicked(p0);
            }
        });
        // The value label and the row around it (next binding) both get listeners and share one
        // case in onViewClicked. Tapping either opens the same choice list.
        view = finder.findRequiredView(source, R.id.tjzl_text_sssc_dzjc, "field 'tjzlTextSsscDzjc' and method 'onViewClicked'");
        target.tjzlTextSsscDzjc = finder.castView(view, R.id.tjzl_text_sssc_dzjc, "field 'tjzlTextSsscDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_sssc_dzjc, "field 'tjzlLlSsscDzjc' and method 'onViewClicked'");
        target.tjzlLlSsscDzjc = finder.castView(view, R.id.tjzl_ll_sssc_dzjc, "field 'tjzlLlSsscDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_bsxq_dzjc, "field 'tjzlTextBsxqDzjc' and method 'onViewClicked'");
        target.tjzlTextBsxqDzjc = finder.castView(view, R.id.tjzl_text_bsxq_dzjc, "field 'tjzlTextBsxqDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_bsxq_dzjc, "field 'tjzlLlBsxqDzjc' and method 'onViewClicked'");
        target.tjzlLlBsxqDzjc = finder.castView(view, R.id.tjzl_ll_bsxq_dzjc, "field 'tjzlLlBsxqDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_bnxsq_dzjc, "field 'tjzlTextBnxsqDzjc' and method 'onViewClicked'");
        target.tjzlTextBnxsqDzjc = finder.castView(view, R.id.tjzl_text_bnxsq_dzjc, "field 'tjzlTextBnxsqDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_bnxsq_dzjc, "field 'tjzlLlBnxsqDzjc' and method 'onViewClicked'");
        target.tjzlLlBnxsqDzjc = finder.castView(view, R.id.tjzl_ll_bnxsq_dzjc, "field 'tjzlLlBnxsqDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_dzjc_jcfs, "field 'tjzlTextDzjcJcfs' and method 'onViewClicked'");
        target.tjzlTextDzjcJcfs = finder.castView(view, R.id.tjzl_text_dzjc_jcfs, "field 'tjzlTextDzjcJcfs'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_dzjc_jcfs, "field 'tjzlLlDzjcJcfs' and method 'onViewClicked'");
        target.tjzlLlDzjcJcfs = finder.castView(view, R.id.tjzl_ll_dzjc_jcfs, "field 'tjzlLlDzjcJcfs'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored without a listener, so clicks on these labels do not reach onViewClicked.
        view = finder.findRequiredView(source, R.id.textView74, "field 'textView74'");
        target.textView74 = finder.castView(view, R.id.textView74, "field 'textView74'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_jcgs_dzjc, "field 'tjzlEditJcgsDzjc'");
        target.tjzlEditJcgsDzjc = finder.castView(view, R.id.tjzl_edit_jcgs_dzjc, "field 'tjzlEditJcgsDzjc'");
        // The editor above gets no listener, only the row around it does. onViewClicked has no
        // case for this row, so a tap on it runs the switch with no match.
        view = finder.findRequiredView(source, R.id.tjzl_ll_jcgs_dzjc, "field 'tjzlLlJcgsDzjc' and method 'onViewClicked'");
        target.tjzlLlJcgsDzjc = finder.castView(view, R.id.tjzl_ll_jcgs_dzjc, "field 'tjzlLlJcgsDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
        target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
        view = finder.findRequiredView(source, R.id.tjzl_edit_zkl_dzjc, "field 'tjzlEditZklDzjc'");
        target.tjzlEditZklDzjc = finder.castView(view, R.id.tjzl_edit_zkl_dzjc, "field 'tjzlEditZklDzjc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_zkl_dzjc, "field 'tjzlLlZklDzjc' and method 'onViewClicked'");
        target.tjzlLlZklDzjc = finder.castView(view, R.id.tjzl_ll_zkl_dzjc, "field 'tjzlLlZklDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_dzjc, "field 'tjzlEditLxrDzjc'");
        target.tjzlEditLxrDzjc = finder.castView(view, R.id.tjzl_edit_lxr_dzjc, "field 'tjzlEditLxrDzjc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_dzjc, "field 'tjzlLlLxrDzjc' and method 'onViewClicked'");
        target.tjzlLlLxrDzjc = finder.castView(view, R.id.tjzl_ll_lxr_dzjc, "field 'tjzlLlLxrDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_dzjc, "field 'tjzlEditLxfsDzjc'");
        target.tjzlEditLxfsDzjc = finder.castView(view, R.id.tjzl_edit_lxfs_dzjc, "field 'tjzlEditLxfsDzjc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_dzjc, "field 'tjzlLlLxfsDzjc' and method 'onViewClicked'");
        target.tjzlLlLxfsDzjc = finder.castView(view, R.id.tjzl_ll_lxfs_dzjc, "field 'tjzlLlLxfsDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_yq_dzjc, "field 'tjzlEditYqDzjc'");
        target.tjzlEditYqDzjc = finder.castView(view, R.id.tjzl_edit_yq_dzjc, "field 'tjzlEditYqDzjc'");
        // tjzlTestZsDzjc is also passed to editListenter in onCreate together with tjzlEditYqDzjc.
        // Here it only joins the shared click route.
        view = finder.findRequiredView(source, R.id.tjzl_test_zs_dzjc, "field 'tjzlTestZsDzjc' and method 'onViewClicked'");
        target.tjzlTestZsDzjc = finder.castView(view, R.id.tjzl_test_zs_dzjc, "field 'tjzlTestZsDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button's click leads to the login check and the form submission in
        // onViewClicked. Debouncing keeps a rapid double tap from starting two submissions.
        view = finder.findRequiredView(source, R.id.tjzl_button_tj_dzjc, "field 'tjzlButtonTjDzjc' and method 'onViewClicked'");
        target.tjzlButtonTjDzjc = finder.castView(view, R.id.tjzl_button_tj_dzjc, "field 'tjzlButtonTjDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tjzlTextBmxyDzjc is listed for onViewClicked but has no case there, so its clicks change
        // nothing.
        view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_dzjc, "field 'tjzlTextBmxyDzjc' and method 'onViewClicked'");
        target.tjzlTextBmxyDzjc = finder.castView(view, R.id.tjzl_text_bmxy_dzjc, "field 'tjzlTextBmxyDzjc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The date label itself gets no listener; only its row does, and that row opens the date
        // picker. The picker's select callback later writes the chosen date into this label.
        view = finder.findRequiredView(source, R.id.tjzl_text_jcrq_dzjc, "field 'tjzlTextJcrqDzjc'");
        target.tjzlTextJcrqDzjc = finder.castView(view, R.id.tjzl_text_jcrq_dzjc, "field 'tjzlTextJcrqDzjc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_dzjc_jcrq, "field 'tjzlLlDzjcJcrq' and method 'onViewClicked'");
        target.tjzlLlDzjcJcrq = finder.castView(view, R.id.tjzl_ll_dzjc_jcrq, "field 'tjzlLlDzjcJcrq'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets the same 26 fields that bind assigned back to null. The click listeners attached to the
     * views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tjzlEditGpdmDzjc = null;
        target.tjzlLlGpdmDzjc = null;
        target.tjzlTextSsscDzjc = null;
        target.tjzlLlSsscDzjc = null;
        target.tjzlTextBsxqDzjc = null;
        target.tjzlLlBsxqDzjc = null;
        target.tjzlTextBnxsqDzjc = null;
        target.tjzlLlBnxsqDzjc = null;
        target.tjzlTextDzjcJcfs = null;
        target.tjzlLlDzjcJcfs = null;
        target.textView74 = null;
        target.tjzlEditJcgsDzjc = null;
        target.tjzlLlJcgsDzjc = null;
        target.textView73 = null;
        target.tjzlEditZklDzjc = null;
        target.tjzlLlZklDzjc = null;
        target.tjzlEditLxrDzjc = null;
        target.tjzlLlLxrDzjc = null;
        target.tjzlEditLxfsDzjc = null;
        target.tjzlLlLxfsDzjc = null;
        target.tjzlEditYqDzjc = null;
        target.tjzlTestZsDzjc = null;
        target.tjzlButtonTjDzjc = null;
        target.tjzlTextBmxyDzjc = null;
        target.tjzlTextJcrqDzjc = null;
        target.tjzlLlDzjcJcrq = null;
    }
}
