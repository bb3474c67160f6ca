/*
 * Binds eight views of GoldMajorListActivity's layout to the activity's fields. Clicks on ll_back,
 * tv_goon and bt_flush go to its onViewClicked(View) through debouncing listeners. Lookups are
 * required, so the constructor throws if an id is missing from source or maps to a view of the
 * wrong class. The binding holds the target and the three clicked views until unbind(), which
 * clears the eight fields and the three listeners and throws if it is called again.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class GoldMajorListActivity_ViewBinding implements Unbinder {
    /**
     * unbind() clears this, and a null value afterwards marks the binding as spent.
     */
    private GoldMajorListActivity target;

    /**
     * The clickable views are held separately so their listeners can be removed even after the
     * matching target fields are set to null.
     */
    private View llBackView;

    private View tvGoonView;

    private View btFlushView;

    @UiThread
    public GoldMajorListActivity_ViewBinding(final GoldMajorListActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are two steps so the plain view can be kept for the listener as
        // well as stored in the field. The string labels the field and method in ButterKnife's
        // error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // target is final so the anonymous listener can call it, and the listener keeps the
        // activity reachable until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // recycler_view1 is stored in recyclerView, and recycler_view2 is stored in recyclerView2.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_goon, "field 'tvGoon' and method 'onViewClicked'");
        target.tvGoon = Utils.castView(view, R.id.tv_goon, "field 'tvGoon'", Button.class);
        tvGoonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", MyLinearLayout.class);
        target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", MyLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_flush, "field 'btFlush' and method 'onViewClicked'");
        target.btFlush = Utils.castView(view, R.id.bt_flush, "field 'btFlush'", Button.class);
        btFlushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GoldMajorListActivity target = this.target;
        // The check and the clearing of this.target happen before any field is touched, so a
        // second call throws and changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.tvGoon = null;
        target.llFirst = null;
        target.llThird = null;
        target.btFlush = null;

        // The three listeners are removed and the view references dropped, so neither the views
        // nor this binding keep the activity reachable through them.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvGoonView.setOnClickListener(null);
        tvGoonView = null;
        btFlushView.setOnClickListener(null);
        btFlushView = null;

    }
}
