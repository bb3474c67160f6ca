/*
 * Connects CheckScoreListActivity's annotated fields to the views in the given source by id and
 * routes clicks on ll_back and tv_sure to its onViewClicked. The two click views are kept so that
 * unbind can remove their listeners, and unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckScoreListActivity_ViewBinding implements Unbinder {
  private CheckScoreListActivity target;

  /**
   * Kept only so unbind can detach its click listener; tvSureView serves the same purpose.
   */
  private View llBackView;

  private View tvSureView;

  @UiThread
  public CheckScoreListActivity_ViewBinding(final CheckScoreListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, and the error
    // message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    CheckScoreListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackName = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.refresh = null;
    target.tvSure = null;

    // The listeners are removed so these views no longer hold a reference back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
