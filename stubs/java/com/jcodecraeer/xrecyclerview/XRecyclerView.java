/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), which is not served here.
 * A RecyclerView that wraps the adapter it is given: adapter position 0 is the pull-to-refresh
 * header, then the views added with addHeaderView, then the caller's items, then a "loading more"
 * footer. Pulling down at the top and letting go past the header's height calls
 * LoadingListener.onRefresh(); coming to rest with the last item in view calls onLoadMore().
 * Written from the project's calls; own code.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** Called on a pull-down refresh and when the list has been scrolled to its end. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    // Negative view types, so that they never meet the caller's (often 0 or a layout id).
    private static final int TYPE_REFRESH_HEADER = -10000;
    private static final int TYPE_FOOTER = -10001;
    /** The added view at index i has the type TYPE_HEADER_BASE - i. */
    private static final int TYPE_HEADER_BASE = -10002;
    /** A finger move of n pixels opens the header by n / DRAG_RATE. */
    private static final float DRAG_RATE = 3f;

    private final List<View> headerViews = new ArrayList<>();
    private RefreshHeader refreshHeader;
    private LoadingFooter footer;
    private WrapAdapter wrapAdapter;
    private Adapter userAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.offset(), itemCount);
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
        footer.setVisibility(View.GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** With false the footer is hidden and scrolling to the end no longer calls onLoadMore. */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
            footer.setVisibility(View.GONE);
        }
    }

    /** Ends a refresh: the header says so briefly and closes. */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    /** Ends a load-more round: the footer is hidden and the next scroll to the end loads again. */
    public void loadMoreComplete() {
        loadingData = false;
        footer.setVisibility(View.GONE);
    }

    /** Adds a view shown after the refresh header and before the items (in the order added). */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The header and footer draw a platform ProgressBar; the style number is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow that the refresh header shows while it is pulled. */
    public void setArrowImageView(int resId) {
        refreshHeader.arrow.setImageResource(resId);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        userAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && loadingListener != null) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.state < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (isOnTop() && loadingListener != null) {
                    if (refreshHeader.releaseAction()) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The refresh header is laid out only while the list is at its top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible = lastVisiblePosition(layoutManager);
        int lastItem = layoutManager.getItemCount() - 2; // the footer is last
        if (lastVisible >= lastItem
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && refreshHeader.state < RefreshHeader.STATE_REFRESHING) {
            loadingData = true;
            footer.setVisibility(View.VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Puts the caller's items after the refresh header and the added views, and the footer last. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /** Items before the caller's first item: the refresh header and the added views. */
        int offset() {
            return 1 + headerViews.size();
        }

        boolean isSpecial(int position) {
            return position < offset() || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View special = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                special = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                special = footer;
            } else if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size()) {
                special = headerViews.get(TYPE_HEADER_BASE - viewType);
            }
            if (special == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            ViewParent oldParent = special.getParent();
            if (oldParent instanceof ViewGroup && oldParent != XRecyclerView.this) {
                ((ViewGroup) oldParent).removeView(special);
            }
            if (!(special.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                ViewGroup.LayoutParams old = special.getLayoutParams();
                special.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new SpecialHolder(special);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }
    }

    private static class SpecialHolder extends ViewHolder {
        SpecialHolder(View itemView) {
            super(itemView);
        }
    }

    /** The pull-to-refresh header: 0 px high at rest, opened by the finger, held open while refreshing. */
    private static class RefreshHeader extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        final ImageView arrow;
        final ProgressBar progress;
        final TextView status;
        final int openHeight;
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            arrow = new ImageView(context);
            addView(arrow, new LayoutParams(dp(context, 20), dp(context, 20)));
            progress = new ProgressBar(context);
            progress.setVisibility(View.GONE);
            addView(progress, new LayoutParams(dp(context, 24), dp(context, 24)));
            status = new TextView(context);
            status.setTextColor(Color.GRAY);
            status.setText("下拉刷新");
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(context, 10);
            addView(status, textParams);
            openHeight = dp(context, 60);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void setState(int newState) {
            if (newState == state) {
                return;
            }
            switch (newState) {
                case STATE_NORMAL:
                    arrow.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    arrow.setRotation(0);
                    status.setText("下拉刷新");
                    break;
                case STATE_RELEASE_TO_REFRESH:
                    arrow.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    arrow.setRotation(180);
                    status.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    arrow.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    status.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    arrow.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    status.setText("刷新完成");
                    break;
            }
            state = newState;
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > openHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** On letting go: true when this starts a refresh. */
        boolean releaseAction() {
            boolean starts = false;
            if (getVisibleHeight() > openHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                starts = true;
            }
            if (state == STATE_REFRESHING) {
                smoothTo(Math.min(getVisibleHeight(), openHeight));
            } else {
                smoothTo(0);
            }
            return starts;
        }

        void refreshComplete() {
            if (state != STATE_REFRESHING && getVisibleHeight() == 0) {
                setState(STATE_NORMAL);
                return;
            }
            setState(STATE_DONE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothTo(0);
                    setState(STATE_NORMAL);
                }
            }, 200);
        }

        private void smoothTo(int height) {
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /** The footer shown while more items load. */
    private static class LoadingFooter extends LinearLayout {
        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int pad = dp(context, 10);
            setPadding(0, pad, 0, pad);
            addView(new ProgressBar(context), new LayoutParams(dp(context, 24), dp(context, 24)));
            TextView text = new TextView(context);
            text.setTextColor(Color.GRAY);
            text.setText("正在加载...");
            LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = pad;
            addView(text, textParams);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
