/*
 * Shows a withdrawal form: the user's bound payout account, an amount field, and the fee and net
 * amount computed as the user types. onCreate reads the fee settings from the local
 * common-parameter store, and onResume reloads the stored user to choose the account panel and
 * read the balance. Every text change reruns the fee calculation and enables the submit button
 * once the amount reaches the minimum. Submitting posts the request through UserApi; handleMsg
 * gets the reply, chains a user-info refresh on success, and finishes the activity when that
 * refresh returns. Tapping either account panel opens AccountEditActivity.
 */
package com.melladex.health.view.activity.money;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.MyTitleView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class WithDrawActivity extends AbsBaseActivity {
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_brank)
    TextView tvBrank;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.tv_zfb_account)
    TextView tvZfbAccount;
    @Bind(R.id.tv_zfb_phone)
    TextView tvZfbPhone;
    @Bind(R.id.ll_zfb)
    LinearLayout llZfb;
    @Bind(R.id.tv_wx)
    TextView tvWx;
    @Bind(R.id.tv_wx_account)
    TextView tvWxAccount;
    @Bind(R.id.tv_wx_nickname)
    TextView tvWxNickname;
    @Bind(R.id.tv_wx_phone)
    TextView tvWxPhone;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.ll_has)
    LinearLayout llHas;
    @Bind(R.id.ll_no_account)
    LinearLayout llNoAccount;
    @Bind(R.id.edit_money)
    EditText editMoney;
    @Bind(R.id.tv_shouxu)
    TextView tvShouxu;
    @Bind(R.id.tv_true_money)
    TextView tvTrueMoney;
    @Bind(R.id.btn_operate)
    Button btnOperate;
    @Bind(R.id.activity_with_draw)
    RelativeLayout activityWithDraw;

    /**
     * initData overwrites this from the stored user on every resume, so the 2 here holds only
     * until the first onResume.
     */
    private int withdrawType = 2;//1-银行卡，2-支付宝，3-微信
    /**
     * Amount last parsed from the field, 0 when the text is no number; the submit click compares
     * it with balance.
     */
    private float currentMoney;
    /**
     * Boxed balance of the stored user; each comparison with currentMoney unboxes it.
     */
    private Float balance;
    /**
     * Used as a plain factor, fee = amount × chargePercent, so a stored 0.01 means 1%; it stays 0,
     * and there is no fee, when the setting is empty.
     */
    private float chargePercent;
    /**
     * Smallest amount that enables the submit button; with no stored setting it stays 0 and every
     * non-empty entry enables it.
     */
    private float minCharge;
    private float maxCharge;
    private UserBean userBean;

    private String editMoneyText;

    private CommonParameterBean commonParameterBean;

    @Bind(R.id.web_hint)
    WebView webHint;

    /**
     * White text for the enabled button and gray for the disabled one, always set together with
     * the matching background.
     */
    ColorStateList mainColor;
    ColorStateList mianHui;

    /**
     * Fee from the last calculation, already rounded to two decimals.
     */
    private float shouxuFei;

    /**
     * Responses arrive as msg.what SUCCESS or FAIL. On success, arg1 carries
     * the request code passed to UserApi.postMethod.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                switch (msg.arg1) {
                    // The withdrawal was accepted. The stored user is then refreshed from the
                    // server (request code GET_USERINFO) so the balance reflects the deduction. The
                    // progress dialog stays up until that reply.
                    case HandlerCode.WITH_DRAW:
                        // 提现提交成功后刷新用户信息
                        if (userBean != null && userBean.getId() > 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", userBean.getId());
                            UserApi.postMethod(handler, mContext, HandlerCode.GET_USERINFO, map, null, Urls.USER_INFO);
                        }
                        break;
                    // Reply to the refresh chained from WITH_DRAW: the progress dialog opened on
                    // submit closes here and the screen finishes.
                    case HandlerCode.GET_USERINFO:

                        hideProgress();

                        showMessage("成功");
                        finish();

                        btnOperate.setClickable(true);
                        break;

                }
                break;
            // Handled the same way whichever request failed: the dialog closes and the button is
            // clickable again so the user can retry.
            case HandlerCode.FAIL:
                hideProgress();
                showMessage("失败");
                btnOperate.setClickable(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainColor = getResources().getColorStateList(R.color.white);
        mianHui = getResources().getColorStateList(R.color.txt_b3b3b3);

        // Stored fee settings are read once per creation; changes made to the store later are not
        // seen until the activity is recreated.
        commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();

        editMoney.addTextChangedListener(new EditChangedListener());
        if (commonParameterBean != null) {
            // Each setting is parsed only when present, so a missing one keeps its float default
            // of 0.
            if (!StringUtil.isNullOrEmpty(commonParameterBean.getMinimumCharge())) {
                minCharge = Float.valueOf(commonParameterBean.getMinimumCharge());
            }

            if (!StringUtil.isNullOrEmpty(commonParameterBean.getMaxCharge())) {
                maxCharge = Float.valueOf(commonParameterBean.getMaxCharge());
            }

            if (!StringUtil.isNullOrEmpty(commonParameterBean.getChargePercent())) {
                chargePercent = Float.valueOf(commonParameterBean.getChargePercent());
            }
        }

        // The button starts disabled; onResume then re-evaluates it through setData.
        btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
        btnOperate.setClickable(false);
        btnOperate.setTextColor(mianHui);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on each resume means that, after returning from AccountEditActivity, the
        // panels show the newly bound account.
        initData();

        editMoneyText = editMoney.getText().toString().trim();

        // initView has just greyed the button, so setData runs on whatever text is already in the
        // field to restore its enabled state.
        setData(editMoneyText);
    }

    /**
     * Updates fee, net amount and button state for the given amount. Empty text resets all three;
     * text that is no number yet, such as ".", counts as 0.
     */
    private void setData(String editMoneyText) {
        if (!StringUtil.isNullOrEmpty(editMoneyText)) {
            try {
                currentMoney = Float.valueOf(editMoneyText);
            } catch (NumberFormatException e) {
                currentMoney = 0;
            }
            tvTrueMoney.setText("￥" + NumberUtil.money("" + currentMoney));

//          计算手续费
            BigDecimal shouxuFeiDecimal = new BigDecimal(String.valueOf(new BigDecimal(currentMoney).multiply(new BigDecimal(chargePercent)))).setScale(2, BigDecimal.ROUND_HALF_UP);
            shouxuFei = shouxuFeiDecimal.floatValue();

//          设置实际获得金额
            BigDecimal trueDecimal = new BigDecimal(String.valueOf(new BigDecimal(currentMoney).subtract(new BigDecimal(shouxuFei)))).setScale(2, BigDecimal.ROUND_HALF_UP);

            tvShouxu.setText("￥" + NumberUtil.money("" + shouxuFei));
            tvTrueMoney.setText("￥" + NumberUtil.money("" + trueDecimal.floatValue()));

            // Only the minimum gates the button; an amount above the balance keeps it enabled, and
            // the submit click checks the balance again.
            if (minCharge <= currentMoney) {
                btnOperate.setBackgroundResource(R.drawable.shape_crile_main_mini);
                btnOperate.setClickable(true);
                btnOperate.setTextColor(mainColor);
            } else {
                btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                btnOperate.setClickable(false);
                btnOperate.setTextColor(mianHui);
            }

            // Over-balance entry only shows a warning with the available amount; nothing is
            // blocked here.
            if (balance < currentMoney) {
                showMessage("可提现金额为￥" + NumberUtil.money("" + balance));
            }
        } else {
            // Empty text resets both labels and disables the button, whatever the previous amount
            // was.
            tvShouxu.setText("￥0.0");
            tvTrueMoney.setText("￥0.0");
            btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
            btnOperate.setClickable(false);
            btnOperate.setTextColor(mianHui);
        }
    }

    private void initData() {
        // The user record comes from the local database, not the server; handleMsg refreshes the
        // server copy after a withdrawal.
        userBean = new UserDBUtils(mContext).getDbUserData();

        // The hint shows the available balance while the field is empty.
        if (!StringUtil.isNullOrEmpty("" + userBean.getBalance())) {
            balance = userBean.getBalance();
            editMoney.setHint("可提现金额为￥" + NumberUtil.money("" + balance));
        }
        // withdrawType must be set before initView, which picks the panel from it.
        withdrawType = userBean.getWithdrawType();

        initView();
    }

    private void initView() {
        btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
        btnOperate.setClickable(false);
        btnOperate.setTextColor(mianHui);

        // withdrawType selects which bound-account panel is shown. It is the stored user's type,
        // 0 while no account has been set.
        if (withdrawType > 0) {
            switch (withdrawType) {
                // Bank card: the card panel is shown, and each label is filled only when the
                // stored value is non-empty; otherwise it keeps its previous text.
                case 1:
                    llNoAccount.setVisibility(View.GONE);
                    llHas.setVisibility(View.VISIBLE);
                    llCard.setVisibility(View.VISIBLE);
                    llWx.setVisibility(View.GONE);
                    llZfb.setVisibility(View.GONE);

                    if (!StringUtil.isNullOrEmpty(userBean.getBankName())) {
                        tvBank.setText(userBean.getBankName());
                    }

                    if (!StringUtil.isNullOrEmpty(userBean.getBranchBank())) {
                        tvBrank.setText(userBean.getBranchBank());
                    }

                    if (!StringUtil.isNullOrEmpty(userBean.getOwnerName())) {
                        tvName.setText(userBean.getOwnerName());
                    }

                    if (!StringUtil.isNullOrEmpty(userBean.getCardNum())) {
                        tvCard.setText(userBean.getCardNum());
                    }

                    break;
                // Alipay counts as bound only when both the number and the name are stored;
                // otherwise the no-account panel is shown so that a tap leads to account setup.
                case 2:
                    if (!StringUtil.isNullOrEmpty(userBean.getAliNum()) && !StringUtil.isNullOrEmpty(userBean.getAliName())) {
                        llNoAccount.setVisibility(View.GONE);
                        llHas.setVisibility(View.VISIBLE);
                        llCard.setVisibility(View.GONE);
                        llWx.setVisibility(View.GONE);
                        llZfb.setVisibility(View.VISIBLE);

                        tvZfbAccount.setText(userBean.getAliNum());
                        tvZfbPhone.setText(userBean.getAliName());

                        break;
                    } else {
                        llNoAccount.setVisibility(View.VISIBLE);
                        llHas.setVisibility(View.GONE);
                        llCard.setVisibility(View.GONE);
                        llWx.setVisibility(View.GONE);
                        llZfb.setVisibility(View.GONE);

                        break;
                    }
                // WeChat: account, nickname and phone are filled the same way as the card fields.
                case 3:
                    llNoAccount.setVisibility(View.GONE);
                    llHas.setVisibility(View.VISIBLE);
                    llCard.setVisibility(View.GONE);
                    llWx.setVisibility(View.VISIBLE);
                    llZfb.setVisibility(View.GONE);

                    if (!StringUtil.isNullOrEmpty(userBean.getWxAccount())) {
                        tvWxAccount.setText(userBean.getWxAccount());
                    }

                    if (!StringUtil.isNullOrEmpty(userBean.getWxName())) {
                        tvWxNickname.setText(userBean.getWxName());
                    }

                    if (!StringUtil.isNullOrEmpty(userBean.getWxPhone())) {
                        tvWxPhone.setText(userBean.getWxPhone());
                    }

                    break;
            }
        } else {
            // A type of 0 or below means no payout account is set up yet.
            llNoAccount.setVisibility(View.VISIBLE);
            llHas.setVisibility(View.GONE);
            llCard.setVisibility(View.GONE);
            llWx.setVisibility(View.GONE);
            llZfb.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void onInitView() {
        topTitle.setTitle("申请提现");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);

        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        topTitle.setBgColor(2);

        // A fully transparent background lets the activity's own background show behind the hint
        // text.
        webHint.setBackgroundColor(0x00000000);

        CommonParameterBean commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();

        // The hint is HTML from the stored common parameters; without it the WebView stays empty.
        if (commonParameterBean != null && !StringUtil.isNullOrEmpty(commonParameterBean.getWithdrawIntroduce())) {
            String html = commonParameterBean.getWithdrawIntroduce();

            webHint.getSettings().setJavaScriptEnabled(true);
            webHint.getSettings().setBuiltInZoomControls(true);

            // The head pins the viewport to the device width with zoom off, declares UTF-8, and
            // stretches every image to the full width as its own block.
            String head = "<head>" +
                    "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                    "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                    "<meta charset='utf-8'>" +
                    "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                    "<meta name='apple-touch-fullscreen' content='yes'>" +
                    "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                    "<meta name='format-detection' content='telephone=no'>" +
                    "<meta name='format-detection' content='address=no'>" +
                    "<style type='text/css'>" +
                    "img{display: block;margin: 10px 0;data-height:435; width: 100%;}" +
                    "</style>" +
                    "</head>";

            // With a WebViewClient set, links tapped in the hint load inside this WebView instead
            // of opening another app.
            webHint.setWebViewClient(new WebViewClient());

            if (!StringUtil.isNullOrEmpty(html)) {
                // The base URL is null, so the HTML string is the whole page.
                webHint.loadDataWithBaseURL(null, head + html, "text/html", "utf-8", null);
            }
        }
    }

    @OnClick({R.id.ll_has, R.id.ll_no_account, R.id.btn_operate})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_has:
                // Tapping the bound account opens the editor with type 1; the no-account panel
                // below opens it with no extras.
                bundle.putInt("type", 1);
                jumpToPage(AccountEditActivity.class, bundle, false);
                break;
            case R.id.ll_no_account:
                startActivity(new Intent(this, AccountEditActivity.class));
                break;
            case R.id.btn_operate:
                // Example: with balance 50 and amount 80 the user sees the available amount and no
                // request is sent.
                if (balance < currentMoney) {
                    showMessage("您的当前可提现金额为￥" + balance);
                    break;
                }

                // The money goes to the account of withdrawType: the card (1), WeChat (3), else Alipay,
                // which must then be bound.
                if (withdrawType != 1 && withdrawType != 3
                        && (StringUtil.isNullOrEmpty(userBean.getAliNum()) || StringUtil.isNullOrEmpty(userBean.getAliName()))) {
                    showMessage("请绑定支付宝");
                    break;
                }

                if (userBean != null) {
                    // The dialog stays up until handleMsg gets the refresh reply or a failure.
                    showProgress("正在提交");
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemId", userBean.getId());
                    // The amount is sent as the trimmed text the user typed, not the parsed float.
                    // The reply comes back with arg1 WITH_DRAW.
                    map.put("type", "1");
                    map.put("money", editMoney.getText().toString().trim());
                    // The account number and owner name come from the account of withdrawType: for
                    // 3, cardNum is the WeChat account and ownerName the WeChat nickname.
                    map.put("cardNum", withdrawType == 1 ? userBean.getCardNum() : withdrawType == 3 ? userBean.getWxAccount() : userBean.getAliNum());
                    map.put("ownerName", withdrawType == 1 ? userBean.getOwnerName() : withdrawType == 3 ? userBean.getWxName() : userBean.getAliName());
                    UserApi.postMethod(handler, mContext, HandlerCode.WITH_DRAW, map, null, Urls.WITH_DRAW);
                }
                break;
        }
    }

    /**
     * Keeps the fee labels and button state in step with every edit of the amount field.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//编辑前的内容
        private int editStart;//编辑框光标起始位置
        private int editEnd;//编辑框光标结束位置
        private final int charMaxNum = 10;//最大输入长度

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text is saved so that onResume and setData work from the same value the
            // user sees.
            editMoneyText = s.toString().trim();

            setData(editMoneyText);

            // Recomputes the same values setData has just set, from the untrimmed text;
            // Float.valueOf ignores surrounding whitespace, so the results match.
            if (!StringUtil.isNullOrEmpty(s.toString())) {
                try {
                    currentMoney = Float.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    currentMoney = 0;
                }
                tvTrueMoney.setText("￥" + NumberUtil.money("" + currentMoney));

//          计算手续费
                BigDecimal shouxuFeiDecimal = new BigDecimal(String.valueOf(new BigDecimal(currentMoney).multiply(new BigDecimal(chargePercent)))).setScale(2, BigDecimal.ROUND_HALF_UP);
                shouxuFei = shouxuFeiDecimal.floatValue();

//          设置实际获得金额
                BigDecimal trueDecimal = new BigDecimal(String.valueOf(new BigDecimal(currentMoney).subtract(new BigDecimal(shouxuFei)))).setScale(2, BigDecimal.ROUND_HALF_UP);

                tvShouxu.setText("￥" + NumberUtil.money("" + shouxuFei));
                tvTrueMoney.setText("￥" + NumberUtil.money("" + trueDecimal.floatValue()));

                // The same minimum check as in setData, applied again to the amount parsed here.
                if (minCharge <= currentMoney) {
                    btnOperate.setBackgroundResource(R.drawable.shape_crile_main_mini);
                    btnOperate.setClickable(true);
                    btnOperate.setTextColor(mainColor);
                } else {
                    btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                    btnOperate.setClickable(false);
                    btnOperate.setTextColor(mianHui);
                }

                if (balance < currentMoney) {
                    showMessage("可提现金额为￥" + NumberUtil.money("" + String.valueOf(balance)));
                }
            } else {
                // Clearing the field resets the labels and disables the button, as setData does
                // for empty text.
                tvShouxu.setText("￥0.0");
                tvTrueMoney.setText("￥0.0");
                btnOperate.setBackgroundResource(R.drawable.shape_crile_gray_btn);
                btnOperate.setClickable(false);
                btnOperate.setTextColor(mianHui);
            }
        }
    }
}
