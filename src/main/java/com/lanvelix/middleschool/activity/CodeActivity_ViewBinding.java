/*
 * Connects a CodeActivity to its views. The constructor fetches every required view under the root
 * into the activity's fields and routes taps on the back row, the code button and the Next button
 * to the single onViewClicked(View) method, which tells them apart by id. unbind clears the fields
 * and detaches the three listeners, and may run only once.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class CodeActivity_ViewBinding implements Unbinder {
    private CodeActivity target;

    /**
     * One reference per clickable view, held only so unbind can remove that view's listener.
     */
    private View btCodeView;
    private View llBackView;
    private View btNextView;

    @UiThread
    public CodeActivity_ViewBinding(final CodeActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // Each listener passes the tapped view so the activity's switch on getId picks the branch.
        // The debouncing base class drops quick repeat taps, so one tap cannot send two code
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
        target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", Button.class);
        btCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The etCode field is filled from the et_phone id; a layout without that id, or with
        // something other than an EditText there, makes this lookup throw.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeActivity target = this.target;
        // Calling unbind twice throws, because target is cleared before anything else.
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
        target.tvPhone = null;
        target.btCode = null;
        target.btNext = null;
        target.etCode = null;

        // Listeners are removed so the views no longer refer back to the activity once it is
        // unbound.
        llBackView.setOnClickListener(null);
        llBackView = null;
        btCodeView.setOnClickListener(null);
        btCodeView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
    }
}
