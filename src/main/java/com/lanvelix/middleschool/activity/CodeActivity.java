/*
 * Second step of password recovery. It receives the identity number and phone from the previous
 * screen, asks the server to send a code for them, then forwards the typed code and the two tokens
 * from the server reply to SetPwdActivity. sendCode disables the request button and shows
 * progress. The Rx subscriber re-enables the button on any failure, or on success stores the
 * tokens and starts a 60-step countdown that passes between the Handler and the Runnable once a
 * second. Next only proceeds after a successful request has set codeToken.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.CodeBean;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.ToastUtil;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CodeActivity extends BaseActivity {
    /**
     * Holds the trimmed text of the code field, refreshed on each Next tap.
     */
    String code;
    /**
     * Set in initData to the most recently created instance, and cleared when that one is
     * destroyed.
     */
    public static CodeActivity instance;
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
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_code)
    Button btCode;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Bound to the et_phone id, but read in the Next branch as the code the user typed.
     */
    @BindView(R.id.et_phone)
    EditText etCode;

    /**
     * Read from the "mShenfen" and "phone" extras, the keys FindPwdByPhoneActivity writes; both
     * stay null if the activity starts without extras.
     */
    private String shenfen, phone;

    /**
     * Both stay null until a successful sendCode reply copies them from bean.data; they are passed
     * on as the "id" and "codeToken" extras.
     */
    private String token, codeToken;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                shenfen = bundle.getString("mShenfen");
                phone = bundle.getString("phone");
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_back, R.id.bt_code, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.bt_code:
                sendCode();
                break;
            case R.id.bt_next:
                // An empty code field is rejected first, then a missing codeToken, so Next goes
                // nowhere until the server has answered a code request successfully.
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入正确的口令");
                    return;
                }
                if (TextUtils.isEmpty(codeToken)) {
                    showToast("请获取正确的口令");
                    return;
                }
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("mShenfen", shenfen);
                intent.putExtra("code", code);
                intent.putExtra("codeToken", codeToken);
                // token travels under the "id" key, not under "token".
                intent.putExtra("id", token);
                startActivity(intent);

                break;
        }
    }

    /**
     * 获取口令
     */
    private void sendCode() {
        // The button stays disabled until the request fails or the countdown ends, so requests
        // cannot overlap.
        btCode.setEnabled(false);
        showProgressDialog();
        // The request runs on an IO thread and its results arrive on the main thread; the
        // subscription is stored in the inherited subscription field.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class).forgetPassword(shenfen, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeBean>() {
                     // Called from onNext on the main thread. A null bean and a bean with status
                     // false both re-enable the button; the false case shows the server's own
                     // message text.
                     public void handleResult(CodeBean bean) {
                         // Once the activity is finishing, the views are left untouched.
                         if (isFinishing()) {
                             return;
                         }
                         dismissProgressDialog();
                         if (bean == null) {
                             showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                             btCode.setEnabled(true);
                             return;
                         }
                         if (!bean.status) {
                             showToast(bean.message);
                             btCode.setEnabled(true);
                             return;
                         }
                         tvPhone.setVisibility(View.VISIBLE);
                         tvPhone.setText("验证码已发送至" + phone);
                         // The first message is handled right away, so the button switches to the
                         // countdown label straight after success; the tokens are stored in this
                         // same main-thread call, before that message is handled.
                         countdownHandler.sendEmptyMessage(1000);
                         token = bean.data.token;
                         codeToken = bean.data.codeToken;
                     }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // Any transport or parsing error shows the generic server error and lets
                        // the user request again.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        btCode.setEnabled(true);
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(CodeBean bean) {
                        handleResult(bean);
                    }
                });
    }


    /**
     * Bridges the one-second gap: each run re-sends message 1000, and the handler then decrements
     * the count and posts this runnable again.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(1000);
        }
    };
    /**
     * Shared by the handler across ticks and reset to 60 when it reaches zero, so a later request
     * starts a full countdown.
     */
    int countdown = 60;
    /**
     * Example: from 60, the first message makes the count 59 and shows it on the button. Ticks
     * follow each second down to 1, and the message that brings it to 0 restores the original
     * label, enables the button and resets the count to 60, about 59 seconds after success.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy nulls countdownHandler, a message already queued still reaches this
            // method, and this check returns before touching any view.
            if ((countdownHandler == null) || (btCode == null)) {
                return;
            }
            if (msg.what == 1000) {
                countdown = countdown - 1;
                if (countdown <= 0) {
                    // Removes any pending runnable so no further tick is scheduled once the
                    // countdown ends.
                    countdownHandler.removeCallbacks(countdownRunnable);
                    countdown = 60;
                    btCode.setEnabled(true);
                    btCode.setText("获取口令");
                    return;
                }
                if ((btCode == null) || (countdownHandler == null)) {
                    return;
                }
                btCode.setEnabled(false);
                btCode.setText("重新获取(" + countdown
                        + ")");
                countdownHandler.postDelayed(countdownRunnable, 1000);
            }
        };
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending tick and nulls the handler, so the guard in handleMessage ignores
        // anything still in the queue.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
        }
        // Clears the static reference only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
