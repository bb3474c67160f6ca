/*
 * Connects OldPwdActivity's view fields to views found by id under a source view, and sends clicks
 * on the back row and the next button to its onViewClicked. The constructor resolves each id
 * through Utils, which fails when a view is missing or has the wrong type. unbind undoes this by
 * nulling every field and detaching both listeners. The binding can be undone only once.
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

public class OldPwdActivity_ViewBinding implements Unbinder {
  private OldPwdActivity target;

  /**
   * The clickable views are kept here as well as in the target's fields, because unbind nulls
   * those fields and still has to detach the listeners afterwards.
   */
  private View llBackView;
  private View btNextView;

  @UiThread
  public OldPwdActivity_ViewBinding(final OldPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    // Looked up as a plain View first, because the same reference is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClicked, so a
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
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
    OldPwdActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackName = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etPwd = null;
    target.btNext = null;

    // Uses the saved view references, since target.llBack and target.btNext were already set to
    // null above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
