/*
 * Shows a paged, searchable list of schools fetched from the server in a pull-to-refresh
 * RecyclerView, and opens a detail screen for a tapped item. Refresh and load-more gestures both
 * set pageNum and call requestList; refresh also re-reads the keyword. Its subscriber replaces the
 * adapter's data on page 1, appends on later pages, and then stops whichever gesture animation is
 * running. totalPages, taken from a page-1 response, caps load-more. The right icon toggles the
 * search field, and the field's search action triggers a refresh that reads the typed keyword.
 */
package com.lanvelix.middleschool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lanvelix.middleschool.adapter.VocationalListAdapter;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.VocationalListBean;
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

public class VocationalListActivity extends BaseActivity {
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
    @BindView(R.id.et_title)
    EditText etTitle;
    VocationalListAdapter adapter;

    /**
     * Page last requested; starts at 1 and is reset to 1 by refresh. When a later page fails it
     * moves back by one, so the next load-more asks for that page again.
     */
    int pageNum = 1;
    /**
     * Page count reported by the last page-1 response; load-more stops once pageNum reaches it. It
     * keeps its old value when a response has no page info.
     */
    int totalPages = 1;
    /**
     * True while the title shows and the search field is hidden; each tap on the right icon flips
     * it.
     */
    private Boolean searchHidden = true;
    /**
     * Trimmed search term sent with every request. Only refresh and initListener copy it from
     * etTitle, so load-more keeps the term of the last refresh even if the field was edited since.
     */
    String keyword="";
    public static  VocationalListActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vocational_list;
    }

    @Override
    public void initData(Bundle bundle) {
        // Static reference to the latest instance; onDestroy clears it.
        instance = this;

        tvTitle.setText("中职招生");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.ic_search);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setHasFixedSize(true);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addItemDecoration(new DividerDecoration(context, 1));
        adapter = new VocationalListAdapter(R.layout.item_vicational_list);
        adapter.openLoadAnimation();
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initView() {

        // Child-view clicks inside a row, not whole-row clicks, open the detail screen, passing
        // the tapped entry's id as the "id" extra.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Logger.log("点击x :"+position);
                // Ignores a click that arrives while the list is empty, for example after a page-1
                // reload has cleared it.
                if(VocationalListActivity.this.adapter.getData().size()==0)
                    return;
                Intent intent = new Intent(context, VocationalDetailActivity.class);
                intent.putExtra("id",((VocationalListBean.DataBean.HsapMediumOccSchoolListBean) VocationalListActivity.this.adapter.getData().get(position)).id);
                startActivity(intent);
            }
        });

        // A refresh is refused while a load-more is still running, so the two requests never
        // compete over pageNum; the refresh animation is stopped at once.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Logger.log("setOnRefreshListener");
                if(VocationalListActivity.this.smartRefreshLayout!=null&& VocationalListActivity.this.smartRefreshLayout.isLoading()){
                    VocationalListActivity.this.showToast("请等待加载完毕后刷新");
                    VocationalListActivity.this.smartRefreshLayout.finishRefresh();
                    return;
                }

                // A refresh always restarts at page 1 with the field's current text, so onNext
                // clears the old rows before adding new ones.
                pageNum = 1;
                keyword = etTitle.getText().toString().trim();
                requestList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Logger.log("setOnLoadmoreListener");
                if(VocationalListActivity.this.smartRefreshLayout!=null&& VocationalListActivity.this.smartRefreshLayout.isRefreshing()){
                    VocationalListActivity.this.showToast("请等待刷新完毕后加载");
                    VocationalListActivity.this.smartRefreshLayout.finishLoadmore();
                    return;
                }

                // Example: with totalPages 3 and pageNum 3, the toast shows and loading stops;
                // with pageNum 2, it becomes 3 and page 3 is requested.
                if(pageNum>=totalPages){
                    VocationalListActivity.this.showToast("没有更多数据");
                    VocationalListActivity.this.smartRefreshLayout.finishLoadmore();
                    return;
                }

                pageNum++;
                requestList();
            }
        });

        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. autoRefresh runs the refresh
                // listener, which picks up the new keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toggleSoftInput();
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        // Starts the first load by animating a refresh, which fires onRefresh and requests page 1.
        pageNum = 1;
        keyword=etTitle.getText().toString().trim();
        smartRefreshLayout.autoRefresh();
    }

    // Ends with the soft keyboard hidden
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from tvTitle; any view in this window carries the same token.
            imm.showSoftInput(tvTitle, InputMethodManager.SHOW_FORCED);

            imm.hideSoftInputFromWindow(tvTitle.getWindowToken(), 0);
        }
    }

    /**
     * Requests page pageNum for keyword with the session token on an IO thread and handles the
     * reply on the main thread. The subscription is stored in the inherited subscription field.
     * Each callback does nothing once the activity is finishing.
     */
    private void requestList() {

        subscription = RetrofitClient.getRetrofit().create(ApiService.class).getVocationalSchoolList(UserSession.getToken(),pageNum,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VocationalListBean>() {
                    @Override
                    public void onCompleted() {
                        if(isFinishing())
                            return;
                        Logger.log("completed");
                        // Both checks are made because the callback does not know which gesture
                        // started the request; only the animation that is running is stopped.
                        if(smartRefreshLayout!=null&&smartRefreshLayout.isRefreshing())
                            smartRefreshLayout.finishRefresh();
                        if(smartRefreshLayout!=null&&smartRefreshLayout.isLoading())
                            smartRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isFinishing())
                            return;
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                        // Any network or parsing failure shows the same generic server-error
                        // toast.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));

                        if(smartRefreshLayout!=null&&smartRefreshLayout.isRefreshing())
                            smartRefreshLayout.finishRefresh();
                        if(smartRefreshLayout!=null&&smartRefreshLayout.isLoading())
                            smartRefreshLayout.finishLoadmore();
                        // Roll back the page that failed to load (a failed refresh stays at 1)
                        if (pageNum > 1) pageNum--;
                    }

                    @Override
                    public void onNext(VocationalListBean bean) {
                        if(isFinishing())
                            return;
                        // These early returns leave the list unchanged and roll back the page.
                        if ((bean == null || !bean.status) && pageNum > 1) pageNum--;
                        if(bean==null){
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!bean.status) {
                            // A false status hands the server's code and message to ErrorHandler
                            // and leaves the list as it is.
                            ErrorHandler.handle(bean.code, bean.message);
                            return;
                        }
                        // Example: for pageNum 1, the old rows are cleared, totalPages is set, and
                        // the new schools are added; for pageNum 3, the rows are only appended.
                        if(pageNum==1){
                            if(adapter.getData()!=null&& adapter.getData().size()!=0){
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (bean.data!= null&&bean.data.page != null) {
                                totalPages = bean.data.page.pages;
                            }
                            if (bean.data != null && bean.data.hsapMediumOccSchoolList != null) {
                                adapter.addData(bean.data.hsapMediumOccSchoolList);
                            }else{
                                // A page-1 reply with no list leaves the screen empty, so a search
                                // with no hits removes the previous results.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            if (bean.data != null && bean.data.hsapMediumOccSchoolList != null) {
                                adapter.addData(bean.data.hsapMediumOccSchoolList);
                            }
                        }
                    }
                });
    }

    /**
     * The right icon switches between the title and the search field and swaps its own image; the
     * toggle neither clears the field nor reloads. Back closes the screen unless it is already
     * finishing.
     */
    @OnClick({R.id.iv_right, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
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
            case R.id.ll_back:
                if(!isFinishing())
                    finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(null);
            smartRefreshLayout.setOnLoadmoreListener(null);
        }
        // Only clears the static reference if it still points at this activity, so a newer
        // instance created meanwhile keeps its own.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
