/*
 * Finds the header views and the body text views of VocationalSpecialtyDetailActivity in the
 * source view and stores them in the activity's fields. Only the back area and the right-hand text
 * have click listeners, and both call onViewClicked. unbind clears every field and detaches both
 * listeners. It throws on a second call.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;

/**
 * Binds views by id into VocationalSpecialtyDetailActivity. Each findRequired call throws if the
 * layout lacks the id or the view is of another type.
 */
public class VocationalSpecialtyDetailActivity_ViewBinding implements Unbinder {
  private VocationalSpecialtyDetailActivity target;

  /**
   * Holds the back area's view so that unbind can remove its click listener.
   */
  private View llBackClickView;
  /**
   * Holds the right-hand text view so that unbind can remove its click listener.
   */
  private View tvRightClickView;

  @UiThread
  public VocationalSpecialtyDetailActivity_ViewBinding(final VocationalSpecialtyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon and the back label are bound without listeners. Taps on them reach the
    // surrounding ll_back view instead.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackClickView = view;
    // A debouncing listener, so repeated taps on the back area in quick succession produce one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon is bound without a listener. Only tv_right below is clickable, and rl_right,
    // bound later, is not.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // Taps on tv_right go to the same onViewClicked method as the back area. That method has to
    // tell the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The right-hand container is bound after its children and has no click binding of its own.
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", MyRelativeLayout.class);
    // The seven body text views have no listeners. The activity only sets their text.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvEnrolNumber = Utils.findRequiredViewAsType(source, R.id.tv_enrol_number, "field 'tvEnrolNumber'", TextView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.tvNoused = Utils.findRequiredViewAsType(source, R.id.tv_noused, "field 'tvNoused'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocationalSpecialtyDetailActivity target = this.target;
    // target is read into a local and checked first, so a repeated unbind fails before any field
    // is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen bound fields are cleared, including the ones that never had a listener.
    target.ivBack = null;
    target.tvBackName = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.tvPosition = null;
    target.tvName = null;
    target.tvRange = null;
    target.tvDesc = null;
    target.tvEnrolNumber = null;
    target.tvUsed = null;
    target.tvNoused = null;

    // The listeners are removed last. Each one captured the activity, so this releases that
    // reference.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
