/*
 * Unlike SmartRefreshLayout, no header is drawn and the content doesn't follow the finger: a drag
 * past four touch slops only decides, when the finger lifts, whether to refresh or to load more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh is not served here), with the
 * members the apps call. Its content is its first child (or setRefreshContent). A drag down while
 * the content is at its top refreshes; a drag up while the content is at its end loads more, and
 * the footer below the content tells the state until finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View content;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private int[] primaryColorIds = new int[0];
    private float downY;
    private final int slop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragAction(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int action = dragAction(ev.getY() - downY);
            if (action > 0) {
                refreshing = true;
                refreshListener.onRefresh(this);
            } else if (action < 0) {
                loading = true;
                footerState(1);
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** 1 refresh, -1 load more, 0 nothing, for a drag of dy pixels. */
    private int dragAction(float dy) {
        if (refreshing || loading || content == null) {
            return 0;
        }
        if (dy > slop && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -slop && enableLoadMore && !noMoreData && loadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void footerState(int state) {
        if (footer != null) {
            footer.onStateChanged(state);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            noMoreData = false;
            footerState(0);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footerState(noMoreData ? 2 : 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    /**
     * Sets or clears the no-more-data state that finishLoadMoreWithNoMoreData sets; the footer
     * tells it.
     */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!loading) {
            footerState(noMoreData ? 2 : 0);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The flag is ignored here, so loading more starts only from a drag up. In
        // SmartRefreshLayout, auto load more starts it when the list reaches its end.
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        paintFooter();
        return this;
    }

    /** The primary colours paint the footer: background, then text. */
    private void paintFooter() {
        if (footer != null && primaryColorIds.length > 0) {
            footer.getView().setBackgroundColor(ContextCompat.getColor(getContext(), primaryColorIds[0]));
            if (primaryColorIds.length > 1 && footer.getView() instanceof TextView) {
                ((TextView) footer.getView()).setTextColor(ContextCompat.getColor(getContext(), primaryColorIds[1]));
            }
        }
    }

    @Override
    public RefreshLayout setRefreshContent(@NonNull View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = refreshFooter;
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        // The footer always stays in view below the content here. In SmartRefreshLayout it sits
        // out of sight until the content is pulled up.
        addView(refreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        paintFooter();
        return this;
    }
}
