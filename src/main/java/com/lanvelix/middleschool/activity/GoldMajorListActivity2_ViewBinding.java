/*
 * Binds nine views from GoldMajorListActivity2's layout to the activity's fields. It also sends
 * clicks on ll_back, tv_goon and bt_flush to the activity's onViewClicked(View) through debouncing
 * listeners. Every lookup is required, so the constructor fails at bind time if source lacks one
 * of the ids or holds a view of the wrong class there. The binding keeps the target and the three
 * clickable views until unbind(), which clears the fields and the listeners and works only once.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class GoldMajorListActivity2_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null target is how a second unbind() call is detected.
   */
  private GoldMajorListActivity2 target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind() can
   * still reach them to remove their listeners after those fields are nulled.
   */
  private View llBackView;

  private View tvGoonView;

  private View btFlushView;



  @UiThread
  public GoldMajorListActivity2_ViewBinding(final GoldMajorListActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the plain view is
    // needed both for the cast field and for the listener. The string names the field and method
    // in ButterKnife's exception when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackView = view;
    // Each listener passes the clicked view on, so onViewClicked(View) has to tell the three
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goon, "field 'tvGoon' and method 'onViewClicked'");
    target.tvGoon = Utils.castView(view, R.id.tv_goon, "field 'tvGoon'", Button.class);
    tvGoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", MyLinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", MyLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_flush, "field 'btFlush' and method 'onViewClicked'");
    target.btFlush = Utils.castView(view, R.id.bt_flush, "field 'btFlush'", Button.class);
    btFlushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldMajorListActivity2 target = this.target;
    // Reading and nulling this.target first means a repeated call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tvGoon = null;
    target.llFirst = null;
    target.llThird = null;
    target.btFlush = null;
    target.notice = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvGoonView.setOnClickListener(null);
    tvGoonView = null;
    btFlushView.setOnClickListener(null);
    btFlushView = null;

  }
}
