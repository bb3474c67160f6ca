/*
 * Shows exam scores for the current session's token as a three-column grid of 15 fixed cells.
 * initData sets up the RecyclerView with its ScoreAdapter, and initListener sets the title and
 * starts loadScores. loadScores requests the score detail on an IO thread and handles the reply on
 * the main thread. A successful reply is stored in the shared scores field and the adapter is
 * notified; until then getItemCount returns 0, so the grid stays empty. bindScore maps each
 * position to a fixed subject label and colour and reads that subject's value from the reply,
 * showing "---" when it is absent.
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

public class PersonalScoresActivity extends BaseActivity {

    /**
     * PersonalScoresActivity_ViewBinding, in the same package, assigns these fields directly, so
     * they cannot be private.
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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initData; handleScores calls notifyDataSetChanged on it, so initData has to run
     * before a reply arrives.
     */
    ScoreAdapter scoreAdapter;
    /**
     * Null until a reply with a true status arrives and only set in handleScores; getItemCount and
     * bindScore both read it.
     */
    PersonSocresBean2 scores;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_scores;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Three columns over the 15 cells give five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20,0,0,20));
        // The adapter starts with zero items because scores is still null.
        scoreAdapter = new ScoreAdapter();
        recyclerView.setAdapter(scoreAdapter);
    }

    @Override
    public void initListener() {

        // The title reads "personal scores"; loading starts right after, so the grid fills in only
        // when the request returns.
        tvTitle.setText("个人成绩");
        loadScores();

    }

    /**
     * Shows a progress dialog and subscribes to the score-detail request, keeping the Subscription
     * in the inherited subscription field. The call runs on Schedulers.io() and its callbacks
     * arrive on the Android main thread, which handleScores needs because it touches views and the
     * adapter. The dialog is dismissed by whichever of onNext, onCompleted or onError runs, unless
     * the activity is already finishing.
     */
    private void loadScores() {

        showProgressDialog();
        subscription = RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .getScoreDetail(UserSession.getToken(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonSocresBean2>() {

                    @Override
                    public void onNext(PersonSocresBean2 personSocresBean2) {

                        // onNext only forwards the reply; every check on it lives in handleScores.
                        handleScores(personSocresBean2);
                    }

                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        // Skipping UI work once the activity is finishing avoids touching a dialog
                        // for a screen that is going away; the dialog may already be gone because
                        // handleScores dismissed it.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request ends here with the generic server-error
                        // toast; the details only go to the log.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    // Three outcomes: a null reply shows the server-error toast, a reply whose
                    // status is false goes with its code and message to ErrorHandler.handle, and
                    // only a true status replaces scores and refreshes the grid.
                    public void handleScores(PersonSocresBean2 personSocresBean2) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        if (personSocresBean2 == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        } else {
                            if (!personSocresBean2.status) {
                                ErrorHandler.handle(personSocresBean2.code, personSocresBean2.message);
                            } else {

                                scores = personSocresBean2;
                                // Setting scores turns getItemCount from 0 to 15, and
                                // notifyDataSetChanged covers that change of count together with
                                // every cell's content.
                                scoreAdapter.notifyDataSetChanged();

                            }
                        }


                    }
                });

    }

    @OnClick({R.id.ll_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // After finish, isFinishing is true, so the subscriber's guards skip any reply
                // that still arrives.
                finish();
                break;
        }
    }

    /**
     * Holds no data of its own; it reads the activity's scores field on every count and bind.
     */
    class ScoreAdapter extends RecyclerView.Adapter {

        /**
         * There is a single view type, so viewType is passed along but not used to pick a layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return makeViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because makeViewHolder is the only source of holders for this
            // adapter.
            bindScore((ScoreViewHolder) holder, position);
        }


        @Override
        public int getItemCount() {
            // fixed set of 15 score cells, shown once scores are loaded
            if (scores == null) {
                return 0;
            } else {
                // Matches cases 0 to 14 in bindScore; with three columns that is five full rows.
                return 15;
            }
        }

        /**
         * The three TextViews are looked up once here and kept on the holder, so binding never
         * searches the item's view tree.
         */
        public ScoreViewHolder makeViewHolder(ViewGroup parent, int viewType) {
            //创建item视图,并绑定到holder上
            View view = View.inflate(PersonalScoresActivity.this, R.layout.item_score, null);
            ScoreViewHolder holder = new ScoreViewHolder(view);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
            holder.subjectText = (TextView) view.findViewById(R.id.tv_subject);

            holder.gradeText = (TextView) view.findViewById(R.id.tv_grade);
            return holder;
        }

        /**
         * Cases 0 to 9 show a subject's score plus its matching Dd value in parentheses; cases 10
         * to 14 show a single value only. Each missing link in scores.data.hsapCandidateScore, or
         * a null field, yields "---" for the score, so a partial reply still fills every cell.
         * Example: yuWen 95 with yuWenDd "B" shows "95" and "(B)"; a null yuWen with a null
         * yuWenDd shows "---" and no grade.
         */
        public void bindScore(ScoreViewHolder holder, int position) {
            // A recycled cell keeps no grade from the position it showed before.
            holder.gradeText.setText("");
            switch (position) {
                // Positions fix the order: 语文 (Chinese), 汉语 (Han language) and 数学 (mathematics)
                // fill the first row.
                case 0:
                    holder.subjectText.setText("语文");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#4296e9"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.yuWen != null) {
                        // Appending "" makes the argument a String, so setText shows the value
                        // itself rather than matching an overload such as setText(int), which
                        // treats a number as a resource id.
                        holder.scoreText.setText(scores.data.hsapCandidateScore.yuWen+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.yuWenDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.yuWenDd + ")");
                    }
                    break;

                case 1:
                    holder.subjectText.setText("汉语");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f79063"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.hanYuWen != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.hanYuWen+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.hanYuWenDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.hanYuWenDd + ")");
                    }
                    break;

                case 2:
                    holder.subjectText.setText("数学");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f6b446"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.shuXue != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.shuXue+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.shuXueDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.shuXueDd + ")");
                    }
                    break;

                // The next labels read English, physics, chemistry, history, politics, geography
                // and biology, through position 9.
                case 3:
                    holder.subjectText.setText("英语");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#88c627"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.yingYu != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.yingYu+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.yingYuDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.yingYuDd + ")");
                    }
                    break;

                case 4:
                    holder.subjectText.setText("物理");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#717db9"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.wuLi != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.wuLi+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.wuLiDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.wuLiDd + ")");
                    }
                    break;

                case 5:
                    holder.subjectText.setText("化学");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#43c6da"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.huaXue != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.huaXue+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.huaXueDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.huaXueDd + ")");
                    }
                    break;

                case 6:
                    holder.subjectText.setText("历史");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f7d63d"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.liShi != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.liShi+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.liShiDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.liShiDd + ")");
                    }
                    break;

                case 7:
                    holder.subjectText.setText("政治");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#fb7b3a"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.zhengZhi != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.zhengZhi+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.zhengZhiDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.zhengZhiDd + ")");
                    }
                    break;

                case 8:
                    holder.subjectText.setText("地理");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f96b6a"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.diLi != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.diLi+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.diLiDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.diLiDd + ")");
                    }
                    break;

                case 9:
                    holder.subjectText.setText("生物");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#88c627"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.shengWu != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.shengWu+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    if(scores == null || scores.data == null || scores.data.hsapCandidateScore == null || scores.data.hsapCandidateScore.shengWuDd == null){
                        holder.gradeText.setText("");
                    } else {
                        holder.gradeText.setText("(" + scores.data.hsapCandidateScore.shengWuDd + ")");
                    }
                    break;

                // From here on no grade is written, so gradeText keeps the empty text set at the
                // top of bindScore; 实验 reads "experiment" and 体育 at position 11 "physical
                // education".
                case 10:
                    holder.subjectText.setText("实验");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f6b446"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.shiYan != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.shiYan+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;

                case 11:
                    holder.subjectText.setText("体育");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#717db9"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.tiYu != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.tiYu+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;

                // 政策加分 reads "policy bonus points".
                case 12:
                    holder.subjectText.setText("政策加分");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#43c6da"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.jiaFen != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.jiaFen+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;

                // 总成绩 reads "total score" and 考生排名 at position 14 "candidate ranking"; both come
                // straight from the reply and are not computed here.
                case 13:
                    holder.subjectText.setText("总成绩");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#bfbfbf"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.zongFen != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.zongFen+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;

                case 14:
                    holder.subjectText.setText("考生排名");
                    holder.subjectText.setBackgroundColor(Color.parseColor("#f96b6a"));
                    if (scores != null && scores.data != null && scores.data.hsapCandidateScore != null && scores.data.hsapCandidateScore.paiMing != null) {
                        holder.scoreText.setText(scores.data.hsapCandidateScore.paiMing+"");
                    } else {
                        holder.scoreText.setText("---");
                    }
                    break;
            }
        }


        /**
         * The three text fields are filled by makeViewHolder after construction, not by the
         * constructor.
         */
        class ScoreViewHolder extends RecyclerView.ViewHolder {
            TextView scoreText;
            TextView subjectText;
            TextView gradeText;
            public ScoreViewHolder(View itemView) {
                super(itemView);
                // AutoUtils.auto has the AutoLayout library adapt the inflated item's sizes to the
                // screen, once per holder rather than once per bind.
                AutoUtils.auto(itemView);
            }
        }
    }
}
