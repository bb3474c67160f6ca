/*
 * Takes the user's current password and hands it to SetPwdActivity together with the phone and
 * name this screen was started with. initData stores the incoming "phone" and "name" extras in
 * fields. The next button checks the trimmed input and forwards all three values, plus isChangePwd
 * set to true. The static instance field points at the newest screen and is cleared in onDestroy
 * only while it still points at the screen being destroyed.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.widget.MyLinearLayout;

public class OldPwdActivity extends BaseActivity {

    /**
     * Static handle to the most recent instance. It is overwritten in every initData and cleared
     * when that instance is destroyed.
     */
    public static OldPwdActivity instance;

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
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Both stay null when the launching intent has no extras; the next button then forwards them
     * as null extras.
     */
    private String name;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before the extras are read, so the handle exists even when the intent carries
        // nothing.
        instance = this;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
                name = bundle.getString("name");
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ll_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.bt_next:
                String oldPwd = etPwd.getText().toString().trim();
                // The input is trimmed before this check, so whitespace-only input counts as
                // empty. For example, "  abc123  " becomes "abc123" (6 characters) and passes,
                // while a 12-character entry is rejected with a toast.
                if (TextUtils.isEmpty(oldPwd) || (oldPwd.length() > 11)) {
                    showToast("格式不正确");
                    return;
                }

                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("name", name);
                intent.putExtra("oldPwd", oldPwd);
                intent.putExtra("isChangePwd", true);
                // This screen is left open, so pressing back in SetPwdActivity returns here with
                // the typed password still in the field.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A newer screen may already have replaced the handle. Comparing with this keeps an older
        // screen's late onDestroy from clearing the newer one's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
