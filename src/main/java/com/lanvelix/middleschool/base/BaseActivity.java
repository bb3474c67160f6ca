/*
 * Base for the app's screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * then calls initData, initView and initListener in that fixed order. The class keeps one lazily
 * built loading dialog shared by showProgressDialog and dismissProgressDialog. It also keeps one
 * Rx subscription and the ButterKnife unbinder, and releases all three in onDestroy. It hides the
 * soft keyboard when a press lands outside the focused EditText, and navigate wraps starting
 * another activity.
 */
package com.lanvelix.middleschool.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.LoadingDialog;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.ToastUtil;

import rx.Subscription;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate; null before that.
     */
    public Context context;

    /**
     * A subclass stores its current request here; onDestroy hands it to ErrorHandler.unsubscribe.
     */
    public Subscription subscription;
    /**
     * Only set when getLayoutId is non-zero, so it can stay null and onDestroy checks it.
     */
    public Unbinder unbinder;
    /**
     * Built on the first showProgressDialog call and reused for every later one.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // A zero layout id skips both setContentView and binding; the three init hooks still run,
        // so such a subclass must set its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }

        // The hooks run after binding, so bound view fields are already set when they are called;
        // savedInstanceState is null on a fresh start.
        initData(savedInstanceState);
        initView();
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // When the activity is finishing the dialog is left as is here; onDestroy dismisses it.
        if (null != progressDialog && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Called first of the three hooks, right after binding.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 用于设置布局layout
     */
    protected abstract int getLayoutId();

    /**
     * 用于初始化控件
     */
    public abstract void initView();

    /**
     * Called last in onCreate, after initView.
     */
    public abstract void initListener();

    public void showToast(String text) {
        ToastUtil.show(context, text);
    }

    @Override
    protected void onDestroy() {
        // The subscription is released and the dialog dismissed before super.onDestroy; views are
        // unbound only after it.
        ErrorHandler.unsubscribe(subscription);
        dismissProgressDialog();
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 显示加载提示框
     */
    public void showProgressDialog() {
        try {
            // If the activity is already finishing on the first call, progressDialog stays null
            // and the next check throws; the catch logs that instead of letting it crash.
            if (progressDialog == null && !isFinishing()) {
                progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
            }
            // The isShowing check keeps show from being called on a dialog that is already
            // visible.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Logger.log("showProgressBar异常！！！！！");
        }

    }

    /**
     * 取消提示框
     */
    public void dismissProgressDialog() {
        // Returns quietly when no dialog has been created yet.
        if (progressDialog == null)
            return;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN runs the keyboard check, and the focused view is read before the event
        // is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isClickOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isClickOutsideEditText returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the same steps as Activity's own dispatch: the window first, then
        // onTouchEvent when no view consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }


    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds; any other
     * focused view, or none, gives false.
     */
    public boolean isClickOutsideEditText(View v, MotionEvent ev) {

        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Edges are exclusive. For an EditText at (100,200) that is 300 by 80, right is 400
            // and bottom is 280, so a touch at x 400 counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }

        return false;
    }

    /**
     * Activity跳转
     *
     * @param cls class
     * @param b   Bundle
     * @param f   是否finish
     */
    public void navigate(Class<?> cls, Bundle b, boolean forResult, int requestCode,
                         boolean f) {
        // A null class does nothing at all, and does not finish the screen either.
        if (cls == null)
            return;
        Intent i = new Intent();
        i.setClass(this, cls);
        if (b != null) {
            i.putExtras(b);
        }
        // requestCode is used only when forResult is true.
        if (forResult)
            startActivityForResult(i, requestCode);
        else
            startActivity(i);
        // finish runs after the start call, so the new screen is launched before this one closes.
        if (f)
            finish();
    }

    /**
     * Activity跳转
     *
     * @param cls class
     * @param b   Bundle
     * @param f   是否finish
     */
    public void navigate(Class<?> cls, Bundle b, boolean f) {
        // Starts the screen without a result, passing 0 as the unused request code.
        navigate(cls, b, false, 0, f);
    }

    /**
     * Activity跳转
     *
     * @param cls class
     * @param f   是否finish
     */
    public void navigate(Class<?> cls, boolean f) {
        // Starts the screen with no extras and no result.
        navigate(cls, null, false, 0, f);
    }

    /**
     * Finishes another screen kept in a static instance, if it is there and not finishing yet.
     */
    protected static void finishScreen(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
