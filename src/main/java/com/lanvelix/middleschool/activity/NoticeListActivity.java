/*
 * Shows a paged, pull-to-refresh list of notices and opens NoticeDetailActivity with the tapped
 * notice's id. The intent's "flag" extra picks between two list endpoints, and the refresh and
 * load-more handlers use page to choose which page to fetch. Both loaders feed handleResult, which
 * steps page back on failure and stores a good response in listBean. updateList then replaces or
 * extends notices, the list NoticeAdapter reads directly. listBean, notices and page are the
 * shared state tying these steps together.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanvelix.middleschool.bean.NoticeListBean;
import com.lanvelix.middleschool.callback.ItemClickListener;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.ToastUtil;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class NoticeListActivity extends BaseActivity {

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
     * Last successful response; its data.page.pages is the upper limit for load-more. It stays
     * null until the first success, and while it is null load-more does nothing.
     */
    NoticeListBean listBean;
    /**
     * Rows the adapter shows; null until the first page arrives.
     */
    List<NoticeListBean.DataBean.HsapNoticeListBean> notices;
    NoticeAdapter adapter;
    /**
     * "9" selects getNoticeList; any other value, null included, selects getEightNoticeList.
     */
    String flag;
    /**
     * 1-based page number of the last requested page; the handlers below decide whether updateList
     * replaces or appends based on it.
     */
    int page = 1;

    @Override
    public void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // With no successful response yet there is no page count, so the spinner is
                // stopped and nothing is requested.
                if (listBean == null) {
                    refresh.finishLoadmore();
                    return;
                }

                // page is raised before the bound check. For example, with pages = 3 and page = 3
                // it becomes 4, which is greater than 3, so a last-page toast appears and no
                // request is sent.
                page++;
                if (page > listBean.data.page.pages) {
                    ToastUtil.show(NoticeListActivity.this, "已经是最后一页");
                    if (refreshLayout != null)
                        refreshLayout.finishLoadmore();
                    return;
                }
                if ("9".equals(flag)) {
                    loadNoticePage(page);
                } else {
                    loadEightNoticePage(page);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes updateList replace the list instead of appending to it.
                page = 1;
                if ("9".equals(flag)) {
                    loadNoticePage(page);
                } else {
                    loadEightNoticePage(page);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData(Bundle bundle) {
        // A single Intent is reused for every tap; putExtra overwrites "id" each time, so only the
        // tapped notice's id is sent.
        final Intent detailIntent = new Intent();
        adapter = new NoticeAdapter();
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the adapter position captured when the row was bound, and it indexes
                // notices directly.
                NoticeListBean.DataBean.HsapNoticeListBean hsapNoticeListBean = notices.get(position);

                detailIntent.setClass(NoticeListActivity.this, NoticeDetailActivity.class);
                detailIntent.putExtra("id", hsapNoticeListBean.id);
                startActivity(detailIntent);
            }
        });
        recyclerView.setAdapter(adapter);


        Intent intent = getIntent();
        if (intent != null) {
            // flag must be set before the first refresh fires, because both refresh and load-more
            // consult it.
            flag = intent.getStringExtra("flag");
        }

    }

    @Override
    public void initListener() {
        tvTitle.setText("公告栏");
        // autoRefresh runs the refresh listener set in initView, so the first page goes through
        // the same path as a pull-down.
        refresh.autoRefresh();
    }

    /**
     * Fetches one page of the list selected by flag "9" on an IO thread and handles the result on
     * the main thread. Both refresh and load-more spinners are stopped on every outcome, since
     * either one may have started the call.
     */
    private void loadNoticePage(int pageNumber) {
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getNoticeList(UserSession.getToken(), pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeListBean>() {
                    @Override
                    public void onNext(NoticeListBean result) {
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        // A failed page is stepped back so the next load-more asks for it again.
                        // For example, if page 2 fails, page returns to 1 and the next load-more
                        // requests 2. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(Arrays.toString(e.getStackTrace()));
                    }

                    public void handleResult(NoticeListBean listBean) {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        // A refused page is stepped back like a failed one.
                        if ((listBean == null || !listBean.status) && page > 1) {
                            page--;
                        }
                        if (listBean == null)
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        else if (!listBean.status)
                            ErrorHandler.handle(listBean.code, listBean.message);
                        else {
                            // The outer field is set explicitly because the parameter shadows it;
                            // updateList reads the field.
                            NoticeListActivity.this.listBean = listBean;
                            updateList();

                        }
                    }
                });

    }

    /**
     * Same flow as loadNoticePage, but against getEightNoticeList, used whenever flag is not "9".
     */
    private void loadEightNoticePage(int pageNumber) {
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getEightNoticeList(UserSession.getToken(), pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeListBean>() {
                    @Override
                    public void onNext(NoticeListBean result) {
                        handleResult(result);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        if (page > 1) {
                            page--;
                        }
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(Arrays.toString(e.getStackTrace()));
                    }

                    public void handleResult(NoticeListBean listBean) {
                        if (isFinishing())
                            return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        // A refused page is stepped back like a failed one.
                        if ((listBean == null || !listBean.status) && page > 1) {
                            page--;
                        }
                        if (listBean == null)
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        else if (!listBean.status)
                            ErrorHandler.handle(listBean.code, listBean.message);
                        else {
                            NoticeListActivity.this.listBean = listBean;
                            updateList();

                        }
                    }
                });

    }

    /**
     * On page 1, notices becomes the response's own list object. Later pages are added into that
     * same list, so the first response's list keeps growing. This must run after listBean is
     * assigned, and notifyDataSetChanged makes the adapter re-read the count.
     */
    private void updateList() {
        if (page == 1) {
            notices = listBean.data.hsapNoticeList;
        } else {
            notices.addAll(listBean.data.hsapNoticeList);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The right icon is bound for clicks but triggers no action here.
            case R.id.iv_right:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before super.onDestroy so the refresh layout no longer holds
        // callbacks into this activity.
        if (refresh != null) {
            refresh.setOnRefreshListener(null);
            refresh.setOnLoadmoreListener(null);
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * Reads the activity's notices field directly instead of holding its own copy, so the list it
     * shows changes whenever notices is replaced or extended.
     */
    class NoticeAdapter extends RecyclerView.Adapter {

        ItemClickListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);

        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public NoticeViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false keeps the row's layout params
            // without adding it to the RecyclerView twice.
            View view = LayoutInflater.from(NoticeListActivity.this).inflate(R.layout.item_notice, parent, false);
            NoticeViewHolder holder = new NoticeViewHolder(view);
            holder.numberView = view.findViewById(R.id.tv_number);
            holder.descView = view.findViewById(R.id.tv_desc);
            holder.timeView = view.findViewById(R.id.tv_time);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((NoticeViewHolder) holder, position);
        }

        public void bindItem(final NoticeViewHolder holder, final int position) {
            NoticeListBean.DataBean.HsapNoticeListBean bean = notices.get(position);
            // Rows are numbered from 1: position 0 shows "1".
            holder.numberView.setText(position + 1 + "");
            holder.descView.setText(bean.noticeTitle);
            holder.timeView.setText(bean.releaseTimeStr);
            // A new listener is set on every bind with the position at that moment;
            // itemClickListener must already be set, which initData does before attaching the
            // adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero rows while notices is still null before the first page loads.
            return notices == null ? 0 : notices.size();
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {
            TextView numberView;
            TextView descView;
            TextView timeView;

            public NoticeViewHolder(View v) {
                super(v);
            }
        }
    }
}
