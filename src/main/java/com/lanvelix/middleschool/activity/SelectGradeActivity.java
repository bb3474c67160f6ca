package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.base.BaseActivity;

/**
 * The launcher: the pupil picks a grade, and LoginActivity opens for that kind with SP_GRADE 1
 * (grade-8 student) or 2 (grade-9 candidate). LoginActivity finishes this screen after a sign-in.
 */
public class SelectGradeActivity extends BaseActivity {

    public static SelectGradeActivity instance;

    @BindView(R.id.bt_student)
    Button btStudent;
    @BindView(R.id.bt_candidate)
    Button btCandidate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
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

    @OnClick({R.id.bt_student, R.id.bt_candidate})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("SP_GRADE", view.getId() == R.id.bt_student ? 1 : 2);
        navigate(LoginActivity.class, bundle, false);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
