/*
 * Loads one notice by the id passed in the launching intent and shows it in a set of text views
 * plus a WebView. initData reads the id and sets up the WebView, and initListener starts the
 * request. The request runs on an IO thread and its result comes back on the main thread to
 * handleNotice. A successful response is kept in detailBean, and showNoticeDetail fills each view
 * from it. A null body or a refused status ends with a toast or a call to ErrorHandler instead.
 */
package com.lanvelix.middleschool.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.NoticeDetailBean;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NoticeDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_declare)
    TextView tvDeclare;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Id from the intent's "id" extra; it falls back to 0 when the extra is absent, and it is sent
     * unchanged to the detail request.
     */
    int noticeId;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    private WebView webView;

    /**
     * Last successful response; showNoticeDetail reads only this field, so it must be assigned
     * before that method runs.
     */
    NoticeDetailBean detailBean;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ArrayList<String> stringList = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        noticeId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("公告详情");

        // The WebView is looked up by hand rather than bound; showNoticeDetail loads into it, so
        // this lookup must happen before any response arrives.
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode makes the page fit the screen width, which matches the
        // viewport meta tag added in showNoticeDetail.
        settings.setUseWideViewPort(true);                  //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);             // 缩放至屏幕的大小
        //若为false，则该WebView不可缩放
        settings.setSupportZoom(false);
        // Returning true consumes every long press, so the WebView shows no text selection or
        // context menu on the notice body.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initListener() {
        requestNoticeDetail();
    }

    /**
     * Shows the progress dialog and then subscribes to the detail call with the session token and
     * noticeId; the Subscription goes into the inherited subscription field. Every path that ends
     * the call (onNext, onCompleted, onError) dismisses the dialog unless the activity is
     * finishing.
     */
    private void requestNoticeDetail() {
        showProgressDialog();
        subscription = RetrofitClient.getRetrofit().create(ApiService.class)
                .getNoticeDetail(UserSession.getToken(), noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeDetailBean>() {
                    @Override
                    public void onNext(NoticeDetailBean result) {
                        handleNotice(result);
                    }

                    @Override
                    public void onCompleted() {
                        // Callbacks can arrive after the user has left; the isFinishing guard
                        // keeps them from touching dialogs or views of a closing activity.
                        if (isFinishing())
                            return;
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing())
                            return;
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                        Logger.log(e.toString());
                        Logger.log(e.getLocalizedMessage());
                        Logger.log(e.getMessage());
                        Logger.log(e.getStackTrace().toString());
                    }

                    // Three outcomes: a null body shows the generic server-error toast, a false
                    // status passes code and message to ErrorHandler, and anything else is stored
                    // and rendered.
                    public void handleNotice(NoticeDetailBean noticeDetailBean) {
                        if (isFinishing())
                            return;
                        Logger.log("onNext");
                        dismissProgressDialog();
                        if (noticeDetailBean == null)
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        else if (!noticeDetailBean.status)
                            ErrorHandler.handle(noticeDetailBean.code, noticeDetailBean.message);
                        else {
                            detailBean = noticeDetailBean;
                            showNoticeDetail();

                        }
                    }
                });


    }

    /**
     * Each text view is set independently, and any missing object on the path to hsapNotice clears
     * it. A value that is empty or the literal text "null" also counts as missing; for example, a
     * releaseTimeStr of "null" leaves tvTime blank rather than printing the word.
     */
    private void showNoticeDetail() {
        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null
                || TextUtils.isEmpty(detailBean.data.hsapNotice.noticeTitle) || "null".equals(detailBean.data.hsapNotice.noticeTitle))
            tvTou.setText("");
        else
            tvTou.setText(detailBean.data.hsapNotice.noticeTitle);

        // Status 1 gives the open/visible label and any other number gives the closed label; when
        // the notice itself is missing, the open label is the default.
        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null)
            tvStatus.setText("打开可见");
        else
            tvStatus.setText(detailBean.data.hsapNotice.status == 1 ? "打开可见" : "关闭不可见");

        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null
                || TextUtils.isEmpty(detailBean.data.hsapNotice.otherLoginName) || "null".equals(detailBean.data.hsapNotice.otherLoginName))
            tvDeclare.setText("");
        else
            tvDeclare.setText(detailBean.data.hsapNotice.otherLoginName);

        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null
                || TextUtils.isEmpty(detailBean.data.hsapNotice.releaseTimeStr) || "null".equals(detailBean.data.hsapNotice.releaseTimeStr))
            tvTime.setText("");
        else
            tvTime.setText(detailBean.data.hsapNotice.releaseTimeStr);

        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null
                || TextUtils.isEmpty(detailBean.data.hsapNotice.noticeContent) || "null".equals(detailBean.data.hsapNotice.noticeContent))
            tvContent.setText("");
        else
            tvContent.setText("\t\t" + detailBean.data.hsapNotice.noticeContent);

        // Without a notice there is nothing to load, so the WebView keeps its previous page; the
        // text views above have already been cleared.
        if (detailBean == null || detailBean.data == null || detailBean.data.hsapNotice == null)
            return;

        String htmlText = detailBean.data.hsapNotice.noticeDetail;
        Log.e("NoticeDetail", "noticeDetailBean.data.hsapNotice.noticeDetail:" + detailBean.data.hsapNotice.noticeDetail);
        Log.e("NoticeDetail", "noticeDetailBean.data.hsapNotice.noticeContent:" + detailBean.data.hsapNotice.noticeContent);

        // The noticeDetail HTML fragment is wrapped in a full page whose viewport is locked to
        // device width at scale 1 with user scaling off, matching setSupportZoom(false).
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"></head><body>" + htmlText + "</body></html>";
        // A null base URL and UTF-8 encoding are used, so the markup is rendered from the string
        // instead of being fetched.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }
}
