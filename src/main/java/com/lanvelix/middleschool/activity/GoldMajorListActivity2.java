/*
 * Shows a candidate's submitted school wishes in two swipe-to-delete lists and runs the flow for
 * adding or changing them. On start, loadWishList fetches the wishes and refreshWishViews fills
 * both adapters, then chains into loadAcceptStatus, which sets the action button's text and
 * enabled state and the thirdBatchMode flag. Pressing that button runs loadAddressList, then an
 * optional address popup and loadPersonScores, then loadSchoolList, which opens either a
 * senior-school picker or the third-batch popup depending on a flag in the response. Each
 * successful submission, edit or delete calls loadWishList again, so the lists, the status and the
 * refresh countdown are rebuilt from the server. The network calls are built with Retrofit and
 * RxJava, run on the io scheduler, deliver results on the main thread and share the one
 * subscription field.
 */
package com.lanvelix.middleschool.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.MotionEvent;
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 志愿列表
 */
public class GoldMajorListActivity2 extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    MyLinearLayout llBack;
    @BindView(R.id.ll_first)
    MyLinearLayout llFirst;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_third)
    MyLinearLayout llThird;
    /**
     * Refresh button; loadWishList disables it before each request, and the countdown handler then
     * uses its label to show the seconds left until the next refresh is allowed.
     */
    @BindView(R.id.bt_flush)
    Button btFlush;
    /**
     * Main action button; loadAcceptStatus sets its text and enabled state from
     * acceptStatus.total, and a click starts the fill or modify flow through loadAddressList.
     */
    @BindView(R.id.tv_goon)
    Button tvGoon;
    /**
     * Shows the name of the currently open admission batch, or a fallback text when
     * loadAcceptStatus finds no batch name.
     */
    @BindView(R.id.notice)
    TextView notice;
    /**
     * School picked in the third-batch popup. It is taken from copiedSchoolData, so the major
     * pickers add to and remove from the copy's lists, never from schoolData.
     */
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean selectedSchool;

    /**
     * 当前考生所有的志愿列表数据信息
     */
    WishListBean wishList;
    /**
     * 按招生批次查询后返回的学校信息
     */
    WishSchoolBean schoolData;
    /**
     * schoolData 的拷贝，第三批次选择专业时会修改其中的专业列表
     */
    WishSchoolBean copiedSchoolData;

    /**
     * 金榜题名第一第二次志愿列表
     */
    List<WishListBean.DataBean.CandidateWishsBean> candidateWishs;
    /**
     * 金榜题名第三次志愿列表
     */
    List<WishListBean.DataBean.MediumMajorWishsBean> mediumMajorWishs;

    /**
     * 第一第二次志愿填报列表适配器
     */
    CandidateWishAdapter candidateAdapter;
    /**
     * 第三次志愿填报列表适配器
     */
    MediumMajorAdapter mediumAdapter;
    /**
     * 金榜题名第三批次填报中选中的专业信息
     */
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean firstMajor;
    /**
     * Along with firstMajor, these hold the major currently shown in each slot. That major has
     * been removed from selectedSchool's list, and it is appended back when its slot is picked
     * again so it can be chosen once more.
     */
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean secondMajor;
    WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean thirdMajor;

    /**
     * 倒计时
     */
    int countdown = 10;
    /**
     * Each run sends message 1000 to countdownHandler, which posts this runnable again one second
     * later; the two together form a one-second tick loop.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownHandler.sendEmptyMessage(1000);
        }
    };

    /**
     * Each message 1000 takes one from countdown. Example: loadWishList sends the first tick at
     * once, so countdown goes 10 to 9 and the button reads nine seconds. The next ticks at 1 s, 2
     * s and so on reach 0 at about 9 s, which re-enables the button and resets countdown to 10.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets countdownHandler to null, so a tick that is already queued stops here
            // and never touches the button after the activity is torn down.
            if (countdownHandler == null || btFlush == null) {
                return;
            }
            // Only message 1000 drives the countdown; any other message is ignored.
            if (msg.what == 1000) {
                countdown--;
                if (countdown <= 0) {
                    // Dropping a pending runnable and resetting to 10 leaves the handler idle and
                    // ready for the next countdown that loadWishList starts.
                    countdownHandler.removeCallbacks(countdownRunnable);
                    countdown = 10;
                    btFlush.setEnabled(true);
                    btFlush.setText("刷 新");
                } else {
                    if (btFlush == null || countdownHandler == null) {
                        return;
                    }
                    btFlush.setEnabled(false);
                    btFlush.setText("稍等(" + countdown + ")s");
                    // Schedules the next tick; without this line the count would stop after one
                    // step and the button would stay disabled.
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };
    /**
     * 第三批次中选中的学校id和专业id
     */
    long schoolId;
    /**
     * The selected major ids for the three slots; 0 means nothing chosen. They are sent as they
     * are by submitThirdBatchWish and modifyThirdBatchWish, so an empty second or third slot goes
     * out as 0.
     */
    long majorId1;
    long majorId2;
    long majorId3;
    /**
     * 地址选择弹窗
     */
    PopupWindow addressPopup;
    /**
     * 第三批次填报弹窗
     */
    PopupWindow goldMorePopup;
    /**
     * 当前选择的地址索引
     */
    public int selectedAddressIndex = 0;
    /**
     * 从后台获取的招生批次参数实体
     */
    AcceptStatusBean acceptStatus;
    /**
     * 是否为修改志愿模式
     */
    public boolean thirdBatchMode = false;

    /**
     * Sets up both lists with vertical layouts and dividers. The adapters read candidateWishs and
     * mediumMajorWishs straight from the activity, so no data is passed in here. Each list's touch
     * listener closes the other adapter's swipe menu, and each delete callback maps a row back to
     * its wish id.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        /*金榜第一次志愿列表*/
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        /*金榜第三次志愿列表*/
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        candidateAdapter = new CandidateWishAdapter();
        recyclerView.setAdapter(candidateAdapter);
        // The listener calls mediumAdapter, which is assigned further down in this method; touch
        // events only arrive after initData returns on the main thread, so the field is set by
        // then.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Touching this list closes the other list's menu; the touch itself goes on to
                // the rows.
                mediumAdapter.closeSwipeMenu();
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                mediumAdapter.closeSwipeMenu();
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // The row's delete button calls this with the row's itemView, which is a SwipeMenuLayout,
        // and with the adapter position read at click time.
        candidateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((SwipeMenuLayout) view).quickClose();
                Log.e("syw", "pos:" + position);

                // 删除
                if (candidateWishs != null) {
                    WishListBean.DataBean.CandidateWishsBean wish = candidateWishs.get(position);
                    // Type 0 marks a first- or second-batch wish; the third-batch list below
                    // passes 1 for the same endpoint.
                    deleteWish(wish.id, 0);
                }
            }
        });

        mediumAdapter = new MediumMajorAdapter();
        recyclerView2.setAdapter(mediumAdapter);
        mediumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((SwipeMenuLayout) view).quickClose();
                Log.e("syw", "pos:" + position);

                // 删除
                if (mediumMajorWishs != null) {
                    WishListBean.DataBean.MediumMajorWishsBean wish = mediumMajorWishs.get(position);
                    // Type 1 selects the third-batch wish list on the same delete endpoint that
                    // the first list calls with 0.
                    deleteWish(wish.id, 1);
                }
            }
        });
        // Mirrors the first list: touching the third-batch list closes the open swipe menu in the
        // first list.
        recyclerView2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                candidateAdapter.closeSwipeMenu();
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                candidateAdapter.closeSwipeMenu();
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Deletes one wish on the server and then reloads both lists through loadWishList instead of
     * removing the row locally, so numbering and section visibility always come from fresh data.
     * On a network error it only hides the progress dialog and shows no toast.
     */
    public void deleteWish(int id, int hsapCandidateType) {
        showProgressDialog();
        // Each request in this activity overwrites the shared subscription field with its own
        // subscription.
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .deleteWish(UserSession.getToken(),
                        (long) id,
                        (long) hsapCandidateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("syw", "onCompleted");
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("syw", "onError");
                        Log.e("syw", "onError" + throwable.getMessage());
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(WishListBean result) {
                        handleResult(result);
                    }

                    // The order matters: the finishing check comes first so no views are touched
                    // after finish(), the progress dialog is hidden next, and then a null body, a
                    // false status and success each get their own branch.
                    public void handleResult(WishListBean result) {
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
                        // A successful delete reloads the list, which also restarts the countdown
                        // and reads the batch status again.
                        loadWishList();
                    }
                });
    }

    /**
     * Sets the title, makes the refresh button visible and starts the first wish-list request.
     */
    @Override
    public void initListener() {
        tvTitle.setText("志愿列表");
        btFlush.setVisibility(View.VISIBLE);
        /*请求数据*/
        loadWishList();
    }

    /**
     * 加载考生志愿列表
     */
    private void loadWishList() {
        // Disabling the button before the request stops taps from stacking requests. The error
        // branches re-enable it, and on success the countdown re-enables it about nine seconds
        // later.
        btFlush.setEnabled(false);
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .listWishSection(UserSession.getToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishListBean>() {
                    @Override
                    public void onCompleted() {
                        // Nothing happens on completion; the progress dialog is already hidden in
                        // handleResult or onError.
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        // A failed network call re-enables refresh at once, so the user can retry
                        // without waiting for a countdown.
                        if (btFlush != null) {
                            btFlush.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNext(WishListBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishListBean result) {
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
                            ErrorHandler.handle(result.code, result.message);
                            btFlush.setEnabled(true);
                            return;
                        }

                        // Removes any pending tick and sends one now, which restarts the countdown
                        // from its current value. After a completed countdown that value is 10. If
                        // another reload succeeds mid-countdown, for example at 6, the next shown
                        // value is 5.
                        countdownHandler.removeCallbacks(countdownRunnable);
                        countdownHandler.sendEmptyMessage(1000);

                        /**
                         *将返回的数据赋值给实体bean，做更新列表UI的操作
                         */
                        wishList = result;
                        // wishList must be set before refreshWishViews, which reads both lists
                        // from it.
                        refreshWishViews();
                    }
                });
    }

    /**
     * 刷新志愿列表的数据显示
     */
    private void refreshWishViews() {
        // If wishList.data is null, the exception is swallowed and candidateWishs and
        // mediumMajorWishs keep the values from the last successful load.
        try {
            candidateWishs = wishList.data.candidateWishs;
            mediumMajorWishs = wishList.data.mediumMajorWishs;
        } catch (Exception e) {
        }
        // A null or empty list hides its whole section, header included; each section is shown
        // again as soon as it has a wish.
        if (candidateWishs == null || candidateWishs.size() == 0) {
            llFirst.setVisibility(View.GONE);
        } else {
            llFirst.setVisibility(View.VISIBLE);
        }
        if (mediumMajorWishs == null || mediumMajorWishs.size() == 0) {
            llThird.setVisibility(View.GONE);
        } else {
            llThird.setVisibility(View.VISIBLE);
        }
        candidateAdapter.notifyDataSetChanged();
        // The adapters read the lists directly, so a full notify is needed after the fields are
        // replaced. The refresh then chains into loadAcceptStatus, so the batch status and the
        // action button are read again on every reload.
        mediumAdapter.notifyDataSetChanged();

        /*加载金榜题名：招生批次参数查询的数据*/
        loadAcceptStatus();
    }

    /**
     * Click handlers bound through ButterKnife for back, refresh and continue.
     */
    @OnClick({R.id.ll_back, R.id.bt_flush, R.id.tv_goon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back: //返回键
                finish();
                break;
            case R.id.bt_flush: //刷新按钮
                // Closes any open third-batch swipe menu before the rows are rebound; loadWishList
                // then disables the button itself.
                mediumAdapter.closeSwipeMenu();
                loadWishList();
                break;
            case R.id.tv_goon: //继续填报
                // The continue flow always begins with the address check; the school list is only
                // loaded after it.
                loadAddressList();
                break;
        }
    }

    /**
     * Asks the server for the candidate's address entries. A non-empty list opens the address
     * popup, and an empty list goes straight to loadSchoolList. A network error shows a toast but
     * still goes on to loadSchoolList, while a null body or a false status stops the flow.
     */
    private void loadAddressList() {
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .checkBmddm(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        loadSchoolList();
                    }

                    @Override
                    public void onNext(AddressBean result) {
                        handleResult(result);
                    }

                    public void handleResult(AddressBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        // The list size alone picks the branch: with at least one entry the user
                        // must choose an address before any school is offered.
                        if (bean.data.list.size() != 0) {
                            showAddressDialog(bean);
                        } else {
                            loadSchoolList();
                        }
                    }
                });
    }

    /**
     * Builds a new content view on each call and fills two radio buttons from the first two
     * address entries. Confirming sends the chosen entry's code to loadPersonScores, and
     * cancelling ends the flow. The PopupWindow object is reused between calls.
     */
    private void showAddressDialog(final AddressBean addressBean) {
        View parent = View.inflate(this, R.layout.dialog_address, null);
        TextView cancelView = (TextView) parent.findViewById(R.id.tvCancel);
        TextView sureView = (TextView) parent.findViewById(R.id.tvSure);
        RadioButton radioButton1 = (RadioButton) parent.findViewById(R.id.radio1);
        RadioButton radioButton2 = (RadioButton) parent.findViewById(R.id.radio2);
        final RadioGroup radioGroup = (RadioGroup) parent.findViewById(R.id.radiogroup);
        // Each opening shows a new view with the first radio checked, so the choice starts there.
        selectedAddressIndex = 0;

        // The radio buttons are filled from the first two entries; with a single entry only the
        // first one shows.
        radioButton1.setText(addressBean.data.list.get(0).name);
        // With exactly one entry the second radio button is hidden, so selectedAddressIndex can
        // only stay 0 and list.get(0) is used.
        if (addressBean.data.list.size() > 1) {
            radioButton2.setText(addressBean.data.list.get(1).name);
        } else {
            radioButton2.setVisibility(View.GONE);
        }

        // Maps the checked radio id to an index into addressBean.data.list; the index is read only
        // when the user confirms.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        selectedAddressIndex = 0;
                        break;
                    case R.id.radio2:
                        selectedAddressIndex = 1;
                        break;
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the popup; no request follows, so the fill flow ends
                // here.
                addressPopup.dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the dismiss listener, which restores the window alpha
                // before the progress dialog for the next request appears.
                addressPopup.dismiss();
                loadPersonScores(addressBean.data.list.get(selectedAddressIndex).code);
            }
        });

        // The first call creates the popup. Later calls swap in the new content view, so listeners
        // from an older view are not kept.
        if (addressPopup == null) {
            addressPopup = new PopupWindow(parent,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable lets the focusable popup close on outside touches or back, and
            // the fully transparent color keeps the dialog layout's own look.
            addressPopup.setBackgroundDrawable(new ColorDrawable(0));
        } else {
            addressPopup.setContentView(parent);
        }
        // The popup is centered on screen and the activity window is dimmed to half opacity until
        // it closes.
        addressPopup.showAtLocation(cancelView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
        // Every way of closing the popup goes through this listener and restores full window
        // opacity.
        addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Sends the chosen address code to the server and, only on success, continues to
     * loadSchoolList; a failure shows a toast or the error handler and ends the flow.
     */
    private void loadPersonScores(String code) {
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .changeBmddm(UserSession.getToken(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonSocresBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                    }

                    @Override
                    public void onNext(PersonSocresBean result) {
                        handleResult(result);
                    }

                    public void handleResult(PersonSocresBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        loadSchoolList();
                    }
                });
    }

    /**
     * 加载金榜题名招生批次参数接口
     */
    private void loadAcceptStatus() {
        // Fetches the parameters of the open admission batch and stores them in acceptStatus,
        // which loadSchoolList and the submit and modify methods all read. The notice shows the
        // batch name, and acceptStatus.total decides the action button's text, whether it is
        // enabled, and whether later submissions modify or add wishes.
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .flushTime(UserSession.getToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AcceptStatusBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        // On success the dialog is hidden both here and in handleResult; on an
                        // error only onError hides it.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(AcceptStatusBean result) {
                        Logger.log("onNext");
                        handleResult(result);
                    }

                    public void handleResult(AcceptStatusBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast("null == bean");
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        // acceptStatus is replaced only when the response succeeds, so after a
                        // failure the later steps still use the last good batch.
                        acceptStatus = bean;

                        if (acceptStatus != null
                                && acceptStatus.data != null
                                && acceptStatus.data.hsapAdmitBatch != null
                                && acceptStatus.data.hsapAdmitBatch.admitBatchName != null) {
                            // Each link of the chain is checked so a missing batch shows the
                            // fallback text instead of throwing.
                            notice.setText("当前开放:" + acceptStatus.data.hsapAdmitBatch.admitBatchName);
                        } else {
                            notice.setText("当前没有开放批次");
                        }

                        // Example: total 5 enables the button with the modify label and sets
                        // thirdBatchMode, so the pickers later call the edit endpoints; total 2
                        // enables it for new wishes. A value outside 1 to 5 leaves the button and
                        // thirdBatchMode as they were.
                        if (acceptStatus.total == 1) {
                            tvGoon.setText("当前没有开放批次");
                            tvGoon.setEnabled(false);
                        } else if (acceptStatus.total == 3) {
                            tvGoon.setText("已录取");
                            tvGoon.setEnabled(false);
                        } else if (acceptStatus.total == 4) {
                            tvGoon.setText("同步成绩中");
                            tvGoon.setEnabled(false);
                        } else if (acceptStatus.total == 5) {
                            thirdBatchMode = true;
                            tvGoon.setText("修改志愿");
                            tvGoon.setEnabled(true);
                        } else if (acceptStatus.total == 2) {
                            thirdBatchMode = false;
                            tvGoon.setText("填报志愿");
                            tvGoon.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 按当前招生批次查询可填报的学校
     */
    private void loadSchoolList() {
        // Returns without any message when no batch is known, for example when loadAcceptStatus
        // has not yet succeeded, because the request needs the batch id.
        if (acceptStatus == null || acceptStatus.data == null || acceptStatus.data.hsapAdmitBatch == null) {
            return;
        }

        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .listHighSchoolCondition(UserSession.getToken(), acceptStatus.data.hsapAdmitBatch.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishSchoolBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishSchoolBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }

                        // schoolData keeps the full, unmodified response; the third-batch popup
                        // works only on Gson copies of it.
                        schoolData = bean;
                        // The response's three flag decides the form: true opens the third-batch
                        // school-and-major popup, false opens the senior-school picker.
                        if (schoolData.three) {
                            showGoldMoreDialog();
                        } else {
                            List<WishSchoolBean.DataBean.HsapSeniorHighSchoolListBean> schools = schoolData.data.hsapSeniorHighSchoolList;
                            // Only an empty list gets the toast; a null list is passed on to the
                            // picker unchanged.
                            if (schools != null && schools.size() == 0) {
                                showToast("您当前没有可填报的学校");
                                return;
                            }
                            SeniorSchoolPickerDialog dialog = new SeniorSchoolPickerDialog();
                            dialog.setup(GoldMajorListActivity2.this, schools, new ResultCallback() {
                                @Override
                                public void onResult(String schoolId) {
                                    // thirdBatchMode comes from acceptStatus.total being 5; in
                                    // that mode the picked school replaces an existing wish
                                    // instead of adding one.
                                    if (thirdBatchMode) {
                                        modifyWishSchool(schoolId);
                                    } else {
                                        fillWishSchool(schoolId);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 修改第一第二批次志愿中的志愿学校
     *
     * @param schoolId 调整后的学校id
     */
    private void modifyWishSchool(String schoolId) {
        // Replaces the school of an existing first- or second-batch wish for the current batch and
        // then reloads the list. schoolId comes from the picker as a string and must be a decimal
        // integer, because Integer.parseInt throws otherwise.
        if (acceptStatus == null || acceptStatus.data == null || acceptStatus.data.hsapAdmitBatch == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .editWishSection(
                        UserSession.getToken(),
                        Integer.parseInt(schoolId),
                        acceptStatus.data.hsapAdmitBatch.id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishSchoolBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishSchoolBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        // Success reloads the list, which also refreshes the batch status and
                        // restarts the countdown.
                        showToast("修改成功");
                        /*重新加载志愿列表*/
                        loadWishList();
                    }
                });
    }

    /**
     * 第一第二批次填报学校
     *
     * @param schoolId 最终选择的高中学校id
     */
    private void fillWishSchool(String schoolId) {
        // Adds a first- or second-batch wish for the picked school in the current batch, then
        // reloads the list. The same parseInt rule applies to schoolId as in modifyWishSchool.
        if (acceptStatus == null || acceptStatus.data == null || acceptStatus.data.hsapAdmitBatch == null) {
            return;
        }
        showProgressDialog();

        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .addWish(
                        UserSession.getToken(),
                        Integer.parseInt(schoolId),
                        acceptStatus.data.hsapAdmitBatch.id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishSchoolBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishSchoolBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            // Writing the literal first keeps a null code from throwing. Error
                            // E700 shows its own toast and closes this screen; every other failure
                            // goes to ErrorHandler.
                            if ("E700".equals(bean.code)) {
                                showToast("请选择报名点后填报");
                                finish();
                            } else {
                                ErrorHandler.handle(bean.code, bean.message);
                            }
                            return;
                        }
                        // After a successful add, the reloaded list shows the new wish and may
                        // change the batch status.
                        showToast("填报成功");
                        /*重新加载志愿列表*/
                        loadWishList();
                    }
                });
    }

    /*第三批次填报弹窗*/
    private void showGoldMoreDialog() {
        // Inflates a new view and builds a new popup on every call. The user picks a school and up
        // to three of its majors, where slot two needs slot one and slot three needs slot two.
        // Confirming needs a school name and a first major, then adds or modifies the wish
        // depending on thirdBatchMode. The ids go back to 0 so nothing from an earlier opening is
        // submitted.
        majorId1 = 0;
        majorId2 = 0;
        schoolId = 0;
        majorId3 = 0;
        final View view = View.inflate(this, R.layout.dialog_gold_more, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        MyLinearLayout llName = (MyLinearLayout) view.findViewById(R.id.ll_name);
        MyLinearLayout llPurposeOne = (MyLinearLayout) view.findViewById(R.id.ll_purpose_one);
        MyLinearLayout llPurposeTwo = (MyLinearLayout) view.findViewById(R.id.ll_purpose_two);
        MyLinearLayout llPurposeThree = (MyLinearLayout) view.findViewById(R.id.ll_purpose_three);
        final TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        final TextView tvPurposeOne = (TextView) view.findViewById(R.id.tv_purpose_one);
        final TextView tvPurposeTwo = (TextView) view.findViewById(R.id.tv_purpose_two);
        final TextView tvPurposeThree = (TextView) view.findViewById(R.id.tv_purpose_three);

        /*取消按钮*/
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the popup; the chosen ids stay in their fields until the
                // next opening resets them.
                if (goldMorePopup != null && goldMorePopup.isShowing()) {
                    goldMorePopup.dismiss();
                }
            }
        });

        /*确定按钮*/
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*修改志愿*/
                if (thirdBatchMode) {
                    // Both modes share one validation: the school label must not be empty and slot
                    // one must not show the placeholder; slots two and three may stay empty and go
                    // out as id 0.
                    if (TextUtils.isEmpty(tvName.getText().toString()) || tvPurposeOne.getText().toString().equals("--请选择专业--")) {
                        showToast("请完善信息之后填报");
                    } else {
                        modifyThirdBatchWish();
                    }
                } else {/*填报志愿*/
                    if (TextUtils.isEmpty(tvName.getText().toString()) || tvPurposeOne.getText().toString().equals("--请选择专业--")) {
                        showToast("请完善信息之后填报");
                    } else {
                        submitThirdBatchWish();
                    }
                }
            }
        });

        /*选择学校*/
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Gson round trip makes a deep copy of schoolData on each tap, so removals by
                // the major pickers never touch schoolData. Example: majors A, B and C, with A
                // taken for slot one, leave the copy with B and C; tapping the school row again
                // gives a fresh copy with A, B and C.
                Gson gson = new Gson();
                String json = gson.toJson(schoolData);
                copiedSchoolData = gson.fromJson(json, WishSchoolBean.class);
                // With a null or empty school list the tap does nothing.
                if (copiedSchoolData.data.hsapMediumOccSchoolEntityList != null && copiedSchoolData.data.hsapMediumOccSchoolEntityList.size() > 0) {
                    MediumOccSchoolPickerDialog dialog = new MediumOccSchoolPickerDialog();
                    dialog.setup(GoldMajorListActivity2.this, copiedSchoolData.data.hsapMediumOccSchoolEntityList, new ResultCallback() {
                        @Override
                        public void onResult(String s) {
                            // Majors belong to one school, so picking a school clears all three
                            // slots and their ids, and the labels go back to the placeholder.
                            majorId1 = 0;
                            majorId2 = 0;
                            majorId3 = 0;
                            tvPurposeOne.setText("--请选择专业--");
                            tvPurposeTwo.setText("--请选择专业--");
                            tvPurposeThree.setText("--请选择专业--");
                            // The picker returns the chosen index as a string; it indexes
                            // copiedSchoolData's school list.
                            int position = Integer.parseInt(s);
                            selectedSchool = copiedSchoolData.data.hsapMediumOccSchoolEntityList.get(position);

                            schoolId = selectedSchool.id;
                            tvName.setText(selectedSchool.schoolName);
                        }
                    });
                }
            }
        });

        /*选择专业一*/
        llPurposeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Majors can only be chosen after a school, which sets both selectedSchool and the
                // name label.
                if (selectedSchool == null || TextUtils.isEmpty(tvName.getText().toString().trim())) {
                    return;
                }
                // An empty list means every major is already used in other slots or the school has
                // none.
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                MajorPickerDialog dialog = new MajorPickerDialog();
                dialog.setup(GoldMajorListActivity2.this, selectedSchool.hsapMediumOccMajorEntityList, new ResultCallback() {
                    @Override
                    public void onResult(String s) {
                        // If the slot already shows a major, that major is appended back before
                        // the pick is applied. Appending keeps the indices the picker showed
                        // valid. Example: the list is B, C with A in slot one; picking index 1
                        // appends A to give B, C, A, then get(1) is C and removing it leaves B, A.
                        // Because choosing a school resets the label, a major from a previous
                        // school is never appended here.
                        if (!tvPurposeOne.getText().toString().trim().equals("--请选择专业--") && firstMajor != null) {
                            selectedSchool.hsapMediumOccMajorEntityList.add(firstMajor);
                        }
                        int position = Integer.parseInt(s);
                        WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean mediumOccMajorEntityListBean = selectedSchool.hsapMediumOccMajorEntityList.get(position);
                        firstMajor = mediumOccMajorEntityListBean;

                        tvPurposeOne.setText(mediumOccMajorEntityListBean.majorName);
                        majorId1 = mediumOccMajorEntityListBean.id;

                        // Removing the chosen major keeps it from being picked in another slot of
                        // the same school.
                        selectedSchool.hsapMediumOccMajorEntityList.remove(position);
                    }
                });
            }
        });

        /*选择专业二*/
        llPurposeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot two stays locked until slot one shows a real major.
                if (selectedSchool == null || TextUtils.isEmpty(tvName.getText().toString().trim()) || tvPurposeOne.getText().toString().equals("--请选择专业--")) {
                    return;
                }
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                MajorPickerDialog dialog = new MajorPickerDialog();
                dialog.setup(GoldMajorListActivity2.this, selectedSchool.hsapMediumOccMajorEntityList, new ResultCallback() {
                    @Override
                    public void onResult(String s) {
                        // Same return step as slot one: the major this slot held before is
                        // appended back, and the indices the picker showed stay valid.
                        if (!tvPurposeTwo.getText().toString().trim().equals("--请选择专业--") && secondMajor != null) {
                            selectedSchool.hsapMediumOccMajorEntityList.add(secondMajor);
                        }
                        int position = Integer.parseInt(s);
                        WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean mediumOccMajorEntityListBean = selectedSchool.hsapMediumOccMajorEntityList.get(position);
                        secondMajor = mediumOccMajorEntityListBean;

                        tvPurposeTwo.setText(mediumOccMajorEntityListBean.majorName);
                        majorId2 = mediumOccMajorEntityListBean.id;

                        selectedSchool.hsapMediumOccMajorEntityList.remove(position);
                    }
                });
            }
        });

        /*选择专业三*/
        llPurposeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot three needs both earlier slots to be filled.
                if (selectedSchool == null || TextUtils.isEmpty(tvName.getText().toString().trim()) || tvPurposeOne.getText().toString().equals("--请选择专业--") || tvPurposeTwo.getText().toString().equals("--请选择专业--")) {
                    return;
                }
                if (selectedSchool.hsapMediumOccMajorEntityList.size() == 0) {
                    showToast("没有更多专业");
                    return;
                }
                MajorPickerDialog dialog = new MajorPickerDialog();
                dialog.setup(GoldMajorListActivity2.this, selectedSchool.hsapMediumOccMajorEntityList, new ResultCallback() {
                    @Override
                    public void onResult(String s) {
                        // Same return step as the other slots, applied to thirdMajor.
                        if (!tvPurposeThree.getText().toString().trim().equals("--请选择专业--") && thirdMajor != null) {
                            selectedSchool.hsapMediumOccMajorEntityList.add(thirdMajor);
                        }
                        int position = Integer.parseInt(s);
                        WishSchoolBean.DataBean.HsapMediumOccSchoolEntityListBean.HsapMediumOccMajorEntityListBean mediumOccMajorEntityListBean = selectedSchool.hsapMediumOccMajorEntityList.get(position);
                        thirdMajor = mediumOccMajorEntityListBean;
                        tvPurposeThree.setText(mediumOccMajorEntityListBean.majorName);
                        majorId3 = mediumOccMajorEntityListBean.id;

                        selectedSchool.hsapMediumOccMajorEntityList.remove(position);
                    }
                });
            }
        });

        /*创建弹窗*/
        goldMorePopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        goldMorePopup.setBackgroundDrawable(new ColorDrawable(0));
        // The field is replaced by a new popup on every call, which the submit methods and
        // onDestroy then dismiss. The transparent background lets outside touches close it, and
        // the window dims until it closes.
        goldMorePopup.showAtLocation(tvCancel, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);

        /*退出弹窗*/
        goldMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 修改第三次填报的志愿
     */
    private void modifyThirdBatchWish() {
        // Sends the school and the three major ids, with 0 for an empty slot, to the edit endpoint
        // for the current batch. On success it closes the popup and reloads the list; on failure
        // the popup stays open so the user can adjust and retry.
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .editVocationalWish(
                        UserSession.getToken(),
                        schoolId,
                        majorId1,
                        majorId2,
                        majorId3,
                        acceptStatus.data.hsapAdmitBatch.id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishSchoolBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishSchoolBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        showToast("第三批次修改成功");
                        // Dismissing here also restores the window alpha through the popup's
                        // dismiss listener.
                        goldMorePopup.dismiss();
                        loadWishList();
                    }
                });
    }

    /**
     * 提交第三批次志愿填报的所有信息
     */
    private void submitThirdBatchWish() {
        // Adds a new third-batch wish with the same arguments as modifyThirdBatchWish: school id,
        // three major ids with 0 for empty, and the batch id. Success closes the popup and reloads
        // the list; failure keeps the popup open.
        if (acceptStatus == null || acceptStatus.data == null) {
            return;
        }
        showProgressDialog();
        subscription = RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .addVocationalWish(
                        UserSession.getToken(),
                        schoolId,
                        majorId1,
                        majorId2,
                        majorId3,
                        acceptStatus.data.hsapAdmitBatch.id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WishSchoolBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(WishSchoolBean result) {
                        handleResult(result);
                    }

                    public void handleResult(WishSchoolBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (bean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        showToast("第三批次填报成功");
                        goldMorePopup.dismiss();
                        loadWishList();
                    }
                });
    }

    /**
     * Both adapters call this from a row's delete button with the row's itemView and the adapter
     * position at the time of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the whole activity window's opacity: 0.5 while a popup is shown and 1.0 when it
        // closes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Closes any popup still on screen before the activity goes away, then stops the countdown by
     * removing the pending runnable.
     */
    @Override
    protected void onDestroy() {
        if (goldMorePopup != null && goldMorePopup.isShowing()) {
            goldMorePopup.dismiss();
        }
        if (addressPopup != null && addressPopup.isShowing()) {
            addressPopup.dismiss();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            // Setting the field to null makes handleMessage's guard return for any tick already in
            // the queue.
            countdownHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Left empty; list setup is in initData and the first load is in initListener.
     */
    @Override
    public void initView() {

    }

    /**
     * The layout returned here must contain every id bound above and in the click handler.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_major;
    }

    /**
     * 金榜题名第一第二次填报列表适配器
     */
    class CandidateWishAdapter extends RecyclerView.Adapter {
        /**
         * Adapter for first- and second-batch wishes. It reads candidateWishs directly, so the
         * activity only needs notifyDataSetChanged after replacing that field. It extends the raw
         * adapter type, so onBindViewHolder casts each holder to CandidateWishViewHolder.
         */
        private OnItemClickListener listener;

        /**
         * Set in createCandidateViewHolder, so it is the holder created most recently, not the row
         * swiped most recently; closeSwipeMenu closes only that one row.
         */
        CandidateWishViewHolder lastHolder = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCandidateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCandidateViewHolder((CandidateWishViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which matches the hidden section.
            return candidateWishs == null ? 0 : candidateWishs.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void closeSwipeMenu() {
            if (lastHolder != null) {
                ((SwipeMenuLayout) lastHolder.itemView).quickClose();
            }
        }

        public CandidateWishViewHolder createCandidateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GoldMajorListActivity2.this).inflate(R.layout.item_gold2, parent, false);
            lastHolder = new CandidateWishViewHolder(view);
            lastHolder.numberText = (TextView) view.findViewById(R.id.tv_number);
            lastHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            lastHolder.rankText = (TextView) view.findViewById(R.id.tv_rank);
            lastHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
            lastHolder.deleteButton = (Button) view.findViewById(R.id.btnDelete);
            return lastHolder;
        }

        public void bindCandidateViewHolder(final CandidateWishViewHolder holder, int position) {
            final WishListBean.DataBean.CandidateWishsBean wish = candidateWishs.get(position);
            // Rows are numbered from 1 by position, so after a reload the numbers follow the
            // server's order.
            holder.numberText.setText("" + (position + 1));
            holder.nameText.setText(wish.seniorHighSchoolName);
            holder.rankText.setText(wish.seq);
            // Status 0 shows as waiting in red, 1 as admitted in green, and any other value as not
            // admitted in red.
            if (wish.wishStatus == 0) {
                holder.statusText.setText("等待录取");
                holder.statusText.setTextColor(Color.parseColor("#F75949"));
            } else if (wish.wishStatus == 1) {
                holder.statusText.setText("已录取");
                holder.statusText.setTextColor(Color.parseColor("#1BA241"));
            } else {
                holder.statusText.setText("未录取");
                holder.statusText.setTextColor(Color.parseColor("#F75949"));
            }

            // The position is read from the holder when clicked rather than captured at bind time,
            // so it stays right after rows move.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        }

        class CandidateWishViewHolder extends RecyclerView.ViewHolder {
            TextView numberText;
            TextView nameText;
            TextView rankText;
            TextView statusText;
            Button deleteButton;

            public CandidateWishViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto scales the row's view sizes through the AutoLayout library before
                // any text is set.
                AutoUtils.auto(itemView);
            }
        }
    }

    /**
     * 第三次金榜题名填报适配器
     */
    class MediumMajorAdapter extends RecyclerView.Adapter {
        /**
         * Adapter for third-batch wishes. Each row shows one school and up to three majors, each
         * with its own admission status. Like the first adapter, it reads mediumMajorWishs from
         * the activity and tracks only the holder it created last for closeSwipeMenu.
         */
        private OnItemClickListener listener;
        MediumMajorViewHolder lastHolder = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMediumViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMediumViewHolder((MediumMajorViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return mediumMajorWishs == null ? 0 : mediumMajorWishs.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void closeSwipeMenu() {
            if (lastHolder != null) {
                ((SwipeMenuLayout) lastHolder.itemView).quickClose();
            }
        }

        public MediumMajorViewHolder createMediumViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GoldMajorListActivity2.this).inflate(R.layout.item_gold2, parent, false);
            lastHolder = new MediumMajorViewHolder(view);
            lastHolder.numberText = (TextView) view.findViewById(R.id.tv_number);
            lastHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            lastHolder.rankText = (TextView) view.findViewById(R.id.tv_rank);
            lastHolder.rankText2 = (TextView) view.findViewById(R.id.tv_rank2);
            lastHolder.rankText3 = (TextView) view.findViewById(R.id.tv_rank3);
            lastHolder.statusText = (TextView) view.findViewById(R.id.tv_status);
            lastHolder.statusText2 = (TextView) view.findViewById(R.id.tv_status2);
            lastHolder.statusText3 = (TextView) view.findViewById(R.id.tv_status3);
            lastHolder.deleteButton = (Button) view.findViewById(R.id.btnDelete);
            return lastHolder;
        }

        public void bindMediumViewHolder(final MediumMajorViewHolder holder, int position) {
            // Same 1-based numbering as the first list; the school name and the first major are
            // always shown.
            final WishListBean.DataBean.MediumMajorWishsBean wish = mediumMajorWishs.get(position);
            holder.numberText.setText("" + (position + 1));
            holder.nameText.setText(wish.schoolName);

            holder.rankText.setText(wish.majorName);

            // Visibility is set in both branches because holders are recycled; otherwise a row
            // without a second major could show text left from an earlier row.
            if (TextUtils.isEmpty(wish.majorSecName)) {
                holder.rankText2.setVisibility(View.GONE);
                holder.statusText2.setVisibility(View.GONE);
            } else {
                holder.rankText2.setVisibility(View.VISIBLE);
                holder.statusText2.setVisibility(View.VISIBLE);
                holder.rankText2.setText(wish.majorSecName);
            }

            if (TextUtils.isEmpty(wish.majorThrName)) {
                holder.rankText3.setVisibility(View.GONE);
                holder.statusText3.setVisibility(View.GONE);
            } else {
                holder.rankText3.setVisibility(View.VISIBLE);
                holder.statusText3.setVisibility(View.VISIBLE);
                holder.rankText3.setText(wish.majorThrName);
            }

            // Status 0 marks all three majors as waiting; any value other than 0 or 1 marks all
            // three as not admitted.
            if (wish.wishStatus == 0) {
                holder.statusText.setText("等待录取");
                holder.statusText.setTextColor(Color.parseColor("#F75949"));
                holder.statusText2.setText("等待录取");
                holder.statusText2.setTextColor(Color.parseColor("#F75949"));
                holder.statusText3.setText("等待录取");
                holder.statusText3.setTextColor(Color.parseColor("#F75949"));
            } else if (wish.wishStatus == 1) { //已录取
                // For an admitted wish, admitMajorName is compared with the first and then the
                // second major, and the third slot is the fallback. Example: majors A, B and C
                // with admitted name B mark slot two green and slots one and three red.
                if (wish.admitMajorName.equals(wish.majorName)) {
                    holder.statusText.setText("已录取");
                    holder.statusText.setTextColor(Color.parseColor("#1BA241"));

                    holder.statusText2.setText("未录取");
                    holder.statusText2.setTextColor(Color.parseColor("#F75949"));
                    holder.statusText3.setText("未录取");
                    holder.statusText3.setTextColor(Color.parseColor("#F75949"));
                } else if (wish.admitMajorName.equals(wish.majorSecName)) {
                    holder.statusText2.setText("已录取");
                    holder.statusText2.setTextColor(Color.parseColor("#1BA241"));

                    holder.statusText.setText("未录取");
                    holder.statusText.setTextColor(Color.parseColor("#F75949"));
                    holder.statusText3.setText("未录取");
                    holder.statusText3.setTextColor(Color.parseColor("#F75949"));
                } else {
                    holder.statusText3.setText("已录取");
                    holder.statusText3.setTextColor(Color.parseColor("#1BA241"));

                    holder.statusText.setText("未录取");
                    holder.statusText.setTextColor(Color.parseColor("#F75949"));
                    holder.statusText2.setText("未录取");
                    holder.statusText2.setTextColor(Color.parseColor("#F75949"));
                }
            } else {
                holder.statusText.setText("未录取");
                holder.statusText.setTextColor(Color.parseColor("#F75949"));

                holder.statusText2.setText("未录取");
                holder.statusText2.setTextColor(Color.parseColor("#F75949"));
                holder.statusText3.setText("未录取");
                holder.statusText3.setTextColor(Color.parseColor("#F75949"));
            }

            // Same delete wiring as the first list; the callback passes type 1 to deleteWish.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Holds one row's school name and three major-and-status pairs; the second and third pairs
         * are hidden when their major name is empty.
         */
        class MediumMajorViewHolder extends RecyclerView.ViewHolder {
            TextView numberText;
            TextView nameText;
            TextView rankText;
            TextView rankText2;
            TextView rankText3;
            TextView statusText;
            TextView statusText2;
            TextView statusText3;
            Button deleteButton;

            public MediumMajorViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
            }
        }
    }
}
