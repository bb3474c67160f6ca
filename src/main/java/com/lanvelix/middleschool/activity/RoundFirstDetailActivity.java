/*
 * Loads and shows the details of one record, identified by the intent's "id" extra. initData reads
 * the id, and initListener starts requestDetail. requestDetail calls ApiService.getEsDueeDetail
 * with the session token on an IO thread, gets the answer back on the main thread, and keeps a
 * progress dialog up while it waits. A successful answer is stored in detail and copied into the
 * text views by showDetail. A failed status goes to ErrorHandler, and a network error or a null
 * answer ends in a server-error toast.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.FenZhao1DetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoundFirstDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_high_name)
    TextView tvHighName;
    @BindView(R.id.tv_high_code)
    TextView tvHighCode;
    @BindView(R.id.tv_high_area)
    TextView tvHighArea;
    @BindView(R.id.tv_high_areacode)
    TextView tvHighAreacode;
    @BindView(R.id.tv_mid_name)
    TextView tvMidName;
    @BindView(R.id.tv_mid_code)
    TextView tvMidCode;
    @BindView(R.id.tv_mid_area)
    TextView tvMidArea;
    @BindView(R.id.tv_mid_areacode)
    TextView tvMidAreacode;
    @BindView(R.id.tv_fenzhao_school)
    TextView tvFenzhaoSchool;
    @BindView(R.id.tv_fenzhao_total)
    TextView tvFenzhaoTotal;
    @BindView(R.id.tv_fenzhao_no)
    TextView tvFenzhaoNo;
    @BindView(R.id.tv_fenzhao_done)
    TextView tvFenzhaoDone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Record id from the intent; it is 0 when the extra is missing, and that 0 is still sent in
     * the request.
     */
    int id;
    /**
     * The last successful response; showDetail reads only from here.
     */
    FenZhao1DetailBean detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_round_first_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initListener() {
        requestDetail();
    }

    private void requestDetail() {
        showProgressDialog();
        // The network call runs on the IO scheduler, and every callback below runs on the main
        // thread, so the callbacks may touch views directly.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getEsDueeDetail(UserSession.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FenZhao1DetailBean>() {
                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        // Each callback returns early once the activity is finishing, so no dialog
                        // or view is touched on a closing screen.
                        if (isFinishing())return;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing())return;
                        dismissProgressDialog();
                        // Any failure, network or response conversion, ends here with the generic
                        // server-error toast; the details go only to the log.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(FenZhao1DetailBean detailBean) {
                        if (isFinishing())return;
                        dismissProgressDialog();
                        // A null body gets the same toast as a network error. Otherwise the status
                        // flag decides: false passes the server's code and message to
                        // ErrorHandler, and true stores the response and fills the views.
                        if (detailBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        }
                        else {
                            if (!detailBean.status) {
                                ErrorHandler.handle(detailBean.code, detailBean.message);
                            } else {
                                detail = detailBean;
                                showDetail();
                            }
                        }
                    }
                });
    }

    /**
     * Requires hsapEsDuee and both school entities to be present. An empty or absent remark is
     * shown as "---", and counts get a "(人)" suffix; for example, quota 12 reads "12(人)".
     */
    private void showDetail() {
        // hsapSeniorHighSchoolEntity fills the four tvHigh views and hsapJuniorMiddleSchoolEntity
        // fills the four tvMid views; the rest come straight from hsapEsDuee.
        tvHighName.setText(detail.hsapEsDuee.hsapSeniorHighSchoolEntity.schoolName);
        tvHighCode.setText(detail.hsapEsDuee.hsapSeniorHighSchoolEntity.schoolCode);
        tvHighArea.setText(detail.hsapEsDuee.hsapSeniorHighSchoolEntity.schoolDistrict);
        tvHighAreacode.setText(detail.hsapEsDuee.hsapSeniorHighSchoolEntity.schoolDistrictCode);
        tvMidName.setText(detail.hsapEsDuee.hsapJuniorMiddleSchoolEntity.schoolName);
        tvMidCode.setText(detail.hsapEsDuee.hsapJuniorMiddleSchoolEntity.schoolCode);
        tvMidArea.setText(detail.hsapEsDuee.hsapJuniorMiddleSchoolEntity.schoolDistrict);
        tvMidAreacode.setText(detail.hsapEsDuee.hsapJuniorMiddleSchoolEntity.schoolDistrictCode);
        tvFenzhaoSchool.setText(detail.hsapEsDuee.correlation);
        tvFenzhaoTotal.setText(detail.hsapEsDuee.quota + "(人)");
        tvFenzhaoNo.setText(detail.hsapEsDuee.recordedNumber + "(人)");
        tvFenzhaoDone.setText(detail.hsapEsDuee.unrecordedNumber + "(人)");
        tvRemark.setText(TextUtils.isEmpty(detail.hsapEsDuee.remark)? "---":detail.hsapEsDuee.remark);
    }

    /**
     * Only the back row has a click handler, and it just finishes the activity.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
