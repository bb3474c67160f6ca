/*
 * Lists the second-round records grouped by junior school in a pull-to-refresh RecyclerView,
 * reusing the first-round bean types and layouts. A refresh sends the session token with page 1. A
 * successful response is flattened into items, and the first entry of each school group is tagged
 * with the school's name so the adapter shows a header row there. Load-more is turned off.
 * autoRefresh triggers the first load when the screen opens.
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

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RoundSecondListActivity extends BaseActivity {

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
     * Flat list written by bindList and read by ItemAdapter; each successful response clears it
     * and refills it.
     */
    ArrayList<FenZhao1ListBean.DataBean.ListBean> items = new ArrayList<>();

    ItemAdapter adapter;
    /**
     * The last response with status true, kept so bindList can read its groups.
     */
    FenZhao1ListBean listBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is created only once, and the layout manager is attached later in
        // initListener.
        if (adapter == null) {
            adapter = new ItemAdapter();
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvTitle.setText("第二批分招列表");
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh asks for page 1; this screen sends no other value.
                requestList(1);
            }
        });
        // With load-more off, the pull-to-refresh gesture is the only path that calls requestList.
        refresh.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // autoRefresh fires the refresh listener above, so the list loads as soon as the screen
        // opens.
        refresh.autoRefresh();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void requestList(Integer page) {
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getNsDueeList(
                        UserSession.getToken(),
                        page
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FenZhao1ListBean>() {
                    @Override
                    public void onCompleted() {
                        if (isFinishing()) return;
                        // Every ending path calls finishRefresh, so the pull-to-refresh spinner
                        // stops whether the request succeeds or fails.
                        refresh.finishRefresh();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        refresh.finishRefresh();
                        // A transport error shows only the generic toast and leaves the current
                        // items on screen.
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(FenZhao1ListBean result) {
                        handleList(result);
                    }

                    public void handleList(FenZhao1ListBean result) {
                        // A finishing activity skips the response, so its views are not touched.
                        if (isFinishing()) return;
                        refresh.finishRefresh();
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            // A status of false sends code and message to ErrorHandler and keeps
                            // the previous list.
                            if (!result.status) {
                                ErrorHandler.handle(result.code, result.message);
                            } else {
                                listBean = result;
                                bindList();
                            }
                        }
                    }
                });
    }

    /**
     * Flattens the groups in order. For example, group "A" with 3 entries and group "B" with 2
     * give 5 items, with "A" on index 0 and "B" on index 3.
     */
    private void bindList() {
        ArrayList<FenZhao1ListBean.DataBean> data = listBean.data;
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            FenZhao1ListBean.DataBean dataBean = data.get(i);
            List<FenZhao1ListBean.DataBean.ListBean> list = dataBean.list;
            // the first item of each school group carries the group header
            list.get(0).titleName = dataBean.juniorSchoolName;
            items.addAll(list);
        }
        // An empty result still reaches notifyDataSetChanged below, so the old rows are cleared
        // from the screen.
        if (items.size() == 0) {
            showToast("当前暂无数据");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches both listeners before super.onDestroy so the refresh layout no longer holds
        // this activity's callbacks.
        if (refresh != null) {
            refresh.setOnRefreshListener(null);
            refresh.setOnLoadmoreListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Uses the first-round list layout, which supplies the recycler_view and refresh ids bound
        // here.
        return R.layout.activity_round_first_list;
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(RoundSecondListActivity.this).inflate(R.layout.item_round_first_list, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            // The row views are found once when the holder is created, so binding a recycled row
            // does no lookups.
            holder.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_item_name);
            holder.quotaView = (TextView) itemView.findViewById(R.id.tv_item_quota);
            holder.recordView = (TextView) itemView.findViewById(R.id.tv_item_record);
            holder.unrecordView = (TextView) itemView.findViewById(R.id.tv_item_unrecord);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            FenZhao1ListBean.DataBean.ListBean bean = items.get(position);
            // Only an exact empty string hides the header. A null titleName shows the header with
            // no text.
            if("".equals(bean.titleName)){
                holder.titleView.setVisibility(View.GONE);
            }else {
                // Visibility is set in both branches because recycled holders keep the state of
                // the row they showed last.
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(bean.titleName);
            }
            holder.nameView.setText(bean.schoolName);
            // Each count gets the "(人)" suffix, e.g. a quota of 40 displays as "40(人)".
            holder.quotaView.setText(bean.quota + "(人)");
            holder.recordView.setText(bean.recordedNumber + "(人)");
            holder.unrecordView.setText(bean.unrecordedNumber + "(人)");
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Filled in onCreateViewHolder and read in onBindViewHolder.
             */
            TextView titleView, nameView, quotaView, recordView, unrecordView;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
