/*
 * Drives the wallet screen reached from the person tab: its balance, its month-grouped list of
 * balance records with folding and paging, the withdraw button's phone check, and the recharge
 * screen's WeChat and Alipay paths. Each test logs in or sets up a user through the inherited
 * helpers. When a test needs a second page it first posts extra withdrawals, then opens the wallet
 * and reads its views by id. The recharge test ends by checking that the balance is unchanged
 * through the balance() helper, on screen and in the locally stored user.
 */
package com.melladex.health.view.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.melladex.health.R;
import com.melladex.health.pay.wx.WeiXinPayActivity;
import com.melladex.health.pay.wx.WeiXinPayBean;
import com.melladex.health.pay.zfbold.PayZFBOLDActivity;
import com.melladex.health.util.Urls;
import com.melladex.health.view.activity.myinfo.BindPhoneActivity;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** J32 balance details and J33 recharge, from the person tab. */
public class WalletTest extends MoneyTestBase {

    @Test
    public void detailsListTheRecordsByMonthAndOpenTheWithdrawal() {
        login();
        MoneyDetailMainActivity screen = openWallet();
        assertEquals("500.00", text(screen, R.id.tv_money));

        List<View> rows = rows(screen);
        // Expected rows, newest first: the amounts 7.50 + 12.50 + 10.00 + 470.00 add up to the
        // 500.00 balance checked above, and daysAgo gives each record's age so its month can be
        // worked out.
        String[] codes = {"莉莉", "阿杰", "小红", "R100001"};
        String[] amounts = {"7.50", "12.50", "10.00", "470.00"};
        int[] daysAgo = {0, 5, 20, 30};
        assertEquals(4, rows.size());
        YearMonth previous = null;
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            assertEquals(codes[i], text(row, R.id.tv_content));
            // Sign and amount sit in separate views, so they are joined before comparing: "+" and
            // "7.50" make "+7.50".
            assertEquals("+" + amounts[i], text(row, R.id.tv_add_or_del) + text(row, R.id.tv_money));
            // a month header over the first row of each month
            YearMonth month = YearMonth.from(LocalDate.now().minusDays(daysAgo[i]));
            // previous starts as null, so the first row always shows a header. A later row shows
            // one only when its month differs from the row above. Whether 20 and 30 days ago share
            // a month depends on today, which is why months are computed rather than fixed.
            assertEquals("row " + i, !month.equals(previous), shown(row, R.id.ll_title));
            if (!month.equals(previous)) {
                // The header is the four-digit year followed by the month padded to two digits, so
                // month 3 appears as 03.
                assertEquals(String.format("%d年%02d月", month.getYear(), month.getMonthValue()),
                        text(row, R.id.tv_date));
            }
            previous = month;
        }
        // Only the first row's remaining balance is checked; as the newest record it matches the
        // current 500.00.
        assertEquals("剩余金额:￥500.00", text(rows.get(0), R.id.tv_balance));

        // the user has a phone: 提现 opens the withdrawal
        click(screen.findViewById(R.id.btn_withdraw));
        // The default login has a phone, so no bind-phone dialog comes first;
        // withdrawalNeedsABoundPhone covers the other case.
        nextStarted(WithDrawActivity.class);
    }

    @Test
    public void rechargeIsPaidThroughWeChatOrAlipayAndStaysUnpaid() {
        login();
        MoneyDetailMainActivity screen = openWallet();
        click(screen.findViewById(R.id.btn_add_money));
        RechargeMoneyActivity recharge = follow(RechargeMoneyActivity.class);

        // Paying with no amount must only toast and start no screen.
        click(recharge.findViewById(R.id.btn_regiser));
        assertEquals("请输入充值金额", lastToast());
        assertNull(nextStarted());
        // no bank card payment is offered
        assertFalse(recharge.findViewById(R.id.ll_bank).isShown());

        // WeChat is the first choice
        type(recharge, R.id.edit_phone, "19.99");
        click(recharge.findViewById(R.id.btn_regiser));
        WeiXinPayActivity weixin = follow(WeiXinPayActivity.class);
        WeiXinPayBean bean = (WeiXinPayBean) weixin.getIntent().getSerializableExtra("pay");
        // The amount typed in yuan reaches the WeChat screen in cents: 19.99 becomes "1999".
        assertEquals("1999", bean.getPrice());
        assertEquals("支付已取消", lastToast());
        assertTrue(weixin.isFinishing());

        // Choosing Alipay unticks WeChat, so the two boxes act as a single choice.
        click(recharge.findViewById(R.id.ll_zhifubao));
        assertTrue(((CheckBox) recharge.findViewById(R.id.cb_zhifubao)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.cb_weixin)).isChecked());
        click(recharge.findViewById(R.id.btn_regiser));
        PayZFBOLDActivity alipay = follow(PayZFBOLDActivity.class);
        // Alipay's result comes back later, so the test waits until its screen finishes before
        // reading the toast.
        waitUntil("Alipay's answer", alipay::isFinishing);
        assertEquals("支付已取消", lastToast());
        // After a cancelled Alipay payment the recharge screen stays open for another try.
        assertFalse(recharge.isFinishing());

        // nothing was paid: the stand-in, the stored user and the wallet keep 500
        assertEquals(500f, balance(), 0.001);
        // The recharge screen is finished by hand so the wallet is on top again when it is
        // resumed.
        recharge.finish();
        back(wallet);
        assertEquals("500.00", text(screen, R.id.tv_money));
        // Still four rows: a cancelled payment adds no record.
        assertEquals(4, rows(screen).size());
        assertEquals(500f, new UserDBUtils(app).getDbUserData().getBalance(), 0.001);
    }

    @Test
    public void withdrawalNeedsABoundPhone() {
        // Logs in through the third-party login path with a WeChat id and no phone, so the account
        // has no bound phone.
        loggedIn(Urls.LOGIN_UMENG, "wxNum", "wx-money", "nickName", "微信用户");

        MoneyDetailMainActivity screen = openWallet();
        click(screen.findViewById(R.id.btn_withdraw));
        // Without a phone the withdraw button starts no screen but shows a dialog, and the
        // dialog's confirm button leads to binding a phone.
        assertNull(nextStarted());
        assertEquals("您尚未绑定手机号请前往绑定方可进行提现", dialogText(R.id.tv_hint_text));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm));
        nextStarted(BindPhoneActivity.class);
    }

    @Test
    public void aMonthHeaderFoldsItsRowsAndMorePagesLoadAtTheEnd() {
        login();
        // Seven withdrawals on top of the four records make eleven records, one more than the ten
        // that the first page shows.
        withdrawSevenTimes();
        MoneyDetailMainActivity screen = openWallet();
        assertEquals(10, records(screen));

        List<View> rows = rows(screen);
        // A header tap folds that month: the row keeps its header and hides its content, and a
        // second tap unfolds it. rows() is read again after each tap because the list may rebind
        // its views.
        click(rows.get(0).findViewById(R.id.ll_title));
        rows = rows(screen);
        assertFalse(shown(rows.get(0), R.id.ll_content));
        assertTrue(shown(rows.get(0), R.id.ll_title));
        click(rows.get(0).findViewById(R.id.ll_title));
        assertTrue(shown(rows(screen).get(0), R.id.ll_content));

        // scrolling to the end loads the last page
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recly_view);
        // The clock is moved on so the smooth scroll can reach the last item, which asks for the
        // next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(3000);
        settle();
        assertEquals(11, records(screen));
        // A second scroll brings the newly loaded last row into view: the oldest record, R100001.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(3000);
        rows = rows(screen);
        assertEquals("R100001", text(rows.get(rows.size() - 1), R.id.tv_content));
    }

    @Test
    public void aLoadMoreThatFailsKeepsTheRecordsAndTheNextAsksForTheSamePage() {
        login();
        withdrawSevenTimes();
        MoneyDetailMainActivity screen = openWallet();
        assertEquals(10, records(screen));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recly_view);
        // The load-more request fails offline, so the error toast shows and the first ten records
        // stay.
        offline(() -> pullUp(list));
        assertEquals("网络异常，请检查网络", lastToast());
        assertEquals(10, records(screen));

        // the server is back (from its seed), with the seven withdrawals made again
        withdrawSevenTimes();
        pullUp(list);
        assertEquals(11, records(screen));
    }

    @Test
    public void aRecordWithoutItsTimeIsListedWithoutOne() {
        // Builds the list and adapter directly, without a screen, from one record whose JSON has
        // no time field.
        XRecyclerView list = new XRecyclerView(app, null);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new MoneyAdapter(app, R.layout.balance_item,
                GsonUtil.getMoneyDetailList("[{\"type\":1,\"code\":\"R100002\",\"money\":20,\"balance\":520}]")));
        layout(list);
        // Child 0 is the header that XRecyclerView puts first, so the record's row is child 1.
        View row = list.getChildAt(1);
        assertEquals("R100002", text(row, R.id.tv_content));
        // A record without a time leaves the time and day views empty.
        assertEquals("", text(row, R.id.tv_time));
        assertEquals("", text(row, R.id.tv_day));
        // Such a row still folds: tapping its header hides the content.
        click(row.findViewById(R.id.ll_title));
        layout(list);
        assertFalse(shown(list.getChildAt(1), R.id.ll_content));
    }

    /** Seven withdrawals of 2, which make eleven records: two pages. */
    private void withdrawSevenTimes() {
        // Each post goes straight to the withdrawal endpoint, not through the screens.
        for (int i = 0; i < 7; i++) {
            post(Urls.WITH_DRAW, "itemId", "1", "type", "1", "money", "2", "cardNum", "6222000011112222");
        }
    }
}
