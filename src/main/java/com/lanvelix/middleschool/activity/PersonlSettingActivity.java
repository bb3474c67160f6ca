/*
 * Shows the signed-in candidate's personal details and offers a way to the password change screen.
 * initData sets the title and the right-hand button, and initListener starts loadUserInfo.
 * loadUserInfo requests the candidate detail with the session token on an IO thread and handles it
 * on the main thread. fillUserInfo writes a good response field by field into UserSession, and
 * showUserInfo then reads the values back from UserSession into the text views. The screen
 * therefore displays what the session holds, not the response directly.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.Arrays;

public class PersonlSettingActivity extends BaseActivity {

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
    @BindView(R.id.tv_idCode)
    TextView tvIdCode;
    @BindView(R.id.tv_testno)
    TextView tvTestno;
    @BindView(R.id.tv_cardno)
    TextView tvCardno;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_sgin_no)
    TextView tvSginNo;
    @BindView(R.id.tv_sign_name)
    TextView tvSignName;
    @BindView(R.id.tv_gradute_no)
    TextView tvGraduteNo;
    @BindView(R.id.tv_gradute_name)
    TextView tvGraduteName;
    @BindView(R.id.tv_conn_name)
    TextView tvConnName;
    @BindView(R.id.tv_conn_phone)
    TextView tvConnPhone;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_setting;
    }

    /**
     * ll_back closes this screen; ll_right opens OldPwdActivity without finishing this one, so
     * going back returns here.
     */
    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(this,OldPwdActivity.class));
                break;

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes both right-hand views visible and labels them; the click that opens the password
        // screen is bound to ll_right, not to these views.
        tvTitle.setText("个人信息");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.amend);
        tvRight.setText("修改密码");
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The candidate is identified only by the session token.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getCandidateInfoDetail(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Returning when the activity is finishing keeps late callbacks from
                        // touching the views, dialog or toasts of a screen that is going away.
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));

                        Logger.log("onerror");

                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(Arrays.toString(e.getStackTrace()));

                    }

                    @Override
                    public void onNext(LoginBean userInfo) {
                        handleUserInfo(userInfo);
                    }


                    @Override
                    public void onCompleted() {
                        // Only logs; dismissing the dialog and filling the views happen in
                        // handleUserInfo through onNext.
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                    }

                    public void handleUserInfo(LoginBean userInfo) {
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();

                        // There are three outcomes. A null body shows the generic server error
                        // toast, status false passes code and message to ErrorHandler, and only a
                        // successful body updates the session and the screen.
                        if (userInfo == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!userInfo.status) {
                                ErrorHandler.handle(userInfo.code, userInfo.message);
                            } else {
                                fillUserInfo(userInfo);
                            }
                        }
                    }

                });
    }


    private void fillUserInfo(LoginBean userInfo) {
        // Without data nothing is shown, and the views keep the text they already had.
        if (userInfo.data == null) {
            return;
        }

        // If data is present but hsapCandidateInfo is null, UserSession is left as it was and
        // showUserInfo still runs, showing whatever the session already held.
        if (userInfo.data.hsapCandidateInfo != null) {
            UserSession.setUserName(userInfo.data.hsapCandidateInfo.xm);
            UserSession.setIdNumber(userInfo.data.hsapCandidateInfo.sfzh);
            UserSession.setCandidateNumber(userInfo.data.hsapCandidateInfo.ksh);
            UserSession.setExamRegistrationNumber(userInfo.data.hsapCandidateInfo.kh);
            UserSession.setSex(userInfo.data.hsapCandidateInfo.xbdm);
            UserSession.setFlag(userInfo.data.hsapCandidateInfo.kstzbz);
            UserSession.setRegistrationSites(userInfo.data.hsapCandidateInfo.bmddm);
            UserSession.setRegistrationSitesName(userInfo.data.hsapCandidateInfo.bmdmc);
            UserSession.setGraduateCode(userInfo.data.hsapCandidateInfo.byzxdm);
            UserSession.setGraduateName(userInfo.data.hsapCandidateInfo.byzxmc);
            UserSession.setEmergencyContactName(userInfo.data.hsapCandidateInfo.jjlxr);
            UserSession.setEmergencyContactPhone(userInfo.data.hsapCandidateInfo.jjlxrsj);
            UserSession.setUserId(userInfo.data.hsapCandidateInfo.id);
            // Concatenating with an empty string turns these values into text, so 560 becomes
            // "560"; a null reference becomes the text null.
            UserSession.setTotalGrade("" + userInfo.data.hsapCandidateInfo.zf);
            UserSession.setStudentRanking("" + userInfo.data.hsapCandidateInfo.pm);
        }
        showUserInfo();
    }

    private void showUserInfo() {
        // Reads from UserSession, not from the response, so these views reflect the session values
        // just written by fillUserInfo.
        tvName.setText(UserSession.getUserName());
        tvIdCode.setText(UserSession.getIdNumber());
        tvTestno.setText(UserSession.getCandidateNumber());
        tvCardno.setText(UserSession.getExamRegistrationNumber());

        // sex code: "1" male, "2" female, "" or "0" other
        switch (UserSession.getSex()) {
            // A code not listed below matches no case, so tvSex keeps its previous text.
            case "1":
                tvSex.setText("男");
                break;
            case "2":
                tvSex.setText("女");
                break;
            case "":
            case "0":
                tvSex.setText("其他");
                break;
        }

        tvFlag.setText(UserSession.getFlag());

        tvSginNo.setText(UserSession.getRegistrationSites());
        tvSignName.setText(UserSession.getRegistrationSitesName());
        tvGraduteNo.setText(UserSession.getGraduateCode());
        tvGraduteName.setText(UserSession.getGraduateName());
        tvConnName.setText(UserSession.getEmergencyContactName());
        tvConnPhone.setText(UserSession.getEmergencyContactPhone());
    }


}
