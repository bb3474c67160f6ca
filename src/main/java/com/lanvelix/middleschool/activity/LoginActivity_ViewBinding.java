/*
 * Connects LoginActivity's fields to the views in a given layout, and sends clicks on the eye
 * icon, the login button, the find-password text and the back area to the activity's single
 * onViewClicked(View) handler. The constructor finds each view by id, casts it to the field's type
 * and keeps the clickable ones so their listeners can be detached later. unbind may run only once
 * after the constructor: it nulls the target's fields and clears every listener it set.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a repeated unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Kept apart from target.ivEye so its listener can still be removed after the target's fields
   * are nulled; the other three view fields serve the same purpose.
   */
  private View viewIvEye;

  private View viewBtLogin;

  private View viewTvFindpwd;

  private View viewLlBack;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not an EditText; the quoted string
    // names the field in that error.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // For a clickable view the plain View is fetched first, so that the same instance can be cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    // Each of the four clickable views passes itself to onViewClicked, so the activity must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpwd, "field 'tvFindpwd' and method 'onViewClicked'");
    target.tvFindpwd = Utils.castView(view, R.id.tv_findpwd, "field 'tvFindpwd'", TextView.class);
    viewTvFindpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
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
    LoginActivity target = this.target;
    // Throws on a second call because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPwd = null;
    target.ivEye = null;
    target.btLogin = null;
    target.tvFindpwd = null;
    target.llBack = null;

    // Listeners are removed before the stored views are dropped, so a detached view holds no
    // reference back to the activity.
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewTvFindpwd.setOnClickListener(null);
    viewTvFindpwd = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
