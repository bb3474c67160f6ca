/*
 * Shows the details of one recheck request opened from the list screen: its creation time,
 * subject, reason and a result text chosen by status. The item arrives as a serialized extra under
 * positionBean, and initListener fills the views from it.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.CheckScoreBean;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class CheckScoreResultActivity extends BaseActivity {

    CheckScoreBean.DataBean.HsapCandidateSearchListBean resultBean;
    int position;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back_name)
    TextView tvBackName;
    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socre_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the extra is absent, in which case initListener shows only the title.
        resultBean = (CheckScoreBean.DataBean.HsapCandidateSearchListBean) getIntent().getSerializableExtra("positionBean");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvTitle.setText("复查结果");
        if (resultBean == null) return;
        // The number view shows the request's creation time string.
        tvNumber.setText(resultBean.createTimeStr);
        tvSubject.setText(resultBean.subjectName);
        tvReason.setText(resultBean.searchReason);
        // Statuses 0 and 1 and any unknown value show the remark as it is, and status 2 shows a
        // fixed pending message. Statuses 3 and 4 fall back to fixed texts when remark or
        // auditReason is null or empty.
        switch (resultBean.status) {
            case 0:
                tvResult.setText(resultBean.remark);
                break;
            case 1://去支付
                tvResult.setText(resultBean.remark);
                break;
            case 2://待审核
                tvResult.setText("复查信息，审核中......");
                break;
            case 3://审核通过
                if(TextUtils.isEmpty(resultBean.remark)){
                    tvResult.setText("经复查成绩无误！");
                }else{
                    tvResult.setText(resultBean.remark);
                }
                break;
            case 4://审核未通过
                if(TextUtils.isEmpty(resultBean.auditReason)){
                    tvResult.setText("复查审核描述不明确，不充分......");
                }else{
                    tvResult.setText(resultBean.auditReason);
                }
                break;
            default:
                tvResult.setText(resultBean.remark);
                break;

        }
    }

    /**
     * Back only closes this screen; the list screen reloads on return only if its reloadOnResume
     * flag is set.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
