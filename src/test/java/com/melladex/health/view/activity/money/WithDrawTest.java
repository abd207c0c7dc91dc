/*
 * Covers the withdrawal screen and the account form behind it: adding a bank card account, the fee
 * and minimum rules on the amount, and the Alipay and WeChat account forms. The first test walks
 * from the wallet to the account form and picks the bank through a list screen that returns its
 * choice. It then withdraws and goes back to the wallet to see the new record. Account details
 * saved by the form land in the locally stored user, and both the withdrawal screen and a reopened
 * form read them back from there.
 */
package com.melladex.health.view.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.health.R;
import com.melladex.health.model.UserBean;
import com.melladex.health.view.db.UserDBUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** J34: the withdrawal account, then a withdrawal to it. */
public class WithDrawTest extends MoneyTestBase {

    @Test
    public void withdrawToTheBankCardSetUpOnTheAccountScreen() {
        login();
        click(openWallet().findViewById(R.id.btn_withdraw));
        // open returns a controller so the screen can be resumed later with back(controller) once
        // the account form closes.
        ActivityController<WithDrawActivity> controller = open(WithDrawActivity.class);
        WithDrawActivity withdraw = controller.get();
        // With no account yet the account panel is hidden, and the add-account entry is used
        // instead.
        assertFalse(withdraw.findViewById(R.id.ll_has).isShown());

        // 添加提现账号: a bank card, the bank chosen from the list
        click(withdraw.findViewById(R.id.ll_no_account));
        AccountEditActivity account = follow(AccountEditActivity.class);
        assertEquals("确认添加", text(account, R.id.btn_regiser));
        click(account.findViewById(R.id.rl_type));
        PopupWindow types = popup();
        // btn_one in the type popup is the bank card choice; choosing it closes the popup and
        // shows the card fields.
        click(types.getContentView().findViewById(R.id.btn_one));
        assertFalse(types.isShowing());
        assertEquals("银行卡", text(account, R.id.tv_type));
        assertTrue(account.findViewById(R.id.ll_card).isShown());
        click(account.findViewById(R.id.rl_bank));
        BankChooseActivity banks = follow(BankChooseActivity.class);
        ListView list = (ListView) banks.findViewById(R.id.list_view);
        // Three banks are listed; position 1 is picked and handed back to the form as an activity
        // result.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        returnResult(account, banks);
        assertEquals("中国建设银行", text(account, R.id.tv_bank));
        type(account, R.id.edit_brank, "北京分行");
        type(account, R.id.edit_owner_name, "小明");
        type(account, R.id.edit_owner_phone, "13800000000");
        type(account, R.id.edit_number, "6217000010002000");
        click(account.findViewById(R.id.btn_regiser));
        // Saving writes the account into the stored user, with the bank card choice kept as type
        // 1.
        assertEquals("成功", lastToast());
        assertTrue(account.isFinishing());
        UserBean stored = new UserDBUtils(app).getDbUserData();
        assertEquals(1, stored.getWithdrawType());
        assertEquals("中国建设银行", stored.getBankName());

        // back on the withdrawal: the card, then 100 of the 500 with a 1% fee
        back(controller);
        assertTrue(withdraw.findViewById(R.id.ll_card).isShown());
        assertEquals("6217000010002000", text(withdraw, R.id.tv_card));
        type(withdraw, R.id.edit_money, "100");
        // The fee is 1% of the amount: 100 gives ￥1.00, and ￥99.00 reaches the card.
        assertEquals("￥1.00", text(withdraw, R.id.tv_shouxu));
        assertEquals("￥99.00", text(withdraw, R.id.tv_true_money));
        click(withdraw.findViewById(R.id.btn_operate));
        assertEquals("成功", lastToast());
        assertTrue(withdraw.isFinishing());
        // The stored balance drops by the full 100, fee included, from 500 to 400.
        assertEquals(400f, new UserDBUtils(app).getDbUserData().getBalance(), 0.001);

        // the wallet shows the new balance and the withdrawal at the top
        back(wallet);
        MoneyDetailMainActivity screen = wallet.get();
        assertEquals("400.00", text(screen, R.id.tv_money));
        View row = rows(screen).get(0);
        // The withdrawal is the newest record, so it is the first row, with the fee and net amount
        // in its type text.
        assertEquals("提现（手续费￥1.00，到账￥99.00）", text(row, R.id.tv_type));
        assertEquals("-100.00", text(row, R.id.tv_add_or_del) + text(row, R.id.tv_money));
        assertEquals("剩余金额:￥400.00", text(row, R.id.tv_balance));
    }

    @Test
    public void theAmountMustReachTheMinimumAndStayWithinTheBalance() {
        login();
        click(openWallet().findViewById(R.id.btn_withdraw));
        WithDrawActivity withdraw = open(WithDrawActivity.class).get();
        View button = withdraw.findViewById(R.id.btn_operate);

        // A lone dot is no number: the button stays disabled and the fee reads ￥0.00.
        type(withdraw, R.id.edit_money, ".");
        assertFalse(button.isClickable());
        assertEquals("￥0.00", text(withdraw, R.id.tv_shouxu));
        // 1.5 is refused and 2.56 accepted, so the minimum lies above 1.5 and at most 2.56. The
        // fee on 2.56 is 0.0256, shown as ￥0.03, which leaves ￥2.53.
        type(withdraw, R.id.edit_money, "1.5");
        assertFalse(button.isClickable());
        type(withdraw, R.id.edit_money, "2.56");
        assertTrue(button.isClickable());
        assertEquals("￥0.03", text(withdraw, R.id.tv_shouxu));
        assertEquals("￥2.53", text(withdraw, R.id.tv_true_money));
        // no account yet
        click(button);
        assertEquals("请绑定支付宝", lastToast());

        // Typing more than the 500 balance toasts the limit at once. Pressing the button still
        // refuses with a second message and starts nothing, and the stored balance stays 500.
        type(withdraw, R.id.edit_money, "600");
        assertEquals("可提现金额为￥500.00", lastToast());
        click(button);
        assertEquals("您的当前可提现金额为￥500.0", lastToast());
        assertNull(nextStarted());
        assertEquals(500f, new UserDBUtils(app).getDbUserData().getBalance(), 0.001);
    }

    @Test
    public void theAccountFormChecksTheChosenTypeAndOpensOnTheStoredOne() {
        login();
        AccountEditActivity account = start(AccountEditActivity.class);
        // Alipay first
        assertTrue(account.findViewById(R.id.ll_zfb).isShown());
        // An empty Alipay form is refused with a toast naming the missing account.
        click(account.findViewById(R.id.btn_regiser));
        assertEquals("请填写支付宝账号", lastToast());

        click(account.findViewById(R.id.rl_type));
        // btn_three switches the form to WeChat and hides the Alipay fields.
        click(popup().getContentView().findViewById(R.id.btn_three));
        assertTrue(account.findViewById(R.id.ll_wx).isShown());
        assertFalse(account.findViewById(R.id.ll_zfb).isShown());
        type(account, R.id.edit_wx_account, "xiaoming");
        type(account, R.id.edit_wx_name, "小明");
        // A ten-digit phone is refused; the same form with eleven digits saves.
        type(account, R.id.edit_wx_phone, "1380000000");
        click(account.findViewById(R.id.btn_regiser));
        assertEquals("请填写正确的微信绑定手机号", lastToast());
        type(account, R.id.edit_wx_phone, "13800000000");
        click(account.findViewById(R.id.btn_regiser));
        assertEquals("成功", lastToast());

        // editing again opens the WeChat form, filled in
        AccountEditActivity again = start(AccountEditActivity.class);
        assertEquals("微信", text(again, R.id.tv_type));
        assertEquals("xiaoming", text(again, R.id.edit_wx_account));
    }
}
