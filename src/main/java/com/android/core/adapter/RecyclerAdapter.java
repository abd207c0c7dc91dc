/*
 * Generic RecyclerView adapter with a single item layout. onCreateViewHolder inflates mLayoutId
 * into a RecyclerViewHolder. onBindViewHolder passes that holder and the list element at the same
 * position to the subclass's convert. The list is stored as the reference the caller passed in, so
 * getItemCount follows later changes to it.
 */
package com.android.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：一种条目布局，子类在 convert 中填充数据
 *
 * @param <T> 数据类型
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 带 parent 加载，条目根视图拿到 parent 对应的 LayoutParams
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A null list gives zero items, so the framework never binds. Any position passed here
        // must lie inside the list.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 条目在所在 RecyclerView 中的位置（外层带刷新头时含头部）
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // This is the layout position, not the adapter position. While adapter updates are pending
        // it can differ from the index into mDatas.
        return holder.getLayoutPosition();
    }

    public abstract void convert(RecyclerViewHolder holder, T item);
}
