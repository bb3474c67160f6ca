/*
 * Sets up process-wide services when the app starts. The static block registers default header and
 * footer factories with SmartRefreshLayout as soon as the class loads. onCreate then stores the
 * application context in a static field, sets up AutoLayout, and configures Bugly crash reporting
 * and in-app upgrades before calling Bugly.init. getProcessName reads the current process name
 * from /proc so that crash upload is enabled only in the process named after the package, or when
 * that name can't be read.
 */
package com.lanvelix.middleschool;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lanvelix.middleschool.activity.LoginActivity;
import com.lanvelix.middleschool.activity.MainActivity;
import com.lanvelix.middleschool.activity.MainEightActivity;
import com.lanvelix.middleschool.activity.SelectGradeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends Application {

    //为了在不是activity中使用this，在application中创建一个context全局变量来代表整个程序的context
    public static Context appContext;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // Used for any refresh layout that has no header of its own; registering it in a
            // static block makes it ready before any screen builds a layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The colours are applied to the layout passed in, so each layout that falls back
                // to this factory gets the same theme.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        // Default footer factory, paired with the header above; the classic footer's icon size is
        // set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        // appContext is assigned before the init calls so that anything they trigger can already
        // read getAppContext().
        super.onCreate();
        //得到context
        appContext = getApplicationContext();
        //初始化AutoLayout
        initAutoLayout();
        initReserved();
        initBugly();
    }

    private void initReserved() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initBugly() {

        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads: a process named exactly like the package gives true, one
        // named package plus ":remote" gives false, and a null name counts as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel("env_product");
        // Reports are held back 5000 ms after startup before uploading.
        strategy.setAppReportDelay(5000L);
        CrashReport.setIsDevelopmentDevice(context, false);

        Beta.autoInit = true;
        // 设置是否自动检查更新
        Beta.autoCheckUpgrade = true;

        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新下载存储路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);// 设置这个保存路径，就可以在系统的下载文件路径中可以看到我们下载的文件
        Beta.showInterruptedStrategy = true;

        // 设置允许显示弹窗的Activity，没有设置的Activity不能弹窗。
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Upgrade dialogs can only appear over these four activities.
        Beta.canShowUpgradeActs.add(MainEightActivity.class);
        Beta.canShowUpgradeActs.add(LoginActivity.class);
        Beta.canShowUpgradeActs.add(SelectGradeActivity.class);//设置允许弹出的Activity
        Beta.enableNotification = true;// 是否显示通知栏进度条
        Beta.autoDownloadOnWifi = false;// 设置为false表示必须用户同意才下载更新
        Beta.canShowApkInfo = true;
        Beta.enableHotfix = false;//关闭热更新

        // 初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取当前进程名
     */
    private static String getProcessName(int pid) {
        // The cmdline file holds NUL-separated arguments and no newline, so readLine returns the
        // whole content. trim strips the trailing NULs because they fall below the space
        // character. Any Throwable yields null, and the reader is closed in both cases.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initAutoLayout() {
        AutoLayoutConifg.getInstance().useDeviceSize();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
