/*
 * Binds each top-level category row: the row's name, plus a nested grid whose own adapter holds
 * that row's child categories. The row adapter's type value is passed to each grid adapter and
 * also read when the name is tapped. The row adapter's type also picks what a tap on a child cell
 * does.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.ScreenUtil;
import com.melladex.health.R;
import com.melladex.health.model.Category;
import com.melladex.health.view.activity.goods.GoodsListActivity;

import java.util.List;

/**
 * 分类
 */
public class GoodsCategoryListAdapter extends RecyclerAdapter<Category> {
	private Activity context;
	private int displayWidth;
	private int type;

	/**
	 * Set this before rows bind. convert reads type when it builds each row's grid adapter, and
	 * the name click reads whatever value is current at tap time.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public GoodsCategoryListAdapter(Activity context, int layoutId, List<Category> datas) {
		super(context, layoutId, datas);

		this.context = context;
		displayWidth = ScreenUtil.getScreenWidth(context);
	}

	@Override
	public void convert(RecyclerViewHolder holder, final Category item) {
		// The empty-string concatenation turns a null name into the text "null" instead of
		// failing.
		holder.setText(R.id.tv_name, ""+item.getName());

		GridView carefully_chosen_goods_grid = (GridView) holder.getView(R.id.carefully_chosen_goods_grid);

		// Each bind creates a fresh grid adapter, so nothing from a recycled row's grid carries
		// over.
		GoodsCategiryGrideAdapter adapter = new GoodsCategiryGrideAdapter(context,type);
		carefully_chosen_goods_grid.setAdapter(adapter);
		List<Category> data = item.getCategorys();
		adapter.setData(data);
		adapter.notifyDataSetChanged();

		carefully_chosen_goods_grid.setAdapter(adapter);
		adapter.setData(data);
		// The id is turned into a string by concatenation before being stored.
		adapter.setParentId(item.getId()+"");
		adapter.setParentName(item.getName());
		adapter.notifyDataSetChanged();

		holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Zero is also the field's default, so the name opens the goods list (position 2)
				// unless setType was given another value.
				if(type==0){
					Intent intent=new Intent(context,GoodsListActivity.class);
					intent.putExtra("position", 2);
					intent.putExtra("category", item);
					context.startActivity(intent);
				}
			}
		});
	}
}
