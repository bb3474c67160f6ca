/*
 * Logs a user in as one of two account kinds, chosen by the SP_GRADE extra. Grade 1 hides password
 * recovery and uses loginStudent; grade 2 shows it and uses loginCandidate. The login button
 * checks the account length and a non-empty password, shows a progress dialog and starts the
 * request, which runs on an IO thread and reports on the main thread. A successful reply is
 * written to UserSession by saveLoginInfo, the grade-selection screen is finished and the next
 * screen opens: MainEightActivity for students, and for candidates either AgreeActivity or
 * MainActivity.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.LoginBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.ToastUtil;
import com.lanvelix.middleschool.utils.UserSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_findpwd)
    TextView tvFindpwd;

    /**
     * Set from the box when login is tapped and read later by saveLoginInfo as the stored account.
     */
    private String username;
    /**
     * Account kind from the SP_GRADE extra, 0 when the extra is absent; only 1 and 2 are acted on.
     */
    private int grade;
    /**
     * True while the password box masks its text.
     */
    private Boolean passwordMasked = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle bundle) {
        grade = this.getIntent().getIntExtra("SP_GRADE", 0);
        if (grade == 1) {
            tvFindpwd.setVisibility(View.INVISIBLE);
        } else if (grade == 2) {
            tvFindpwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bt_login, R.id.iv_eye, R.id.tv_findpwd, R.id.ll_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                // finish is called only if the screen is not already finishing, so a repeated tap
                // does nothing.
                if (!LoginActivity.this.isFinishing()) {
                    LoginActivity.this.finish();
                }
                break;
            case R.id.tv_findpwd:
                navigate(FindPwdByPhoneActivity.class, false);
                break;
            case R.id.bt_login:
                // Both values are trimmed, so surrounding spaces count neither toward the length
                // check nor in the password sent.
                username = etUsername.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                // 账号为18位身份证号或11位手机号
                if (username.length() != 18 && username.length() != 11) {
                    ToastUtil.show(this, "请输入正确的身份证号或手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码");
                    return;
                }
                // The dialog stays up until a response or error callback dismisses it.
                showProgressDialog();
                if (grade == 1) {
                    loginStudent(username, password);
                } else if (grade == 2) {
                    loginCandidate(username, password);

                }
                break;
            case R.id.iv_eye:
                // Changing the transformation method moves the cursor, so setSelection puts it
                // back at the end of the text in both branches.
                if (passwordMasked) {
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    passwordMasked = !passwordMasked;
                } else {
                    ivEye.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close_eye));
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                    passwordMasked = !passwordMasked;
                }
                break;
        }
    }

    /**
     * Student login through loginEight with the constant 10. On success the session is saved and
     * MainEightActivity opens with the grade; there is no isRead branch here.
     */
    private void loginStudent(String username, String password) {
        subscription = RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .loginEight(username, password, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {

                    @Override
                    public void onCompleted() {
                        // handleResponse has already closed the dialog, so completion only logs.
                        if (LoginActivity.this.isFinishing()) return;
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginActivity.this.isFinishing()) return;
                        // Any error from the request closes the dialog and shows the generic
                        // server error, leaving the user free to tap login again.
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(LoginBean result) {
                        handleResponse(result);
                    }

                    public void handleResponse(LoginBean result) {
                        if (LoginActivity.this.isFinishing()) return;
                        dismissProgressDialog();
                        // Three outcomes: a null body shows the generic error, a false status goes
                        // to ErrorHandler with the server's code and message, and a true status
                        // logs the user in.
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!result.status) {
                                ErrorHandler.handle(result.code, result.message);
                            } else {
                                saveLoginInfo(result);
                                // Grade selection is finished so it does not remain beneath the
                                // main screen. Its instance is null when this screen was restored
                                // without it.
                                finishScreen(SelectGradeActivity.instance);
                                Bundle bundle = new Bundle();
                                bundle.putInt("SP_GRADE", grade);
                                // The grade travels to the next screen as the SP_GRADE extra.
                                LoginActivity.this.navigate(MainEightActivity.class, bundle, true);
                            }
                        }
                    }
                });
    }

    /**
     * Candidate login through login with the same constant 10. Success needs the candidate record
     * as well as a true status, because that record's isRead decides the next screen.
     */
    private void loginCandidate(String username, String password) {
        subscription = RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .login(username, password, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {

                    @Override
                    public void onCompleted() {
                        if (LoginActivity.this.isFinishing()) return;
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LoginActivity.this.isFinishing()) return;
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(LoginBean result) {
                        handleResponse(result);
                    }

                    public void handleResponse(LoginBean result) {
                        if (LoginActivity.this.isFinishing()) return;
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!result.status) {
                                ErrorHandler.handle(result.code, result.message);
                            } else if (result.data == null || result.data.hsapCandidateInfo == null) {
                                // Without the candidate's record there is no isRead to go by.
                                showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            } else {
                                saveLoginInfo(result);
                                finishScreen(SelectGradeActivity.instance);
                                    // A candidate whose isRead is anything other than 1 goes to
                                    // AgreeActivity first; only isRead equal to 1 opens
                                    // MainActivity directly.
                                    if (1 != result.data.hsapCandidateInfo.isRead){
                                        // AgreeActivity is started without the SP_GRADE bundle,
                                        // and this screen then finishes itself.
                                        Intent intent = new Intent(LoginActivity.this, AgreeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }else {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("SP_GRADE", grade);
                                        LoginActivity.this.navigate(MainActivity.class, bundle, true);
                                    }

                            }
                        }
                    }
                });
    }

    /**
     * Copies the login reply into UserSession. A reply without data stores nothing, not even the
     * token. A reply with data always stores the token, but the candidate fields and the account
     * are stored only when hsapCandidateInfo is present.
     */
    private void saveLoginInfo(LoginBean result) {
        if (result.data == null) return;

        UserSession.setToken(result.data.token);

        if (result.data.hsapCandidateInfo != null) {
            UserSession.setUserId(result.data.hsapCandidateInfo.id);
            UserSession.setUserName(result.data.hsapCandidateInfo.xm);
            UserSession.setIdNumber(result.data.hsapCandidateInfo.sfzh);
            UserSession.setCandidateNumber(result.data.hsapCandidateInfo.ksh);
            UserSession.setSex(result.data.hsapCandidateInfo.xbdm);
            UserSession.setExamRegistrationNumber(result.data.hsapCandidateInfo.kh);
            UserSession.setFlag(result.data.hsapCandidateInfo.kstzbz);
            UserSession.setRegistrationSites(result.data.hsapCandidateInfo.bmddm);
            UserSession.setRegistrationSitesName(result.data.hsapCandidateInfo.bmdmc);
            UserSession.setGraduateCode(result.data.hsapCandidateInfo.byzxdm);
            UserSession.setGraduateName(result.data.hsapCandidateInfo.byzxmc);
            UserSession.setEmergencyContactName(result.data.hsapCandidateInfo.jjlxr);
            UserSession.setEmergencyContactPhone(result.data.hsapCandidateInfo.jjlxrsj);
            // zf and pm are turned into text by string concatenation before they are stored.
            UserSession.setTotalGrade(result.data.hsapCandidateInfo.zf+"");
            UserSession.setStudentRanking(result.data.hsapCandidateInfo.pm+"");
            // username is the field set when login was tapped, so the account is stored as typed
            // and trimmed.
            UserSession.setAccount(username);
        }


    }
}
