/*
 * Shows the wallet balance and a paged list of money records, and opens the recharge and withdraw
 * screens. onResume reads the balance from the local user database and calls onRefresh. onRefresh
 * and onLoadMore set pageIndex and call getData, which posts a MONEY_DETAIL request whose reply
 * comes back to handleMsg. handleMsg merges each page into list, which the adapter shares, and
 * switches between the list and the empty-state layout. pageIndex is raised before a load-more and
 * lowered again if that page fails.
 */
package com.melladex.health.view.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.MoneyDetailBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.myinfo.BindPhoneActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyDetailMainActivity extends AbsBaseActivity implements
		XRecyclerView.LoadingListener {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.tv_money)
	TextView tvMoney;
	@Bind(R.id.btn_add_money)
	Button btnAddMoney;
	@Bind(R.id.btn_withdraw)
	Button btnWithdraw;
	@Bind(R.id.iv_my_money_icon)
	ImageView ivMyMoneyIcon;
	@Bind(R.id.activity_money_detail_main)
	RelativeLayout activityMoneyDetailMain;
	@Bind(R.id.recly_view)
	XRecyclerView reclyView;
	@Bind(R.id.list_no_data_imv)
	ImageView listNoDataImv;
	@Bind(R.id.list_no_data_tv)
	TextView listNoDataTv;
	@Bind(R.id.list_no_data_lay)
	View list_no_data_lay;

	/**
	 * This is the 1-based page number of the latest MONEY_DETAIL request, sent as its pageIndex
	 * parameter.
	 */
	private int pageIndex = 1;

	private UserBean userBean;
	private Float balance;

	private MoneyAdapter recyclerAdapter;
	/**
	 * This is the same instance the adapter holds, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<MoneyDetailBean> list;

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			hideProgress();
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			switch (msg.arg1) {
			// For example, a refresh (pageIndex 1) that returns 10 records clears the list and
			// leaves 10. A following load-more (pageIndex 2) that returns 5 leaves 15. An empty or
			// null page adds nothing but still updates the empty-state view.
			case HandlerCode.MONEY_DETAIL:
				if (reclyView != null) {
					// Both stop calls are made whichever gesture started the request, so neither
					// spinner is left running.
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					List<MoneyDetailBean> list_money = GsonUtil
							.getMoneyDetailList(result.getData());
					if (pageIndex == 1) {
						list.clear();
					}
					if (null != list_money && list_money.size() > 0)
						list.addAll(list_money);
					recyclerAdapter.notifyDataSetChanged();
					if (null != list && list.size() > 0) {
						reclyView.setVisibility(View.VISIBLE);
						list_no_data_lay.setVisibility(View.GONE);
					} else {
						reclyView.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
					}
					// Load-more is turned off once the reply says there is no next page, so
					// onLoadMore is not called past the last page. A later reply that has a next
					// page turns it back on.
					if (!result.getPage().isHasNext()) {
						reclyView.setLoadingMoreEnabled(false);
					} else {
						reclyView.setLoadingMoreEnabled(true);
					}
				}
				break;

			}
			break;
		// For request MONEY_DETAIL a failed first page clears the list, so the empty-state layout is shown.
		// A failed later page keeps the list and undoes the increment from onLoadMore, so the next
		// load-more asks for the same page.
		case HandlerCode.FAIL:
			hideProgress();
			if (msg.obj != null) {
				showMessage(msg.obj.toString());
			}
			switch (msg.arg1) {
			case HandlerCode.MONEY_DETAIL:
				if (reclyView != null) {
					reclyView.refreshComplete();
					reclyView.loadMoreComplete();
					if (pageIndex == 1) {
						list.clear();
					} else {
						pageIndex--;
					}
					recyclerAdapter.notifyDataSetChanged();
					if (null != list && list.size() > 0) {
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

		// BIND_PHONE_GO is the code onClick passes to Util.hintOne when no phone is bound; getting it here
		// opens the binding screen.
		case HandlerCode.BIND_PHONE_GO:
			startActivity(new Intent(this, BindPhoneActivity.class));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tapping the empty-state layout reloads from page 1. The layout must already be bound
		// when super.onCreate returns, because it is used right here.
		list_no_data_lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		
		// Posts GET_PARAM with no parameters; the reply arrives on handler under request code
		// COMMON_PARAM.
		UserApi.postMethod(handler, mContext, HandlerCode.COMMON_PARAM, null, null,
				Urls.GET_PARAM);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_money_detail_main;
	}

	@Override
	protected void onInitView() {
		topTitle.setTitle("我的钱包");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_left);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(1);
		// list and recyclerAdapter are created here and used by onResume and handleMsg, so this
		// setup must run before either of them.
		list = new ArrayList<MoneyDetailBean>();
		recyclerAdapter = new MoneyAdapter(mContext, R.layout.balance_item, list);
		// A single column in vertical orientation makes the staggered grid lay out as a plain
		// list.
		reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL));
		reclyView.setAdapter(recyclerAdapter);
		reclyView.setLoadingListener(this);
		listNoDataTv.setText("空空如也");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so the balance and page 1 are reloaded after
		// visiting the recharge or withdraw screen. A logged-out user sees 0.00 and an empty list,
		// and no request is sent.
		if (UserUtil.isLogin(mContext)) {
			initData();
			onRefresh();
		} else {
			tvMoney.setText("0.00");
			list.clear();
			recyclerAdapter.notifyDataSetChanged();
		}
	}

	private void initData() {
		userBean = new UserDBUtils(mContext).getDbUserData();
		// The balance is formatted through NumberUtil.money. When the check fails, tvMoney keeps
		// its previous text.
		if (!StringUtil.isNullOrEmpty(userBean.getBalance() + "")) {
			balance = userBean.getBalance();
			tvMoney.setText("" + NumberUtil.money(balance + ""));
		}
	}

	@OnClick({ R.id.btn_add_money, R.id.btn_withdraw })
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_add_money:
			intent = new Intent(this, RechargeMoneyActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_withdraw:
			// Withdrawal needs a bound phone. Otherwise the hint dialog is given the handler and
			// code BIND_PHONE_GO.
			if (UserUtil.isPhone(mContext)) {
				intent = new Intent(this, WithDrawActivity.class);
				startActivity(intent);
			} else {
				Util.hintOne(mContext, "您尚未绑定手机号请前往绑定方可进行提现", "立即前往",
						handler, HandlerCode.BIND_PHONE_GO, 0, 0, 0);
			}
			break;

		}
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the next reply, success or failure, clear the list before filling
		// it.
		pageIndex = 1;
		getData();
	}

	@Override
	public void onLoadMore() {

		pageIndex++;
		getData();
	}

	/**
	 * Does nothing when the user is not logged in. Otherwise it reads the user id fresh from the
	 * database and sends itemId, pageIndex and a fixed position of 1.
	 */
	private void getData() {
		if (UserUtil.isLogin(mContext)) {
			userBean = new UserDBUtils(mContext).getDbUserData();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemId", "" + userBean.getId());
			map.put("pageIndex", "" + pageIndex);
			map.put("position", "1");
			UserApi.postMethod(handler, mContext, HandlerCode.MONEY_DETAIL, map,
					null, Urls.MONEY_DETAIL);
		}
	}

}
