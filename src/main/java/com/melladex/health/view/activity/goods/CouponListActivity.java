/*
 * Shows the logged-in user's coupons as a paged list with pull-to-refresh and load-more.
 * onInitView reads the intent extras, builds CouponListAdapter over the shared list and loads page
 * 1. onRefresh and onLoadMore move pageIndex and then call getData, whose reply comes back through
 * handleMsg. handleMsg replaces or appends rows according to pageIndex, enables load-more from the
 * reply's page info, and switches between the list and the empty-state layout.
 */
package com.melladex.health.view.activity.goods;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseActivity;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CouponBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.CouponListAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 * */
public class CouponListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {
	
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.recly_view)
	XRecyclerView reclyView;
	@Bind(R.id.list_no_data_imv)
	ImageView listNoDataImv;
	@Bind(R.id.list_no_data_tv)
	TextView listNoDataTv;
	@Bind(R.id.list_no_data_lay)
	View list_no_data_lay;
	private RecyclerAdapter recyclerAdapter;
	/**
	 * Backing store shared with the adapter; handleMsg changes it in place and then notifies the
	 * adapter, so it must not be swapped for a new list.
	 */
	private List<CouponBean> list = new ArrayList<CouponBean>();
	/**
	 * 1-based page sent with each request: onRefresh resets it to 1, onLoadMore raises it, and a
	 * failed later page lowers it back.
	 */
	private int pageIndex = 1;
	/**
	 * Intent extra passed unchanged to the adapter; defaults to 0.
	 */
	private int type;
	private GoodsBean goodsBean;
	/**
	 * Intent extra; only a positive value is sent as the tecId parameter.
	 */
	private int tecId;
	
	/**
	 * Handles replies posted to the handler, which is also given to CouponListAdapter. arg1
	 * carries the request code, e.g. GET_MY_COUPON_LIST from getData.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			hideProgress();
			// SUCCESS replies are cast without a check to a response whose data is a JSON string.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			case HandlerCode.GET_MY_COUPON_LIST:
				// Guards against a reply arriving while the view field is null.
				if(reclyView!=null){
					// Both indicators are stopped whichever kind of load this reply answers.
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					List<CouponBean> coupons = GsonUtil.getCouponBeanList(result.getData());
					// Page 1 means a refresh, so old rows are dropped first; e.g. with 20 rows
					// shown, a refresh returning 10 coupons leaves 10, while a page 3 reply of 10
					// gives 30.
					if (pageIndex == 1) {
						list.clear();
					}if (coupons != null && coupons.size() > 0) {
						list.addAll(coupons);
					}recyclerAdapter.notifyDataSetChanged();
					// Load-more stays available only while the server reports another page.
					if (!result.getPage().isHasNext()) {
						reclyView.setLoadingMoreEnabled(false);
					} else {
						reclyView.setLoadingMoreEnabled(true);
					}if (list != null && list.size() > 0) {
						reclyView.setVisibility(View.VISIBLE);
						list_no_data_lay.setVisibility(View.GONE);
					} else {
						reclyView.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
					}
				}
				break;
			case HandlerCode.USER_ATTENTION://关注
				String is_fdollow=result.getData();//1--关注成功，其余--取消关注成功
				if("1".equals(is_fdollow)){
					showMessage("关注成功");
				}else{
					showMessage("取消关注成功");
				}
				// Reloads from page 1 so the list reflects the changed follow state.
				onRefresh();
				break;
			}
			break;
		case HandlerCode.GET_COUPON:
			CouponBean couponBean = (CouponBean) msg.obj;
			
			break;
		case HandlerCode.FAIL:
			hideProgress();
			// Failure text, when present, is shown before the list state is updated.
			if (msg.obj != null) {
				showMessage(msg.obj.toString());
			}
			switch (msg.arg1) {
			case HandlerCode.GET_MY_COUPON_LIST:
				if(reclyView!=null){
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					// Load-more is turned off after any failure; a later successful reply turns it
					// back on if more pages exist.
					reclyView.setLoadingMoreEnabled(false);
					// A failed first page empties the list; a failed later page steps pageIndex
					// back, so failing page 3 leaves it at 2 and the next load-more asks for page
					// 3 again.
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
			}
			break;
		}
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_common_reclyview;
	}
	
	@Override
	protected void onInitView() {
		// Missing extras default to 0 or null; type and goodsBean must be read before the adapter
		// below is built with them.
		type = getIntent().getIntExtra("type", 0);
		tecId = getIntent().getIntExtra("tecId", 0);
		goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setTitle("我的优惠券");
		topTitle.setBgColor(2);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		// The adapter wraps the same list instance, so changes made in handleMsg appear after
		// notifyDataSetChanged.
		recyclerAdapter=new CouponListAdapter(this, R.layout.item_coupon_list,
				list, handler, type, goodsBean);
		// A one-column vertical staggered grid lays the items out as a plain vertical list.
		reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		reclyView.setAdapter(recyclerAdapter);
		reclyView.setLoadingListener(this);
		// First load uses the initial pageIndex of 1.
		getData();
	}

	/**
	 * Sends nothing when the user is not logged in. No reply then arrives, so neither the list nor
	 * the empty view is toggled; a refresh or load-more just ends.
	 */
	private void getData() {
		if (UserUtil.isLogin(mContext)) {
			Map<String, String> map = new HashMap<String, String>();
			UserDBUtils dbUtils = new UserDBUtils(mContext);
			UserBean user = dbUtils.getDbUserData();
			// Every value in the map is sent as a string, so the id is concatenated onto an empty
			// string.
			map.put("userId", "" + user.getId());
			if (tecId > 0) {
				map.put("tecId", "" + tecId);
			}map.put("pageIndex", "" + pageIndex);
			UserApi.postMethod(handler, mContext, HandlerCode.GET_MY_COUPON_LIST, map,
					null, Urls.GET_MY_COUPON_LIST);
		} else {
			reclyView.refreshComplete();
			reclyView.loadMoreComplete();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields; the listener below needs list_no_data_lay bound.
		ButterKnife.bind(this);
		list_no_data_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty-state layout retries from page 1.
				onRefresh();
			}
		});
	}
	
	@Override
	public void onRefresh() {
		pageIndex = 1;
		getData();
	}
	
	@Override
	public void onLoadMore() {
		pageIndex++;
		getData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, after onInitView has already set the layout manager and adapter.
		XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
	}
}
