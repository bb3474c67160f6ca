/*
 * Shows the user's submitted wishes in two lists and runs the requests that add or edit a wish. A
 * load fetches the wish list and fills the candidate and vocational sections. It also starts a
 * countdown that keeps the refresh button disabled for about nine seconds. The continue button
 * starts a chain: an optional address choice, then an admission status whose code either ends the
 * chain with a toast or loads the current batch's schools. That reply opens either a single-school
 * picker or a popup for one vocational school and up to three majors, and a successful add or edit
 * reloads the list. State shared between these steps lives in fields: the status, the school data,
 * the chosen ids and the isThirdBatch flag that picks edit or add.
 */
package com.lanvelix.middleschool.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.callback.ResultCallback;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.AcceptStatusBean;
import com.lanvelix.middleschool.bean.AddressBean;
import com.lanvelix.middleschool.bean.PersonSocresBean;
import com.lanvelix.middleschool.bean.WishListBean;
import com.lanvelix.middleschool.bean.WishSchoolBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.MajorPickerDialog;
import com.lanvelix.middleschool.utils.MediumOccSchoolPickerDialog;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.SeniorSchoolPickerDialog;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 金专
 */
public class GoldMajorListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_first)
    MyLinearLayout llFirst;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView;
    @BindView(R.id.ll_third)
    MyLinearLayout llThird;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_goon)
    Button tvGoon;

    /**
     * Holds the vocational popup. showMoreDialog builds a new one on every call. The third-batch
     * success handlers dismiss it, and onDestroy dismisses it if it is still showing.
     */
    PopupWindow moreDialogWindow;
    @BindView(R.id.bt_flush)
    Button btFlush;

    /**
     * Both adapters read the activity's candidateWishes and mediumMajorWishes fields directly, so
     * they show new data only after notifyDataSetChanged, which refreshWishViews calls.
     */
    CandidateAdapter candidateAdapter;
    MediumMajorAdapter mediumAdapter;
    /**
     * Set only by a successful status reply. loadAdmitSchools and the four add or edit methods
     * read its batch id, and they return without a request while this field or its data is null.
     */
    AcceptStatusBean acceptStatus;
    /**
     * wishSchool is the last successful schools reply. tempWishSchool is a Gson round-trip copy of
     * it, which the vocational popup edits by removing picked majors, so those removals never
     * reach wishSchool.
     */
    WishSchoolBean wishSchool, tempWishSchool;
    WishListBean wishList;
    /**
     * Created on the first address dialog and reused afterwards. Later openings only swap in the
     * newly inflated content view.
     */
    PopupWindow addressPopup;

    /**
     * Both lists are taken from wishList in refreshWishViews. A null or empty list hides its
     * section and gives its adapter zero rows.
     */
    List<WishListBean.DataBean.CandidateWishsBean> candidateWishes;
    List<WishListBean.DataBean.MediumMajorWishsBean> mediumMajorWishes;

    /**
     * The vocational school picked in the popup; it is an element of tempWishSchool's school list.
     * The three major slots take majors out of its major list and put them back into it.
     */
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean selectedSchool;

    /**
     * Seconds left before the refresh button is enabled again. It starts at 10 and is set back to
     * 10 only when it reaches zero.
     */
    int countdown = 10;
    /**
     * One tick of the countdown. Using a named Runnable lets removeCallbacks cancel the next
     * pending tick.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(1000);
        }
    };

    /**
     * Trace of the countdown: the first message lowers 10 to 9 and shows 9. Each later tick comes
     * one second after the previous one. The message that lowers 1 to 0 enables the button, so it
     * is disabled for about nine seconds.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets countdownHandler to null, but a message already queued still arrives.
            // This check stops that message from touching views or posting another tick.
            if (countdownHandler == null || btFlush == null) {
                return;
            }
            if (msg.what == 1000) {
                countdown = countdown - 1;
                if (countdown <= 0) {
                    // Cancels any tick still pending, so the chain ends here until the next
                    // successful load sends a new message.
                    countdownHandler.removeCallbacks(countdownRunnable);
                    // 倒计时结束，恢复初始值
                    countdown = 10;
                    btFlush.setEnabled(true);
                    btFlush.setText("刷 新");
                } else {
                    if (btFlush == null || countdownHandler == null) {
                        return;
                    }
                    btFlush.setEnabled(false);
                    btFlush.setText("稍等(" + countdown + ")s");
                    // Posts the runnable rather than a delayed message, so
                    // removeCallbacks(countdownRunnable) in handleWishList and onDestroy can
                    // cancel this pending tick.
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };

    /**
     * Index of the address row chosen in the dialog, 0 or 1. The confirm handler reads it to pick
     * the code from the same list.
     */
    public int selectedIndex = 0;
    /**
     * Set by handleAcceptStatus: true for status 5, false for status 2. The school picker callback
     * and the popup's confirm button read it to choose the edit request or the add request.
     */
    public boolean isThirdBatch = false;
    public boolean hasPendingWish = false;
    public boolean canApplyInternship = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_major;
    }

    /**
     * Attaches the two adapters. Their item counts come from list fields that stay null until the
     * first successful load, so both show zero rows at first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        candidateAdapter = new CandidateAdapter();
        recyclerView.setAdapter(candidateAdapter);

        mediumAdapter = new MediumMajorAdapter();
        recyclerView2.setAdapter(mediumAdapter);

    }

    /**
     * Gives each list a vertical linear layout and a divider between rows.
     */
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Sets the title, shows the refresh button and starts the first wish-list load.
     */
    @Override
    public void initListener() {
        tvTitle.setText("志愿列表");
        btFlush.setVisibility(View.VISIBLE);
        loadWishList();
    }

    /**
     * Fetches the wish list using the user token and a fixed section argument. A reply with a true
     * status restarts the countdown and is stored before refreshWishViews reads it. Called on
     * start, by the refresh button, and after every successful add or edit.
     */
    private void loadWishList() {
        // The button stays disabled for the whole request. It is enabled again by onError or a failed
        // response, or when the countdown started on a successful load runs out.
        btFlush.setEnabled(false);
        showProgressDialog();
        // Each request in this class stores its subscription in the same inherited field, so the
        // field holds only the latest one. Work runs on the IO scheduler, and results come back on
        // the main thread because every handler touches views.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .listWishSection(UserSession.getToken(), "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishListBean>() {
                    @Override
                    public void onNext(WishListBean result) {
                        handleWishList(result);
                    }

                    @Override
                    public void onCompleted() {
                        // Unlike the other requests, onCompleted does not dismiss the progress
                        // dialog here; handleWishList and onError do.
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the activity is finishing, all UI work is skipped, including
                        // closing the progress dialog.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        if (btFlush != null) {
                            btFlush.setEnabled(true);
                        }
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    // Runs from onNext. It closes the progress dialog, rejects a null reply or a
                    // false status, and re-enables refresh in both of those cases, because no
                    // countdown starts.
                    public void handleWishList(WishListBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            btFlush.setEnabled(true);
                            return;
                        }
                        if (!result.status) {
                            // ErrorHandler receives the server's code and message and handles the
                            // failure; the button is enabled again right after.
                            ErrorHandler.handle(result.code, result.message);
                            btFlush.setEnabled(true);
                            return;
                        }

                        // 重新开始倒计时
                        countdownHandler.removeCallbacks(countdownRunnable);
                        countdownHandler.sendEmptyMessage(1000);

                        // The reply must be stored before refreshWishViews, because that method
                        // reads the wishList field.
                        GoldMajorListActivity.this.wishList = result;
                        refreshWishViews();
                    }
                });
    }

    /**
     * Copies both lists out of wishList, shows or hides each section, and redraws both adapters.
     */
    private void refreshWishViews() {
        // If wishList.data is null, the exception is swallowed and both list fields keep the
        // values from the previous load.
        try {
            candidateWishes = wishList.data.candidateWishs;
            mediumMajorWishes = wishList.data.mediumMajorWishs;
        } catch (Exception e) {

        }

        // The candidate section is hidden when there is nothing to list, so an empty header never
        // shows.
        if (candidateWishes == null || candidateWishes.size() == 0) {
            llFirst.setVisibility(View.GONE);
        } else {
            llFirst.setVisibility(View.VISIBLE);
        }

        if (mediumMajorWishes == null || mediumMajorWishes.size() == 0) {
            llThird.setVisibility(View.GONE);
        } else {
            llThird.setVisibility(View.VISIBLE);
        }
        // Both adapters are notified even when their section is hidden, so their counts match the
        // new lists.
        candidateAdapter.notifyDataSetChanged();
        mediumAdapter.notifyDataSetChanged();
    }

    /**
     * Refresh reloads the list, back closes the screen, and continue starts the address, status
     * and school chain.
     */
    @OnClick({R.id.ll_back, R.id.tv_goon, R.id.bt_flush})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_flush:
                Log.e("dev", "bt_flush");
                loadWishList();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_goon:
                loadAddresses();
                break;
        }
    }

    /**
     * Fetches the address choices. A non-empty list opens the choice dialog. An empty list, or a
     * failed request, goes straight to loadAcceptStatus. A null reply or a false status ends the
     * chain.
     */
    private void loadAddresses() {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .checkBmddm(UserSession.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddressBean>() {

                    @Override
                    public void onNext(AddressBean result) {
                        handleAddress(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        // Even after a failed address request, the chain still goes on to the
                        // status check.
                        loadAcceptStatus();
                    }

                    public void handleAddress(AddressBean result) {
                        Logger.log("onNext");
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        // Any entries go to the dialog, which shows at most the first two; with
                        // none the flow skips straight to the status check.
                        if (result.data.list.size() != 0) {
                            showAddressDialog(result);
                        } else {
                            loadAcceptStatus();
                        }
                    }
                });

    }

    /**
     * Builds a two-option radio dialog from the address list, dims the screen while it shows, and
     * sends the chosen code to queryPersonScores on confirm. The list must hold at least one
     * entry, since the first entry is read without a size check.
     */
    private void showAddressDialog(AddressBean addressBean) {
        final View view = View.inflate(this, R.layout.dialog_address, null);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvCancel);
        final TextView sureView = (TextView) view.findViewById(R.id.tvSure);
        RadioButton radio1 = (RadioButton) view.findViewById(R.id.radio1);
        RadioButton radio2 = (RadioButton) view.findViewById(R.id.radio2);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        // Each opening shows a new view with the first radio checked, so the choice starts there.
        selectedIndex = 0;

        // Reads the first two entries; the radio choice later indexes the same list on confirm.
        // With a single entry only the first radio shows.
        radio1.setText(addressBean.data.list.get(0).name);
        if (addressBean.data.list.size() > 1) {
            radio2.setText(addressBean.data.list.get(1).name);
        } else {
            radio2.setVisibility(View.GONE);
        }

        // Maps the checked radio id to an index into the address list. The confirm handler reads
        // that index.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.radio1:
                        selectedIndex = 0;
                        break;
                    case R.id.radio2:
                        selectedIndex = 1;
                        break;
                }
                Log.e("dev", "被选中：" + selectedIndex);
            }
        });

        // Cancel only closes the popup. The dismiss listener then restores full window alpha, and
        // no request is sent.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopup.dismiss();
            }
        });

        // Closes the popup first, which restores the window alpha, then sends the code of the
        // entry at selectedIndex. With one entry the second radio is hidden, so the index stays 0.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopup.dismiss();
                queryPersonScores(addressBean.data.list.get(selectedIndex).code);
            }
        });
        // The popup is created once with the focusable flag and a transparent background. Later
        // openings reuse it with the newly inflated view as content.
        if (addressPopup == null) {
            addressPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            addressPopup.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            addressPopup.setContentView(view);
        }

        addressPopup.showAtLocation(cancelView, Gravity.CENTER, 0, 0);
        // Dims the activity window behind the popup. The dismiss listener sets it back to 1.0.
        setWindowAlpha(0.5f);
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Sends the chosen address code. A reply with a true status continues to loadAcceptStatus. A
     * null reply, a false status or an error ends the chain with a toast or ErrorHandler.
     */
    private void queryPersonScores(String addressCode) {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .changeBmddm(UserSession.getToken(), addressCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PersonSocresBean>() {
                    @Override
                    public void onNext(PersonSocresBean result) {
                        handlePersonScores(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handlePersonScores(PersonSocresBean result) {
                        Logger.log("onNext");
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        loadAcceptStatus();
                    }
                });

    }

    /**
     * Asks for the admission status of a fixed section. The total field of the reply picks the
     * next step: a toast, or loading schools in edit or add mode.
     */
    private void loadAcceptStatus() {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .flushTime(UserSession.getToken(), "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AcceptStatusBean>() {

                    @Override
                    public void onNext(AcceptStatusBean result) {
                        handleAcceptStatus(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handleAcceptStatus(AcceptStatusBean result) {
                        Logger.log("onNext");
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        // Stored before branching, because loadAdmitSchools and the add or edit
                        // methods read the batch id from this field. Totals other than 1 to 5 do
                        // nothing.
                        acceptStatus = result;
                        // 5 走修改接口，2 走填报接口
                        if (acceptStatus.total == 1) {
                            showToast("当前批次填报尚未开放，请密切关注通知！");
                        } else if (acceptStatus.total == 3) {
                            showToast("恭喜您，已经被录取！");
                        } else if (acceptStatus.total == 4) {
                            showToast("同步成绩中，无法填报志愿，请密切关注通知！");
                        } else if (acceptStatus.total == 5) {
                            isThirdBatch = true;
                            loadAdmitSchools();
                        } else if (acceptStatus.total == 2) {
                            isThirdBatch = false;
                            loadAdmitSchools();
                        }
                    }
                });
    }

    /**
     * Loads the schools open to the current batch. The reply's three flag picks between the
     * vocational popup and the single senior school picker. Returns silently if there is no status
     * yet.
     */
    private void loadAdmitSchools() {
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .listHighSchoolCondition(UserSession.getToken(),
                        acceptStatus.data.hsapAdmitBatch.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishSchoolBean>() {

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleWishSchool(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handleWishSchool(WishSchoolBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        wishSchool = result;
                        // When three is true, the popup builds its choices from the vocational
                        // school list of this same reply.
                        if (wishSchool.three) {
                            showMoreDialog();
                        } else {
                            List<WishSchoolBean.DataBean.HsapSeniorHighSchoolListBean> list = wishSchool.data.hsapSeniorHighSchoolList;
                            // An empty list stops with a toast. A null list is passed on to the
                            // picker unchanged.
                            if (list != null && list.size() == 0) {
                                showToast("您当前没有可填报的学校");
                                return;
                            }
                            // The picker returns a string that both modifyWish and submitWish
                            // parse as the school id.
                            new SeniorSchoolPickerDialog().setup(GoldMajorListActivity.this, list,
                                    new ResultCallback() {
                                        @Override
                                        public void onResult(String result) {
                                            if (isThirdBatch) {
                                                modifyWish(result);
                                            } else {
                                                submitWish(result);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Edits the existing wish to the picked school in the current batch, then reloads the list on
     * success. Integer.parseInt throws NumberFormatException for a non-decimal string before any
     * request is made.
     */
    private void modifyWish(String schoolId) {
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .editWishSection(UserSession.getToken(), Integer.parseInt(schoolId),
                        acceptStatus.data.hsapAdmitBatch.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishSchoolBean>() {

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleWishSchool(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    // Closes the progress dialog, rejects a null reply or a false status, and
                    // otherwise shows a success toast and reloads the wish list.
                    public void handleWishSchool(WishSchoolBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        showToast("修改成功");
                        loadWishList();
                    }
                });
    }

    /**
     * Adds a wish for the picked school in the current batch, then reloads the list on success.
     * The id is parsed the same way as in modifyWish.
     */
    private void submitWish(String schoolId) {
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .addWish(UserSession.getToken(), Integer.parseInt(schoolId),
                        acceptStatus.data.hsapAdmitBatch.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishSchoolBean>() {

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleWishSchool(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handleWishSchool(WishSchoolBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            // Code E700 gets its own message and closes this screen. Every other
                            // failure code goes to ErrorHandler.
                            if ("E700".equals(result.code)) {
                                showToast("请选择报名点后填报");
                                finish();
                            } else {
                                ErrorHandler.handle(result.code, result.message);
                            }
                            return;
                        }
                        showToast("填报成功");
                        loadWishList();
                    }
                });
    }

    /**
     * The major objects now shown in each of the three slots. Each is kept so it can go back into
     * the school's major list when that slot is picked again. These fields are not cleared when
     * the popup opens; the placeholder-text check decides whether one is put back.
     */
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean selectedMajor1, selectedMajor2, selectedMajor3;
    /**
     * Ids sent by the vocational add and edit requests. Zero means nothing is chosen, so slots two
     * and three go out as 0 when left empty.
     */
    long schoolId, major1Id, major2Id, major3Id;

    /**
     * Builds a popup with one vocational school and up to three ordered majors. Each major slot
     * takes its major out of the selected school's list so no major can fill two slots. Confirm
     * needs a school and a first major.
     */
    private void showMoreDialog() {
        // Clears the ids from any earlier popup, so an unfinished new popup never sends old
        // choices.
        schoolId = 0;
        major1Id = 0;
        major2Id = 0;
        major3Id = 0;
        final View view = View.inflate(this, R.layout.dialog_gold_more, null);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvCancel);
        final TextView sureView = (TextView) view.findViewById(R.id.tvSure);
        final MyLinearLayout llName = (MyLinearLayout) view.findViewById(R.id.ll_name);
        final MyLinearLayout llPurposeOne = (MyLinearLayout) view.findViewById(R.id.ll_purpose_one);
        final MyLinearLayout llPurposeTwo = (MyLinearLayout) view.findViewById(R.id.ll_purpose_two);
        final MyLinearLayout llPurposeThree = (MyLinearLayout) view.findViewById(R.id.ll_purpose_three);
        final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        final TextView purposeOneView = (TextView) view.findViewById(R.id.tv_purpose_one);
        final TextView purposeTwoView = (TextView) view.findViewById(R.id.tv_purpose_two);
        final TextView purposeThreeView = (TextView) view.findViewById(R.id.tv_purpose_three);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded because cancel may be tapped when the popup is already closing or
                // closed.
                if (moreDialogWindow != null && moreDialogWindow.isShowing()) {
                    moreDialogWindow.dismiss();
                }
            }
        });
        // A school name and a first major are required; majors two and three are optional.
        // isThirdBatch then picks the edit request or the add request.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isThirdBatch) {
                    if (!TextUtils.isEmpty(nameView.getText().toString()) &&
                            !purposeOneView.getText().toString().equals("--请选择学校--")) {
                        modifyThirdBatch();
                    } else {
                        showToast("请完善信息之后填报");
                    }
                } else {
                    if (!TextUtils.isEmpty(nameView.getText().toString()) &&
                            !purposeOneView.getText().toString().equals("--请选择学校--")) {
                        submitThirdBatch();
                    } else {
                        showToast("请完善信息之后填报");
                    }
                }
            }
        });
        // Each tap copies wishSchool again, so majors removed from earlier copies show up again in
        // the new one. Until a school is picked from the new copy, selectedSchool still points
        // into the old copy.
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 通过序列化复制一份数据，选择专业时会修改其中的列表
                Gson gson = new Gson();
                String json = gson.toJson(wishSchool);
                // Serializing to JSON and back gives a deep copy. Removing majors from the copy
                // leaves wishSchool unchanged.
                tempWishSchool = gson.fromJson(json, WishSchoolBean.class);
                // With no vocational schools the tap does nothing and no picker opens.
                if (tempWishSchool.data.hsapMediumOccSchoolEntityList == null || tempWishSchool.data.hsapMediumOccSchoolEntityList.size() <= 0) {
                    return;
                }
                Log.e("dev", "tempWishSchoolBean2:" + wishSchool.data.hsapMediumOccSchoolEntityList.get(0).hsapMediumOccMajorEntityList.size());
                Log.e("dev", "wishSchoolBean2:" + wishSchool.data.hsapMediumOccSchoolEntityList.get(0).hsapMediumOccMajorEntityList.size());
                new MediumOccSchoolPickerDialog().setup(GoldMajorListActivity.this,
                        tempWishSchool.data.hsapMediumOccSchoolEntityList,
                        new ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                // A new school makes every earlier major invalid, so the three ids
                                // and labels are reset. The placeholder text also stops the major
                                // slots from putting the old majors back into the new school's
                                // list.
                                major1Id = 0;
                                major2Id = 0;
                                major3Id = 0;
                                purposeOneView.setText("--请选择学校--");
                                purposeTwoView.setText("--请选择学校--");
                                purposeThreeView.setText("--请选择学校--");
                                // The picker returns a position in the copied school list, not an
                                // id. The id comes from the element found at that position.
                                final int schoolIndex = Integer.parseInt(result);
                                selectedSchool = tempWishSchool.data.hsapMediumOccSchoolEntityList.get(schoolIndex);
                                schoolId = selectedSchool.id;
                                nameView.setText(selectedSchool.schoolName);
                            }
                        });
            }
        });

        // Slot one needs a selected school with at least one major still unused by the other
        // slots.
        llPurposeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSchool == null) {
                    return;
                }
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                new MajorPickerDialog().setup(GoldMajorListActivity.this, selectedSchool.hsapMediumOccMajorEntityList,
                        new ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                // A slot that already shows a major first puts that major back at
                                // the end of the list. Adding at the end leaves earlier positions
                                // unchanged, so the index the picker returned still points to the
                                // same element.
                                if (!purposeOneView.getText().toString().trim().equals("--请选择学校--")
                                        && selectedMajor1 != null) {
                                    selectedSchool.hsapMediumOccMajorEntityList.add(selectedMajor1);
                                }
                                // Example: the list is [A,B,C] and slot one picks 0, giving A and
                                // leaving [B,C]. Reopening slot one shows [B,C] and picking 1 adds
                                // A back as [B,C,A], reads C at 1, and removes it, leaving [B,A].
                                final int majorIndex = Integer.parseInt(result);
                                WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean major = selectedSchool.hsapMediumOccMajorEntityList.get(majorIndex);
                                selectedMajor1 = major;
                                purposeOneView.setText(major.majorName);
                                major1Id = major.id;
                                // Removes the chosen major so slots two and three cannot offer it.
                                selectedSchool.hsapMediumOccMajorEntityList.remove(majorIndex);
                            }
                        });

            }
        });

        llPurposeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot two opens only after a school and a first major are chosen.
                if (selectedSchool == null || purposeOneView.getText().toString().equals("--请选择学校--")) {
                    return;
                }
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                new MajorPickerDialog().setup(GoldMajorListActivity.this, selectedSchool.hsapMediumOccMajorEntityList,
                        new ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                // Same put-back step as slot one, using this slot's label and
                                // stored major.
                                if (!purposeTwoView.getText().toString().trim().equals("--请选择学校--")
                                        && selectedMajor2 != null) {
                                    selectedSchool.hsapMediumOccMajorEntityList.add(selectedMajor2);
                                }
                                final int majorIndex = Integer.parseInt(result);
                                WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean major = selectedSchool.hsapMediumOccMajorEntityList.get(majorIndex);
                                selectedMajor2 = major;
                                purposeTwoView.setText(major.majorName);
                                major2Id = major.id;
                                selectedSchool.hsapMediumOccMajorEntityList.remove(majorIndex);
                            }
                        });

            }
        });

        llPurposeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot three opens only after slots one and two are filled, so chosen majors stay
                // in order.
                if (selectedSchool == null || purposeOneView.getText().toString().equals("--请选择学校--") || purposeTwoView.getText().toString().equals("--请选择学校--")) {
                    return;
                }
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                new MajorPickerDialog().setup(GoldMajorListActivity.this, selectedSchool.hsapMediumOccMajorEntityList,
                        new ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                // Same put-back step as slot one, using this slot's label and
                                // stored major.
                                if (!purposeThreeView.getText().toString().trim().equals("--请选择学校--")
                                        && selectedMajor3 != null) {
                                    selectedSchool.hsapMediumOccMajorEntityList.add(selectedMajor3);
                                }
                                final int majorIndex = Integer.parseInt(result);
                                WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean major = selectedSchool.hsapMediumOccMajorEntityList.get(majorIndex);
                                selectedMajor3 = major;
                                purposeThreeView.setText(major.majorName);
                                major3Id = major.id;
                                selectedSchool.hsapMediumOccMajorEntityList.remove(majorIndex);
                            }
                        });

            }
        });
        // A new popup is built on every call. The earlier one is replaced in the field, not
        // reused.
        moreDialogWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moreDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Below API level N the popup is centred. From N on, it is placed at an absolute y so that
        // its bottom edge sits at the bottom of the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            moreDialogWindow.showAtLocation(cancelView, Gravity.CENTER, 0, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int screenHeight = getScreenHeight();
            int popupHeight = measureViewHeight(view);
            // Example: with a screen height of 1920 and a measured popup height of 600, the
            // popup's top is placed at y 1320.
            int popupTop = screenHeight - popupHeight;
            moreDialogWindow.showAtLocation(cancelView, Gravity.NO_GRAVITY, 0, popupTop);
        }
        setWindowAlpha(0.5f);
        moreDialogWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Sends the vocational edit with the chosen school and major ids for the current batch. On
     * success it closes the popup and reloads the list.
     */
    private void modifyThirdBatch() {
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .editVocationalWish(UserSession.getToken(), schoolId,
                        major1Id, major2Id, major3Id,
                        acceptStatus.data.hsapAdmitBatch.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishSchoolBean>() {

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleWishSchool(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handleWishSchool(WishSchoolBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        showToast("第三批次修改成功");
                        // The popup stays open on failure so the user can change the choices; it
                        // closes only on success, before the reload.
                        moreDialogWindow.dismiss();
                        loadWishList();
                    }
                });
    }

    /**
     * Sends the vocational add with the chosen school and major ids for the current batch. On
     * success it closes the popup and reloads the list.
     */
    private void submitThirdBatch() {
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .addVocationalWish(UserSession.getToken(), schoolId,
                        major1Id, major2Id, major3Id,
                        acceptStatus.data.hsapAdmitBatch.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WishSchoolBean>() {

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleWishSchool(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    public void handleWishSchool(WishSchoolBean result) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!result.status) {
                            ErrorHandler.handle(result.code, result.message);
                            return;
                        }
                        showToast("第三批次填报成功");
                        moreDialogWindow.dismiss();
                        loadWishList();
                    }
                });
    }

    /**
     * Lists candidate wishes in the candidateWishes field, one row each, with position, school,
     * order and admission status.
     */
    class CandidateAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCandidateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCandidateHolder(((CandidateViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            // Null is treated as empty, so the adapter is safe to attach before the first load.
            return candidateWishes == null ? 0 : candidateWishes.size();
        }

        /**
         * Inflates the shared item layout and looks up the four views once, so binding does not
         * search the view tree again.
         */
        public CandidateViewHolder createCandidateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GoldMajorListActivity.this).inflate(R.layout.item_gold, parent, false);
            CandidateViewHolder holder = new CandidateViewHolder(view);
            holder.index = (TextView) view.findViewById(R.id.tv_number);
            holder.schoolName = (TextView) view.findViewById(R.id.tv_name);
            holder.rank = (TextView) view.findViewById(R.id.tv_rank);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            return holder;
        }

        /**
         * The shown number is position plus one, so the first row reads 1.
         */
        public void bindCandidateHolder(CandidateViewHolder viewHolder, int position) {
            WishListBean.DataBean.CandidateWishsBean wish = candidateWishes.get(position);
            viewHolder.index.setText("" + (position + 1));
            viewHolder.schoolName.setText(wish.seniorHighSchoolName);
            viewHolder.rank.setText(wish.seq);
            // wishStatus 0 is shown as waiting in red, 1 as admitted in green, and any other value
            // as not admitted in red.
            if (wish.wishStatus == 0) {
                viewHolder.status.setText("等待录取");
                viewHolder.status.setTextColor(Color.parseColor("#F75949"));
            } else if (wish.wishStatus == 1) {
                viewHolder.status.setText("已录取");
                viewHolder.status.setTextColor(Color.parseColor("#1BA241"));
            } else {
                viewHolder.status.setText("未录取");
                viewHolder.status.setTextColor(Color.parseColor("#F75949"));
            }
        }

        /**
         * Caches the views of one row.
         */
        class CandidateViewHolder extends RecyclerView.ViewHolder {
            TextView index;
            TextView schoolName;
            TextView rank;
            TextView status;

            public CandidateViewHolder(View itemView) {
                super(itemView);
                // Runs the AutoLayout library's scaling on the inflated row, as the layout's sizes
                // expect.
                AutoUtils.auto(itemView);
            }
        }
    }

    /**
     * Lists vocational wishes, one row each: a school with up to three majors, each with its own
     * status line.
     */
    class MediumMajorAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMediumHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMediumHolder(((MediumViewHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            return mediumMajorWishes == null ? 0 : mediumMajorWishes.size();
        }

        /**
         * Uses the same item layout as the candidate list, and also binds the second and third
         * major and status views.
         */
        public MediumViewHolder createMediumHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GoldMajorListActivity.this).inflate(R.layout.item_gold, parent, false);
            MediumViewHolder holder = new MediumViewHolder(view);
            holder.index = (TextView) view.findViewById(R.id.tv_number);
            holder.schoolName = (TextView) view.findViewById(R.id.tv_name);
            holder.majorRank = (TextView) view.findViewById(R.id.tv_rank);
            holder.secondMajorRank = (TextView) view.findViewById(R.id.tv_rank2);
            holder.thirdMajorRank = (TextView) view.findViewById(R.id.tv_rank3);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            holder.secondStatus = (TextView) view.findViewById(R.id.tv_status2);
            holder.thirdStatus = (TextView) view.findViewById(R.id.tv_status3);
            return holder;
        }

        /**
         * Fills one row. The second and third major lines show only when their names are set, and
         * the status text depends on wishStatus and on which major name matches admitMajorName.
         */
        public void bindMediumHolder(MediumViewHolder viewHolder, int position) {
            WishListBean.DataBean.MediumMajorWishsBean wish = mediumMajorWishes.get(position);
            viewHolder.index.setText("" + (position + 1));
            viewHolder.schoolName.setText(wish.schoolName);
            viewHolder.majorRank.setText(wish.majorName);
            // Visibility is set in both branches because rows are recycled. A row that hid its
            // second line for one wish must show it again for the next.
            if (TextUtils.isEmpty(wish.majorSecName)) {
                viewHolder.secondMajorRank.setVisibility(View.GONE);
                viewHolder.secondStatus.setVisibility(View.GONE);
            } else {
                viewHolder.secondMajorRank.setVisibility(View.VISIBLE);
                viewHolder.secondStatus.setVisibility(View.VISIBLE);
                viewHolder.secondMajorRank.setText(wish.majorSecName);
            }

            if (TextUtils.isEmpty(wish.majorThrName)) {
                viewHolder.thirdMajorRank.setVisibility(View.GONE);
                viewHolder.thirdStatus.setVisibility(View.GONE);
            } else {
                viewHolder.thirdMajorRank.setVisibility(View.VISIBLE);
                viewHolder.thirdStatus.setVisibility(View.VISIBLE);
                viewHolder.thirdMajorRank.setText(wish.majorThrName);
            }

            // Status 0 marks every line as waiting, and any status other than 0 or 1 marks every
            // line as not admitted.
            if (wish.wishStatus == 0) {
                viewHolder.status.setText("等待录取");
                viewHolder.status.setTextColor(Color.parseColor("#F75949"));
                viewHolder.secondStatus.setText("等待录取");
                viewHolder.secondStatus.setTextColor(Color.parseColor("#F75949"));
                viewHolder.thirdStatus.setText("等待录取");
                viewHolder.thirdStatus.setTextColor(Color.parseColor("#F75949"));
            } else if (wish.wishStatus == 1) {
                // Example: if admitMajorName equals majorSecName, the second line turns green as
                // admitted and the first and third turn red. A name that matches neither the first
                // nor the second falls to the third line.
                if (wish.admitMajorName.equals(wish.majorName)) {
                    viewHolder.status.setText("已录取");
                    viewHolder.status.setTextColor(Color.parseColor("#1BA241"));
                    viewHolder.secondStatus.setText("未录取");
                    viewHolder.secondStatus.setTextColor(Color.parseColor("#F75949"));
                    viewHolder.thirdStatus.setText("未录取");
                    viewHolder.thirdStatus.setTextColor(Color.parseColor("#F75949"));
                } else if (wish.admitMajorName.equals(wish.majorSecName)) {
                    viewHolder.secondStatus.setText("已录取");
                    viewHolder.secondStatus.setTextColor(Color.parseColor("#1BA241"));
                    viewHolder.status.setText("未录取");
                    viewHolder.status.setTextColor(Color.parseColor("#F75949"));
                    viewHolder.thirdStatus.setText("未录取");
                    viewHolder.thirdStatus.setTextColor(Color.parseColor("#F75949"));
                } else {
                    viewHolder.thirdStatus.setText("已录取");
                    viewHolder.thirdStatus.setTextColor(Color.parseColor("#1BA241"));
                    viewHolder.status.setText("未录取");
                    viewHolder.status.setTextColor(Color.parseColor("#F75949"));
                    viewHolder.secondStatus.setText("未录取");
                    viewHolder.secondStatus.setTextColor(Color.parseColor("#F75949"));
                }
            } else {
                viewHolder.status.setText("未录取");
                viewHolder.status.setTextColor(Color.parseColor("#F75949"));
                viewHolder.secondStatus.setText("未录取");
                viewHolder.secondStatus.setTextColor(Color.parseColor("#F75949"));
                viewHolder.thirdStatus.setText("未录取");
                viewHolder.thirdStatus.setTextColor(Color.parseColor("#F75949"));
            }

        }

        class MediumViewHolder extends RecyclerView.ViewHolder {
            TextView index;
            TextView schoolName;
            TextView majorRank;
            TextView secondMajorRank;
            TextView thirdMajorRank;
            TextView status;
            TextView secondStatus;
            TextView thirdStatus;

            public MediumViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
            }
        }
    }

    /**
     * Changes the alpha of the whole activity window. The popups call it to dim the screen while
     * they show and to restore it on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.alpha = alpha;
        getWindow().setAttributes(mParams);
    }

    /**
     * Returns the default display's height in pixels, which showMoreDialog uses to place the popup
     * from API level N on.
     */
    public int getScreenHeight() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Measures the view with no size limit in either direction, so the height returned is the one
     * its content asks for.
     */
    public int measureViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Closes any popup still showing and stops the countdown before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (moreDialogWindow != null && moreDialogWindow.isShowing()) {
            moreDialogWindow.dismiss();
        }
        if (addressPopup != null && addressPopup.isShowing()) {
            addressPopup.dismiss();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            // After this, handleMessage's null check drops any message still queued, so no tick
            // touches views once the activity is gone.
            countdownHandler = null;
        }
        super.onDestroy();
    }
}
