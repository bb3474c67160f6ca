/*
 * Fills each row of a vocational major list from a VocationalSpecialtyListBean major entry. Each
 * row shows a one-based rank, the major name, and the enrolment and used counts, each count
 * followed by the "（人）" suffix. The row root is registered for clicks. The specialMajor value only
 * changes how the name is shown.
 */
package com.lanvelix.middleschool.adapter;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseRecycleViewAdapter;
import com.lanvelix.middleschool.bean.VocationalSpecialtyListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class VocationalSpecialtyListAdapter extends BaseRecycleViewAdapter {

    public VocationalSpecialtyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        VocationalSpecialtyListBean.DataBean.HsapMediumOccMajorListBean bean = (VocationalSpecialtyListBean.DataBean.HsapMediumOccMajorListBean) item;
        // specialMajor is a boxed number, so null is tested first; a null reaching the == 0
        // comparison would throw NullPointerException on unboxing.
        if (bean.specialMajor == null){
            helper.setText(R.id.tv_position, "" + (helper.getPosition() + 1))
                    .setText(R.id.tv_name, "" + bean.majorName)
                    .setText(R.id.tv_num, bean.enrolNumber + "（人）")
                    .setText(R.id.tv_number, bean.used + "（人）")
                    .addOnClickListener(R.id.ll_root);
        }else if (bean.specialMajor == 0){
            // A value of 0 marks the major by prefixing the name, so a majorName of "X" shows as
            // "* X".
            helper.setText(R.id.tv_position, "" + (helper.getPosition() + 1))
                    .setText(R.id.tv_name, "* " + bean.majorName)
                    .setText(R.id.tv_num, bean.enrolNumber + "（人）")
                    .setText(R.id.tv_number, bean.used + "（人）")
                    .addOnClickListener(R.id.ll_root);
        }else {
            // Any other non-null value shows the name unmarked, the same as the null branch.
            helper.setText(R.id.tv_position, "" + (helper.getPosition() + 1))
                    .setText(R.id.tv_name, "" + bean.majorName)
                    .setText(R.id.tv_num, bean.enrolNumber + "（人）")
                    .setText(R.id.tv_number, bean.used + "（人）")
                    .addOnClickListener(R.id.ll_root);
        }
    }
}
