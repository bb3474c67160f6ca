/*
 * Loads one vocational school's details with the session token and the school id, then shows them
 * in text views. The request starts in initListener, runs on an io thread and delivers on the main
 * thread. The specialty button passes the same school id on to VocationalSpecialtyActivity. The
 * activity also publishes itself in a static instance field while it is alive.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.VocatinalDetailbean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One vocational school (extra "id"); its button opens the school's majors.
 */
public class VocationalDetailActivity extends BaseActivity {

    /**
     * Set in initData and cleared in onDestroy.
     */
    public static VocationalDetailActivity instance;

    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.tv_enrol_total)
    TextView tvEnrolTotal;
    @BindView(R.id.tv_link_man)
    TextView tvLinkMan;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_web_site)
    TextView tvWebSite;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.bt_specialty)
    Button btSpecialty;

    /**
     * Defaults to 0 when the extra is missing. That value is sent to the server and passed on
     * unchanged.
     */
    private int schoolId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocational_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        // The id is read here, so it is already set when initListener sends it.
        schoolId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {
        tvTitle.setText("学校详情");
    }

    @Override
    public void initListener() {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getVocationalSchoolDetail(UserSession.getToken(), schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VocatinalDetailbean>() {
                    @Override
                    public void onCompleted() {
                        // Closes the dialog after onNext, on the success path and on the failure
                        // path alike.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log(e.getMessage());
                    }

                    @Override
                    public void onNext(VocatinalDetailbean result) {
                        // A true status with no data is also treated as a failure. This keeps the
                        // code below from reading a missing data object.
                        if (!result.status || result.data == null) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        VocatinalDetailbean.DataBean.HsapMediumOccSchoolBean school = result.data.hsapMediumOccSchool;
                        tvName.setText(school.schoolName);
                        tvDistrict.setText(school.schoolDistrict);
                        // The number is converted to text first. Passing a bare int to setText
                        // would instead look it up as a string resource id.
                        tvEnrolTotal.setText(String.valueOf(school.enrolTotal));
                        tvLinkMan.setText(school.linkManName);
                        tvTel.setText(school.telNumbrr);
                        tvWebSite.setText(school.webSite);
                        tvWeixin.setText(school.weixinNumber);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.bt_specialty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_specialty:
                Intent intent = new Intent(this, VocationalSpecialtyActivity.class);
                // Passes the id this screen loaded with, not a value read from the response.
                intent.putExtra("id", schoolId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the field still points to this screen. A later instance that has already
        // replaced it is left in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
