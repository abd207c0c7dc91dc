/*
 * Shows a paged goods list for one category and city, with sort and price-filter popups in the
 * title bar. onCreate builds the adapter, reads the category and its level from the intent, takes
 * the stored city and loads page 1; onResume reloads when the stored city has changed. The popups
 * get the activity's handler and post CHOOSE_SORT or FILTER_PRICE back, which set orderNum or min
 * and max and then refresh. getData turns this state into request parameters, and handleMsg uses
 * the GET_GOODS_LIST reply or failure to fill the list, set load-more and toggle the empty-state
 * layout.
 */
package com.melladex.health.view.activity.goods;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.GoodsAdapter;
import com.melladex.health.view.popWindow.GoodsFilterPopupWindow;
import com.melladex.health.view.popWindow.GoodsSortPopupWindow;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 * */
public class GoodsListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {
	@Bind(R.id.recly_view)
	XRecyclerView reclyView;
	private GoodsAdapter recyclerAdapter;
	@Bind(R.id.list_no_data_imv)
	ImageView listNoDataImv;
	@Bind(R.id.list_no_data_tv)
	TextView listNoDataTv;
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.list_no_data_lay)
	View list_no_data_lay;
	/**
	 * Shared with GoodsAdapter; changed in place and then notified.
	 */
	private List<GoodsBean> list = new ArrayList<GoodsBean>();
	/**
	 * 1-based page sent with each request: reset by onRefresh, raised by onLoadMore, lowered back
	 * after a failed later page.
	 */
	private int pageIndex = 1;
	private Category category;

	private GoodsSortPopupWindow sortPop;
	/**
	 * Category level from the intent: 1, 2 or 3 selects onCategory, twCategory or thCategory in
	 * the request, and any other value sends no category.
	 */
	private int position;
	/**
	 * Sort options built by initSort; the checked flag marks the current choice and seeds each new
	 * sort popup.
	 */
	private List<Category> list_sort=new ArrayList<Category>();
	/**
	 * True while no sort popup is open; a click is ignored until the open popup is dismissed.
	 */
	private boolean is_sort=true;
	private GoodsFilterPopupWindow filterPop;
	/**
	 * Same open-popup guard as is_sort, for the filter popup.
	 */
	private boolean is_filter=true;
	/**
	 * Price bounds from the filter popup, 0 meaning unset; see getData for when each is sent.
	 */
	private double min,max;
	/**
	 * Sort id sent to the server; 0 sends none.
	 */
	private int orderNum;
	/**
	 * City id used by the most recent request, compared against the stored one on each resume.
	 */
	private int cityId;
	private int storedCityId;
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.CHOOSE_SORT://排序
			// A null option clears the sort; otherwise its id becomes orderNum and only the
			// matching entry stays checked, e.g. choosing id 3 unchecks 1, 2 and 4.
			Category sort=(Category) msg.obj;
			if(sort!=null){
				orderNum=sort.getId();
				for (int i = 0; i < list_sort.size(); i++) {
					if(sort.getId()==list_sort.get(i).getId()){
						list_sort.get(i).setChecked(true);
					}else{
						list_sort.get(i).setChecked(false);
					}
				}
				if(sortPop!=null){
					sortPop.setList_sort(list_sort);
				}
			}else{
				orderNum=0;
			}
			// In both cases the list reloads from page 1 in the new order.
			onRefresh();
			break;
		case HandlerCode.FILTER_PRICE://价格筛选
			Category priceRange=(Category) msg.obj;
			// A null range changes nothing and sends no request.
			if(priceRange!=null){
				max=priceRange.getMaxPrice();
				min=priceRange.getMinPrice();
				onRefresh();
			}
			break;
		case HandlerCode.SUCCESS:
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_GOODS_LIST:
				// Progress is hidden only for the goods-list reply; other SUCCESS codes leave it
				// showing.
				hideProgress();
				if(reclyView!=null){
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					List<GoodsBean> list_goods = GsonUtil.getGoodsBeanList(result.getData());
					// Page 1 replaces the rows and later pages append; e.g. 20 rows plus a page 3
					// reply of 10 gives 30, while a refresh reply of 10 gives 10.
					if (pageIndex == 1) {
						list.clear();
					}if (list_goods!=null&&list_goods.size()>0) {
						list.addAll(list_goods);
					}recyclerAdapter.notifyDataSetChanged();
					if (list != null && list.size() > 0) {
						reclyView.setVisibility(View.VISIBLE);
						list_no_data_lay.setVisibility(View.GONE);
					} else {
						reclyView.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
					}
					// Load-more stays enabled only while the reply reports a next page.
					if (!result.getPage().isHasNext()) {
						reclyView.setLoadingMoreEnabled(false);
					} else {
						reclyView.setLoadingMoreEnabled(true);
					}
				}
				break;
			}
			break;
		case HandlerCode.FAIL:
			hideProgress();
			if (msg.obj != null) {
				showMessage(msg.obj.toString());
			}switch (msg.arg1) {
			case HandlerCode.GET_GOODS_LIST:
				if(reclyView!=null){
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					// Any failure disables load-more until a successful reply enables it again.
					reclyView.setLoadingMoreEnabled(false);
					// A failed first page empties the list; a failed later page steps pageIndex
					// back, so the next load-more asks for that page again.
					if (pageIndex == 1) {
						list.clear();
						recyclerAdapter.notifyDataSetChanged();
					} else {
						pageIndex--;
					}if (list != null && list.size() > 0) {
						reclyView.setVisibility(View.VISIBLE);
						list_no_data_lay.setVisibility(View.GONE);
					} else {
						reclyView.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
					}
				}
				break;
			}break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getCity();
	}

	/**
	 * Reloads only when the stored city is positive and differs from the last one used. onCreate
	 * loads page 1 with the stored city, so the first resume sends nothing more.
	 */
	private void getCity() {
		storedCityId=PreferencesManager.getInstance().getInt("city_home_id", 0);
		if(storedCityId>0){
			if(storedCityId!=cityId){
				cityId=storedCityId;
				showProgress("努力加载中...");
				onRefresh();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// The adapter wraps the shared list, so later changes need only a notify.
		recyclerAdapter = new GoodsAdapter(mContext, R.layout.goods_item_good_list, list);
		reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		reclyView.setAdapter(recyclerAdapter);
		reclyView.setLoadingListener(this);
		list_no_data_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgress("玩命加载中");
				onRefresh();
			}
		});
		// position defaults to 0 when absent, and getData then omits the category parameter.
		category = (Category) getIntent().getSerializableExtra("category");
		position = getIntent().getIntExtra("position", 0);
		if(category!=null){
			topTitle.setTitle(category.getName());
		}
		// Setting cityId before the first load means the following resume finds the city unchanged
		// and sends no second request.
		cityId=PreferencesManager.getInstance().getInt("city_home_id", 0);
		onRefresh();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_common_reclyview;
	}
	
	@Override
	protected void onInitView() {
		topTitle.setTitle("商品列表");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
		topTitle.setRightBackGround(R.drawable.good_sort_no);
		topTitle.setRight2BackGround(R.drawable.good_filter_no);
		topTitle.setRightButtonVisibility(View.VISIBLE);
		topTitle.setRight2ButtonVisibility(View.VISIBLE);
		// The sort options must exist before the sort button can open its popup.
		initSort();
		topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
			@Override
			public void onRightBtnClick() {
				if(is_sort){
					// With no sort options the button does nothing.
					if(list_sort!=null&&list_sort.size()>0){
						// A new popup is built on each open, seeded with the current checked
						// flags.
						sortPop = new GoodsSortPopupWindow(mContext, handler, list_sort);
						sortPop.showAsDropDown(topTitle, 0, 0);
						is_sort=false;
						topTitle.setRightBackGround(R.drawable.good_sort_yes);
						// Dismissal restores the flag and icon, so the button can open a popup
						// again.
						sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								is_sort=true;
								topTitle.setRightBackGround(R.drawable.good_sort_no);
							}
						});
					}
				}
			}
		});
		topTitle.setRight2BtnListener(new MyTitleView.Right2BtnListener() {
			@Override
			public void onRight2BtnClick() {
				if(is_filter){
					// The filter popup starts from the current bounds, where 0 means none.
					filterPop = new GoodsFilterPopupWindow(mContext, handler, min,max);
					filterPop.showAsDropDown(topTitle, 0, 0);
					is_filter=false;
					topTitle.setRight2BackGround(R.drawable.good_filter_yes);
					filterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							is_filter=true;
							topTitle.setRight2BackGround(R.drawable.good_filter_no);
						}
					});
				}
			}
		});
		listNoDataTv.setText("空空如也");
	}
	
	/**
	 * Builds four sort options with ids 1 to 4, the first marked checked; handleMsg copies the
	 * chosen id into orderNum. Each call appends, because the list is not cleared first.
	 */
	private void initSort() {
		Category bySales=new Category();
		bySales.setId(1);
		bySales.setChecked(true);
		bySales.setName("销量从高到低");
		Category byRating=new Category();
		byRating.setId(2);
		byRating.setName("评分从高到低");
		Category byPriceDesc=new Category();
		byPriceDesc.setId(3);
		byPriceDesc.setName("价格从高到低");
		Category byPriceAsc=new Category();
		byPriceAsc.setId(4);
		byPriceAsc.setName("价格从低到高");
		list_sort.add(bySales);list_sort.add(byRating);list_sort.add(byPriceDesc);list_sort.add(byPriceAsc);
	}
	
	private void getData() {
		// Progress shows for every request, including load-more; handleMsg hides it when a reply
		// or failure arrives.
		showProgress("正在获取");
		Map<String, String> map = new HashMap<String, String>();
		// Only levels 1 to 3 add a category filter.
		if(category!=null&&position>0){
			switch (position) {
			case 1:
				map.put("onCategory", ""+category.getId());
				break;
			case 2:
				map.put("twCategory", ""+category.getId());
				break;
			case 3:
				map.put("thCategory", ""+category.getId());
				break;
			}
		}map.put("pageIndex", "" + pageIndex);
		// cityId is sent even when it is 0.
		map.put("cityId", "" + cityId);
		map.put("status", "2");
		// The sort is sent only after one has been chosen, when orderNum is above 0.
		if(orderNum>0){
			map.put("orderNum", ""+orderNum);
		}
		// A bound is sent only when set: min above 0, and max above 0 and not below min; e.g. min
		// 100 and max 50 sends only minPrice "100.0".
		if(min>0){
			map.put("minPrice", ""+min);
		}
		if(max>0&&max>=min){
			map.put("maxPrice", ""+max);
		}
		UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_LIST, map, null,
				Urls.GET_GOODS_LIST);
	}
	
	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1.
		pageIndex = 1;
		getData();
	}
	
	@Override
	public void onLoadMore() {
		// Raised before the request; a failure lowers it back in handleMsg.
		pageIndex++;
		getData();
	}

	/**
	 * Retry for the empty-state image, reached through the click listener set in the binder.
	 */
	@OnClick({ R.id.list_no_data_imv })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.list_no_data_imv:
			onRefresh();
			break;
		}
	}
}
