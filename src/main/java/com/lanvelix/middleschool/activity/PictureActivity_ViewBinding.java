/*
 * Wires PictureActivity's three view fields to views found by id in the given root. Clicks on the
 * back icon and the position title are routed to onViewClicked. unbind undoes both steps: it
 * clears the fields and removes the two click listeners, and it may run only once.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

public class PictureActivity_ViewBinding implements Unbinder {
    private PictureActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener after the activity's
     * fields are nulled.
     */
    private View viewIvAppexaBack;
    private View viewTvTitlePosition;

    @UiThread
    public PictureActivity_ViewBinding(final PictureActivity target, View source) {
        this.target = target;

        View view;
        target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_appexa_back, "field 'ivAppexaBack' and method 'onViewClicked'");
        target.ivAppexaBack = Utils.castView(view, R.id.iv_appexa_back, "field 'ivAppexaBack'", ImageView.class);
        viewIvAppexaBack = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the next
        // main-thread turn, so rapid taps do not call onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_position, "field 'tvTitlePosition' and method 'onViewClicked'");
        target.tvTitlePosition = Utils.castView(view, R.id.tv_title_position, "field 'tvTitlePosition'", TextView.class);
        viewTvTitlePosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureActivity target = this.target;
        // target is cleared right after this check, so a second unbind fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.ivAppexaBack = null;
        target.tvTitlePosition = null;

        viewIvAppexaBack.setOnClickListener(null);
        viewIvAppexaBack = null;
        viewTvTitlePosition.setOnClickListener(null);
        viewTvTitlePosition = null;
    }
}
