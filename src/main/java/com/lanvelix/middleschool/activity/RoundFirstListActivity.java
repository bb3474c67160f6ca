/*
 * Shows a pull-to-refresh list of records grouped by junior school. initListener sets the title,
 * disables load-more and calls autoRefresh. The refresh callback then asks requestPage for page 1
 * of ApiService.getEsDueeList, sending the session token. A successful response is kept in
 * listBean, and flattenItems turns its groups into the single items list that ListAdapter reads,
 * marking the first row of each group with the group's school name. Network errors, null bodies
 * and failed statuses end the refresh and are reported through a toast or ErrorHandler.
 */
package com.lanvelix.middleschool.activity;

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
import com.lanvelix.middleschool.bean.FenZhao1ListBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoundFirstListActivity extends BaseActivity {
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
     * Flat rows across all groups; flattenItems rebuilds this list and ListAdapter reads it.
     */
    ArrayList<FenZhao1ListBean.DataBean.ListBean> items = new ArrayList<>();
    ListAdapter adapter;
    /**
     * Reset to 1 on every refresh; with load-more disabled, nothing here moves it past 1.
     */
    int pageIndex = 1;
    /**
     * The latest successful response, which is what flattenItems reads.
     */
    FenZhao1ListBean listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_round_first_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is made once and reused if initData runs again.
        if (adapter == null) {
            adapter = new ListAdapter();
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tvTitle.setText("第一批分招列表");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                requestPage(1);
            }
        });
        // Only pull-down refresh is offered, so each request replaces the whole list with page 1.
        refresh.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Starts the first load through the same refresh listener, so opening the screen and
        // pulling down follow one path.
        refresh.autoRefresh();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void requestPage(Integer page) {
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getEsDueeList(UserSession.getToken(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FenZhao1ListBean>() {
                    @Override
                    public void onCompleted() {
                        // Every callback first returns if the activity is finishing, then ends the
                        // refresh animation so the spinner stops whatever the outcome.
                        if (isFinishing())return;
                        refresh.finishRefresh();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing())return;
                        refresh.finishRefresh();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(FenZhao1ListBean fenZhao1ListBean) {
                        if (isFinishing())return;
                        refresh.finishRefresh();
                        if (fenZhao1ListBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        }else{
                            // When status is false, the code and message go to ErrorHandler and
                            // the current rows are left unchanged.
                            if (!fenZhao1ListBean.status) {
                                ErrorHandler.handle(fenZhao1ListBean.code, fenZhao1ListBean.message);
                            } else {
                                listBean = fenZhao1ListBean;
                                flattenItems();
                            }
                        }
                    }
                });
    }

    // The first item of each junior school's group carries the school name as its section title
    private void flattenItems() {
        // Each group must hold at least one row, because its first row is written before anything
        // is added. For example, group A with 2 rows and group B with 1 give A1 (title A), A2, B1
        // (title B).
        ArrayList<FenZhao1ListBean.DataBean> beans = listBean.data;
        // Cleared first so that a refresh replaces the rows instead of appending to them.
        items.clear();
        for (int i = 0; i < beans.size(); i++) {
            FenZhao1ListBean.DataBean bean = beans.get(i);
            List<FenZhao1ListBean.DataBean.ListBean> list = bean.list;
            list.get(0).titleName = bean.juniorSchoolName;
            items.addAll(list);
        }
        // An empty result still clears the list and shows a no-data toast before the redraw.
        if (items.size() == 0) {
            showToast("当前暂无数据");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * There is a single view type: every holder is an ItemViewHolder, which onBindViewHolder casts
     * to directly.
     */
    class ListAdapter extends RecyclerView.Adapter{

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((ItemViewHolder)viewHolder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemViewHolder(viewGroup, i);
        }
        public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(RoundFirstListActivity.this)
                    .inflate(R.layout.item_round_first_list, viewGroup, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.nameView = (TextView) view.findViewById(R.id.tv_item_name);
            holder.quotaView = (TextView) view.findViewById(R.id.tv_item_quota);
            holder.recordView = (TextView) view.findViewById(R.id.tv_item_record);
            holder.unrecordView = (TextView) view.findViewById(R.id.tv_item_unrecord);
            return holder;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView nameView;
            TextView quotaView;
            TextView recordView;
            TextView unrecordView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Lets AutoUtils adjust the inflated row's layout sizes for the current screen
                // before any binding.
                AutoUtils.autoSize(itemView);
            }
        }

        public void bindItem(ItemViewHolder holder, int i) {
            FenZhao1ListBean.DataBean.ListBean bean = items.get(i);
            // The section title shows only when titleName is not the empty string. Both branches
            // set visibility, so a recycled holder never keeps a stale title state.
            if ("".equals(bean.titleName)) {
                holder.titleView.setVisibility(View.GONE);
            }else{
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(bean.titleName);
            }
            holder.nameView.setText(bean.schoolName);
            // Counts get a "(人)" suffix, so a quota of 12 shows as "12(人)".
            holder.quotaView.setText(bean.quota + "(人)");
            holder.recordView.setText(bean.recordedNumber + "(人)");
            holder.unrecordView.setText(bean.unrecordedNumber + "(人)");
        }

        @Override
        public int getItemCount() {
            return items == null? 0:items.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy so the refresh layout no longer holds
        // callbacks into this activity.
        if (refresh != null) {
            refresh.setOnRefreshListener(null);
            refresh.setOnLoadmoreListener(null);
        }
        super.onDestroy();
    }
}
