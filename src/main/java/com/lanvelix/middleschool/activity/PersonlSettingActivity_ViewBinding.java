/*
 * Connects PersonlSettingActivity's fields to the views in its layout and routes clicks on ll_back
 * and ll_right to its onViewClicked. The constructor finds each view by id in source and assigns
 * it to the target, cast to the field's type. For the two clickable views it also keeps its own
 * reference and attaches a listener. unbind undoes all of it: it nulls every field and removes
 * both listeners. It can be called once only, because target is cleared first and a second call
 * throws.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class PersonlSettingActivity_ViewBinding implements Unbinder {
    private PersonlSettingActivity target;

    /**
     * Held here as well as in the target so unbind can remove the listeners after nulling the
     * target's fields.
     */
    private View llBackView;
    private View llRightView;

    @UiThread
    public PersonlSettingActivity_ViewBinding(final PersonlSettingActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups: if the layout lacks one of these ids, the binding fails here
        // instead of leaving a null field for initData or showUserInfo.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        llBackView = view;
        // Uses the same debouncing listener type as ll_right below; its click closes the screen
        // through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_right and tv_right are bound as plain fields with no listener; the password screen
        // opens only from ll_right.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tv_idCode, "field 'tvIdCode'", TextView.class);
        target.tvTestno = Utils.findRequiredViewAsType(source, R.id.tv_testno, "field 'tvTestno'", TextView.class);
        target.tvCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'tvCardno'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        target.tvSginNo = Utils.findRequiredViewAsType(source, R.id.tv_sgin_no, "field 'tvSginNo'", TextView.class);
        target.tvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tvSignName'", TextView.class);
        target.tvGraduteNo = Utils.findRequiredViewAsType(source, R.id.tv_gradute_no, "field 'tvGraduteNo'", TextView.class);
        target.tvGraduteName = Utils.findRequiredViewAsType(source, R.id.tv_gradute_name, "field 'tvGraduteName'", TextView.class);
        target.tvConnName = Utils.findRequiredViewAsType(source, R.id.tv_conn_name, "field 'tvConnName'", TextView.class);
        target.tvConnPhone = Utils.findRequiredViewAsType(source, R.id.tv_conn_phone, "field 'tvConnPhone'", TextView.class);
        // Found as a plain View first and then cast, so the same object serves as the mLlRight
        // field and as the listener owner.
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'mLlRight' and method 'onViewClicked'");
        target.mLlRight = Utils.castView(view, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        llRightView = view;
        // The debouncing listener lets one click through until the main thread has handled it, so
        // a double tap does not open OldPwdActivity twice.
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
        PersonlSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind finds null and throws.
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvName = null;
        target.tvIdCode = null;
        target.tvTestno = null;
        target.tvCardno = null;
        target.tvSex = null;
        target.tvFlag = null;
        target.tvSginNo = null;
        target.tvSignName = null;
        target.tvGraduteNo = null;
        target.tvGraduteName = null;
        target.tvConnName = null;
        target.tvConnPhone = null;
        target.mLlRight = null;

        // Detaching the listeners drops the anonymous classes that capture target, so these views
        // no longer reference the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
