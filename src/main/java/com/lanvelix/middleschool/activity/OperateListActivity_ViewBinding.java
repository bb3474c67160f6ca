/*
 * Binds the views of an OperateListActivity layout into that activity's fields and wires a click
 * on the back row, then undoes both on unbind. The constructor finds each required view by id in
 * the given source view, casts it and stores it on the target. llBack also gets a debounced click
 * listener that calls the activity's onViewClicked. unbind must run at most once after
 * construction: it drops the stored target, nulls every bound field and removes the listener.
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

public class OperateListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here marks the bindings as already cleared.
     */
    private OperateListActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back row.
     */
    private View llBackView;

    @UiThread
    public OperateListActivity_ViewBinding(OperateListActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        View view;
        // The same lookup serves both the field and the click handler, so the view is fetched once
        // untyped and then cast.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // The listener captures the constructor's target parameter, not the field, so it keeps the
        // activity reachable until unbind clears it.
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
        OperateListActivity target = this.target;
        // A second unbind fails here instead of running on a null target.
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

        // Removing the listener drops its captured reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
