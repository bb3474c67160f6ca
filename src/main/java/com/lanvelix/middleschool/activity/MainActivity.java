/*
 * Shows the grade-nine home screen, a three-column grid of eleven icon-and-title menu entries that
 * each open a feature screen; the last entry asks whether to exit. initData stores grade "9" in
 * UserSession, sets the title, hides the back area and tags crash reports with the user id.
 * initListener then fills the parallel icon and title lists, builds the grid and maps each clicked
 * position to a destination. The inner adapter reads those lists by position and passes taps to
 * the listener set on it.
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

public class MainActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Parallel to titles: index i in both lists describes menu position i, and both must hold
     * every position that getItemCount reports.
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
        // The grade string "9" is used again below as the flag extra for the notice list.
        UserSession.setGrade("9");
        mTitle.setText("首页");
        // INVISIBLE hides the back area but keeps its space in the layout, unlike GONE.
        mBack.setVisibility(View.INVISIBLE);
        // Crash reports are tagged with the user id alone; no phone number leaves the device.
        CrashReport.setUserId(String.valueOf(UserSession.getUserId()));
    }

    @Override
    public void initListener() {
        // The order here fixes each entry's position, and the switch in onItemClick depends on it;
        // for example, index 10 holds the exit icon and title, which matches case 10.
        iconIds.add(R.mipmap.ic_notice);
        iconIds.add(R.mipmap.ic_achievement);
        iconIds.add(R.mipmap.ic_review);
        iconIds.add(R.mipmap.ic_operation);
        iconIds.add(R.mipmap.ic_persional);
        iconIds.add(R.mipmap.ic_volunteer);
        iconIds.add(R.mipmap.ic_high_school);
        iconIds.add(R.mipmap.ic_vocational_schools);
        iconIds.add(R.mipmap.ic_one);
        iconIds.add(R.mipmap.ic_two);
        iconIds.add(R.mipmap.ic_exit_system);
        titles.add("公告栏");
        titles.add("个人成绩");
        titles.add("成绩复查");
        titles.add("操作日志");
        titles.add("个人设置");
        titles.add("志愿管理");
        titles.add("高中招生");
        titles.add("中职招生");
        titles.add("第一批次分招");
        titles.add("第二批次分招");
        titles.add("退出系统");
        // With three columns, the 11 entries fill rows of 3, 3, 3 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 40));
        MainMenuAdapter adapter = new MainMenuAdapter();
        recyclerView.setAdapter(adapter);
        // The listener is set after setAdapter, which works because bindItem's click handler reads
        // itemClickListener only when a tap happens.
        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Only the notice list receives an extra: "flag" carries the same grade
                        // string that initData stored.
                        Intent intent = new Intent(MainActivity.this, NoticeListActivity.class);
                        intent.putExtra("flag", "9");
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, PersonalScoresActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, CheckScoreListActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, OperateListActivity.class));
                        break;
                    case 4:
                        //个人设置
                        startActivity(new Intent(MainActivity.this, PersonlSettingActivity.class));

                        break;
                    case 5:
                        //志愿管理
                        startActivity(new Intent(MainActivity.this, GoldMajorListActivity2.class));
                        break;
                    case 6:
                        //高中招生
                        startActivity(new Intent(MainActivity.this, HighStuListActivity.class));
                        break;
                    case 7:
                        //中职招生
                        startActivity(new Intent(MainActivity.this, VocationalListActivity.class));
                        break;
                    case 8:
                        //第一批次分招
                        startActivity(new Intent(MainActivity.this, RoundFirstListActivity.class));
                        break;
                    case 9:
                        //第二批次分招
                        startActivity(new Intent(MainActivity.this, RoundSecondListActivity.class));
                        break;
                    case 10:
                        //退出系统
                        exitPopup = new ExitPopupWindow(context, menuClickListener);
                        exitPopup.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }


            }

        });
    }
    /**
     * Null until the exit entry is tapped; menuClickListener is handed only to that popup, so the
     * field is set before it runs.
     */
    private ExitPopupWindow exitPopup;

    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed first for any clicked view, so buttons other than tv_ok need
            // no case of their own.
            exitPopup.dismiss();
            switch (v.getId()) {
                case R.id.tv_ok:
                    //确定退出
                    UserSession.clearAll();
                    if (!isFinishing()) {
                        finish();
                    }
                    startActivity(new Intent(MainActivity.this, SelectGradeActivity.class));
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Raw adapter whose two overrides cast to MainMenuViewHolder, so it works only with holders
     * made by createItemHolder.
     */
    class MainMenuAdapter extends RecyclerView.Adapter {

        private ItemClickListener itemClickListener;


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MainMenuViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }


        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public MainMenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // With a null root, the layout_ attributes on item_main's root are not turned into
            // LayoutParams; parent and viewType go unused.
            View view = View.inflate(MainActivity.this, R.layout.item_main, null);
            MainMenuViewHolder holder = new MainMenuViewHolder(view);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            return holder;
        }

        public void bindItem(MainMenuViewHolder holder, final int position) {
            // Sets the icon as a background, not an image source; position indexes both lists, so
            // position 10 binds ic_exit_system and "退出系统".
            holder.iconView.setBackgroundResource(iconIds.get(position));
            holder.descView.setText(titles.get(position));

            // A fresh listener is set on each bind and replaces the one from the holder's earlier
            // position, so a recycled holder reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // This fixed count must match the entries added in initListener; a larger value makes
            // bindItem throw IndexOutOfBoundsException, and a smaller one hides entries.
            return 11;
        }

        class MainMenuViewHolder extends RecyclerView.ViewHolder {
            TextView descView;
            ImageView iconView;

            public MainMenuViewHolder(View itemView) {
                super(itemView);
                // Scaled once per holder when it is created, not on each bind.
                AutoUtils.autoSize(itemView);
            }


        }


    }


}
