/*
 * Lazily creates one shared helper and applies a vertical linear layout with fixed refresh,
 * load-more and arrow settings to a given XRecyclerView.
 */
package com.android.core.control;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.android.core.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * RecyclerView帮助类
 *
 */

public class XRecyclerViewHelper {


    /**
     * 单例模式
     */
    static XRecyclerViewHelper ourInstance;

    /**
     * After the first call this returns the same instance. The helper keeps no other state.
     */
    public static XRecyclerViewHelper init() {
        if (ourInstance == null) {
            ourInstance = new XRecyclerViewHelper();
        }
        return ourInstance;
    }

    /**
     * 线性布局
     *
     * @param mRecy
     */
    public void setLinearLayout(Context context, XRecyclerView mRecy) {
        // Each call builds a new manager, replacing any earlier one on that view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecy.setLayoutManager(layoutManager);
        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(7);
        mRecy.setArrowImageView(R.drawable.abc_icon_down_arrow);
    }


}
