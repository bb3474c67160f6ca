/*
 * Binds twenty-one views of HighStuDetailActivity's layout to its fields by id. It attaches one
 * click listener, on ll_back, which calls the activity's no-argument onViewClicked(). Each lookup
 * is required, so a layout missing one of these ids, or holding a view of another type under it,
 * fails in the constructor. unbind() nulls the target reference first, then all twenty-one fields,
 * then detaches the ll_back listener. A second call on the same binding throws.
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

public class HighStuDetailActivity_ViewBinding implements Unbinder {
  private HighStuDetailActivity target;

  /**
   * Only ll_back gets a listener, so it is the only view kept for unbind().
   */
  private View llBackView;

  @UiThread
  public HighStuDetailActivity_ViewBinding(final HighStuDetailActivity target, View source) {
    this.target = target;

    // view is used only for ll_back, where the plain view is needed both for the field and for the
    // listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it has re-enabled itself
    // after the previous one, which keeps a quick double tap from reaching onViewClicked() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The lookup order here differs from the field order in the activity, and each field is bound
    // independently, so the order has no effect.
    target.tvSchoolCode = Utils.findRequiredViewAsType(source, R.id.tv_school_code, "field 'tvSchoolCode'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTongzhao = Utils.findRequiredViewAsType(source, R.id.tv_tongzhao, "field 'tvTongzhao'", TextView.class);
    target.tvFenzhao = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao, "field 'tvFenzhao'", TextView.class);
    target.tvTechang = Utils.findRequiredViewAsType(source, R.id.tv_techang, "field 'tvTechang'", TextView.class);
    target.tvBanji = Utils.findRequiredViewAsType(source, R.id.tv_banji, "field 'tvBanji'", TextView.class);
    target.tvTongzhaoOk = Utils.findRequiredViewAsType(source, R.id.tv_tongzhao_ok, "field 'tvTongzhaoOk'", TextView.class);
    target.tvTongzhaoNo = Utils.findRequiredViewAsType(source, R.id.tv_tongzhao_no, "field 'tvTongzhaoNo'", TextView.class);
    target.tvFenzhaoOk = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_ok, "field 'tvFenzhaoOk'", TextView.class);
    target.tvFenzhaoNo = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_no, "field 'tvFenzhaoNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighStuDetailActivity target = this.target;
    // A null target means unbind() already ran. Nulling it before the fields keeps a second call
    // from touching them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackName = null;
    target.llBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvSchoolCode = null;
    target.tvSchoolName = null;
    target.tvOrder = null;
    target.tvArea = null;
    target.tvTotal = null;
    target.tvType = null;
    target.tvTongzhao = null;
    target.tvFenzhao = null;
    target.tvTechang = null;
    target.tvBanji = null;
    target.tvTongzhaoOk = null;
    target.tvTongzhaoNo = null;
    target.tvFenzhaoOk = null;
    target.tvFenzhaoNo = null;
    target.tvRemark = null;

    // The listener is removed through the stored view rather than through target.llBack, which is
    // already null at this point.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
