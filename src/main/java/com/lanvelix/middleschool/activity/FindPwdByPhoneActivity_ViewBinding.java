/*
 * Attaches a FindPwdByPhoneActivity to its views. The two inputs and the get button are stored in
 * fields, while the back row gets only a click listener because the activity keeps no field for
 * it. Both listeners call onViewClicked with the tapped view, and unbind undoes all of this once.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

public class FindPwdByPhoneActivity_ViewBinding implements Unbinder {
    private FindPwdByPhoneActivity target;

    private View btGetpwdView;
    private View llBackView;

    @UiThread
    public FindPwdByPhoneActivity_ViewBinding(final FindPwdByPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etShenfen = Utils.findRequiredViewAsType(source, R.id.et_shenfen, "field 'etShenfen'", EditText.class);
        // The get button is fetched once as a plain View, cast for the field, and kept so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.bt_getpwd, "field 'btGetpwd' and method 'onViewClicked'");
        target.btGetpwd = Utils.castView(view, R.id.bt_getpwd, "field 'btGetpwd'", Button.class);
        btGetpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up only for its listener, so it is never cast and unbind has no activity field to
        // clear for it.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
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
        FindPwdByPhoneActivity target = this.target;
        // A repeated unbind throws, since target is nulled first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.etShenfen = null;
        target.btGetpwd = null;

        // Detaching both listeners drops the views' references to the activity.
        btGetpwdView.setOnClickListener(null);
        btGetpwdView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
