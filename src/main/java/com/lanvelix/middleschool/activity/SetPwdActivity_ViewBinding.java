/*
 * Finds SetPwdActivity's back area, title, two password fields and confirm button in the source
 * view and stores them in the activity's fields. The back area and the button call onViewClicked
 * when tapped. unbind clears the fields and removes those two listeners, and throws if it is
 * called a second time.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

/**
 * Binds views by id into SetPwdActivity; ll_back and bt_ok route to onViewClicked.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Only the two clickable views are kept, because they are the only ones with a listener for
   * unbind to remove.
   */
  private View llBackClickView;
  private View btOkClickView;

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing from the layout. castView then throws if the view is not a
    // MyLinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackClickView = view;
    // Debounced, so a quick double tap on back triggers only one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and both password fields are looked up and cast in one step with no listener.
    // onViewClicked reads the fields when the button is tapped.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkClickView = view;
    // Taps on the button go to the same onViewClicked method, which checks the view id to tell it
    // from the back area.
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
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so any later unbind call fails at the check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btOk = null;

    // Removing the listeners drops their captured references to the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btOkClickView.setOnClickListener(null);
    btOkClickView = null;
  }
}
