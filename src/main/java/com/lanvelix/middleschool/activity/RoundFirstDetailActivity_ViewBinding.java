/*
 * Fills all nineteen view fields of RoundFirstDetailActivity by looking up each id in the given
 * root view and checking its type. Only the back row gets a click handler. unbind reverses both
 * steps and may be called only once per binding.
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

public class RoundFirstDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private RoundFirstDetailActivity target;

    /**
     * The back row's view, kept only so unbind can remove its click listener.
     */
    private View viewLlBack;

    @UiThread
    public RoundFirstDetailActivity_ViewBinding(final RoundFirstDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so a layout mismatch shows up at bind time rather than later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // castView checks that the found view is a MyLinearLayout before it is stored in llBack.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        viewLlBack = view;
        // The handler calls the no-argument onViewClicked, since that method takes no view; clicks
        // that arrive before the debounce resets are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvHighName = Utils.findRequiredViewAsType(source, R.id.tv_high_name, "field 'tvHighName'", TextView.class);
        target.tvHighCode = Utils.findRequiredViewAsType(source, R.id.tv_high_code, "field 'tvHighCode'", TextView.class);
        target.tvHighArea = Utils.findRequiredViewAsType(source, R.id.tv_high_area, "field 'tvHighArea'", TextView.class);
        target.tvHighAreacode = Utils.findRequiredViewAsType(source, R.id.tv_high_areacode, "field 'tvHighAreacode'", TextView.class);
        target.tvMidName = Utils.findRequiredViewAsType(source, R.id.tv_mid_name, "field 'tvMidName'", TextView.class);
        target.tvMidCode = Utils.findRequiredViewAsType(source, R.id.tv_mid_code, "field 'tvMidCode'", TextView.class);
        target.tvMidArea = Utils.findRequiredViewAsType(source, R.id.tv_mid_area, "field 'tvMidArea'", TextView.class);
        target.tvMidAreacode = Utils.findRequiredViewAsType(source, R.id.tv_mid_areacode, "field 'tvMidAreacode'", TextView.class);
        target.tvFenzhaoSchool = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_school, "field 'tvFenzhaoSchool'", TextView.class);
        target.tvFenzhaoTotal = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_total, "field 'tvFenzhaoTotal'", TextView.class);
        target.tvFenzhaoNo = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_no, "field 'tvFenzhaoNo'", TextView.class);
        target.tvFenzhaoDone = Utils.findRequiredViewAsType(source, R.id.tv_fenzhao_done, "field 'tvFenzhaoDone'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundFirstDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second call throws at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvHighName = null;
        target.tvHighCode = null;
        target.tvHighArea = null;
        target.tvHighAreacode = null;
        target.tvMidName = null;
        target.tvMidCode = null;
        target.tvMidArea = null;
        target.tvMidAreacode = null;
        target.tvFenzhaoSchool = null;
        target.tvFenzhaoTotal = null;
        target.tvFenzhaoNo = null;
        target.tvFenzhaoDone = null;
        target.tvRemark = null;

        // Removing the listener drops the anonymous listener's reference to the activity, which it
        // captured from the constructor.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
