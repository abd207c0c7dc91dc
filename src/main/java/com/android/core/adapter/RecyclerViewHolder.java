/*
 * ViewHolder that caches child views by id, so each findViewById lookup normally runs once per
 * holder. Every setter fetches its view through getView, changes one property and returns the
 * holder. That lets calls be chained inside an adapter's convert.
 */
package com.android.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder，按 id 缓存子视图
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * 条目的根视图
     */
    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not in the layout is stored as null. A null entry reads as a miss, so
            // that id is searched again on every call. Callers should pass only ids that exist in
            // the item layout.
            mViews.put(viewId, view);
        }
        // Unchecked cast to the type the caller assigns to. A mismatch, such as calling setText on
        // an ImageView id, fails with ClassCastException at that caller.
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
