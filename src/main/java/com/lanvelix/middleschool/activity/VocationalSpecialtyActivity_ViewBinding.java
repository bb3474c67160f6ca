/*
 * Connects VocationalSpecialtyActivity's fields to the views in its layout by id, and routes
 * clicks on the back area and the right icon to its onViewClicked. The constructor does every
 * lookup at once. unbind undoes them by nulling each field and removing both click listeners, and
 * it may be called only once per binding.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VocationalSpecialtyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private VocationalSpecialtyActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View llBackClickView;
  private View ivRightClickView;

  @UiThread
  public VocationalSpecialtyActivity_ViewBinding(final VocationalSpecialtyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field text when the id is missing from the layout
    // or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    // The back area is found once as a plain view so the listener can be attached, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackClickView = view;
    // Butter Knife's debouncing listener drops a click that comes before the previous one has been
    // handed on, then passes the view to onViewClicked, which tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", MyRelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocationalSpecialtyActivity target = this.target;
    // A second call throws here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackName = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.etTitle = null;

    // Removing the listeners drops their references to the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
  }
}
