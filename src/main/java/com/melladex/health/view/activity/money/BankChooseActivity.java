/*
 * Shows a list of banks fetched from the server and returns the tapped one to the caller. onCreate
 * posts a BANK_LIST request and attaches an empty adapter; the reply reaches handleMsg, which
 * refills list_bank and the adapter. A tap puts the bank at that position into the launching
 * intent and finishes with CHOOSE_BANK_RESULT, which AccountEditActivity checks in
 * onActivityResult.
 */
package com.melladex.health.view.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.BankBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankChooseActivity extends AbsBaseActivity {

	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.list_view)
	ListView listView;
	@Bind(R.id.activity_category_choose)
	RelativeLayout activityCategoryChoose;
	private Intent intent;
	private BankAdapter adapter;
	private HashMap map;

	/**
	 * Item taps index this list directly by position, so it must hold the same banks in the same
	 * order as the adapter.
	 */
	List<BankBean> list_bank = new ArrayList<>();

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:

			hideProgress();
			NewsResponse<String> resp = (NewsResponse<String>) msg.obj;

			switch (msg.arg1) {
			// 银行列表
			case HandlerCode.BANK_LIST:
				List<BankBean> banks = GsonUtil.getBankList(resp.getData());
				// Old entries are cleared before copying, so a null or empty reply leaves
				// list_bank empty.
				list_bank.clear();
				if (banks != null && banks.size() > 0) {
					list_bank.addAll(banks);
				}
				adapter.setData(banks);
				adapter.notifyDataSetChanged();
				break;
			}
			break;
		// Only hides progress, so the list keeps what it showed before, which is empty on the
		// first load.
		case HandlerCode.FAIL:
			hideProgress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		topTitle.setTitle("选择银行卡");

		map = new HashMap<String, Object>();
		// handleMsg dereferences adapter, so adapter must be set before this reply is handled.
		UserApi.postMethod(handler, mContext, HandlerCode.BANK_LIST, map, null, Urls.BANK_LIST);

		adapter = new BankAdapter(mContext, "");
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The launching intent is reused as the result data. Code CHOOSE_BANK_RESULT is what
				// AccountEditActivity checks for.
				intent.putExtra("bankBean", list_bank.get(position));
				setResult(HandlerCode.CHOOSE_BANK_RESULT, intent);
				finish();
			}
		});
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_category_choose;
	}

	@Override
	protected void onInitView() {
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
	}
}
