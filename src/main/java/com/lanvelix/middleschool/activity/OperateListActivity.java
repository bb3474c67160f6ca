/*
 * Shows the operation log as a paged list with pull-to-refresh and load-more, and opens
 * OperateDetailActivity for a tapped row. The current page number lives in page. requestPage
 * builds the request for that page, using the grade-"8" endpoint or the other one, and loadPage
 * subscribes to it. A successful response is stored in logListBean; updateList then replaces
 * logItems on page 1 or appends to it on later pages. initData sets up the RecyclerView, and
 * initView registers the row-click, refresh and load-more listeners. The autoRefresh call in
 * initListener relies on that refresh listener to start the first load. The static instance field
 * lets the detail screen close this list.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.LogListBean;
import com.lanvelix.middleschool.callback.ItemClickListener;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperateListActivity extends BaseActivity {

    /**
     * Read by OperateDetailActivity to close this screen. It is overwritten in every initData and
     * cleared when that instance is destroyed.
     */
    public static OperateListActivity instance;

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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * The inner adapter reads logItems and logListBean straight from this activity, so changing
     * either one must be followed by a notify call.
     */
    private OperateLogAdapter adapter;

    /**
     * Null until the first successful response, and the adapter reports 0 rows until then. On page
     * 1 it becomes the response's own list; later pages are appended into it.
     */
    public ArrayList<LogListBean.DataBean.HsapOperationLogListBean> logItems;
    /**
     * Holds the latest successful response. Its page count limits load-more, and its loginUser
     * supplies the name and testNo shown on every row.
     */
    public LogListBean logListBean;

    /**
     * The page number is 1-based. Load-more raises it before requesting, and a failed request
     * lowers it again.
     */
    private int page = 1;
    Observable<LogListBean> observable = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        // The title view is used here, so view binding must already be done when initData runs.
        tvTitle.setText("操作日志列表");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new OperateLogAdapter();
        recyclerView.setAdapter(adapter);

        // This only builds the observable. The first fetch happens through autoRefresh, whose
        // listener calls requestPage again with page 1.
        requestPage();

    }

    // only builds the request; loadPage() subscribes to it
    public void requestPage() {
        if ("8".equals(UserSession.getGrade())) {
            observable = RetrofitClient.getRetrofit().create(ApiService.class).getEightOperationLogList(UserSession.getToken(), page);
        } else {
            observable = RetrofitClient.getRetrofit().create(ApiService.class).getOperationLogList(UserSession.getToken(), page);
        }
    }

    @Override
    public void initView() {
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OperateListActivity.this, OperateDetailActivity.class);
                // position is the adapter index into logItems. The detail screen gets it plus one
                // as its displayed row number.
                intent.putExtra("id", logItems.get(position).id);
                intent.putExtra("posi", position + 1);


                // When the last response carried no user info, both the testNo and the name are
                // sent as "-".
                if (logListBean != null && logListBean.data!=null && logListBean.data.loginUser!=null) {
                    intent.putExtra("kh", logListBean.data.loginUser.kh);
                    intent.putExtra("xm", logListBean.data.loginUser.xm);

                }else {
                    intent.putExtra("kh", "-");
                    intent.putExtra("xm", "-");
                }

                startActivity(intent);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh is refused while load-more is running, so the two cannot both change
                // page and logItems at the same time.
                if (refresh != null && refresh.isLoading()) {
                    showToast("请等待加载完毕后刷新");
                    refresh.finishRefresh();
                    return;
                }
                // Resetting to 1 makes updateList replace logItems instead of appending to it.
                page = 1;
                requestPage();
                loadPage();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Before any successful response there is no page count, so load-more just stops
                // its indicator.
                if (logListBean == null) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                page++;
                // For example, with 3 pages and page at 3, page becomes 4, which is greater than
                // 3, so the toast shows and no request is made.
                if (page > logListBean.data.page.pages) {
                    showToast("已经是最后一页");
                    refreshLayout.finishLoadmore();
                    return;
                }
                requestPage();
                loadPage();
            }
        });
    }

    @Override
    public void initListener() {
        // autoRefresh fires the OnRefreshListener registered in initView, which performs the first
        // page-1 load.
        refresh.autoRefresh();
    }

    private void loadPage() {
        // The subscription is stored in the field inherited from BaseActivity.
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LogListBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        Logger.log("completed");
                        // Only one of the two indicators is running at a time; each is finished
                        // only if it is active.
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (refresh != null && refresh.isLoading()) {
                            refresh.finishLoadmore();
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

                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                        if (refresh != null && refresh.isLoading()) {
                            refresh.finishLoadmore();
                        }
                        // Undoes a load-more's increment, so a retry asks for the same page. For
                        // example, a failed page 3 sets page back to 2, and the next load-more
                        // requests 3 again. A failed refresh keeps page 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(LogListBean listBean) {
                        handleResponse(listBean);
                    }

                    public void handleResponse(LogListBean listBean) {
                        if (isFinishing()) {
                            return;
                        }
                        if (listBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else if (!listBean.status) {
                            ErrorHandler.handle(listBean.code, listBean.message);
                        } else {
                            // Stored before updateList, because updateList and the adapter read
                            // this field.
                            logListBean = listBean;
                            updateList();
                        }
                    }
                });
    }

    private void updateList() {
        Logger.log(logListBean.data.hsapOperationLogList.size() + "_1111111");

        if(logListBean != null){
            // For example, after page 1 returns 10 items and page 2 returns 10 more, logItems
            // holds 20 and rows 11–20 show the second page.
            if (page == 1) {
                logItems = logListBean.data.hsapOperationLogList;
            } else {
                logItems.addAll(logListBean.data.hsapOperationLogList);
            }
        }

        // A full data-set change rebinds every row, so each row picks up the current loginUser
        // name and testNo.
        adapter.notifyDataSetChanged();

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed so no refresh or load-more callback runs against a destroyed
        // screen.
        if(refresh!=null){
            refresh.setOnRefreshListener(null);
            refresh.setOnLoadmoreListener(null);
        }
        // The identity check keeps a newer list screen's handle when an older one is destroyed
        // later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Inner (non-static) class, so it reads the activity's logItems and logListBean directly
     * instead of holding its own copy.
     */
    class OperateLogAdapter extends RecyclerView.Adapter {

        ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        public LogViewHolder buildViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated against the parent for layout parameters but not attached,
            // because RecyclerView attaches it itself.
            View view = LayoutInflater.from(OperateListActivity.this).inflate(R.layout.item_opreate_list, parent, false);
            LogViewHolder holder = new LogViewHolder(view);
            holder.address = (TextView) view.findViewById(R.id.tv_address);
            holder.more = (TextView) view.findViewById(R.id.tv_more);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.testNo = (TextView) view.findViewById(R.id.tv_testno);

            holder.number = (TextView) view.findViewById(R.id.tv_number);

            return holder;
        }


        public void bind(final LogViewHolder holder, final int position) {
            final LogListBean.DataBean.HsapOperationLogListBean bean = logItems.get(position);

            // The listener reports the position captured when this row was bound, and it goes
            // through the ItemClickListener set in initView.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.number.setText("" + (position + 1));

            // Each text is set inside its own try so that an exception in one field shows "-"
            // there without affecting the others.
            try {
                holder.address.setText("" + bean.loginIp);
            } catch (Exception e) {
                holder.address.setText("-");
            }

            try {
                // For example, if logListBean.data.loginUser is null, the dereference throws and
                // the row shows "-"; a present user with a null xm shows "null".
                holder.name.setText("" + logListBean.data.loginUser.xm);
            } catch (Exception e) {
                holder.name.setText("-");
            }

            try {
                holder.testNo.setText("" + logListBean.data.loginUser.kh);
            } catch (Exception e) {
                holder.testNo.setText("-");
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first successful response, when logItems is still null.
            return logItems == null ? 0 : logItems.size();
        }

        class LogViewHolder extends RecyclerView.ViewHolder {
            TextView number;
            TextView name;
            TextView testNo;
            TextView address;
            TextView more;

            public LogViewHolder(View itemView) {
                super(itemView);
                // The autolayout library scales the inflated row's dimensions as soon as the
                // holder is created.
                AutoUtils.autoSize(itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only LogViewHolder instances.
            bind((LogViewHolder) holder, position);
        }
    }
}
