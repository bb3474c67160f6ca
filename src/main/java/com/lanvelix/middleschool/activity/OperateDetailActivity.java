/*
 * Shows one operation-log entry. The row number, name and testNo come from the list screen's
 * intent; the IP address, time and description are fetched from the server by id. initData reads
 * the extras, and initListener sets the title and the right-hand "home" label. initListener then
 * picks one of two ApiService endpoints depending on whether the session grade is "8" and calls
 * loadDetail. loadDetail requests on the io scheduler and handles the result on the main thread:
 * success fills the text views, a false status goes to ErrorHandler, and a null body or an error
 * shows a server-error toast.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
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
import com.lanvelix.middleschool.bean.LogDetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperateDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_testno)
    TextView tvTestno;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Defaults to 0 when the intent has no "id" extra, and that 0 is still sent to the endpoint.
     */
    private int id;
    /**
     * Must be assigned in initListener before loadDetail subscribes to it.
     */
    Observable<LogDetailBean> observable;
    /**
     * The list screen sends its adapter index plus one, so this is already a 1-based row number
     * and is shown as is.
     */
    private int position;
    private String name;
    private String testNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // When the intent is null, every field keeps its default: 0 for the ints and null for
            // the strings.
            id = intent.getIntExtra("id", 0);
            position = intent.getIntExtra("posi", 0);
            name = intent.getStringExtra("xm");
            testNo = intent.getStringExtra("kh");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvTitle.setText("日志详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("首页");

        // grade "8" uses its own endpoint
        if ("8".equals(UserSession.getGrade())) {
            observable = RetrofitClient.getRetrofit().create(ApiService.class).getEightOperationLogDetail(UserSession.getToken(), id);
        } else {
            observable = RetrofitClient.getRetrofit().create(ApiService.class).getOperationLogDetail(UserSession.getToken(), id);
        }
        // Runs right after the endpoint is chosen, because loadDetail reads the observable field.
        loadDetail();
    }

    private void loadDetail() {
        showProgressDialog();
        // The subscription is stored in the field inherited from BaseActivity.
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LogDetailBean>() {
                    @Override
                    public void onCompleted() {
                        // Each callback returns early once the screen is finishing, so it touches
                        // no dialog or view of a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                        // The progress dialog is closed only here or in onError. A response with a
                        // false status therefore keeps it open until the stream completes.
                        dismissProgressDialog();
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
                        Logger.log(e.getStackTrace().toString());
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                    }

                    @Override
                    public void onNext(LogDetailBean logDetailBean) {
                        if (isFinishing()) {
                            return;
                        }
                        if (logDetailBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else if (!logDetailBean.status) {
                            ErrorHandler.handle(logDetailBean.code, logDetailBean.message);
                        } else {
                            // String concatenation turns a null value into the text "null". For
                            // example, a missing "xm" extra makes tvName read "null".
                            tvNumber.setText("" + position);
                            tvName.setText("" + name);
                            tvTestno.setText("" + testNo);
                            tvAddress.setText("" + logDetailBean.data.hsapOperationLog.loginIp);
                            tvTime.setText("" + logDetailBean.data.hsapOperationLog.loginTimeStr);
                            tvDesc.setText("" + logDetailBean.data.hsapOperationLog.loginDesc);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (!isFinishing()) {
                    finish();
                }
                break;
            // The right-hand label acts as a home button and leaves both the detail screen and the
            // list screen.
            case R.id.tv_right:
                // This closes the list screen as well as this one, when a list screen is there.
                finishScreen(OperateListActivity.instance);
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }
}
