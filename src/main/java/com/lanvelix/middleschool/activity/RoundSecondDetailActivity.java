/*
 * Shows the detail of one second-round record whose id comes from the launching intent's "id"
 * extra. initData reads that id, and initListener sets up the title bar and starts requestDetail.
 * The request sends the session token and id on an io thread and shows a progress dialog. On the
 * main thread, a good response is kept in detail, and showDetail copies its nested hsapNsDuee
 * values into the text views. Failures show a toast or go to ErrorHandler.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.FenZhao2DetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RoundSecondDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_luqu_done)
    TextView tvLuquDone;
    @BindView(R.id.tv_luqu_left)
    TextView tvLuquLeft;
    @BindView(R.id.tv_school_area)
    TextView tvSchoolArea;
    @BindView(R.id.tv_school_code)
    TextView tvSchoolCode;
    @BindView(R.id.tv_huoshi)
    TextView tvHuoshi;
    @BindView(R.id.tv_kailu)
    TextView tvKailu;
    @BindView(R.id.tv_naiman)
    TextView tvNaiman;
    @BindView(R.id.tv_zhaqi)
    TextView tvZhaqi;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Falls back to 0 when the intent has no "id" extra, and that 0 is sent to the server
     * unchanged.
     */
    int detailId;
    /**
     * Set only when a response with status true arrives. showDetail reads it with no null check,
     * so showDetail must run only after that assignment.
     */
    FenZhao2DetailBean detail;

    @Override
    public void initData(Bundle savedInstanceState) {
        detailId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvTitle.setText("分招详情");
        // The right-hand text is shown as a second action; its clicks reach the tv_right case of
        // onViewClicked.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("首页");
        requestDetail();
    }

    private void requestDetail() {
        // Every ending path (onCompleted, onError, handleDetail) dismisses this dialog, but only
        // if the activity is not finishing.
        showProgressDialog();
        // Stored in the inherited subscription field, replacing whatever that field held before.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getNsDueeDetail(
                        UserSession.getToken(),
                        detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FenZhao2DetailBean>() {
                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        // Once the activity is finishing, the callbacks return at once and touch
                        // neither the dialog nor the views.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // The user sees only the generic server-error string; the throwable's
                        // details go only to the log.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(final FenZhao2DetailBean result) {
                        // handleDetail also dismisses the dialog, so on success the dismiss in
                        // onCompleted runs a second time after this one.
                        handleDetail(result);
                    }

                    public void handleDetail(final FenZhao2DetailBean result) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // A null body gets the same toast as a transport error. A body with status
                        // false passes its code and message to ErrorHandler, and the views stay
                        // unfilled.
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!result.status) {
                                ErrorHandler.handle(result.code, result.message);
                            } else {
                                detail = result;
                                showDetail();
                            }
                        }
                    }
                });
    }

    private void showDetail() {
        tvName.setText(detail.hsapNsDuee.correlation);
        // Counts are joined with the "(人)" suffix, e.g. recordedNumber 12 displays as "12(人)".
        tvLuquDone.setText(detail.hsapNsDuee.recordedNumber + "(人)");
        tvLuquLeft.setText(detail.hsapNsDuee.unrecordedNumber + "(人)");
        // The school-area row gets fixed text rather than a value from the response.
        tvSchoolArea.setText("暂时空着定后在写");
        tvSchoolCode.setText(detail.hsapNsDuee.schoolDistrictCode);
        // These four rows all display the same quota value from hsapNsDuee.
        tvHuoshi.setText(detail.hsapNsDuee.quota + "(人)");
        tvKailu.setText(detail.hsapNsDuee.quota + "(人)");
        tvNaiman.setText(detail.hsapNsDuee.quota + "(人)");
        tvZhaqi.setText(detail.hsapNsDuee.quota + "(人)");
        tvRemark.setText(detail.hsapNsDuee.remarh);
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both bound click targets share this handler, so the view id picks the action. ll_back
        // closes the screen, and the tv_right case breaks with no action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_round_second_detail;
    }
}
