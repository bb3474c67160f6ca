/*
 * Collects a subject and a reason for a recheck request and sends them with the session token. The
 * subject picker writes subjectId, and the submit button reads it. Submit checks the fields in a
 * fixed order, subject first and then reason, and each failed check shows a toast and sends
 * nothing. On success it sets the list screen's reload flag and then closes this screen.
 */
package com.lanvelix.middleschool.activity;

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
import com.lanvelix.middleschool.bean.PayIdBean;
import com.lanvelix.middleschool.callback.ResultCallback;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.StringPickerDialog;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A new recheck request: a subject (its id is its place in the subjects array, from 1) and a
 * reason. On success the list reloads when it shows again.
 */
public class CheckScoreAddActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Loaded once in initData from the subjects string array. The picker shows these entries, and
     * the subject id is worked out from them.
     */
    private List<String> subjects;
    /**
     * A value of 0 means no subject has been picked yet. Otherwise it is the 1-based position in
     * subjects.
     */
    private long subjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_score_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arrays.asList returns a fixed-size list backed by the array. It is only read here,
        // through the picker and indexOf.
        subjects = Arrays.asList(getResources().getStringArray(R.array.subjects));
    }

    @Override
    public void initView() {
        tvTitle.setText("申请复查");
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.tv_subject, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_subject:
                new StringPickerDialog().setup(this, subjects, new ResultCallback() {
                    @Override
                    public void onResult(String res) {
                        // Example: picking the second entry gives indexOf = 1, so subjectId = 2. A
                        // value not in the list gives indexOf = -1, so subjectId = 0, which submit
                        // treats as unpicked. If the array holds duplicate entries, indexOf
                        // returns the first match.
                        subjectId = subjects.indexOf(res) + 1;
                        tvSubject.setText(res);
                    }
                });
                break;
            case R.id.bt_submit:
                // The text is trimmed, so a reason made only of spaces counts as empty below.
                String reason = etReason.getText().toString().trim();
                if (subjectId == 0) {
                    showToast("请选择科目");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    showToast("请输入复查原因");
                    return;
                }
                // submit is reached only when subjectId is non-zero and the reason is non-empty.
                submit(reason);
                break;
        }
    }

    private void submit(String reason) {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .addCandidateSearch(UserSession.getToken(), subjectId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayIdBean>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted after onNext, so the dialog closes on the
                        // success path and on the status-false path alike.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log(e.getMessage());
                    }

                    @Override
                    public void onNext(PayIdBean result) {
                        // A rejected request leaves the form filled in, so the user can correct it
                        // and submit again.
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        showToast("提交成功");
                        // Set before finish, so the flag is already true when the list screen
                        // shows again.
                        CheckScoreListActivity.reloadOnResume = true;
                        finish();
                    }
                });
    }
}
