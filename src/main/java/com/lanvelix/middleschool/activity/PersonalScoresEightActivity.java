/*
 * Shows one candidate's scores as three fixed cells in a three-column grid, fetched once when the
 * screen starts. initListener calls loadScores, which requests the score detail with the session
 * token on an IO thread and handles the result on the main thread. A successful response is stored
 * in scoreBean and the adapter is told to redraw. The adapter and the subscriber share scoreBean:
 * until it is set the adapter reports no items, so bindScore only runs after a response has been
 * stored. Each callback closes the progress dialog opened before the request, unless the activity
 * is finishing.
 */
package com.lanvelix.middleschool.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvelix.middleschool.bean.PersonSocresBean2;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.SpaceItemDecoration;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PersonalScoresEightActivity extends BaseActivity {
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

    /**
     * The success callback calls notifyDataSetChanged on this instance, so it must be assigned
     * before a response can arrive.
     */
    ScoreAdapter scoreAdapter;

    /**
     * Holds the last successful response, or null before one arrives; getItemCount uses the null
     * case to show an empty grid.
     */
    PersonSocresBean2 scoreBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_scores;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Three columns, so the three cells bound by bindScore sit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(40, 0, 0, 0));
        scoreAdapter = new ScoreAdapter();
        recyclerView.setAdapter(scoreAdapter);
    }

    @Override
    public void initListener() {
        tvTitle.setText("个人成绩");
        loadScores();
    }


    /**
     * A fixed three-cell adapter. Positions 0 and 1 each show a subject with its score and grade,
     * and position 2 shows only the total. All values come from scoreBean, not from a list.
     */
    class ScoreAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindScore((ScoreViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        class ScoreViewHolder extends RecyclerView.ViewHolder {

            public ScoreViewHolder(View itemView) {
                super(itemView);

                // auto layout adjustment of the item view
                AutoUtils.auto(itemView);
            }

            /**
             * Filled in by inflateViewHolder right after construction, not in the constructor, so
             * they are set only on holders made there.
             */
            TextView subjectText;
            TextView scoreText;
            TextView gradeText;
        }

        public ScoreViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item gets no layout params from the
            // RecyclerView; AutoUtils.auto in the holder constructor then adjusts the item view.
            View view = View.inflate(PersonalScoresEightActivity.this, R.layout.item_score, null);
            ScoreViewHolder holder = new ScoreViewHolder(view);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
            holder.subjectText = (TextView) view.findViewById(R.id.tv_subject);
            holder.gradeText = (TextView) view.findViewById(R.id.tv_grade);

            return holder;
        }

        /**
         * Picks the cell by position. A score falls back to "---" when any link from scoreBean
         * down to the value is null. A grade is wrapped in parentheses, so a grade value of A
         * appears as (A), and is left empty when missing.
         */
        public void bindScore(ScoreViewHolder holder, int position) {
            switch (position) {
                case 0:
                    holder.subjectText.setText("地理");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f96b6a"));
                    if (scoreBean != null && scoreBean.data != null && scoreBean.data.hsapCandidateScore != null && scoreBean.data.hsapCandidateScore.diLi != null) {
                        holder.scoreText.setText(scoreBean.data.hsapCandidateScore.diLi + "");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    // Does not test scoreBean itself: getItemCount returns 0 while it is null, so
                    // binding only happens after it is set.
                    if (scoreBean.data == null || scoreBean.data.hsapCandidateScore == null
                            || scoreBean.data.hsapCandidateScore.diLiDd == null) {
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scoreBean.data.hsapCandidateScore.diLiDd + ")");
                    }
                    break;
                case 1:
                    holder.subjectText.setText("生物");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#88c627"));
                    if (scoreBean != null && scoreBean.data != null && scoreBean.data.hsapCandidateScore != null && scoreBean.data.hsapCandidateScore.shengWu != null) {
                        holder.scoreText.setText(scoreBean.data.hsapCandidateScore.shengWu + "");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if (scoreBean.data == null || scoreBean.data.hsapCandidateScore == null
                            || scoreBean.data.hsapCandidateScore.shengWuDd == null) {
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scoreBean.data.hsapCandidateScore.shengWuDd + ")");
                    }
                    break;
                case 2:
                    // The total cell has no grade line, so its gradeText keeps whatever text it
                    // already had.
                    holder.subjectText.setText("总成绩");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#bfbfbf"));
                    if (scoreBean != null && scoreBean.data != null && scoreBean.data.hsapCandidateScore != null && scoreBean.data.hsapCandidateScore.zongFen != null) {
                        holder.scoreText.setText(scoreBean.data.hsapCandidateScore.zongFen + "");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a response is stored, then 3 whichever scores the response holds;
            // missing scores show placeholders instead of removing cells.
            return scoreBean == null ? 0 : 3;
        }
    }

    /**
     * The returned subscription is kept in the inherited subscription field; the second argument
     * is passed as given.
     */
    private void loadScores() {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getEightScoreDetail(UserSession.getToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonSocresBean2>() {
                    @Override
                    public void onError(Throwable e) {
                        // Callbacks run on the main thread and may arrive after the user has left;
                        // returning early keeps a finishing activity from touching its dialog or
                        // showing a toast.
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();
                        PersonalScoresEightActivity.this.showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));

                        Logger.log("onerror");

                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());

                    }

                    @Override
                    public void onNext(PersonSocresBean2 scores) {
                        // All result handling is in handleScores; on success onCompleted follows
                        // onNext.
                        handleScores(scores);
                    }


                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();
                    }

                    public void handleScores(PersonSocresBean2 scores) {
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();

                        // There are three outcomes. A null body toasts a generic server error, a
                        // body with status false hands code and message to ErrorHandler, and only
                        // a good body replaces scoreBean.
                        if (scores == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!scores.status) {
                                ErrorHandler.handle(scores.code, scores.message);
                            } else {

                                scoreBean = scores;

                                // Moves getItemCount from 0 to 3 on the first success, so the grid
                                // appears; later calls rebind the same three cells.
                                scoreAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
    }


    @OnClick({R.id.ll_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only ll_back has a case here, and it closes the screen.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
