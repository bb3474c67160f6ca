/*
 * Binds the PersonalScoresActivity layout's views into that activity's fields and routes clicks on
 * the back row and the right icon to its onViewClicked, then undoes both on unbind. Each required
 * view is found by id in the source view and cast to its field's type. The two clickable views get
 * debounced listeners that pass the clicked view along, so the activity can switch on its id.
 * unbind may be called only once; it drops the target, nulls each bound field and removes both
 * listeners.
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

public class PersonalScoresActivity_ViewBinding implements Unbinder {
    private PersonalScoresActivity target;

    /**
     * Held so unbind can detach the listeners; the activity's own fields are nulled before that
     * happens.
     */
    private View llBackView;
    private View ivRightView;

    @UiThread
    public PersonalScoresActivity_ViewBinding(PersonalScoresActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the single handler tell ll_back and iv_right apart by id.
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
        PersonalScoresActivity target = this.target;
        // A repeated unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        // Detaching each listener releases the activity that its anonymous class captured.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
