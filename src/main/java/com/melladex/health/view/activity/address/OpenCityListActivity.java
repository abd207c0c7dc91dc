/*
 * Shows a letter-indexed list of open cities fetched from the server, with a header row for the
 * device's current city, and records the city the user picks. onInitView starts location, reads
 * the "status" extra, builds views and listeners, then requests both the city list and a lookup of
 * the located city. Both replies come back through handleMsg, keyed by request code. The list
 * reply is tagged with pinyin, sorted by first letter and wrapped in ListAdapter, whose
 * constructor refills the shared alphaIndexer that the side letter bar uses. With status 1 a pick
 * is sent to MyInfoActivity's handler; otherwise checkCity stores it in preferences and closes the
 * screen.
 */
package com.melladex.health.view.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.LocationInfoBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.RegionBean;
import com.melladex.health.util.LocationUtil;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.myinfo.MyInfoActivity;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyLetterListView;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class OpenCityListActivity extends AbsBaseActivity implements
		View.OnClickListener {
	private final String TAG = "CommunityListActivity";
	/**
	 * Set only when the located city comes back with open flag 1; while it is null, a header click
	 * shows the not-open message.
	 */
	RegionBean localRegion;
	private ProgressBar re_location;
	private TextView dingweixinx_, city_;
	/**
	 * Placeholder shown in the header until the lookup answers; the header click compares the
	 * header text against it to decide whether to retry location.
	 */
	private String lngRegionBeanName = "正在定位所在位置..";
	private ListAdapter adapter;
	private String temCity_;
	/**
	 * Read from the "status" extra, default 0. A value of 1 changes the title, hides the header
	 * row and routes picks to MyInfoActivity instead of checkCity.
	 */
	private int status;
	private Intent intent;
	private View header_;
	private MyTitleView topTitle;
	private ListView cityListView;
	private List<RegionBean> homeRegionBean_lists;
	/**
	 * Maps a first letter (uppercase, or "#" or "&") to the list index of the first city in that
	 * group. Each new ListAdapter rebuilds it.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Sized to the city count; only the slot where a new letter group begins is filled.
	 */
	private String[] sections;
	private OverlayThread overlayThread;
	private Context context;
	private MyLetterListView letterListView;
	private ImageView im_title_left;
	ListAdapter.TopViewHolder topViewHolder;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_address_citylist;
	}

	@Override
	protected void onInitView() {
		// isOpen at the end of this method reads whatever result the location helper holds at that
		// point; with none, the header shows the failure text and a tap on it retries.
		LocationUtil.startBaiduLocation(mContext);
		context = this;
		overlayThread = new OverlayThread();
		intent = this.getIntent();
		// Must be read before findViews, which uses it for the title and for whether the header is
		// added.
		status = intent.getIntExtra("status", 0);
		findViews();
		setListeners();
		getData();
		isOpen();
	}

	private void getData() {
		// The reply arrives in handleMsg as SUCCESS with arg1 set to GET_OPEN_CITY_LIST.
		UserApi.postMethod(handler, mContext, HandlerCode.GET_OPEN_CITY_LIST, null, null,
				Urls.GET_OPEN_CITY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_title_left:
			finish();
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// SUCCESS carries a successful response; arg1 is the request code given to
		// UserApi.postMethod (GET_OPEN_CITY_LIST city list, GET_CITY city lookup).
		case HandlerCode.SUCCESS:
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_OPEN_CITY_LIST:
				homeRegionBean_lists = GsonUtil.getRegionBeanList(result
						.getData());
				if (homeRegionBean_lists != null
						&& homeRegionBean_lists.size() > 0) {
					// The comparator reads the first pinyin character of each bean, and the
					// adapter's letter index assumes cities with the same letter sit next to each
					// other.
					homeRegionBean_lists = Util
							.getRegionPinYin(homeRegionBean_lists);
					Collections.sort(homeRegionBean_lists, comparator);
					setAdapter(homeRegionBean_lists);
				}
				/**
				 * 城市列表
				 */
				if (homeRegionBean_lists != null) {
					homeRegionBean_lists = Util
							.getRegionPinYin(homeRegionBean_lists);
					Collections.sort(homeRegionBean_lists, comparator);
					setAdapter(homeRegionBean_lists);
				}
				break;

			case HandlerCode.GET_CITY:
				RegionBean regionBean = GsonUtil.getObject(
						result.getData(), RegionBean.class);
				if (regionBean != null) {
					// Open flag 1 makes the city selectable. Otherwise the name gets a suffix and
					// localRegion is left unchanged, so a header tap reports the city as not open.
					if (1 == regionBean.getOpen()) {
						city_.setText(regionBean.getName());
						localRegion = regionBean;
					} else {
						city_.setText(regionBean.getName() + "(未开通)");
					}
					// The spinner is hidden only when the reply parses to a bean; a null parse
					// leaves it spinning.
					re_location.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
			break;
		case HandlerCode.FAIL:
			showMessage(msg.obj.toString());
			break;
		}
	}

	public void setData() {
		alphaIndexer = new HashMap<String, Integer>();
		homeRegionBean_lists = new ArrayList<RegionBean>();
		cityListView.setAdapter(adapter);
	}

	protected void findViews() {
		im_title_left = (ImageView) findViewById(R.id.im_title_left);
		topTitle = (MyTitleView) this.findViewById(R.id.top_title);
		topTitle.setTitle("选择城市");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		// The cast assumes iv_right's parent is a RelativeLayout; any other parent would throw
		// ClassCastException here.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitle.iv_right
				.getLayoutParams();
		layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		topTitle.iv_right.setLayoutParams(layoutParams);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
		if (status == 1) {
			topTitle.setTitle("选择所属城市");
		}
		cityListView = (ListView) findViewById(R.id.list_view);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		// The header reuses the list_item layout, so its tv_alpha serves as the section label and
		// its name field holds the located city.
		header_ = LayoutInflater.from(this).inflate(R.layout.list_item, null);
		dingweixinx_ = (TextView) header_.findViewById(R.id.tv_alpha);
		dingweixinx_.setText("当前定位城市");
		city_ = (TextView) header_.findViewById(R.id.name);
		city_.setText(lngRegionBeanName);
		re_location = (ProgressBar) header_.findViewById(R.id.re_location);
		re_location.setVisibility(View.VISIBLE);
		// Because the header exists only outside status 1, letter jumps add getHeaderViewsCount to
		// stay aligned.
		if (status != 1) {
			cityListView.addHeaderView(header_);
		}
	}

	protected void setListeners() {
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reading through parent's adapter, not the field, keeps the position correct when
				// the header is present. The header row maps to a null item, which checkCity
				// ignores.
				final RegionBean bean = (RegionBean) parent
						.getAdapter().getItem(position);
				if (status == 1) {
					// If MyInfoActivity's static handler is null, the tap does nothing and the
					// screen stays open.
					if (MyInfoActivity.handler_ != null) {
						Message msg = MyInfoActivity.handler_.obtainMessage(
								HandlerCode.CHOOSE_SUOSHU_CITY, bean);
						msg.sendToTarget();
						finish();
					}
				} else {
					checkCity(bean);
				}
			}
		});
		header_.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String locName = city_.getText().toString();
				// The header text is still the placeholder or the failure text, so no city is
				// known yet and location is retried.
				if (lngRegionBeanName.equals(locName)
						|| "定位失败，请重新定位".equals(locName)) {
					re_location.setVisibility(View.VISIBLE);
					isOpen();
				} else {
					if (locName.contains("未开通") || localRegion == null) {
						showMessage("该城市尚未开通");
					} else {
						checkCity(localRegion);
					}
				}
			}
		});
		im_title_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void isOpen() {
		LocationInfoBean bean = LocationUtil.getBaiduLocationResult(context);
		// Location counts as failed when there is no result or its description matches the
		// no-position text; a result without a city is treated the same way below.
		if (bean == null || "未获取到位置".equals(bean.getDescribe())) {
			city_.setText("定位失败，请重新定位");
			re_location.setVisibility(View.GONE);
		} else {
			String local_city = bean.getCity();
			if (local_city != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", local_city);
				// The reply is handled in handleMsg's GET_CITY branch, which fills the header.
				UserApi.postMethod(handler, mContext, HandlerCode.GET_CITY, map, null,
						Urls.GET_CITY);
			} else {
				city_.setText("定位失败，请重新定位");
				re_location.setVisibility(View.GONE);
			}
		}
	}

	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters with no cities are ignored.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				// For example, if alphaIndexer maps "B" to 3 and there is one header, the list
				// scrolls to row 4.
				cityListView.setSelection(position + cityListView.getHeaderViewsCount());
				// Removing the callback first keeps at most one overlayThread pending, so only the
				// last letter touched runs 1.5 s later.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}

	/**
	 * Compares only the first pinyin character, so every bean needs a non-empty pinyin.
	 * Collections.sort is stable, so cities within one letter keep the server's order.
	 */
	Comparator comparator = new Comparator<RegionBean>() {
		@Override
		public int compare(RegionBean o1, RegionBean o2) {
			String py1 = o1.getPinyin().substring(0, 1);
			String py2 = o2.getPinyin().substring(0, 1);
			int flag = py1.compareTo(py2);
			if (flag == 0) {
				flag = py1.compareTo(py2);
			}
			return flag;
		}
	};

	private void setAdapter(List<RegionBean> list) {
		// A new adapter is built for each reply; its constructor replaces alphaIndexer and
		// sections before the list is shown.
		adapter = new ListAdapter(this, list);
		cityListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private class OverlayThread implements Runnable {
		@Override
		public void run() {
		}
	}

	public class ListAdapter extends BaseAdapter {
		final int VIEW_TYPE = 3;
		private LayoutInflater inflater;
		private List<RegionBean> list;

		public ListAdapter(Context context, List<RegionBean> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			// Example: pinyin beijing, baoding, changsha gives B→0 and C→2, with sections[0]="B"
			// and sections[2]="C". Index 0 always starts a group because " " never equals a result
			// of getAlpha.
			for (int i = 0; i < list.size(); i++) {
				String currentStr = getAlpha(list.get(i).getPinyin());
				String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)
						.getPinyin()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getPinyin());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}

		public List<RegionBean> getData() {
			return list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns 2 for row 0, 1 for row 1 and 0 for all others, which stays within
		 * 0..VIEW_TYPE-1. getView inflates the same layout for every type.
		 */
		@Override
		public int getItemViewType(int position) {
			int p = 0;
			if (position == 0) {
				p = 2;
			} else if (position == 1) {
				p = 1;
			}
			return p;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView
						.findViewById(R.id.tv_alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.divide = (TextView) convertView.findViewById(R.id.tv_line);
				holder.cb_choose = (CheckBox) convertView
						.findViewById(R.id.cb_choose);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (status == 1) {
				holder.cb_choose.setVisibility(View.GONE);
			} else {
				holder.cb_choose.setVisibility(View.GONE);
			}
			holder.name.setText(list.get(position).getName());
			// Uses the same neighbour test as the constructor to choose between a letter heading
			// (first of its group) and a divider line.
			String currentStr = getAlpha(list.get(position).getPinyin());
			String previewStr = (position - 1) >= 0 ? getAlpha(list.get(
					position - 1).getPinyin()) : " ";
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				// The "#" group (pinyin that is blank, null or starts with a non-letter) gets the
				// hot-cities label instead of the symbol.
				if (currentStr.equals("#")) {
					currentStr = "热门城市";
				}
				holder.divide.setVisibility(View.GONE);
				holder.alpha.setText(currentStr);
			} else {
				holder.alpha.setVisibility(View.GONE);
				holder.divide.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView divide;
			TextView name;
			public CheckBox cb_choose;
		}

		private class ShViewHolder {
			EditText editText;
		}

		private class TopViewHolder {
			TextView name;
			TextView alpha;
		}
	}

	/**
	 * Null or blank gives "#", exactly "-" gives "&", a leading ASCII letter after trimming gives
	 * that letter uppercased, and anything else gives "#". For example, "  shanghai" gives "S" and
	 * "3d" gives "#".
	 */
	private String getAlpha(String str) {
		String tempString = "";
		if (str == null) {
			tempString = "#";
		} else if (str.equals("-")) {
			tempString = "&";
		} else if (str.trim().length() == 0) {
			tempString = "#";
		} else {
			char c = str.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				tempString = (c + "").toUpperCase();
			} else {
				tempString = "#";
			}
		}
		return tempString;
	}

	/**
	 * Ignores null, then writes the id, name and pinyin under the city_home_* keys, logs the
	 * stored values read back, and closes the screen.
	 */
	public void checkCity(RegionBean regionBean) {
		if (regionBean == null) {
			return;
		}
		PreferencesManager.getInstance().putInt("city_home_id",
				regionBean.getId());
		PreferencesManager.getInstance().putString("city_home_name",
				regionBean.getName());
		PreferencesManager.getInstance().putString("city_home_pinyin",
				regionBean.getPinyin());
		LogUtil.showPrint("city_home_name-------------->"
				+ PreferencesManager.getInstance().getString("city_home_name",
						"未存入"));
		LogUtil.showPrint("city_home_id-------------->"
				+ PreferencesManager.getInstance().getInt("city_home_id", 0));
		LogUtil.showPrint("city_home_pinyin-------------->"
				+ PreferencesManager.getInstance().getString(
						"city_home_pinyin", "未存入"));
		
		finish();
	}
}
