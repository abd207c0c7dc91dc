/*
 * Binds one ranking row: a circular avatar from the row's app user, the count as text, and a label
 * and unit chosen by type.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.model.RankBean;

import java.util.List;

public class MyInviteAdapter extends RecyclerAdapter<RankBean> {

	private Context context;
	private int type;

	public MyInviteAdapter(Context context, int layoutId, List<RankBean> datas) {
		super(context, layoutId, datas);
		this.context = context;
	}
	public MyInviteAdapter(Context context, int layoutId, List<RankBean> datas, int type) {
		super(context, layoutId, datas);
		this.context = context;
		this.type = type;
	}
	
	@Override
	public void convert(RecyclerViewHolder holder, RankBean item) {
		// A row without an app user gets the default avatar.
		if (item.getAppUser() != null){
			ImageView invite_item_img = (ImageView) holder.getView(R.id.invite_item_img);
			Glides.getInstance().loadCircle(mContext, item.getAppUser().getHeader(), invite_item_img, R.drawable.default_header);
		}else {
			Glides.getInstance().loadCircle(mContext, null, (ImageView) holder.getView(R.id.invite_item_img), R.drawable.default_header);
		}
		// Concatenating with an empty string turns the int count into text for setText.
		holder.setText(R.id.invite_item_num, ""+item.getCounts());
		// Type 1 labels the count as people invited. Every other value, including the 0 the
		// shorter constructor leaves, labels it as a reward in yuan.
		if (type == 1){
			holder.setText(R.id.invite_item_type, "共邀请");
			holder.setText(R.id.invite_item_unit, "人");
		}else {
			holder.setText(R.id.invite_item_type, "共奖励");
			holder.setText(R.id.invite_item_unit, "元");
		}

	}

}
