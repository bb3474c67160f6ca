/*
 * Shows a paged, searchable list of senior high schools and opens a detail screen for the tapped
 * one. initView triggers an automatic refresh, whose listener resets the page counter and keyword
 * and calls requestSchoolList. Pulling up for more requests the next page with the stored keyword.
 * Each response goes through handleResult, which stores it in listBean and calls updateList to
 * replace or extend schoolList before the adapter redraws. The fields pageNo, keyword, listBean
 * and schoolList are shared by the listeners, the network callbacks and the adapter, and all of
 * them run on the main thread.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.callback.ItemClickListener;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.HighSchoolListBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.lanvelix.middleschool.widget.MyRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class HighStuListActivity extends BaseActivity {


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

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl_right)
    MyRelativeLayout rlRight;
    /**
     * The 1-based page most recently requested. The paging handler increments it before
     * requesting, and a failed or refused page decrements it so the same page can be requested
     * again.
     */
    int pageNo = 1;
    /**
     * Latest accepted response, null until the first page arrives; the paging handler reads its
     * lastPage flag to decide whether another page exists.
     */
    HighSchoolListBean listBean;
    HighStuAdapter adapter;
    /**
     * Rows the adapter shows. It is the list object from the page-1 response, and later pages are
     * appended into it, so index i here is row i on screen.
     */
    List<HighSchoolListBean.DataBean.HsapSeniorHighSchoolListBean> schoolList;
    /**
     * True while the title is shown and the search box is hidden; the right-hand icon flips it.
     */
    private Boolean searchHidden = true;
    /**
     * Keyword of the list on screen. It is read from the search box on start, on refresh and on
     * the search action, but never on paging.
     */
    String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_highstu_list;
    }

    @Override
    public void initData(Bundle bundle) {
        adapter = new HighStuAdapter();
        // A tap opens HighStuDetailActivity with the school's id as the "id" extra; the position
        // indexes schoolList, the same list the adapter binds from.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HighSchoolListBean.DataBean.HsapSeniorHighSchoolListBean bean = schoolList.get(position);
                Intent intent = new Intent(HighStuListActivity.this, HighStuDetailActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Before any page has loaded there is no lastPage flag to consult, so the
                // load-more spinner is just stopped.
                if (listBean == null) {
                    refresh.finishLoadmore();
                    return;
                }
                pageNo++;
                if (listBean == null || listBean.data.page.lastPage) {
                    showToast("没有更多数据了");
                    refresh.finishLoadmore();
                } else {
                    // The next page keeps the keyword of the list shown, even if the box was edited.
                    requestSchoolList(pageNo, keyword);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 and takes whatever is now in the search
                // box, so updateList will replace the rows rather than append.
                pageNo = 1;
                keyword = etTitle.getText().toString().trim();
                requestSchoolList(1, keyword);
            }
        });
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the EditText's default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    pageNo = 1;
                    keyword = etTitle.getText().toString().trim();
                    requestSchoolList(1, keyword);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initView() {
        tvTitle.setText("高中招生");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        ivRight.setVisibility(View.VISIBLE);
        // The box is read here and again when the refresh listener fires.
        keyword = etTitle.getText().toString().trim();
        // autoRefresh shows the refresh header and fires onRefresh, which loads page 1.
        refresh.autoRefresh();
    }

    /**
     * Holds no rows of its own: it reads the activity's schoolList on every count and bind, so the
     * activity must call notifyDataSetChanged after changing that list.
     */
    class HighStuAdapter extends RecyclerView.Adapter {
        ItemClickListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * Inflates one row and keeps its text views in the holder, so binding does not search the
         * view tree again.
         */
        public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            //实例化视图
            View view = LayoutInflater.from(HighStuListActivity.this).inflate(R.layout.item_highstu_wanted, parent, false);
            //返回自定义的ViewHolder
            final ItemViewHolder holder = new ItemViewHolder(view);

            holder.numberView = (TextView) view.findViewById(R.id.tv_number);
            holder.schoolView = (TextView) view.findViewById(R.id.tv_school);
            holder.orderView = (TextView) view.findViewById(R.id.tv_order);
            holder.moreView = (TextView) view.findViewById(R.id.tv_more);
            return holder;
        }

        @Override
        public int getItemCount() {
            // Zero until the first page arrives, because schoolList stays null until then.
            return schoolList == null ? 0 : schoolList.size();
        }

        public void bindItem(final ItemViewHolder holder, final int position) {

            HighSchoolListBean.DataBean.HsapSeniorHighSchoolListBean bean = schoolList.get(position);
            // Row numbers are 1-based: position 0 shows 1, position 9 shows 10.
            holder.numberView.setText((position + 1) + "");
            holder.schoolView.setText(bean.schoolName);
            // schoolTypeId values 1 to 5 each map to a fixed batch label; any other value sets no
            // text here.
            switch (bean.schoolTypeId) {
                case 1:
                    holder.orderView.setText("第一批次");
                    break;
                case 2:
                    holder.orderView.setText("第二批次");
                    break;
                case 3:
                    holder.orderView.setText("第三批次");
                    break;
                case 4:
                    holder.orderView.setText("特别批次");
                    break;
                case 5:
                    holder.orderView.setText("其他");
                    break;
            }

            // itemClickListener must be set before any row is clicked; initData sets it right
            // after creating the adapter. The position is captured at bind time, and
            // notifyDataSetChanged rebinds every row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });


        }

        /**
         * Each row view is passed to AutoUtils.auto once, when its holder is created.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView numberView;
            TextView schoolView;
            TextView orderView;
            TextView moreView;


            public ItemViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
            }
        }
    }

    /**
     * Fetches one page for the keyword with the session token, running the request on an IO thread
     * and every callback on the main thread. The parameter pageNo shadows the field: callbacks
     * read the field as HighStuListActivity.this.pageNo and this request's page as plain pageNo.
     * The Subscription replaces whatever the inherited subscription field held.
     */
    private void requestSchoolList(int pageNo, String keyword) {
        subscription = RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .getHighSchoolList(UserSession.getToken(), pageNo, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HighSchoolListBean>() {

                    @Override
                    public void onCompleted() {
                        // The isFinishing checks stop callbacks from touching views once the
                        // activity is closing.
                        if (HighStuListActivity.this.isFinishing()) return;
                        // Both spinners are stopped because refresh and load-more share this
                        // request path.
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (HighStuListActivity.this.isFinishing()) return;
                        refresh.finishLoadmore();
                        refresh.finishRefresh();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        // Stepping back lets the next paging attempt request the same page again.
                        // A failed refresh leaves the counter at 1.
                        if (HighStuListActivity.this.pageNo > 1) {
                            HighStuListActivity.this.pageNo--;
                        }
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    @Override
                    public void onNext(HighSchoolListBean result) {
                        handleResult(result);
                    }

                    public void handleResult(HighSchoolListBean result) {
                        if (HighStuListActivity.this.isFinishing()) return;
                        // A page overtaken by a refresh or search is dropped.
                        if (pageNo != HighStuListActivity.this.pageNo) return;
                        dismissProgressDialog();
                        // A refused page is stepped back like a failed one.
                        if ((result == null || !result.status) && HighStuListActivity.this.pageNo > 1) {
                            HighStuListActivity.this.pageNo--;
                        }
                        // A null body shows the generic server error, and a false status goes to
                        // ErrorHandler with the server's code and message. Only a true status
                        // replaces listBean.
                        if (result == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!result.status) {
                                ErrorHandler.handle(result.code, result.message);
                            } else {
                                listBean = result;
                                // An empty page still reaches updateList, so a refresh or search
                                // with no matches clears the rows.
                                if (listBean.data.hsapSeniorHighSchoolList.size() == 0) {
                                    showToast("当前无数据");
                                }
                                updateList();
                            }
                        }
                    }
                });
    }

    /**
     * Uses the field pageNo: on page 1 schoolList becomes the response's list, and later pages are
     * added to its end. Example: page 1 with 10 rows, then page 2 with 10, gives 20 rows numbered
     * 1 to 20. Page 2 and beyond rely on page 1 having set schoolList.
     */
    private void updateList() {
        if (pageNo == 1) {
            schoolList = listBean.data.hsapSeniorHighSchoolList;
        } else {
            schoolList.addAll(listBean.data.hsapSeniorHighSchoolList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the taps that the view binding routes from ll_back and iv_right.
     */
    @OnClick({R.id.ll_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                // The icon toggles between search mode, where the box replaces the title and the
                // icon shows a cancel mark, and title mode. Hiding the box neither clears it nor
                // reloads the list; the keyword changes only on the next refresh or search.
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

    @Override
    protected void onDestroy() {
        if (refresh != null) {
            // Both listeners registered in initListener are passed null.
            refresh.setOnRefreshListener(null);
            refresh.setOnLoadmoreListener(null);
        }
        super.onDestroy();
    }
}
