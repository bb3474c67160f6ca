/*
 * Fills each row of a vocational school list from a VocationalListBean school entry. Each row
 * shows a one-based rank, the school name and the enrolment total, and its root view is registered
 * for child-click callbacks.
 */
package com.lanvelix.middleschool.adapter;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseRecycleViewAdapter;
import com.lanvelix.middleschool.bean.VocationalListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class VocationalListAdapter extends BaseRecycleViewAdapter {
    public VocationalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast means the adapter's data must hold only these entries; any other type throws
        // ClassCastException here.
        VocationalListBean.DataBean.HsapMediumOccSchoolListBean bean = (VocationalListBean.DataBean.HsapMediumOccSchoolListBean) item;
        // getPosition is zero-based, so the first row shows 1.
        helper.setText(R.id.tv_position, "" + (helper.getPosition() + 1))
                .setText(R.id.tv_school, "" + bean.schoolName)
                .setText(R.id.tv_number, "" + bean.enrolTotal)
                .addOnClickListener(R.id.ll_root);
    }
}
