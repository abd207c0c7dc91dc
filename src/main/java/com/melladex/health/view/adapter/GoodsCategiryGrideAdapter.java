/*
 * Adapts a list of categories into grid cells, each showing a name and a square image whose side
 * scales with screen width. The constructor reads the screen size and the mode value, and setData
 * swaps in the list that getView reads from. The mode decides what a tap on a cell does. With 1,
 * the tapped category goes to the order screen's static handler and the host activity closes; with
 * any other value, the goods list opens for that category.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;
import com.melladex.health.util.UIUtil;
import com.melladex.health.view.activity.goods.GoodsListActivity;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategiryGrideAdapter extends BaseAdapter {
	private LayoutInflater li;
	private List<Category> data;
	private Display currDisplay;
	private int displayWidth, displayHeight;
	private Activity context;
	private String parentId;
	private String parentName;
	/**
	 * Mode value compared with type in the click handler. Only an exact match takes the
	 * order-picking path; every other value opens the goods list.
	 */
	private final int ORDER_TYPE = 1;
	private final int CATEGORY_TYPE = 2;
	private int type;

	public GoodsCategiryGrideAdapter(Activity context,int type) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<Category>();

		// Screen size is read once here, and getView uses only the width when sizing images.
		currDisplay = context.getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		
		this.type=type;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	/**
	 * A null list is ignored, so the previous list stays. The caller still has to call
	 * notifyDataSetChanged for the grid to redraw.
	 */
	public void setData(List<Category> list) {
		if (list != null) {
			this.data = list;
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Standard view recycling: a new cell is inflated and its views cached in the tag only
		// when no recycled view is offered.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.goods_cate_item_gride, null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Category tag=data.get(position);
		// A null name shows as an empty label rather than the text "null".
		holder.tv_name.setText(tag.getName()!=null?tag.getName():"");
		
		LinearLayout.LayoutParams imageParam = (android.widget.LinearLayout.LayoutParams) holder.iv_img
				.getLayoutParams();
		// Each side is one third of the screen width left after a 150dp allowance. For example, on
		// a 1080 px screen where dip2px returns 450, the side is (1080 - 450) / 3 = 210 px. Height
		// uses the same formula, so the image stays square.
		imageParam.width = (displayWidth - UIUtil.dip2px(context, 150)) / 3;
		imageParam.height = (displayWidth - UIUtil.dip2px(context, 150)) / 3;
		holder.iv_img.setLayoutParams(imageParam);
		Glides.getInstance().load(context, tag.getImage(), holder.iv_img, R.drawable.default_image_1_1);

		// The listener is replaced on every bind so that a recycled cell acts on the category now
		// at this position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(type==ORDER_TYPE){
					// If the order screen's handler is null, the tap does nothing and the activity
					// stays open.
					if (MakeMyOrderActivity.handler_ != null) {
						Message msg = MakeMyOrderActivity.handler_.obtainMessage(HandlerCode.CHOOSE_THREE_CATEGORY, tag);
						msg.sendToTarget();
						context.finish();
					}
					
				}else{
					Intent intent=new Intent(context,GoodsListActivity.class);
					// Position 3 is the value this grid sends. The parent list adapter sends 2
					// when a top-level name is tapped.
					intent.putExtra("position", 3);
					intent.putExtra("category", tag);
					context.startActivity(intent);
				}
				
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		ImageView iv_img;
	}
}
