/*
 * Checks a new password entered twice and sends it along one of two paths, chosen by the
 * isChangePwd extra. The change path sends the session token, the old password and the session's
 * emergency contact. The reset path sends only values that came in the intent. Both paths share
 * the same failure handler and result handler. On success those handlers close the earlier screens
 * of the flow through their static instance fields, then close this screen.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.ChangePwdBean;
import com.lanvelix.middleschool.bean.ForgetPwdBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Last step of both password flows. From OldPwdActivity (isChangePwd) it changes the signed-in
 * user's password; from CodeActivity it resets it with the verification code. On success the
 * screens of the flow are closed.
 */
public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * When the extra is absent this stays false, which selects the reset path.
     */
    private boolean isChangePwd;
    /**
     * The change path reads only oldPwd. The reset path reads code, codeToken and token, and token
     * comes from the intent extra named "id".
     */
    private String oldPwd, code, codeToken, token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isChangePwd = intent.getBooleanExtra("isChangePwd", false);
        oldPwd = intent.getStringExtra("oldPwd");
        code = intent.getStringExtra("code");
        codeToken = intent.getStringExtra("codeToken");
        token = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        tvTitle.setText(isChangePwd ? "修改密码" : "重置密码");
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // Both entries are trimmed before they are checked. Spaces at either end are
                // therefore never part of the password that is sent.
                String pwd = etPwd.getText().toString().trim();
                String pwdAgain = etPwdAgain.getText().toString().trim();
                // The trimmed length must be between 1 and 11. For example, 11 characters pass,
                // while 12 characters or an empty entry show the format toast.
                if (TextUtils.isEmpty(pwd) || pwd.length() > 11) {
                    showToast("格式不正确");
                    return;
                }
                // This runs only after the length check, so a mismatch message never appears for
                // an invalid first entry.
                if (!pwd.equals(pwdAgain)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                // The dialog is opened once before the branch. Either branch closes it again
                // through onFailure or onResult.
                showProgressDialog();
                ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
                if (isChangePwd) {
                    // The arguments are the session token, oldPwd, the new password, oldPwd again,
                    // the repeated entry, and the emergency contact name and phone taken from
                    // UserSession, in that order.
                    subscription = apiService.changePassword(UserSession.getToken(), oldPwd, pwd, oldPwd, pwdAgain,
                            UserSession.getEmergencyContactName(), UserSession.getEmergencyContactPhone())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ChangePwdBean>() {
                                // Left empty because onNext or onError has already closed the
                                // dialog.
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    onFailure(e);
                                }

                                @Override
                                public void onNext(ChangePwdBean result) {
                                    onResult(result.status, result.code, result.message);
                                }
                            });
                } else {
                    // The reset call takes no session token. The user is identified only by the
                    // token, code and codeToken values from the intent.
                    subscription = apiService.resetPassword(pwd, pwdAgain, token, code, codeToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ForgetPwdBean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    onFailure(e);
                                }

                                @Override
                                public void onNext(ForgetPwdBean result) {
                                    onResult(result.status, result.code, result.message);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Failure path shared by both requests. It closes the dialog, shows the general server-error
     * toast and logs the message.
     */
    private void onFailure(Throwable e) {
        dismissProgressDialog();
        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
        Logger.log(e.getMessage());
    }

    /**
     * Result path shared by both requests, since both response types carry status, code and
     * message. A false status goes to ErrorHandler and leaves this screen open.
     */
    private void onResult(boolean status, String code, String message) {
        dismissProgressDialog();
        if (!status) {
            ErrorHandler.handle(code, message);
            return;
        }
        showToast(isChangePwd ? "密码修改成功" : "密码重置成功");
        if (isChangePwd) {
            // The change flow closes OldPwdActivity. The reset flow closes CodeActivity and
            // FindPwdByPhoneActivity. Each screen is reached through its static instance field.
            finishScreen(OldPwdActivity.instance);
        } else {
            finishScreen(CodeActivity.instance);
            finishScreen(FindPwdByPhoneActivity.instance);
        }
        // This screen is closed last, after the earlier screens of the flow have been handed to
        // finishScreen.
        finish();
    }
}
