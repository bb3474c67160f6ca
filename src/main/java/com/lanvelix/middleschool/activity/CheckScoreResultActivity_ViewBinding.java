/*
 * Wires a CheckScoreResultActivity to its layout. The constructor looks up each required view
 * under the given root, stores it in the activity's matching field, and attaches a click handler
 * to the back row; unbind reverses all of this. The constructor must run on the UI thread after
 * the layout exists, and unbind may be called only once per binding.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class CheckScoreResultActivity_ViewBinding implements Unbinder {
    private CheckScoreResultActivity target;

    /**
     * Kept only so unbind can later detach the click listener from the back row.
     */
    private View llBackView;

    @UiThread
    public CheckScoreResultActivity_ViewBinding(final CheckScoreResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception, naming the field from its description string,
        // when the id is missing or the view has another type. A layout change therefore fails
        // here rather than as a later null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
        // the activity's no-argument handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckScoreResultActivity target = this.target;
        // A second unbind finds target already null and throws, because this.target is cleared
        // before any field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvNumber = null;
        target.tvSubject = null;
        target.tvReason = null;
        target.tvResult = null;

        // Removing the listener stops the back row from keeping a reference to the activity
        // through the anonymous class.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
