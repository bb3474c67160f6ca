/*
 * Screen that shows a detail layout of text fields with a fixed title and a back row that finishes
 * it. Nothing here fills the detail fields, and initData and initView do nothing.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;

public class GoldMajorDetailActivity extends BaseActivity {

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
    @BindView(R.id.rl_right)
    MyRelativeLayout rlRight;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The title is the only view this class changes, and it uses a fixed string.
        tvTitle.setText("志愿信息");
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Closes this screen, returning to whichever activity lies below it in the back stack.
        finish();
    }
}
