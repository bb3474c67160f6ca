/*
 * Shows the fields of one specialty, whose id arrives in the intent, and offers a home button that
 * closes the whole chain of vocational screens. initData reads the extras and initView starts
 * requestDetail, whose reply is written into the text views on the main thread. A progress dialog
 * covers the request and is dismissed when the request completes or fails. When the reply is
 * missing or reports failure, the fields are left unchanged and the user sees a toast or
 * ErrorHandler's handling instead.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.VocationalSpecialtyDetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.Arrays;

/**
 * 中职专业详细信息界面
 */
public class VocationalSpecialtyDetailActivity extends BaseActivity {
    /**
     * View fields bound by id through Butter Knife.
     */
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
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_enrol_number)
    TextView tvEnrolNumber;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tv_noused)
    TextView tvNoused;

    /**
     * specialtyId picks the record to fetch and defaults to 0 when there is no extra. position is
     * the 1-based row number that the list screen sends as posi.
     */
    private int specialtyId, position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocational_specialty_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("详细信息");
        // The right-hand text becomes the home button handled in onViewClicked.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("首页");
        Intent intent = getIntent();
        if (intent != null) {
            specialtyId = intent.getIntExtra("id", 0);
            position = intent.getIntExtra("posi", 0);
        }
    }

    /**
     * No listeners are added here beyond the clicks bound by annotation.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        requestDetail();
    }

    /**
     * 专业详情
     */
    private void requestDetail() {
        // The dialog is shown before subscribing so it covers the whole request. onCompleted or
        // onError dismisses it, because only one of them runs.
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getVocationalMajorDetail(UserSession.getToken(), specialtyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VocationalSpecialtyDetailBean>() {
                    @Override
                    public void onCompleted() {
                        // Each callback returns early once the screen is finishing, so no view or
                        // dialog call happens after finish().
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(Arrays.toString(e.getStackTrace()));
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                    }

                    @Override
                    public void onNext(VocationalSpecialtyDetailBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        // A missing reply or a failed status leaves every field at its layout
                        // text.
                        if (bean == null) {//没有数据返回
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                        } else {
                            // Each text field shows -- when its value is null or empty, and the
                            // value otherwise.
                            if (bean.data != null && bean.data.hsapMediumOccMajor != null) {
                                if (TextUtils.isEmpty(bean.data.hsapMediumOccMajor.majorCode)) {
                                    tvPosition.setText("--");
                                } else {
                                    tvPosition.setText(bean.data.hsapMediumOccMajor.majorCode + "");
                                }

                                if (TextUtils.isEmpty(bean.data.hsapMediumOccMajor.majorName)) {
                                    tvName.setText("--");
                                } else {
                                    tvName.setText(bean.data.hsapMediumOccMajor.majorName + "");
                                }

                                if (TextUtils.isEmpty(bean.data.hsapMediumOccMajor.enrolScope)) {
                                    tvRange.setText("--");
                                } else {
                                    tvRange.setText(bean.data.hsapMediumOccMajor.enrolScope + "");
                                }

                                if (TextUtils.isEmpty(bean.data.hsapMediumOccMajor.remark)) {
                                    tvDesc.setText("--");
                                } else {
                                    tvDesc.setText(bean.data.hsapMediumOccMajor.remark + "");
                                }

                                // Counts are joined to the unit without an empty check, so 40
                                // becomes 40（人）.
                                tvEnrolNumber.setText(bean.data.hsapMediumOccMajor.enrolNumber + "（人）");
                                tvUsed.setText(bean.data.hsapMediumOccMajor.used + "（人）");
                                tvNoused.setText(bean.data.hsapMediumOccMajor.noused + "（人）");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (isFinishing()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_right:
                // The home button closes the list, detail and specialty screens through their
                // static instances, skipping any that is not there.
                finishScreen(VocationalListActivity.instance);
                finishScreen(VocationalDetailActivity.instance);
                finishScreen(VocationalSpecialtyActivity.instance);
                // This screen's own finish() is skipped if it is already finishing.
                if (isFinishing()) {
                    return;
                }
                finish();
                break;
        }
    }
}
