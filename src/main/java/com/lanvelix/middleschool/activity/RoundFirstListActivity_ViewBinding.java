/*
 * Binds the views of a RoundFirstListActivity to its fields by looking each one up by id in a
 * source view and casting it to the field's type. It also routes clicks on the back row to the
 * activity's no-argument onViewClicked. The constructor does all the binding in one pass. unbind
 * then nulls every bound field and removes the listener, and can run only once.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoundFirstListActivity_ViewBinding implements Unbinder {
    private RoundFirstListActivity target;

    /**
     * Holds the back row so unbind can still remove its click listener after the activity's llBack
     * field has been nulled.
     */
    private View backView;

    @UiThread
    public RoundFirstListActivity_ViewBinding(final RoundFirstListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the source view or the view has
        // the wrong type; the quoted text names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        // The back row is fetched as a plain View first, so one reference serves the cast field,
        // the kept backView and the listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // been handled, so a double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundFirstListActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.refresh = null;

        // Removing the listener drops the anonymous class, which holds the final target, so the
        // view no longer reaches the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
