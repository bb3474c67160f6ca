/*
 * Shows a searchable, paged list of specialties for one vocational school id taken from the
 * launching intent, and opens a detail screen when a row is tapped. Pull-to-refresh, the
 * keyboard's search key and the first view all go through onRefresh, which resets to page 1 and
 * reads the search box. Load-more advances pageNum instead. requestList fetches the chosen page,
 * and its callback either replaces the list (page 1) or appends to it, rolling pageNum back when
 * the request fails. pageNum, totalPages and keyword are the state shared between the listeners
 * and that callback.
 */
package com.lanvelix.middleschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.adapter.VocationalSpecialtyListAdapter;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.VocationalSpecialtyListBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.DividerDecoration;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 中职专业信息界面
 */
public class VocationalSpecialtyActivity extends BaseActivity {
    /**
     * The view fields below are filled in by id through Butter Knife; they stay null until binding
     * runs and are set back to null by unbind.
     */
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
    @BindView(R.id.rl_right)
    MyRelativeLayout rlRight;
    @BindView(R.id.recycler_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based page currently requested or last loaded. Refresh resets it to 1, load-more raises
     * it, and a failed request lowers it again, never below 1.
     */
    int pageNum = 1;
    /**
     * Page count taken from the last page-1 reply; load-more stops once pageNum reaches it. It
     * starts at 1, so no load-more request can run before the first reply arrives.
     */
    int totalPages = 1;


    VocationalSpecialtyListAdapter adapter;

    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * True while the title is shown and the search box is hidden; flipped on each tap of the right
     * icon.
     */
    private Boolean searchHidden = true;
    /**
     * Search text sent with every page request. It is read from the box only on refresh, so later
     * pages keep the text that fetched page 1 even if the box was edited since.
     */
    String keyword = "";
    /**
     * Set in initData. The detail screen uses it to finish this screen when going home.
     */
    public static VocationalSpecialtyActivity instance;

    /**
     * School id read from the intent's id extra, 0 when the extra is missing; sent with every list
     * request.
     */
    private int vocationId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocational_specialty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        tvTitle.setText("专业信息");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.ic_search);
        etTitle.setHint("请输入要查询的专业名称");
        Intent intent = getIntent();
        if (intent != null) {
            vocationId = intent.getIntExtra("id", 0);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setHasFixedSize(true);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addItemDecoration(new DividerDecoration(context, 1));//设置分割线
        // The adapter starts empty, and rows reach it only through requestList.
        adapter = new VocationalSpecialtyListAdapter(R.layout.item_vocation_specialty_list);
        adapter.openLoadAnimation();
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Uses the adapter built in initData, so initData has to run before this method.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.log("点击x :" + position);
                // Guards against reading a row from an empty list.
                if (VocationalSpecialtyActivity.this.adapter.getData().size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, VocationalSpecialtyDetailActivity.class);
                // Passes the tapped row's id and a 1-based position: the first row, position 0,
                // sends posi 1.
                intent.putExtra("id", ((VocationalSpecialtyListBean.DataBean.HsapMediumOccMajorListBean) VocationalSpecialtyActivity.this.adapter.getData().get(position)).id);
                intent.putExtra("posi", position+1);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Logger.log("setOnRefreshListener");
                // A refresh that starts while a load-more is running is refused and closed at
                // once, so the two requests never change pageNum at the same time.
                if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                    showToast("请等待加载完毕后刷新");
                    smartRefreshLayout.finishRefresh();
                    return;
                }
                // Every refresh starts over at page 1 with the current search text, and
                // requestList's page-1 branch then replaces the list.
                pageNum = 1;
                keyword = etTitle.getText().toString().trim();
                requestList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                Logger.log("setOnLoadmoreListener");
                // Works the same way in the other direction: a load-more is refused while a
                // refresh is running.
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    showToast("请等待刷新完毕后加载");
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // No request is made past the last page. With totalPages 3, a pull at pageNum 3
                // only closes the footer.
                if (pageNum >= totalPages) {
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // Raised before the request; a failed or refused request lowers it back.
                pageNum++;
                requestList();
            }
        });
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. autoRefresh runs the
                // refresh listener above, which picks up the typed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the pull listeners so no refresh or load-more starts during teardown.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnLoadmoreListener(null);
            smartRefreshLayout.setOnRefreshListener(null);
        }
        // Clears the static reference only if it still points here, so a newer instance of this
        // screen is not dropped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tvTitle, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(tvTitle.getWindowToken(), 0);
        }
    }

    @Override
    public void initView() {
        // Sets the state for the first request and starts a refresh. The refresh listener sets the
        // same values again before calling requestList.
        pageNum = 1;
        keyword = etTitle.getText().toString().trim();
        smartRefreshLayout.autoRefresh();

    }

    /**
     * 列表
     */
    private void requestList() {
        // Fetches page pageNum for vocationId and keyword with the session token on an IO thread
        // and handles the reply on the main thread. The subscription is kept in the inherited
        // subscription field.
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getVocationalMajorList(UserSession.getToken(), vocationId, pageNum, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VocationalSpecialtyListBean>() {
                    @Override
                    public void onCompleted() {
                        // Each callback returns early once the screen is finishing, so no view or
                        // toast is touched after finish().
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                        // Closes whichever indicator is running. On success this happens here and
                        // on failure in onError, because only one of the two runs.
                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
                            smartRefreshLayout.finishLoadmore();
                        }
                        // Roll back so the same page is requested again on retry. A failed
                        // load-more of page 3 leaves pageNum at 2, and a failed page-1 load leaves
                        // it at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onNext(VocationalSpecialtyListBean bean) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null body shows a generic server error. A false status hands the
                        // server's code and message to ErrorHandler. Either rolls back the page.
                        if ((bean == null || !bean.status) && pageNum > 1) {
                            pageNum--;
                        }
                        if (bean == null) {//没有数据返回
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else if (!bean.status) {
                            ErrorHandler.handle(bean.code, bean.message);
                        } else {
                            // Page 1 replaces the list: old rows are cleared, totalPages is taken
                            // from the reply, and then the new rows are added. A reply without a
                            // list leaves the list empty.
                            if (pageNum == 1) {
                                if (adapter.getData() != null && adapter.getData().size() != 0) {//存在数据 清空数据
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }

                                if (bean.data != null && bean.data.page != null) {
                                    totalPages = bean.data.page.pages;
                                }
                                if (bean.data != null && bean.data.hsapMediumOccMajorList != null) {
                                    adapter.addData(bean.data.hsapMediumOccMajorList);
                                } else {//空数据
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Later pages are appended. A reply without a list adds nothing
                                // and keeps the raised page number.
                                if (bean.data != null && bean.data.hsapMediumOccMajorList != null) {
                                    adapter.addData(bean.data.hsapMediumOccMajorList);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (isFinishing()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_right:
                // The first tap shows the search box in place of the title and switches the icon
                // to a cancel mark; the next tap reverses this. Hiding the box neither clears
                // keyword nor reloads the list.
                if (searchHidden) {
                    etTitle.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    ivRight.setBackgroundResource(R.mipmap.icon_cancel_x);
                    searchHidden = !searchHidden;
                } else {
                    etTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    ivRight.setBackgroundResource(R.mipmap.ic_search);
                    searchHidden = !searchHidden;
                }
                break;
        }
    }
}
