/*
 * Finds CheckScoreAddActivity's back area, title, subject text, reason field and submit button in
 * the source view and stores them in the activity's fields. Three of these views get click
 * listeners that call onViewClicked, which tells them apart by view id. unbind clears the fields
 * and removes those listeners. It may run once.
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
 * Binds views by id into CheckScoreAddActivity; ll_back, tv_subject and bt_submit route to onViewClicked.
 */
public class CheckScoreAddActivity_ViewBinding implements Unbinder {
  private CheckScoreAddActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View llBackClickView;
  private View tvSubjectClickView;
  private View btSubmitClickView;

  @UiThread
  public CheckScoreAddActivity_ViewBinding(final CheckScoreAddActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up first and cast second. This lets the same raw view receive the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackClickView = view;
    // Each listener is a debouncing one, so a burst of taps on one view triggers onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is bound in one step with no listener, because it is never clicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The reason field is only read when submitting, so it has no click binding.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitClickView = view;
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
    CheckScoreAddActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.etReason = null;
    target.btSubmit = null;

    // The listeners are removed after the fields are cleared. Each listener holds the activity, so
    // removing it releases that reference.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvSubjectClickView.setOnClickListener(null);
    tvSubjectClickView = null;
    btSubmitClickView.setOnClickListener(null);
    btSubmitClickView = null;
  }
}
