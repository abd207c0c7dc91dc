/*
 * Feeds a list of map address results to a list view, showing a title and an address in each row.
 * A tapped entry is sent back to the address screen. Rows reuse a ViewHolder kept in the view tag,
 * and the first row is marked as the current location. A click posts the entry to the static
 * handler of AddNewArddessActivity and then finishes the host activity.
 */
package com.melladex.health.map;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.MapDetailsBean;
import com.melladex.health.view.activity.address.AddNewArddessActivity;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends BaseAdapter {

	private Activity context;
	private List<MapDetailsBean> data;
	private LayoutInflater li;
	private Handler handler;

	public MapListAdapter(Activity context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		li = LayoutInflater.from(context);
		data = new ArrayList<MapDetailsBean>();
	}

	/**
	 * A null argument is ignored and the previous list is kept. Otherwise the caller's list is
	 * stored by reference, not copied.
	 */
	public void setData(List<MapDetailsBean> list) {
		if (list != null) {
			data = list;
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
		// The row position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The two TextViews are inflated and cached only for new rows; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_map_list, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MapDetailsBean tag = data.get(position);
		// Position 0 gets the [当前] prefix before its title. A null title or address is shown as
		// empty text.
		if (position == 0) {
			holder.tv_title.setText("[当前]" + (tag.getTitle() != null ? tag.getTitle() : ""));
			holder.tv_address.setText(tag.getAddress() != null ? tag.getAddress() : "");
		} else {
			holder.tv_title.setText(tag.getTitle() != null ? tag.getTitle() : "");
			holder.tv_address.setText(tag.getAddress() != null ? tag.getAddress() : "");
		}

		// The listener is set again on every bind, so a recycled row sends its current entry
		// rather than the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the chosen bean as what=MAP_CHOOSE_ADDR and closes the screen; if the static handler
				// is null, the click does nothing and the screen stays open.
				if(AddNewArddessActivity.handler_ != null){
					Message msg = AddNewArddessActivity.handler_.obtainMessage(HandlerCode.MAP_CHOOSE_ADDR, tag);
					msg.sendToTarget();
					context.finish();
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_address;
	}
}
