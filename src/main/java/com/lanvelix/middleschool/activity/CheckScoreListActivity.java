/*
 * Shows the signed-in candidate's score recheck requests in a list, lets the user pay for an item
 * through Alipay or WeChat Pay, and starts new recheck requests. loadScoreList fetches the list
 * and stores it in scoreBean. The inner adapter reads scoreBean directly for both its count and
 * its rows, so the list stays empty until the first successful load. Tapping a row opens
 * CheckScoreResultActivity with that item, and tapping the status label of an item in status 1
 * opens a payment popup whose choice is kept in useAliPay. The Alipay result comes back from a
 * worker thread through paymentHandler and reloads the list on success, and the static
 * reloadOnResume flag can also trigger a reload when the screen resumes.
 */
package com.lanvelix.middleschool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lanvelix.middleschool.MyApplication;
import com.lanvelix.middleschool.R;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.base.BaseActivity;
import com.lanvelix.middleschool.bean.CheckScoreBean;
import com.lanvelix.middleschool.bean.PayMessageBean;
import com.lanvelix.middleschool.bean.WxMsgBean;
import com.lanvelix.middleschool.callback.ItemClickListener;
import com.lanvelix.middleschool.utils.ErrorHandler;
import com.lanvelix.middleschool.utils.Logger;
import com.lanvelix.middleschool.utils.PayResult;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.ToastUtil;
import com.lanvelix.middleschool.utils.UserSession;
import com.lanvelix.middleschool.widget.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class CheckScoreListActivity extends BaseActivity {

    /**
     * Latest successful list response, null until loadScoreList succeeds. The click listeners and
     * the adapter both share it and index into its hsapCandidateSearchList by adapter position.
     */
    CheckScoreBean scoreBean;
    CheckScoreAdapter adapter;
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
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Static, so it is shared by every instance and can be set without a reference to this
     * activity. onResume reloads the list when it is true and onPause clears it, so each reload
     * needs the flag to be set again.
     */
    public static boolean reloadOnResume;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One Intent is created here and reused for every row tap; each tap overwrites its target
        // class and both extras before starting the result screen.
        final Intent intent = new Intent();
        adapter = new CheckScoreAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                intent.setClass(CheckScoreListActivity.this, CheckScoreResultActivity.class);
                // The item is looked up by the position captured when the row was bound, so this
                // relies on scoreBean still holding the list that row was bound from.
                intent.putExtra("positionBean", scoreBean.data.hsapCandidateSearchList.get(position));
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        adapter.setActionClickListener(new ActionClickListener() {
            @Override
            public void onActionClick(View v, int position) {
                CheckScoreBean.DataBean.HsapCandidateSearchListBean itemBean = scoreBean.data.hsapCandidateSearchList.get(position);
                // Only status 1 reacts to a tap on the status label; the other known statuses and
                // any unknown value do nothing.
                switch (itemBean.status) {
                    case 0:
                        break;
                    case 1://去支付
                        showPayDialog(itemBean, itemBean.id);
                        break;
                    case 2://待审核
                        break;
                    case 3://审核通过
                        break;
                    case 4://审核未通过
                        break;
                    default:
                        break;
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Payment method chosen in the popup, true for Alipay and false for WeChat Pay. The confirm
     * button reads it to pick the request.
     */
    public boolean useAliPay = true;

    /**
     * Builds and shows a popup for choosing how to pay for one item. id is the item id later sent
     * to the payment request, and itemBean supplies the subject name shown in the popup.
     */
    private void showPayDialog(CheckScoreBean.DataBean.HsapCandidateSearchListBean itemBean, final int id) {
        // Reset so each new popup starts with Alipay chosen and a choice made in an earlier popup
        // does not carry over.
        useAliPay = true;
        final View view = View.inflate(this, R.layout.dialog_choicepay, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // This local shadows the activity's tvSure field and refers to the popup's confirm button.
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        TextView tvSubject = (TextView) view.findViewById(R.id.tv_subject);
        final ImageView ivPay1 = (ImageView) view.findViewById(R.id.iv_pay1);
        final ImageView ivPay2 = (ImageView) view.findViewById(R.id.iv_pay2);
        final RelativeLayout rlAli = (RelativeLayout) view.findViewById(R.id.ali);
        final RelativeLayout rlWx = (RelativeLayout) view.findViewById(R.id.wx);
        // Each option updates both the flag and the highlight: the chosen row gets the selected
        // background and a visible check icon, and the other row gets the normal background and a
        // hidden icon.
        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useAliPay = true;
                ToastUtil.setPayMethod(CheckScoreListActivity.this, "ali");
                rlAli.setBackgroundResource(R.drawable.shape_choiced);
                rlWx.setBackgroundResource(R.drawable.shape_normal);
                ivPay1.setVisibility(View.VISIBLE);
                ivPay2.setVisibility(View.INVISIBLE);
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.setPayMethod(CheckScoreListActivity.this, "wx");
                useAliPay = false;
                rlAli.setBackgroundResource(R.drawable.shape_normal);
                rlWx.setBackgroundResource(R.drawable.shape_choiced);
                ivPay2.setVisibility(View.VISIBLE);
                ivPay1.setVisibility(View.INVISIBLE);
            }
        });
        tvSubject.setText(itemBean.subjectName);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, which restores the window alpha
                // before the payment request shows its progress dialog.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (useAliPay) {
                    requestAliPay(id);
                } else {
                    requestWxPay(id);
                }

            }
        });
        // Full width, height fitted to the content, and focusable so the popup takes input while
        // it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // ivBack only anchors the popup to this window; the popup itself is centered on the
        // screen.
        popupWindow.showAtLocation(ivBack, Gravity.CENTER, 0, 0);
        // Dims the activity window to half opacity while the popup is up; the dismiss listener
        // below sets it back to 1 however the popup is closed.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        popupWindow.update();

    }

    /**
     * Current payment popup. The cancel and confirm handlers check it before dismissing, and each
     * showPayDialog call replaces it.
     */
    PopupWindow popupWindow;

    /**
     * Sets the whole activity window's alpha, from 0 (transparent) to 1 (opaque), by writing its
     * layout attributes back to the window.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Asks the server for a WeChat Pay order for item id, with the id widened to long, and hands
     * the signed parameters to the WeChat SDK. The network call runs on the io scheduler and its
     * results arrive on the main thread.
     */
    private void requestWxPay(int id) {
        showProgressDialog();
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        subscription = apiService.wxPay(UserSession.getToken(), (long) id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WxMsgBean>() {

                    @Override
                    public void onCompleted() {
                        // The progress dialog is hidden on completion, on error and in
                        // handleWxPay, so it closes whichever path runs first.
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                    }

                    @Override
                    public void onNext(WxMsgBean wxMsgBean) {
                        handleWxPay(wxMsgBean);
                    }

                    public void handleWxPay(WxMsgBean wxMsgBean) {
                        dismissProgressDialog();
                        // As for Alipay, only a successful response starts the payment.
                        if (wxMsgBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!wxMsgBean.status) {
                            ErrorHandler.handle(wxMsgBean.code, wxMsgBean.message);
                            return;
                        }
                        // On every payment the API object is created and the app is registered
                        // right before the request is sent.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(CheckScoreListActivity.this, null);

                        msgApi.registerApp("YOUR_WECHAT_APP_ID");

                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        // The partner id, prepay id, nonce, timestamp and signature all come from
                        // the server response; only appId and the fixed packageValue are set here.
                        request.partnerId = wxMsgBean.getData().getResult().getPartnerid();
                        request.prepayId = wxMsgBean.getData().getResult().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxMsgBean.getData().getResult().getNoncestr();
                        request.timeStamp = wxMsgBean.getData().getResult().getTimestamp();
                        request.sign = wxMsgBean.getData().getResult().getSign();
                        msgApi.sendReq(request);
                    }
                });

    }


    /**
     * Asks the server for an Alipay order string for item id and passes it to startAliPay when the
     * response reports success. A transport error shows a toast, and a response with status false
     * goes to ErrorHandler with the server code and message.
     */
    private void requestAliPay(int id) {
        showProgressDialog();
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        subscription = apiService.toAppPay(UserSession.getToken(), (long) id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayMessageBean>() {

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        Logger.log("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                    }

                    @Override
                    public void onNext(PayMessageBean payMessageBean) {
                        handleAliPay(payMessageBean);
                    }

                    public void handleAliPay(PayMessageBean payMessageBean) {
                        dismissProgressDialog();
                        if (payMessageBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!payMessageBean.status) {
                            ErrorHandler.handle(payMessageBean.code, payMessageBean.message);
                            return;
                        }
                        // data.result is the order string that PayTask.payV2 consumes.
                        startAliPay(payMessageBean.data.result);
                    }
                });
    }

    /**
     * 发起支付宝支付
     */
    public void startAliPay(final String payInfo) {
        // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The
        // result map is handed to the main thread through paymentHandler as a message with what =
        // 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CheckScoreListActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                // Logs the raw result map under the tag msp.
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                paymentHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map result = null;
            switch (msg.what) {
                case 1://支付结果
                    result = (Map) msg.obj;
                    // PayResult reads the result status and the memo out of the SDK's result map.
                    PayResult payResult = new PayResult(result);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string 9000 counts as success; it shows a success toast and
                    // reloads the list so the paid item's new status appears. Any other status,
                    // including a missing one, shows a failure toast with the memo appended.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CheckScoreListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        loadScoreList();
                    } else {
                        Toast.makeText(CheckScoreListActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Both pull-to-refresh and load-more are off, so the refresh layout only hosts the list,
        // and reloads happen through loadScoreList.
        refresh.setEnableLoadmore(false);
        refresh.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the static flag is true at resume time.
        if(reloadOnResume)
        loadScoreList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, so a flag that was set once does not cause a reload on every
        // later resume.
        reloadOnResume=false;

    }

    @Override
    public void initListener() {
        tvTitle.setText("复查列表");

        // First load of the list; the title is set before it so the title shows while loading.
        loadScoreList();
    }

    /**
     * Fetches the recheck list for the current user with the session token and stores it for the
     * adapter. Results are delivered on the main thread, and each callback returns early once the
     * activity is finishing, so a closing screen shows no dialog or toast.
     */
    private void loadScoreList() {
        showProgressDialog();
        // The user id is narrowed to int for this call.
        int candidateId = (int) UserSession.getUserId();
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // The subscription is kept in the inherited field and replaces the one from any earlier
        // request.
        subscription = apiService.subjectListSection(UserSession.getToken(), candidateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckScoreBean>() {

                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        if (isFinishing()) return;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(CheckScoreBean scoreBean) {
                        handleScores(scoreBean);
                    }

                    // The parameter shadows the field of the same name, so the assignment below
                    // names the outer instance explicitly.
                    public void handleScores(CheckScoreBean scoreBean) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // A null body shows the generic server error, and status false passes the
                        // server code and message to ErrorHandler. In both cases the list already
                        // on screen stays as it was.
                        if (scoreBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!scoreBean.status) {
                            ErrorHandler.handle(scoreBean.code, scoreBean.message);
                            return;
                        }
                        CheckScoreListActivity.this.scoreBean = scoreBean;
                        // The adapter reads scoreBean directly, so a full data-set change
                        // notification is enough to show the new list.
                        refreshList();
                    }

                });
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The confirm button starts a new recheck request rather than acting on a list item.
            case R.id.tv_sure:
                requestRecheck();
                break;
        }
    }

    /**
     * Asks the server whether a new recheck can be started for the current user. It opens
     * CheckScoreAddActivity only when the response has status true; no other data from the
     * response is used.
     */
    private void requestRecheck() {
        showProgressDialog();
        int candidateId = (int) UserSession.getUserId();
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        subscription = apiService.validScheduledTask(UserSession.getToken(), candidateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckScoreBean>() {

                    @Override
                    public void onCompleted() {
                        Logger.log("completed");
                        if (isFinishing()) return;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                        Logger.log("onerror");
                    }

                    @Override
                    public void onNext(CheckScoreBean scoreBean) {

                        handleRecheckResult(scoreBean);
                    }

                    public void handleRecheckResult(CheckScoreBean scoreBean) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        if (scoreBean == null) {
                            showToast(MyApplication.getAppContext().getString(R.string.toast_server_error));
                            return;
                        }
                        if (!scoreBean.status) {
                            ErrorHandler.handle(scoreBean.code, scoreBean.message);
                            return;
                        }
                        Intent intent = new Intent(CheckScoreListActivity.this, CheckScoreAddActivity.class);
                        startActivity(intent);

                    }

                });

    }

    /**
     * Callback for taps on a row's status label; taps elsewhere on the row go to ItemClickListener
     * instead.
     */
    public interface ActionClickListener {
        void onActionClick(View v, int position);
    }


    /**
     * Renders scoreBean's list with one row per item: a 1-based number, the subject, the reason
     * and a status label. It keeps no list of its own and reads the activity field on every call.
     */
    class CheckScoreAdapter extends RecyclerView.Adapter {
        public ItemClickListener itemClickListener;
        public ActionClickListener actionListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All rows share one layout, so viewType is ignored.
            return createItemHolder(parent, viewType);
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setActionClickListener(ActionClickListener listener) {
            actionListener = listener;
        }


        public CheckScoreViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CheckScoreListActivity.this).inflate(R.layout.item_check_list, parent, false);
            CheckScoreViewHolder viewHolder = new CheckScoreViewHolder(itemView);
            viewHolder.numberText = (TextView) itemView.findViewById(R.id.tv_number);
            viewHolder.subjectText = (TextView) itemView.findViewById(R.id.tv_subject);
            viewHolder.descText = (TextView) itemView.findViewById(R.id.tv_desc);
            viewHolder.resultText = (TextView) itemView.findViewById(R.id.tv_result);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((CheckScoreViewHolder) holder, position);
        }

        public void bindItemHolder(final CheckScoreViewHolder holder, final int position) {
            CheckScoreBean.DataBean.HsapCandidateSearchListBean itemBean = scoreBean.data.hsapCandidateSearchList.get(position);
            // Adding 1 makes the numbering start at 1, so position 0 shows 1.
            holder.numberText.setText(position + 1 + "");
            holder.subjectText.setText(itemBean.subjectName);
            holder.descText.setText(itemBean.searchReason);
            // Each branch sets text, color and background, because a recycled holder would
            // otherwise keep the look of its previous item. Status 1 gets blue text on a button
            // background as the pay action, and every other value, including unknown ones, gets
            // dark text on a transparent background.
            switch (itemBean.status) {
                case 0:
                    holder.resultText.setText("不做物理删除");
                    holder.resultText.setTextColor(Color.parseColor("#333333"));
                    holder.resultText.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case 1://去支付
                    holder.resultText.setText("去支付");
                    holder.resultText.setTextColor(Color.parseColor("#0092F9"));
                    holder.resultText.setBackgroundResource(R.drawable.shape_button_continue);
                    break;
                case 2://待审核
                    holder.resultText.setText("待审核");
                    holder.resultText.setTextColor(Color.parseColor("#333333"));
                    holder.resultText.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case 3://审核通过
                    holder.resultText.setText("审核通过");
                    holder.resultText.setTextColor(Color.parseColor("#333333"));
                    holder.resultText.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case 4://审核未通过
                    holder.resultText.setText("审核未通过");
                    holder.resultText.setTextColor(Color.parseColor("#333333"));
                    holder.resultText.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                default:
                    holder.resultText.setText("--");
                    holder.resultText.setTextColor(Color.parseColor("#333333"));
                    holder.resultText.setBackgroundColor(Color.parseColor("#00000000"));
                    break;

            }
            // Both listeners are replaced on each bind and capture the position of this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.resultText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null)
                        actionListener.onActionClick(holder.itemView, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until a response with data has been stored, so rows are never bound
            // before scoreBean exists.
            return scoreBean == null || scoreBean.data == null ? 0 : scoreBean.data.hsapCandidateSearchList.size();
        }

        /**
         * Holds the four text views that createItemHolder looks up once per inflated row, so
         * binding does not search the view tree again.
         */
        class CheckScoreViewHolder extends RecyclerView.ViewHolder {
            TextView numberText;
            TextView subjectText;
            TextView descText;
            TextView resultText;

            public CheckScoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
