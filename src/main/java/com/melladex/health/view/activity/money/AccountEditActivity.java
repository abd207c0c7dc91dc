/*
 * Lets the user enter or edit the account that money is withdrawn to: a bank card (type 1), type 2
 * or type 3, each with its own panel of inputs. onCreate loads the stored user and shows that
 * user's type panel prefilled. A type picked in the popup comes back to handleMsg as CHOOSE and
 * redraws the panels without prefilling. The bank row opens BankChooseActivity, whose pick lands
 * in tvBank through onActivityResult. Submitting checks only the chosen type's fields, disables
 * the button and posts the update through UserApi; on success handleMsg stores the returned user
 * and closes the screen.
 */
package com.melladex.health.view.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.BankBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.HashMap;

public class AccountEditActivity extends AbsBaseActivity {

	/**
	 * These fields are filled by the view binder and must be non-null before initView, onClick or
	 * handleMsg touch them.
	 */
	@Bind(R.id.top_title)
	MyTitleView topTitle;
	@Bind(R.id.tv_type)
	TextView tvType;
	@Bind(R.id.rl_type)
	RelativeLayout rlType;
	@Bind(R.id.tv_bank)
	TextView tvBank;
	@Bind(R.id.rl_bank)
	RelativeLayout rlBank;
	@Bind(R.id.edit_brank)
	EditText editBrank;
	@Bind(R.id.edit_owner_name)
	EditText editOwnerName;
	@Bind(R.id.edit_owner_phone)
	EditText editOwnerPhone;
	@Bind(R.id.edit_number)
	EditText editNumber;
	@Bind(R.id.ll_card)
	LinearLayout llCard;
	@Bind(R.id.edit_zfb_account)
	EditText editZfbAccount;
	@Bind(R.id.edit_zfb_name)
	EditText editZfbName;
	@Bind(R.id.ll_zfb)
	LinearLayout llZfb;
	@Bind(R.id.edit_wx_account)
	EditText editWxAccount;
	@Bind(R.id.edit_wx_name)
	EditText editWxName;
	@Bind(R.id.edit_wx_phone)
	EditText editWxPhone;
	@Bind(R.id.ll_wx)
	LinearLayout llWx;
	@Bind(R.id.btn_regiser)
	Button btnRegiser;
	@Bind(R.id.activity_account_edit)
	RelativeLayout activityAccountEdit;
	/**
	 * Read once in initData. It supplies the prefill values and the id sent with every update.
	 */
	private UserBean userBean;
	/**
	 * Starts at the stored user's type, or 2 (the Alipay form) while none is stored.
	 */
	private Integer withdrawType = 2;
	/**
	 * Stays true until a type is picked through message CHOOSE. Until then, initView prefills the
	 * form from the stored user; after that, it never prefills.
	 */
	private boolean isFrist = true;

	private Intent intent;
	/**
	 * A new popup is built on each tap of the type row, replacing this reference.
	 */
	private ChooseWithDrawTypePopupWindow choosePop;
	/**
	 * Set from the bank picked in BankChooseActivity. The bank name that is submitted is read from
	 * tvBank instead.
	 */
	private int bankId;
	private String bankName;

	/**
	 * Request body for the update. It is rebuilt from scratch on each submit, so keys left from an
	 * earlier type do not carry over.
	 */
	private HashMap map;

	/**
	 * Handles replies posted to handler: SUCCESS or FAIL from UserApi, and CHOOSE from the type
	 * popup. A SUCCESS whose arg1 is not USER_UPDATE matches no inner case, so progress stays
	 * shown and the button stays disabled.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case HandlerCode.SUCCESS:
			NewsResponse<String> resp = (NewsResponse<String>) msg.obj;

			switch (msg.arg1) {
			//修改资料
			case HandlerCode.USER_UPDATE:
				// Arrives with arg1 USER_UPDATE, the request code that sumitData passes to postMethod.
				hideProgress();
				//成功
				UserBean userBean = (UserBean) GsonUtil.getObject(resp.getData(), UserBean.class);
				// The reply is stored locally only when it parses to a user with a positive id.
				// Either way the screen reports success and finishes.
				if (userBean != null && userBean.getId() > 0) {
					UserDBUtils db = new UserDBUtils(mContext);
					db.userCreateUpdate(true, userBean, true);
				}
				showMessage("成功");
				finish();
				btnRegiser.setClickable(true);
				break;
			}
			break;
		case HandlerCode.FAIL:
			hideProgress();
			// 失败
			showMessage("失败");
			btnRegiser.setClickable(true);
			break;
		case HandlerCode.CHOOSE: //选择提现类型
			// Clearing isFrist before initView makes the panel switch without overwriting what the
			// user has already typed.
			isFrist = false;
			withdrawType = msg.arg1;
			initView();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	/**
	 * Keeps the default type 2 unless the stored type is positive. For example, stored 0 shows the
	 * type 2 panel and stored 3 shows the type 3 panel. initView relies on the view fields being
	 * bound by the time super.onCreate returns.
	 */
	private void initData() {
		UserDBUtils db=new UserDBUtils(mContext);
		userBean = db.getDbUserData();
		if (userBean.getWithdrawType() > 0) {
			withdrawType = userBean.getWithdrawType();
		}
		initView();
	}

	/** 初始化提现方式 */
	private void initView() {
		// Each case shows exactly one panel and sets tvType's label, which the submit check
		// requires to be non-empty. A type outside 1–3 matches no case, so the panels and label
		// keep what they last showed.
		if (withdrawType != null) {
			switch (withdrawType) {
			case 1:// 银行卡
				llCard.setVisibility(View.VISIBLE);
				llWx.setVisibility(View.GONE);
				llZfb.setVisibility(View.GONE);
				tvType.setText("银行卡");
				// Only non-empty stored values are copied, so an empty stored value leaves its
				// input unchanged.
				if (isFrist) {
					if (!StringUtil.isNullOrEmpty(userBean.getBankName())) {
						tvBank.setText(userBean.getBankName());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getBranchBank())) {
						editBrank.setText(userBean.getBranchBank());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getOwnerName())) {
						editOwnerName.setText(userBean.getOwnerName());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getOwnerPhone())) {
						editOwnerPhone.setText(userBean.getOwnerPhone());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getCardNum())) {
						editNumber.setText(userBean.getCardNum());
					}
				}
				break;
			case 2:// 支付宝
				llCard.setVisibility(View.GONE);
				llWx.setVisibility(View.GONE);
				llZfb.setVisibility(View.VISIBLE);
				tvType.setText("支付宝");
				if (isFrist) {
					if (!StringUtil.isNullOrEmpty(userBean.getAliNum())) {
						editZfbAccount.setText(userBean.getAliNum());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getAliName())) {
						editZfbName.setText(userBean.getAliName());
					}
				}
				break;
			case 3:// 微信
				llCard.setVisibility(View.GONE);
				llWx.setVisibility(View.VISIBLE);
				llZfb.setVisibility(View.GONE);
				tvType.setText("微信");
				if (isFrist) {
					if (!StringUtil.isNullOrEmpty(userBean.getWxAccount())) {
						editWxAccount.setText(userBean.getWxAccount());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getWxName())) {
						editWxName.setText(userBean.getWxName());
					}
					if (!StringUtil.isNullOrEmpty(userBean.getWxPhone())) {
						editWxPhone.setText(userBean.getWxPhone());
					}
				}
				break;
			}
		} else {// 默认银行卡
			// Reached only when withdrawType is null. Setting it to 1 keeps onClick and sumitData
			// in step with the card panel shown here; nothing is prefilled.
			withdrawType = 1;
			llCard.setVisibility(View.VISIBLE);
			llWx.setVisibility(View.GONE);
			llZfb.setVisibility(View.GONE);
			tvType.setText("银行卡");
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_account_edit;
	}

	@Override
	protected void onInitView() {
		topTitle.setTitle("提现账号管理");
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(2);
		// An extra "type" of 1 means editing an existing account. A missing extra reads as 0 and
		// gets the add label.
		if (getIntent().getIntExtra("type", 0) == 1) {// 修改
			btnRegiser.setText("确认编辑");
		} else {// 添加
			btnRegiser.setText("确认添加");
		}
	}

	@OnClick({ R.id.rl_type, R.id.rl_bank, R.id.btn_regiser })
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.rl_type:// 提现方式
			// The popup is given this activity's handler, and handleMsg's CHOOSE branch expects
			// the picked type in arg1.
			choosePop = new ChooseWithDrawTypePopupWindow(this, handler);
			choosePop.showAtLocation(activityAccountEdit, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_bank:// 银行
			intent = new Intent(mContext, BankChooseActivity.class);
			intent.putExtra("type", 2);
			// The pick returns to onActivityResult under CHOOSE_BANK_REQUEST.
			startActivityForResult(intent, HandlerCode.CHOOSE_BANK_REQUEST);
			break;
		case R.id.btn_regiser:
			// 依据渠道区分
			if (withdrawType == null) {
				showMessage("请选择提现种类");
				return;
			}
			if (StringUtil.isNullOrEmpty(tvType.getText().toString().trim())) {
				showMessage("请选择提现种类");
				return;
			}
			switch (withdrawType) {
			case 1:// 银行卡
				if (StringUtil.isNullOrEmpty(tvBank.getText().toString().trim())) {
					showMessage("请选择银行");
					return;
				}
				if (StringUtil.isNullOrEmpty(editBrank.getText().toString().trim())) {
					showMessage("请填写开户行");
					return;
				}
				if (StringUtil.isNullOrEmpty(editOwnerName.getText().toString().trim())) {
					showMessage("请填写户主姓名");
					return;
				}
				if (StringUtil.isNullOrEmpty(editOwnerPhone.getText().toString().trim())) {
					showMessage("请填写户主手机号");
					return;
				}
				// The phone number must be exactly 11 characters after trimming. A 10-character
				// entry passes the empty check above but is rejected here.
				if (editOwnerPhone.getText().toString().trim().length() != 11) {
					showMessage("请填写正确户主手机号");
					return;
				}
				if (StringUtil.isNullOrEmpty(editNumber.getText().toString().trim())) {
					showMessage("请填写您的卡号");
					return;
				}
				break;
			case 2:// 支付宝
				if (StringUtil.isNullOrEmpty(editZfbAccount.getText().toString().trim())) {
					showMessage("请填写支付宝账号");
					return;
				}
				if (StringUtil.isNullOrEmpty(editZfbName.getText().toString().trim())) {
					showMessage("请填写真实姓名");
					return;
				}
				break;
			case 3: // 微信
				if (StringUtil.isNullOrEmpty(editWxAccount.getText().toString().trim())) {
					showMessage("请填写微信账号");
					return;
				}
				if (StringUtil.isNullOrEmpty(editWxName.getText().toString().trim())) {
					showMessage("请填写微信昵称");
					return;
				}
				if (StringUtil.isNullOrEmpty(editWxPhone.getText().toString().trim())) {
					showMessage("请填写微信绑定手机号");
					return;
				}
				if (editWxPhone.getText().toString().trim().length() != 11) {
					showMessage("请填写正确的微信绑定手机号");
					return;
				}
				break;
			}
			// Disabled before sending so a second tap cannot post twice. The success and FAIL
			// branches of handleMsg re-enable it.
			btnRegiser.setClickable(false);
			sumitData();
			break;
		}
	}

	private void sumitData() {
		// Nothing is sent unless the stored user exists and has a positive id; the button is then
		// released at once.
		if (userBean != null && userBean.getId() > 0) {

			map = new HashMap<String, Object>();
			map.put("id", userBean.getId());
			if (withdrawType == null) {
				map.put("withdrawType", 1);
				map.put("bankName", tvBank.getText().toString().trim());
				map.put("branchBank", editBrank.getText().toString().trim());
				map.put("ownerName", editOwnerName.getText().toString().trim());
				map.put("ownerPhone", editWxPhone.getText().toString().trim());
				map.put("cardNum", editWxPhone.getText().toString().trim());
			} else {
				// Sends id, withdrawType and only the chosen type's keys. For example, type 2
				// sends id, withdrawType, aliNum and aliName, while a type outside 1–3 sends just
				// id and withdrawType.
				map.put("withdrawType", withdrawType);
				switch (withdrawType) {
				case 1:// 银行卡
					map.put("bankName", tvBank.getText().toString().trim());
					map.put("branchBank", editBrank.getText().toString().trim());
					map.put("ownerName", editOwnerName.getText().toString().trim());
					map.put("ownerPhone", editOwnerPhone.getText().toString().trim());
					map.put("cardNum", editNumber.getText().toString().trim());
					break;
				case 2:// 支付宝
					map.put("aliNum", editZfbAccount.getText().toString().trim());
					map.put("aliName", editZfbName.getText().toString().trim());
					break;
				case 3:// 微信
					map.put("wxAccount", editWxAccount.getText().toString().trim());
					map.put("wxName", editWxName.getText().toString().trim());
					map.put("wxPhone", editWxPhone.getText().toString().trim());
					break;
				}
			}
			UserApi.postMethod(handler, mContext, HandlerCode.USER_UPDATE, map, null, Urls.USER_UPDATE);
		} else {
			btnRegiser.setClickable(true);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match: CHOOSE_BANK_REQUEST is sent from the bank row, and CHOOSE_BANK_RESULT is the
		// result BankChooseActivity sets on selection.
		if (resultCode == HandlerCode.CHOOSE_BANK_RESULT && requestCode == HandlerCode.CHOOSE_BANK_REQUEST) {// 银行选择
			// Reached only when the picker called setResult with CHOOSE_BANK_RESULT. Leaving the
			// picker through its back button finishes it without that result, so tvBank keeps its
			// text.
			BankBean bankBean = (BankBean) data.getSerializableExtra("bankBean");
			if (bankBean != null) {
				bankId = bankBean.getId();
				bankName = bankBean.getName();
				tvBank.setText(bankBean.getName());
			}

		}
	}
}
