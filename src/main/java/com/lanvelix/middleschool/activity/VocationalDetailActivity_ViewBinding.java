/*
 * Finds VocationalDetailActivity's back area, title, seven detail text views and specialty button
 * in the source view and stores them in the activity's fields. The back area and the button call
 * onViewClicked when tapped. unbind clears all ten fields, removes both listeners, and may be
 * called once.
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
import com.lanvelix.middleschool.widget.MyLinearLayout;

/**
 * Binds views by id into VocationalDetailActivity; ll_back and bt_specialty route to onViewClicked.
 */
public class VocationalDetailActivity_ViewBinding implements Unbinder {
  private VocationalDetailActivity target;

  /**
   * Kept only so that unbind can detach the two click listeners.
   */
  private View llBackClickView;
  private View btSpecialtyClickView;

  @UiThread
  public VocationalDetailActivity_ViewBinding(final VocationalDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing from the layout or is not a MyLinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and seven detail views are bound in one step each with no listener. onNext fills
    // them with the loaded school's data.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.tvEnrolTotal = Utils.findRequiredViewAsType(source, R.id.tv_enrol_total, "field 'tvEnrolTotal'", TextView.class);
    target.tvLinkMan = Utils.findRequiredViewAsType(source, R.id.tv_link_man, "field 'tvLinkMan'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvWebSite = Utils.findRequiredViewAsType(source, R.id.tv_web_site, "field 'tvWebSite'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    // The button is looked up and cast in separate steps. This keeps the raw view available for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.bt_specialty, "field 'btSpecialty' and method 'onViewClicked'");
    target.btSpecialty = Utils.castView(view, R.id.bt_specialty, "field 'btSpecialty'", Button.class);
    btSpecialtyClickView = view;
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
    VocationalDetailActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer refers to these views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvDistrict = null;
    target.tvEnrolTotal = null;
    target.tvLinkMan = null;
    target.tvTel = null;
    target.tvWebSite = null;
    target.tvWeixin = null;
    target.btSpecialty = null;

    // Removing the listeners releases their captured references to the activity.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btSpecialtyClickView.setOnClickListener(null);
    btSpecialtyClickView = null;
  }
}
