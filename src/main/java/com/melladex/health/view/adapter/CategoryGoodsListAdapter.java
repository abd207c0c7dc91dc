/*
 * Renders each Category as its name with a nested list of its goods below. Every bind builds a
 * fresh GoodsAdapter for the row's inner RecyclerView. A category with a null or empty goods list
 * hides the inner list.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.model.GoodsBean;

import java.util.List;

/**
 * 分类 商品
 */
public class CategoryGoodsListAdapter extends RecyclerAdapter<Category> {

    public CategoryGoodsListAdapter(Context context, int layoutId, List<Category> datas) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(RecyclerViewHolder holder, final Category item) {

        holder.setText(R.id.tv_category_name, item.getName() + "");

        RecyclerView reclyView = holder.getView(R.id.recly_view_good_list);
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            reclyView.setVisibility(View.VISIBLE);

            List<GoodsBean> list = item.getGoods();
            GoodsAdapter adapter = new GoodsAdapter(mContext, R.layout.goods_item_good_list, list);
            // A one-column vertical staggered grid lays the goods out as a plain vertical list;
            // because the layout manager and adapter are replaced on every bind, a recycled row
            // never keeps the goods of the category it showed before.
            reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            reclyView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            reclyView.setVisibility(View.GONE);
        }

    }

}
