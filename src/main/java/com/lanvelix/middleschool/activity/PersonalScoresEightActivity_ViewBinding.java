/*
 * Connects PersonalScoresEightActivity's fields to the views in its layout and routes clicks on
 * ll_back and iv_right to its onViewClicked. The constructor looks up each view by id in source,
 * casts it to the field's type and assigns it to the target. unbind reverses this by nulling the
 * fields and detaching both click listeners. It may run only once: it clears target first, so a
 * second call throws.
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

public class PersonalScoresEightActivity_ViewBinding implements Unbinder {
    private PersonalScoresEightActivity target;

    /**
     * Kept apart from the target's fields so unbind can still detach the listeners after those
     * fields are cleared.
     */
    private View llBackView;
    private View ivRightView;

    @UiThread
    public PersonalScoresEightActivity_ViewBinding(final PersonalScoresEightActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups: a layout without one of these ids fails here instead of
        // leaving a null field for later code.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        // The label names both the field and the method because this view is also a click source.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalScoresEightActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind hits the exception above.
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.recyclerView = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
