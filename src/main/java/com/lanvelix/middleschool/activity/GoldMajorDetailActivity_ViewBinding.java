/*
 * Binds a GoldMajorDetailActivity to its layout. The constructor looks up thirteen required views
 * under the root, stores them in the activity's fields, and makes the back row call the activity's
 * no-argument onViewClicked. unbind clears the fields and detaches that listener. The binding must
 * be built on the UI thread after the layout is inflated, and unbind works only once.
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
import com.lanvelix.middleschool.widget.MyRelativeLayout;

public class GoldMajorDetailActivity_ViewBinding implements Unbinder {
    private GoldMajorDetailActivity target;

    /**
     * Held so unbind can remove the listener it set.
     */
    private View llBackView;

    @UiThread
    public GoldMajorDetailActivity_ViewBinding(final GoldMajorDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        // The back row is looked up once as a plain View, cast for the field and kept for the
        // listener; a wrong type fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // Debounced so a quick double tap does not call finish through this handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The cast checks that the view really is a MyRelativeLayout, so a layout using another
        // container type throws here.
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", MyRelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldMajorDetailActivity target = this.target;
        // Throws on a second call, since target is nulled before the fields are cleared.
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
        target.rlRight = null;
        target.tvNumber = null;
        target.tvCode = null;
        target.tvName = null;
        target.tvMajor = null;
        target.tvRank = null;
        target.tvStatus = null;

        // Detaching the listener stops the back row from holding the activity after unbind.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
