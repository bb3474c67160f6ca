/*
 * Fills MainEightActivity's title, back-area and recycler fields from the given layout by id and
 * type, and throws if a view is missing or not of the expected class. No listeners are attached,
 * so unbind only nulls those three fields and drops the target. A repeated unbind throws
 * IllegalStateException because target is already null.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

public class MainEightActivity_ViewBinding implements Unbinder {
  private MainEightActivity target;

  @UiThread
  public MainEightActivity_ViewBinding(MainEightActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBack'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.recyclerView = null;
  }
}
