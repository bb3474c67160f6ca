/*
 * Shows the admission details of one senior high school, chosen by the int extra "id" of the
 * starting intent. initData stores that id. initListener sets the title and starts loadDetail,
 * which requests the detail bean with the session token on an IO thread and delivers it on the
 * main thread. A response with status true is kept in detailBean and copied into the bound text
 * views by fillViews. Any other outcome ends in a toast or goes to ErrorHandler. Tapping ll_back
 * finishes the activity.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.HighSchoolDetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HighStuDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_school_code)
    TextView tvSchoolCode;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tongzhao)
    TextView tvTongzhao;
    @BindView(R.id.tv_fenzhao)
    TextView tvFenzhao;
    @BindView(R.id.tv_techang)
    TextView tvTechang;
    @BindView(R.id.tv_banji)
    TextView tvBanji;
    @BindView(R.id.tv_tongzhao_ok)
    TextView tvTongzhaoOk;
    @BindView(R.id.tv_tongzhao_no)
    TextView tvTongzhaoNo;
    @BindView(R.id.tv_fenzhao_ok)
    TextView tvFenzhaoOk;
    @BindView(R.id.tv_fenzhao_no)
    TextView tvFenzhaoNo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Read from the "id" extra. It is 0 when the extra is absent, and that 0 is still sent to the
     * server.
     */
    int schoolId;
    /**
     * Set only by a response whose status is true, and fillViews reads it.
     */
    HighSchoolDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_highstu_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        schoolId = intent.getIntExtra("id", 0);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        tvTitle.setText("招生详情");
        // The request starts here, so it runs once each time initListener is called.
        loadDetail();
    }


    private void loadDetail() {
        showProgressDialog();
        // The subscription is assigned to the inherited subscription field, replacing any earlier
        // value there.
        subscription = RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .getHighSchoolDetail(UserSession.getToken(), schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HighSchoolDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        // Each callback returns early when the activity is finishing, so no dialog
                        // or toast is touched on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        // onCompleted comes after onNext, so on success dismissProgressDialog runs
                        // a second time here.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // A failure of the request itself, such as a network or parsing error,
                        // ends here with the generic server-error toast.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");

                        Logger.log(throwable.toString());
                        Logger.log(throwable.getLocalizedMessage());
                        Logger.log(throwable.getMessage());
                        Logger.log(throwable.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(HighSchoolDetailBean result) {
                        handleDetail(result);
                    }


                    // Runs on the main thread once for each onNext.
                    public void handleDetail(HighSchoolDetailBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // No body shows the server-error toast. status true stores the bean and
                        // fills the views. status false passes code and message to ErrorHandler.
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else if (result.status) {
                            detailBean=result;
                            fillViews();
                        } else {
                            ErrorHandler.handle(result.code, result.message);
                        }
                    }

                });
    }

    private void fillViews() {
        // Every value below is read from data.hsapSeniorHighSchool, so both data and that nested
        // bean must be present whenever status is true.
        HighSchoolDetailBean.DataBean.HsapSeniorHighSchoolBean schoolBean = detailBean.data.hsapSeniorHighSchool;
        tvSchoolName.setText(schoolBean.schoolName);
        tvSchoolCode.setText(schoolBean.schoolCode);
        // For example, schoolTypeId 2 picks the second label. A value outside 1 to 5 matches no
        // case and leaves tvOrder with its earlier text.
        switch (schoolBean.schoolTypeId) {
            case 1:
                tvOrder.setText("第一批次");
                break;
            case 2:
                tvOrder.setText("第二批次");
                break;
            case 3:
                tvOrder.setText("第三批次");
                break;
            case 4:
                tvOrder.setText("特别批次");
                break;
            case 5:
                tvOrder.setText("其他");
                break;
        }
        tvArea.setText(schoolBean.schoolDistrict);
        // Counts get a tab and a unit suffix, so peTotalAmount 120 shows as 120, a tab, then (人).
        tvTotal.setText(schoolBean.peTotalAmount+"\t(人)");


        // 0: other, 1: Mongolian, 2: Han
        switch (schoolBean.mongolianType) {

            case 0:
                tvType.setText("其他");
                break;
            case 1:
                tvType.setText("蒙");
                break;
            case 2:
                tvType.setText("汉");
                break;
        }

        tvTongzhao.setText(schoolBean.peNueeAmount+"\t(人)");
        tvFenzhao.setText(schoolBean.peDueeAmount+"\t(人)");
        tvTechang.setText(schoolBean.peSpecAmount+"\t(人)");
        tvBanji.setText(schoolBean.peClassAmount+"\t(个)");
        // Used quotas carry the (人) suffix, while the unused quotas on the next line carry (个).
        tvTongzhaoOk.setText(schoolBean.peNueeUsed+"\t(人)");
        tvTongzhaoNo.setText(schoolBean.peNueeNoused+"\t(个)");
        tvFenzhaoOk.setText(schoolBean.peDueeUsed+"\t(人)");
        tvFenzhaoNo.setText(schoolBean.peDueeNoused+"\t(个)");

        tvRemark.setText(schoolBean.remark);

    }

    /**
     * The binding attaches this to ll_back and calls this no-argument form, discarding the clicked
     * view.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
