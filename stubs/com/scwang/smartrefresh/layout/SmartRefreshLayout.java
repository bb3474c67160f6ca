// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout around one content view (a list). A pull down
// while the content is at its top starts a refresh, a pull up while it is at its end starts a
// load-more; the state stays on until finishRefresh()/finishLoadmore(). The header and footer come
// from the static default creators and show only while their state is on. No XML attributes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** Pull distance in px that starts a refresh or load-more on release. */
    private final int triggerDistance;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        if (headerCreater != null) {
            header = headerCreater.createRefreshHeader(context, this);
        }
        if (footerCreater != null) {
            footer = footerCreater.createRefreshFooter(context, this);
        }
        applyPrimaryColors();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    /** Adds header and footer after the content, so they are drawn over it. */
    private void addIndicators() {
        if (header != null && header.getView().getParent() == null) {
            // The library lays the header out above the content and moves the content down while
            // refreshing; here the header is drawn over the content's top edge and only its
            // visibility changes.
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footer != null && footer.getView().getParent() == null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            footer.getView().setVisibility(loading ? VISIBLE : GONE);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private void applyPrimaryColors() {
        if (primaryColors == null) {
            return;
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        setLoading(false);
        return this;
    }

    /**
     * The listener runs from the main looper, so one set right after this call (in the same
     * onCreate) is the one that runs. Returns false if a refresh is already on.
     */
    @Override
    public boolean autoRefresh() {
        // This stub starts a refresh even after setEnableRefresh(false); the library's autoRefresh
        // does nothing while refreshing is disabled.
        if (refreshing) {
            return false;
        }
        // Turns the state on at once, without the library's pull-down animation of the header.
        setRefreshing(true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    private void setRefreshing(boolean on) {
        refreshing = on;
        if (header != null) {
            header.getView().setVisibility(on ? VISIBLE : GONE);
        }
    }

    private void setLoading(boolean on) {
        loading = on;
        if (footer != null) {
            footer.getView().setVisibility(on ? VISIBLE : GONE);
        }
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void notifyLoadmore() {
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    private boolean canPull(int direction) {
        View content = getContentView();
        if (direction > 0) {
            return enableRefresh && !refreshing && (content == null || !content.canScrollVertically(-1));
        }
        return enableLoadmore && !loading && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                    pullDirection = dy > 0 ? 1 : -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContentView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (pullDirection == 0 && Math.abs(dy) > touchSlop && canPull(dy > 0 ? 1 : -1)) {
                    pullDirection = dy > 0 ? 1 : -1;
                }
                if (content != null && pullDirection != 0 && dy * pullDirection > 0) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                float distance = (event.getY() - downY) * pullDirection;
                boolean release = event.getActionMasked() == MotionEvent.ACTION_UP && distance >= triggerDistance;
                if (release && pullDirection > 0 && canPull(1)) {
                    setRefreshing(true);
                    notifyRefresh();
                } else if (release && pullDirection < 0 && canPull(-1)) {
                    setLoading(true);
                    notifyLoadmore();
                }
                pullDirection = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
