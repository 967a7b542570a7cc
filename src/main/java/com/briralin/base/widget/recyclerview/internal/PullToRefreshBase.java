/*
 * Vertical container that stacks a header, the content view built by the subclass and a footer,
 * and uses negative padding to push the header and footer out of sight. The first move past the
 * touch slop, together with the subclass readiness checks, decides whether the header or the
 * footer is pulled; the container then scrolls by half the finger distance. Releasing past the
 * header height starts a refresh, blocks further pulls and notifies the listener, until
 * onRefreshComplete scrolls back.
 */
package com.briralin.base.widget.recyclerview.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器:头部和底部的加载布局藏在内容之外,拖过其高度松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Orientation {
        VERTICAL
    }

    public enum Mode {
        DISABLED, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    /**
     * pulling is whichever of header or footer the current drag reveals, compared by identity, or
     * null when no pull is under way.
     */
    private LoadingLayout header, footer, pulling;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * size is the pixel height of the header and footer, and also the drag distance needed to
     * trigger a refresh.
     */
    private int touchSlop, size;
    private float initialY;
    /**
     * While true, touch handling returns false at once so gestures pass through, until
     * onRefreshComplete clears it.
     */
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, truncated: density 2.0 gives 120, and density 1.5 gives 90.
        size = (int) (60 * getResources().getDisplayMetrics().density);
        addView(header = new LoadingLayout(context, "下拉刷新", "松开刷新"), LayoutParams.MATCH_PARENT, size);
        addView(refreshableView = createRefreshableView(context, attrs), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer = new LoadingLayout(context, "上拉加载更多", "松开加载更多"), LayoutParams.MATCH_PARENT, size);
        // Negative padding of size at top and bottom places the header above the visible area and
        // the footer below it; scrolling by plus or minus size brings one into view.
        setPadding(0, -size, 0, -size);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Must be called after a triggered refresh, since refreshing stays true until then; it also
     * resets both labels to their pull text.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        scrollTo(0, 0);
        header.show(header.pullLabel);
        footer.show(footer.pullLabel);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            pulling = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pulling == null) {
            float dy = event.getY() - initialY;
            // A downward drag past the slop, with the content at its start, pulls the header; an
            // upward drag at its end pulls the footer. The chosen direction holds until the next
            // ACTION_DOWN.
            if (dy > touchSlop && isReadyForPullStart()) {
                pulling = header;
            } else if (dy < -touchSlop && isReadyForPullEnd()) {
                pulling = footer;
            }
        }
        // Returning true takes the gesture from the content view, so further events arrive at
        // onTouchEvent.
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) {
                    return onInterceptTouchEvent(event);
                }
                // Half the finger travel, as an int, where pulling down gives a negative scroll: a
                // 300 px drag down gives -150, which at size 120 shows the release label.
                int y = (int) (initialY - event.getY()) / 2;
                // Clamped so that a header pull never scrolls positive and a footer pull never
                // scrolls negative, which keeps the other layout hidden.
                y = pulling == header ? Math.min(y, 0) : Math.max(y, 0);
                scrollTo(0, y);
                pulling.show(Math.abs(y) >= size ? pulling.releaseLabel : pulling.pullLabel);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel at or past size starts a refresh; anything shorter, or no pull at
                // all, snaps back through onRefreshComplete.
                if (pulling != null && Math.abs(getScrollY()) >= size) {
                    refreshing = true;
                    pulling.show(pulling.refreshingLabel);
                    scrollTo(0, pulling == header ? -size : size);
                    if (onRefreshListener != null) {
                        if (pulling == header) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                break;
        }
        // Returning true, also for ACTION_DOWN, which no case handles, claims the gesture so later
        // moves arrive here.
        return true;
    }

    /**
     * 头部/底部的加载布局
     */
    static class LoadingLayout extends TextView implements ILoadingLayout {
        CharSequence pullLabel, releaseLabel, refreshingLabel = "加载中...", lastUpdatedLabel;

        LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#888888"));
            setTextSize(13);
            show(pullLabel);
        }

        void show(CharSequence label) {
            setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
        }

        /**
         * These setters only store text; the shown text changes on the next show call, such as the
         * next drag move or onRefreshComplete.
         */
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            setTypeface(tf);
        }
    }
}
