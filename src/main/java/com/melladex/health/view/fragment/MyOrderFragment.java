/*
 * Shows the logged-in user's published orders in a paged XRecyclerView with an empty-state layout,
 * and turns row actions from the adapter into server calls or screen jumps. Requests go out
 * through UserApi.postMethod with the fragment's handler. Replies return to handleMsg as SUCCESS
 * or FAIL, and arg1 holds the request code: GET_GOODS_ORDER_LIST, ORDER_OPERATE_RETURN or
 * SYS_TIME. onRefresh and onLoadMore share cureentPage_, and the list reply clears the rows only
 * when that value is 1. The order field carries the row chosen for a location check through to the
 * later SYS_TIME reply. recyclerAdapter exists only after onInitView has run inits, and onResume
 * relies on it.
 */
package com.melladex.health.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseFragment;
import com.android.core.control.ToastUtil;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.goods.MakeMyOrderActivity;
import com.melladex.health.view.activity.goods.Order.ReturnReasonActivity;
import com.melladex.health.view.adapter.MyOrderListAdapter;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单
 */
public class MyOrderFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {


	@Bind(R.id.recly_view)
	XRecyclerView reclyView;
	@Bind(R.id.list_no_data_imv)
	ImageView list_no_data_imv;
	@Bind(R.id.list_no_data_tv)
	TextView list_no_data_tv;
	@Bind(R.id.list_no_data_lay)
	View list_no_data_lay;
	private MyOrderListAdapter recyclerAdapter;
	private Activity context;
	/**
	 * Rebuilt from scratch on every request, so no parameters from an earlier call are carried
	 * over.
	 */
	private HashMap map;
	private UserBean user;
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	/**
	 * A 1-based page number, sent as the pageIndex string. onRefresh resets it to 1 and onLoadMore
	 * raises it by one.
	 */
	private int cureentPage_ = 1;

	/**
	 * The same list instance backs MyOrderListAdapter. It is cleared and appended in place, then
	 * notifyDataSetChanged is called, so it must never be reassigned.
	 */
	private List<GoodsOrderListBean> list = new ArrayList<GoodsOrderListBean>();
	private int status = 1;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Set here and again in onActivityCreated. UserUtil.isLogin reads it in getOrderData and
		// operateOrder.
		context = getActivity();
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		list_no_data_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOrderFragment.this.onRefresh();
			}
		});
		// Reads the customer-service number from the locally stored common parameters. If no row
		// is stored, phone stays null, and row action 5 dials with that value.
		CommonParameterBean bean = new CommonParamsDBUtils(mContext).getDbData();
		if (bean != null) {
		    phone = bean.getKefuphone();
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout is applied here and again in onResume, where a fresh one-column
		// StaggeredGridLayoutManager replaces it.
		XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
		context = getActivity();
	}

	/**
	 * Requests the page in cureentPage_ with type 2, and the reply comes back tagged GET_GOODS_ORDER_LIST. Nothing
	 * is sent when the user is not logged in.
	 */
	private void getOrderData() {
		if (UserUtil.isLogin(context)) {
			user = new UserDBUtils(mContext).getDbUserData();
			map = new HashMap();
			// The page is sent as a string, so page 3 goes out as "3".
			map.put("pageIndex", "" + cureentPage_);
			map.put("userId", "" + user.getId());
			map.put("type", "2");

			UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_LIST, map, null,
					Urls.GET_GOODS_ORDER_LIST);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_common_reclyview;
	}

	/**
	 * Sets up the title bar, with its right button opening MakeMyOrderActivity, and builds the
	 * adapter over list. The adapter also receives the handler that delivers MY_ORDER_OPERATE
	 * messages.
	 */
	private void inits() {
		topTitle.setVisibility(View.VISIBLE);
		topTitle.setTitle("我的发单");
		topTitle.setBgColor(2);
		topTitle.setLeftButtonVisibility(View.GONE);
		topTitle.setRightButtonVisibility(View.VISIBLE);
		topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {

			@Override
			public void onRightBtnClick() {
				jumpToPage(MakeMyOrderActivity.class);
			}
		});
		topTitle.setRightText("发布");
		// Sets the right-hand image of the title bar to wrap its content.
		RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) topTitle.iv_right
				.getLayoutParams();
		rparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		rparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		topTitle.iv_right.setLayoutParams(rparams);
		recyclerAdapter = new MyOrderListAdapter(getActivity(),
				R.layout.item_my_send_order, list, handler);
		// A staggered grid with one vertical column lays rows out as a plain vertical list.
		reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL));
		reclyView.setAdapter(recyclerAdapter);
		reclyView.setLoadingListener(this);
	}

	@Override
	protected void onInitView() {
		inits();
		user = new UserDBUtils(mContext).getDbUserData();
		list_no_data_tv.setText("空空如也");
	}

	@Override
	public void onResume() {
		super.onResume();
		XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
		reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL));
		// When logged out, old rows are cleared and no request is sent. When logged in, every
		// resume reloads from page 1 behind a progress dialog.
		if (!UserUtil.isLogin(context)) {
			list.clear();
			recyclerAdapter.notifyDataSetChanged();

		} else {
			showProgress("努力加载中");
			onRefresh();
		}
	}

	protected void setListeners() {
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	protected void findViews(View view) {

	}

	/**
	 * Dispatches on msg.what. Row actions arrive as MY_ORDER_OPERATE, and network replies arrive
	 * as SUCCESS or FAIL with the original request code in arg1.
	 */
	@Override
	protected void handleMsg(Message msg) {

		switch (msg.what) {

			// Row actions carry the order in obj and the action code in arg1. The order is kept in
			// a field because the later SYS_TIME reply needs it.
			case HandlerCode.MY_ORDER_OPERATE:
				order = (GoodsOrderListBean) msg.obj;
				if (order != null) {
					Bundle bun = null;
					switch (msg.arg1) {
						case 1: // 取消订单
							// Sends the cancel request. The result comes back under
							// ORDER_OPERATE_RETURN, where success refreshes the list.
							operateOrder(1, order);
							break;
						case 2: // 申请退单
							// ReturnReasonActivity receives the order id, with type fixed to 2.
							bun = new Bundle();
							bun.putInt("id", order.getId());
							bun.putInt("type", 2);
							jumpToPage(ReturnReasonActivity.class, bun, false);
							break;
						case 4: // 查看位置
							// Viewing the location is gated on the server clock rather than the
							// device clock. The check runs when the SYS_TIME reply arrives.
							UserApi.postMethod(handler, mContext, HandlerCode.SYS_TIME, null, null,
									Urls.SYS_TIME);
							break;
						case 5: // 点击客服电话
							Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
							break;
						case 6: // 点击技师电话
							if (order.getTechnician()!=null) {
								// Appending "" turns the technician's number into a string,
								// whatever its type.
								Util.dialPhoneDialog(mContext, order.getTechnician().getTelePhone() + "", "是否拨打技师电话？");
							}else {
								ToastUtil.show("未获取到技师电话");
							}
							break;
						default:
							break;
					}

				}
				break;

			case HandlerCode.SUCCESS: {
				// Every SUCCESS hides the progress, whichever request it answers.
				hideProgress();
				NewsResponse<String> result = (NewsResponse<String>) msg.obj;
				switch (msg.arg1) {
					case HandlerCode.GET_GOODS_ORDER_LIST:

						if (reclyView != null) {
							// Both completion calls are made, because the reply does not record
							// whether a pull-down or a load-more started it.
							reclyView.refreshComplete();
							reclyView.loadMoreComplete();
							List<GoodsOrderListBean> orders = GsonUtil.getGoodsOrderListBeanList(result.getData());
							// Page 1 replaces the rows and later pages append. For example, a
							// refresh returning 10 orders and then a load-more returning 10 more
							// gives 20 rows.
							if (cureentPage_ == 1) {
								list.clear();
							}

							if (orders != null && orders.size() > 0) {
								list.addAll(orders);
							}

							recyclerAdapter.notifyDataSetChanged();

							// Load-more is enabled only while the server reports another page.
							if (!result.getPage().isHasNext()) {
								reclyView.setLoadingMoreEnabled(false);
							} else {
								reclyView.setLoadingMoreEnabled(true);

							}

							// Shows either the list or the tappable empty layout, based on the
							// rows held after this reply.
							if (list != null && list.size() > 0) {
								list_no_data_lay.setVisibility(View.GONE);
								reclyView.setVisibility(View.VISIBLE);
							} else {
								list_no_data_lay.setVisibility(View.VISIBLE);
								reclyView.setVisibility(View.GONE);
							}

						}


						break;

					case HandlerCode.ORDER_OPERATE_RETURN:
						showMessage("取消订单成功");
						// After a successful cancel, the list reloads from page 1 so the changed
						// status appears.
						MyOrderFragment.this.onRefresh();
						break;

					case HandlerCode.SYS_TIME:
						hideProgress();
						if (order != null && order.getStartTime() != null) {
							// 服务开始前15分钟起才可查看技师位置
							String current = result.getData().toString().replaceAll("\"", "");
							// The threshold is the start time minus 15 minutes. For a start at
							// 14:00 the threshold is 13:45, so a server time of 13:50 gives a
							// difference of 5 minutes, which is at least 0, and the map opens.
							String add = DateUtil.addDateMinute(order.getStartTime(), -15);
							long currentL = DateUtil.getTime(current, DateUtil.YYYY_MM_DD_HH_MM_SS);
							long addL = DateUtil.getTime(add, DateUtil.YYYY_MM_DD_HH_MM_SS);
							if (currentL - addL >= 0L) {
								// LocationTecActivity receives a one-element technician list under
								// the key "Tecs".
								List<TechnicianBean> tecs = new ArrayList<TechnicianBean>();
								tecs.add(order.getTechnician());
								Bundle bun = new Bundle();
								bun.putSerializable("Tecs", (Serializable) tecs);
								jumpToPage(LocationTecActivity.class, bun, false);
							} else {
								// Before the threshold, only a one-button hint is shown.
								Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定",
										handler, 10006, null, 0, 0);
							}
						}
						break;
				}
			}
			break;

			// A failed list request stops both spinners and turns load-more off. Only a page-1
			// failure empties the rows, so rows from earlier pages stay visible, and the raised
			// page number stays until the next refresh.
			case HandlerCode.FAIL:
				hideProgress();
				switch (msg.arg1) {
					case HandlerCode.GET_GOODS_ORDER_LIST:
						if (reclyView != null) {
							reclyView.refreshComplete();
							reclyView.loadMoreComplete();
							reclyView.setLoadingMoreEnabled(false);
							if (cureentPage_ == 1) {
								list.clear();
								recyclerAdapter.notifyDataSetChanged();
							}
							if (list != null && list.size() > 0) {
								list_no_data_lay.setVisibility(View.GONE);
								reclyView.setVisibility(View.VISIBLE);
							} else {
								list_no_data_lay.setVisibility(View.VISIBLE);
								reclyView.setVisibility(View.GONE);
							}

						}

						break;

					case HandlerCode.ORDER_OPERATE_RETURN:
						// Shows the server's failure text if there is one. The list is left
						// unchanged.
						if (msg.obj != null) {
							showMessage(msg.obj.toString());
						}
						break;
					default:

						break;
				}
				break;


		}
	}


	/**
	 * The customer-service number read in onCreateView. It may be null.
	 */
	private String phone;
	/**
	 * The row of the most recent MY_ORDER_OPERATE message. SYS_TIME reads it when its reply
	 * arrives.
	 */
	private GoodsOrderListBean order;
	/**
	 * Sends only the order id and the user id, and the reply is tagged ORDER_OPERATE_RETURN. Does nothing when the
	 * user is logged out.
	 */
	private void operateOrder(int method, GoodsOrderListBean bean) {
		if (UserUtil.isLogin(context)) {
			UserBean user = new UserDBUtils(mContext).getDbUserData();
			map = new HashMap();
			map.put("id", "" + bean.getId());
			map.put("userId", "" + user.getId());
			UserApi.postMethod(handler, mContext, HandlerCode.ORDER_OPERATE_RETURN, map, null,
					Urls.ORDER_OPERATE_RETURN);
		}
	}

	@Override
	public void onRefresh() {
		// Called by pull-down, by a tap on the empty layout, by onResume and after a successful
		// cancel.
		cureentPage_ = 1;
		getOrderData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request so that getOrderData asks for the next page.
		cureentPage_++;
		getOrderData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This nulls the bound views. That is why handleMsg checks reclyView for null before
		// touching the list when a reply arrives late.
		ButterKnife.unbind(this);
	}
}
