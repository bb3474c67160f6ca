/*
 * Shows the grade-eight home screen, a three-column grid of five icon-and-title entries: notices,
 * personal scores, score review, the operation log and exit. It stores grade "8", fills parallel
 * icon and title lists, builds the grid from the shared activity_main layout and switches on the
 * clicked position. The scores entry opens PersonalScoresEightActivity. Confirming exit clears the
 * session, closes this screen and opens SelectGradeActivity.
 */
package com.lanvelix.middleschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.callback.ItemClickListener;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.utils.SpaceItemDecoration;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.ExitPopupWindow;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class MainEightActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Indexes line up with titles and with the cases in onItemClick; both lists must hold the five
     * positions that getItemCount reports.
     */
    ArrayList<Integer> iconIds = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        // The grade string "8" is also sent below as the notice list's flag extra.
        UserSession.setGrade("8");
        mTitle.setText("首页");
        mBack.setVisibility(View.INVISIBLE);
        CrashReport.setUserId(String.valueOf(UserSession.getUserId()));
    }

    @Override
    public void initListener() {
        iconIds.add(R.mipmap.ic_notice);
        iconIds.add(R.mipmap.ic_achievement);
        iconIds.add(R.mipmap.ic_review);
        iconIds.add(R.mipmap.ic_operation);
        // Exit is added fifth, so it sits at index 4 and matches case 4 in the switch.
        iconIds.add(R.mipmap.ic_exit_system);
        titles.add("公告栏");
        titles.add("个人成绩");
        titles.add("成绩复查");
        titles.add("操作日志");
        titles.add("退出系统");
        // Five entries in three columns give one full row and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 40));
        MainEightMenuAdapter adapter = new MainEightMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MainEightActivity.this, NoticeListActivity.class);
                        // The flag value matches the grade stored in initData, so the notice list
                        // receives "8" here.
                        intent.putExtra("flag", "8");
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(MainEightActivity.this, PersonalScoresEightActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainEightActivity.this, CheckScoreListActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MainEightActivity.this, OperateListActivity.class));
                        break;
                    case 4:
                        //退出系统
                        exitPopup = new ExitPopupWindow(context, menuClickListener);
                        exitPopup.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }


            }

        });

    }

    /**
     * Null until the exit entry is tapped; only that popup holds menuClickListener, so the field
     * is set before the listener runs.
     */
    private ExitPopupWindow exitPopup;

    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissed for every clicked view before the id check, so only tv_ok needs a case.
            exitPopup.dismiss();
            switch (v.getId()) {
                case R.id.tv_ok:
                    //确定退出
                    UserSession.clearAll();
                    // finish() runs only if the activity is not already finishing; the
                    // grade-selection screen is started in both cases.
                    if (!isFinishing()) {
                        finish();
                    }
                    startActivity(new Intent(MainEightActivity.this, SelectGradeActivity.class));
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Raw adapter whose overrides cast to MainEightMenuViewHolder, so it works only with holders
     * made by createItemHolder.
     */
    class MainEightMenuAdapter extends RecyclerView.Adapter {

        private ItemClickListener itemClickListener;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MainEightMenuViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }


        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public MainEightMenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the item root's layout_ attributes become no
            // LayoutParams; parent and viewType go unused.
            View view = View.inflate(MainEightActivity.this, R.layout.item_main, null);

            MainEightMenuViewHolder holder = new MainEightMenuViewHolder(view);

            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            return holder;
        }

        public void bindItem(MainEightMenuViewHolder holder, final int position) {
            holder.iconView.setBackgroundResource(iconIds.get(position));
            holder.descView.setText(titles.get(position));

            // Re-set on every bind so that a recycled holder reports the position it now shows,
            // not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Must equal the five entries added in initListener; a higher count would make
            // iconIds.get throw IndexOutOfBoundsException.
            return 5;
        }

        class MainEightMenuViewHolder extends RecyclerView.ViewHolder {
            TextView descView;
            ImageView iconView;

            public MainEightMenuViewHolder(View itemView) {
                super(itemView);
                // AutoUtils scales the item view once, when its holder is created.
                AutoUtils.autoSize(itemView);
            }


        }


    }


}
