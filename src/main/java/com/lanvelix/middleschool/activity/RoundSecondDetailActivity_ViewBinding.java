/*
 * Binds sixteen views of a RoundSecondDetailActivity to its fields by id and type, most of them
 * text views that showDetail fills. Two of them, the back row and the right-hand text, get
 * debouncing click listeners. Both listeners pass the clicked view to the single
 * onViewClicked(View), which picks the action by id. unbind reverses this once: it nulls every
 * field and detaches both listeners.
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

public class RoundSecondDetailActivity_ViewBinding implements Unbinder {
    private RoundSecondDetailActivity target;

    /**
     * These two views are the only ones with listeners; they are kept so unbind can detach them
     * after the activity's fields are nulled.
     */
    private View backView;
    private View rightView;

    @UiThread
    public RoundSecondDetailActivity_ViewBinding(final RoundSecondDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
        // The quoted text names both the field and the click method, so an error for a missing
        // ll_back says which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", MyLinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on so the activity's switch can tell the back row from
                // the right-hand text.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The right-hand text is bound the same way as the back row and shares the same handler.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are display-only; the activity sets their text after a successful
        // detail response.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLuquDone = Utils.findRequiredViewAsType(source, R.id.tv_luqu_done, "field 'tvLuquDone'", TextView.class);
        target.tvLuquLeft = Utils.findRequiredViewAsType(source, R.id.tv_luqu_left, "field 'tvLuquLeft'", TextView.class);
        target.tvSchoolArea = Utils.findRequiredViewAsType(source, R.id.tv_school_area, "field 'tvSchoolArea'", TextView.class);
        target.tvSchoolCode = Utils.findRequiredViewAsType(source, R.id.tv_school_code, "field 'tvSchoolCode'", TextView.class);
        target.tvHuoshi = Utils.findRequiredViewAsType(source, R.id.tv_huoshi, "field 'tvHuoshi'", TextView.class);
        target.tvKailu = Utils.findRequiredViewAsType(source, R.id.tv_kailu, "field 'tvKailu'", TextView.class);
        target.tvNaiman = Utils.findRequiredViewAsType(source, R.id.tv_naiman, "field 'tvNaiman'", TextView.class);
        target.tvZhaqi = Utils.findRequiredViewAsType(source, R.id.tv_zhaqi, "field 'tvZhaqi'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundSecondDetailActivity target = this.target;
        // Throws on a second call, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvBackName = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvName = null;
        target.tvLuquDone = null;
        target.tvLuquLeft = null;
        target.tvSchoolArea = null;
        target.tvSchoolCode = null;
        target.tvHuoshi = null;
        target.tvKailu = null;
        target.tvNaiman = null;
        target.tvZhaqi = null;
        target.tvRemark = null;

        // Both anonymous listeners hold the final target; clearing them releases the activity from
        // the views.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
