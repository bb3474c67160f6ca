/*
 * Finds AgreeActivity's title text and agree button in the source view and stores them in the
 * activity's fields. It routes button taps to onViewClicked. unbind reverses both steps.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

/**
 * Binds views by id into AgreeActivity; bt_agree routes to onViewClicked.
 */
public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View btAgreeClickView;

  @UiThread
  public AgreeActivity_ViewBinding(final AgreeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing from the layout or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    btAgreeClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first tap has been handled.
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
    AgreeActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btAgree = null;

    // Removing the listener also drops its reference to the activity, which it captured as target.
    btAgreeClickView.setOnClickListener(null);
    btAgreeClickView = null;
  }
}
