/*
 * First step of password recovery. When the get button is tapped, it reads the identity number and
 * phone and rejects them unless, after trimming, they are exactly 18 and 11 characters long. It
 * then hands them to CodeActivity under the "mShenfen" and "phone" keys that CodeActivity reads
 * back. The back row finishes the screen.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.utils.ToastUtil;

public class FindPwdByPhoneActivity extends BaseActivity {
    String phone;
    String shenfen;
    public static FindPwdByPhoneActivity instance;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_shenfen)
    EditText etShenfen;
    @BindView(R.id.bt_getpwd)
    Button btGetpwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpwd_phone;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
    }
    @Override
    public void initView() {
    }
    @Override
    public void initListener() {
    }
    @OnClick({R.id.bt_getpwd, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_getpwd:
                    shenfen =etShenfen.getText().toString().trim();
                    phone =etPhone.getText().toString().trim();
                    // Only the length is checked, so any 18 characters pass. A 17-character entry
                    // shows the identity-number toast and stops before the phone is checked.
                    if (TextUtils.isEmpty(shenfen) ||shenfen.length()!=18) {
                        ToastUtil.show(this, "请输入正确的身份证号");
                        return;
                    }
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtil.show(this, "请输入正确的手机号");
                        return;
                    }
                       // The bundle keys must match the ones CodeActivity.initData reads, or both
                       // values arrive there as null.
                       Bundle bundle = new Bundle();
                       bundle.putString("phone", phone);
                       bundle.putString("mShenfen", shenfen);
                       navigate(CodeActivity.class, bundle, false);
                break;
            case R.id.ll_back:
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while this instance is still the one stored.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
