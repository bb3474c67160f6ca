/*
 * Shows the candidate notice and, when the agree button is tapped, tells the server the notice has
 * been read before opening MainActivity. The isRead request runs on an io thread and its callbacks
 * run on the main thread, so the views and the progress dialog are touched only there. If the
 * server returns a false status, ErrorHandler handles it and the user stays on this screen. A
 * network or parsing failure ends in onError instead, which shows the general server-error toast.
 */
package com.lanvelix.middleschool.activity;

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
import com.lanvelix.middleschool.bean.CodeBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shown to a candidate who has not yet agreed. Agreeing marks the agreement read on the server
 * (isRead) and opens MainActivity.
 */
public class AgreeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_agree)
    Button btAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        tvTitle.setText("考生须知");
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.bt_agree)
    public void onViewClicked(View view) {
        // The dialog is closed in onNext or onError, whichever one the request reaches.
        showProgressDialog();
        // The subscription is stored in the inherited subscription field rather than dropped, so
        // the base class can reach it.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .isRead(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeBean>() {
                    @Override
                    public void onCompleted() {
                        // This only logs, because onNext or onError has already closed the dialog
                        // by the time the stream completes.
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log(e.getMessage());
                    }

                    @Override
                    public void onNext(CodeBean result) {
                        dismissProgressDialog();
                        // A false status means the server refused the request. Its code and
                        // message go to ErrorHandler and no navigation happens.
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The value 2 is the same one SelectGradeActivity sends for the candidate
                        // button, so MainActivity opens as the candidate kind.
                        bundle.putInt("SP_GRADE", 2);
                        navigate(MainActivity.class, bundle, true);
                    }
                });
    }
}
