/*
 * Robolectric tests drive the wallet screens (account balance, recharge, refund list and refund
 * screen, draw-to-account screen, WeChat entry screen and income records) and check both what they
 * show and what they leave in the shared static lists of Wallet, Charging and StandInServer. Most
 * tests start from userWithRecharges, which seeds three recharges on platforms 1 to 3. Tests then
 * walk screens with click, follow and nextStarted, and read rows through row, which forces a
 * layout first. Writes to the shared Wallet and Charging lists here are made under the Wallet or
 * Charging class lock.
 */
package com.lorrinor.carpiles.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.IncomeActivity;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.fragments.DrawCashListFragment;
import com.lorrinor.carpiles.fragments.IncomeConsumptionListFragment;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.MyAccountActivity;
import com.lorrinor.carpiles.activitys.MyDraw2Activity;
import com.lorrinor.carpiles.activitys.MyDrawActivity;
import com.lorrinor.carpiles.activitys.MyDrawListActivity;
import com.lorrinor.carpiles.activitys.MyRechargeActivity;
import com.lorrinor.carpiles.wxapi.WXEntryActivity;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Accounts;
import standin.Charging;
import standin.StandInServer;
import standin.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {

    /** A logged-in user with 200 on the balance, 10 red-packet money and three past recharges. */
    private static Accounts.User userWithRecharges() {
        Accounts.User u = loginNewUser();
        u.useableBalance = 200;
        u.secondBalance = 10;
        // Platform ids 1, 2 and 3 also give each recharge its own serial and time, so the three
        // rows stay distinct; the 100 recharge sits on platform 2.
        recharge(u, 1, 50);
        recharge(u, 2, 100);
        recharge(u, 3, 50);
        return u;
    }

    /**
     * Appends one recharge to Wallet.RECHARGES and returns it so callers can still change it, as
     * the load-more test does with the serial. The serial is "R" + mobile + "0" + platformId, so
     * platform 2 ends in "02", which the refund-list and income tests expect.
     */
    private static Wallet.Recharge recharge(Accounts.User u, int platformId, double money) {
        Wallet.Recharge r = new Wallet.Recharge();
        r.mobile = u.mobile;
        r.serialNumber = "R" + u.mobile + "0" + platformId;
        r.time = "2026-12-0" + platformId + " 10:00:00";
        r.money = money;
        r.platformId = platformId;
        synchronized (Wallet.class) {
            Wallet.RECHARGES.add(r);
        }
        return r;
    }

    /**
     * Waits until the adapter has more than position items, for example at least 3 for position 2,
     * then lays the list out before looking up the view holder. Without a layout,
     * findViewHolderForAdapterPosition finds no holder for an unbound row. The 20000 px height
     * lets rows as far down as position 11 be bound in one pass.
     */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; ButterKnife takes one tap per frame, so the frame runs first. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the toast rather than reading it once, for messages that only appear after a
     * request. Checks made before any request read getTextOfLatestToast directly.
     */
    private static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The refund screen of the user's recharge on that platform, opened from the refund list. */
    private static MyDrawActivity refundScreen(int platformId) {
        MyAccountActivity account = start(MyAccountActivity.class);
        click(account.findViewById(R.id.rl_draw));
        MyDrawListActivity list = follow(account, MyDrawListActivity.class);
        // With only the three seeded recharges, the list puts platform 3 first, so the row is 3
        // minus the platform id: platform 2 is row 1 and platform 1 is row 2.
        click(row(list.findViewById(R.id.recyclerview), 3 - platformId));
        MyDrawActivity draw = follow(list, MyDrawActivity.class);
        // The recharge amount is filled in once the screen's data has loaded, so callers can type
        // and read the other amounts right away.
        waitFor(() -> text(draw, R.id.tv_rechargeMoney).length() > 0);
        return draw;
    }

    @Test
    public void balanceShowsUsableRedPacketAndFrozenMoney() {
        userWithRecharges();
        MyAccountActivity account = start(MyAccountActivity.class);
        // Waits on the usable balance because the account data is loaded after start. The other
        // two lines are then expected in the same pass.
        waitFor(() -> texts(account).contains("200.00"));
        assertTrue(texts(account).contains("红包账户余额:￥10.00"));
        // contains compares whole texts, so the space, the currency sign and both decimals must
        // match. This line uses U+00A5 where the red-packet line uses the fullwidth sign.
        assertTrue(texts(account).contains(" 冻结余额:\u00A5 0.00"));
    }

    @Test
    public void alipayRechargeMakesAnUnpaidOrderAndSaysPaymentFailed() {
        Accounts.User u = userWithRecharges();
        MyAccountActivity account = start(MyAccountActivity.class);
        click(account.findViewById(R.id.rl_recharge));
        MyRechargeActivity recharge = follow(account, MyRechargeActivity.class);
        // An empty amount is rejected before any request, so the toast can be read at once.
        click(recharge.findViewById(R.id.tv_sure));
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("30");
        click(recharge.findViewById(R.id.tv_sure));
        toastIs("支付失败");
        // The newest order is taken as the last one in ORDERS. It must be an unpaid Alipay order
        // for 30, while the balance stays 200 and the screen stays open.
        Wallet.Order order = Wallet.ORDERS.get(Wallet.ORDERS.size() - 1);
        assertEquals(u.mobile + " ALI 30.0 false", order.mobile + " " + order.channel + " " + order.money + " " + order.paid);
        assertEquals(200f, u.useableBalance, 0);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void wechatRechargeHandsTheServersOrderToWechat() {
        Accounts.User u = userWithRecharges();
        MyRechargeActivity recharge = start(MyRechargeActivity.class);
        // Switches the channel to WeChat. Without this click the order is made on the Alipay
        // channel, as in the test above.
        click(recharge.findViewById(R.id.rl_wx));
        ((EditText) recharge.findViewById(R.id.et_money)).setText("20.5");
        click(recharge.findViewById(R.id.tv_sure));
        // The confirm button is disabled while the order request runs and must come back clickable
        // once the answer arrives.
        assertFalse(recharge.findViewById(R.id.tv_sure).isClickable());
        waitFor(() -> recharge.findViewById(R.id.tv_sure).isClickable());
        Wallet.Order order = Wallet.ORDERS.get(Wallet.ORDERS.size() - 1);
        assertEquals(u.mobile + " WX 20.5 false", order.mobile + " " + order.channel + " " + order.money + " " + order.paid);
    }

    @Test
    public void refusedRechargeOrderShowsWhyAndTheButtonWorksAgain() {
        userWithRecharges();
        MyRechargeActivity recharge = start(MyRechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("0");
        click(recharge.findViewById(R.id.tv_sure));
        // Awaited like a server answer, not read at once as in the empty-amount case. The button
        // must also come back clickable afterwards.
        toastIs("请输入正确金额");
        waitFor(() -> recharge.findViewById(R.id.tv_sure).isClickable());
    }

    @Test
    public void refundListMarksWhatCanBeRefundedAndOpensTheRefundScreen() {
        Accounts.User u = userWithRecharges();
        MyAccountActivity account = start(MyAccountActivity.class);
        click(account.findViewById(R.id.rl_draw));
        MyDrawListActivity list = follow(account, MyDrawListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Binds all three rows before collecting texts; the channel labels are checked by presence
        // only, not by row.
        row(rows, 2);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("[后台充值]") && texts.contains("[微信充值]") && texts.contains("[支付宝充值]"));
        assertTrue(texts.contains("红包账户+0.0元") && texts.contains("点击退款"));
        // Row 0 holds the platform-3 recharge, and clicking it starts no screen.
        click(row(rows, 0));
        assertNull(nextStarted(list));
        click(row(rows, 1));
        Intent refund = nextStarted(list);
        assertEquals("R" + u.mobile + "02", refund.getStringExtra("serialNumber"));
        assertEquals(2, refund.getIntExtra("platformId", 0));
        assertTrue(refund.getBooleanExtra("canRefund", false));
    }

    @Test
    public void refundListComingBackShowsNewRowsInsteadOfTheEmptyView() {
        Accounts.User u = loginNewUser();
        ActivityController<MyDrawListActivity> screen = Robolectric.buildActivity(MyDrawListActivity.class, new Intent()).setup();
        MyDrawListActivity list = screen.get();
        // A new user has no recharges, so the empty view shows first.
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        recharge(u, 2, 100);
        // Moves the running screen through stop and back to resume, so it reloads and finds the
        // recharge added meanwhile.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void refundListLoadsMoreAndComingBackDoesNotRepeatRows() {
        Accounts.User u = loginNewUser();
        // Twelve platform-1 recharges of 10 to 21. Adding i to the serial keeps the serials apart,
        // since recharge alone gives each of them the same "R<mobile>01".
        for (int i = 10; i < 22; i++) recharge(u, 1, i).serialNumber += i;
        ActivityController<MyDrawListActivity> screen = Robolectric.buildActivity(MyDrawListActivity.class, new Intent()).setup();
        MyDrawListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits for at least ten rows before pulling up to load more.
        row(rows, 9);
        pullUp(list.findViewById(R.id.refreshLayout), rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        screen.pause().stop().restart().start().resume();
        // After coming back, the count must differ from 12. If the reload appended to the old
        // rows, a serial would repeat and the set check below would fail.
        waitFor(() -> rows.getAdapter().getItemCount() != 12);
        Set<String> serials = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue(serials.add(((TextView) row(rows, i).findViewById(R.id.tv_num)).getText().toString()));
        }
    }

    @Test
    public void wechatRefundIsPolledUntilDoneAndShowsInTheRecords() {
        Accounts.User u = userWithRecharges();
        MyDrawActivity draw = refundScreen(2);
        // The refundable amount of the platform-2 recharge is its whole 100.
        assertEquals("100.0元", text(draw, R.id.tv_canRefundMoney));
        ((EditText) draw.findViewById(R.id.et_money)).setText("130");
        click(draw.findViewById(R.id.btn_sure));
        // 130 exceeds the refundable 100 and is refused before any request.
        assertEquals("可退款余额不足，无法退款", ShadowToast.getTextOfLatestToast());
        EditText money = draw.findViewById(R.id.et_money);
        money.setText("");
        // Typed one character at a time, ".30.005" ends as "30.00". This fits an input filter that
        // drops the leading dot and the third decimal digit.
        for (char c : ".30.005".toCharArray()) money.append(String.valueOf(c));
        assertEquals("30.00", money.getText().toString());
        click(draw.findViewById(R.id.btn_sure));
        // Allows up to 15 s of real time. Each round advances 2000 ms and then waits up to 400 ms
        // of real time, so repeated state checks can run until the screen finishes.
        long end = System.currentTimeMillis() + 15000;
        while (!draw.isFinishing()) {
            assertTrue("refund not done", System.currentTimeMillis() < end);
            advance(2000);
            long pause = System.currentTimeMillis() + 400;
            waitFor(() -> System.currentTimeMillis() > pause || draw.isFinishing());
        }
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https", StandInServer.SCHEMES.get("/api/recharge/refund"));
        // 200 - 30 leaves 170 on the balance.
        assertEquals(170f, u.useableBalance, 0);

        MyDrawActivity again = refundScreen(2);
        // The same recharge now has 70 refundable and 30 refunded.
        assertEquals("70.0元", text(again, R.id.tv_canRefundMoney));
        assertEquals("30.0元", text(again, R.id.tv_hasRefundMoney));
        IncomeActivity income = start(IncomeActivity.class);
        waitFor(() -> texts(income).contains("退款通道[微信]"));
        assertTrue(texts(income).contains("-30.0") && texts(income).contains("成功"));
    }

    @Test
    public void leavingTheRefundScreenStopsPollingTheRefundState() {
        userWithRecharges();
        // Rebuilds the refund screen under a controller from the intent of the one opened through
        // the list, so the test can destroy it.
        ActivityController<MyDrawActivity> screen = Robolectric.buildActivity(MyDrawActivity.class, refundScreen(2).getIntent()).setup();
        MyDrawActivity draw = screen.get();
        waitFor(() -> text(draw, R.id.tv_rechargeMoney).length() > 0);
        ((EditText) draw.findViewById(R.id.et_money)).setText("30");
        click(draw.findViewById(R.id.btn_sure));
        String state = "/api/recharge/refund/" + draw.getIntent().getStringExtra("serialNumber");
        // The state path is first hit when polling has begun.
        waitFor(() -> StandInServer.HITS.containsKey(state));
        screen.pause().stop().destroy();
        // Gives any request already in flight 500 ms to finish before the hit count is read.
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        int polls = StandInServer.HITS.get(state);
        for (int i = 0; i < 3; i++) {
            advance(2000);
            long pause = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > pause);
        }
        // Three rounds of 2000 ms after destroy must add no state request.
        assertEquals(polls, (int) StandInServer.HITS.get(state));
    }

    @Test
    public void refundScreenShowsTheMoneyStillBeingRefunded() {
        Accounts.User u = userWithRecharges();
        Wallet.Refund pending = new Wallet.Refund();
        pending.mobile = u.mobile;
        pending.recharge = "R" + u.mobile + "02";
        pending.serialNumber = "T" + u.mobile;
        pending.money = 40;
        pending.platformId = 2;
        // State 3 with a time 60 s ahead is what this test treats as a refund still in progress.
        pending.state = 3;
        pending.at = System.currentTimeMillis() + 60000;
        synchronized (Wallet.class) {
            Wallet.REFUNDS.add(pending);
        }
        MyDrawActivity draw = refundScreen(2);
        assertEquals("40.0元", text(draw, R.id.tv_handingRefundMoney));
        assertEquals("0.0元", text(draw, R.id.tv_hasRefundMoney));
        // 100 - 40 still pending leaves 60 refundable, with nothing refunded yet.
        assertEquals("60.0元", text(draw, R.id.tv_canRefundMoney));
    }

    @Test
    public void refundAboveWhatTheServerAllowsIsRefusedWithItsMessage() {
        Accounts.User u = userWithRecharges();
        MyDrawActivity draw = refundScreen(1);
        // Lowered after the screen has loaded, so 30 is within the 50 recharge on screen but above
        // the balance. The refusal and its message come back from the request, and the balance
        // stays 20.
        u.useableBalance = 20;
        ((EditText) draw.findViewById(R.id.et_money)).setText("30");
        click(draw.findViewById(R.id.btn_sure));
        toastIs("可退款余额不足，无法退款");
        assertFalse(draw.isFinishing());
        assertEquals(20f, u.useableBalance, 0);
    }

    @Test
    public void alipayDrawFromTheRefundScreenGoesToTheLastAlipayAccount() {
        Accounts.User u = userWithRecharges();
        MyDrawActivity draw = refundScreen(1);
        click(draw.findViewById(R.id.rl_alipy));
        ActivityController<MyDraw2Activity> screen = Robolectric.buildActivity(MyDraw2Activity.class, nextStarted(draw)).setup();
        MyDraw2Activity cash = screen.get();
        RecyclerView channels = cash.findViewById(R.id.recyclerview);
        // The cap of 50.0 is the platform-1 recharge.
        waitFor(() -> "请输入退款金额(最高为50.0元)".contentEquals(((EditText) cash.findViewById(R.id.et_money)).getHint()));
        // Binds both channel rows: the Alipay account and the row to bind a WeChat account.
        row(channels, 1);
        assertTrue(texts(cash).contains("支付宝") && texts(cash).contains("绑定微信账户"));
        click(row(channels, 0).findViewById(R.id.rl_draw_type));
        ((EditText) cash.findViewById(R.id.et_money)).setText("60");
        click(cash.findViewById(R.id.btn_sure));
        // 60 is above the 50 cap and is refused before any request.
        assertEquals("退款余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_money)).setText("10");
        click(cash.findViewById(R.id.btn_sure));
        // The submission asks for confirmation in a dialog; only its positive button sends the
        // request.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        toastIs("退款申请已提交");
        waitFor(cash::isFinishing);
        screen.pause().stop().destroy();
        // 200 - 10 leaves 190; the new refund records platform 1 in state 2.
        assertEquals(190f, u.useableBalance, 0);
        Wallet.Refund done = Wallet.REFUNDS.get(Wallet.REFUNDS.size() - 1);
        assertEquals(u.mobile + " 10.0 1 2", done.mobile + " " + done.money + " " + done.platformId + " " + done.state);
    }

    @Test
    public void wechatDrawBindsTheWechatAccountThroughWechatThenDraws() throws Exception {
        Accounts.User u = userWithRecharges();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        // Registers a package named com.tencent.mm with a signature, so the draw screen finds
        // WeChat installed and hands the binding to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MyDrawActivity draw = refundScreen(2);
        click(draw.findViewById(R.id.rl_wx));
        ActivityController<MyDraw2Activity> screen = Robolectric.buildActivity(MyDraw2Activity.class, nextStarted(draw)).setup();
        MyDraw2Activity cash = screen.get();
        RecyclerView channels = cash.findViewById(R.id.recyclerview);
        // The cap mentions 100.0, the platform-2 recharge.
        waitFor(() -> String.valueOf(((EditText) cash.findViewById(R.id.et_money)).getHint()).contains("100.0"));
        // Row 1 is the WeChat binding row; confirming it starts WeChat instead of sending the
        // draw.
        click(row(channels, 1).findViewById(R.id.rl_draw_type));
        ((EditText) cash.findViewById(R.id.et_money)).setText("5");
        click(cash.findViewById(R.id.btn_sure));
        Intent toWechat = nextStarted(cash);
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());

        // WeChat's sign-in answer reaches the entry screen. That screen finishes, and the pending
        // draw is then submitted, leaving 200 - 5 = 195 and the account bound.
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer(signIn("wxcode")));
        waitFor(entry::isFinishing);
        toastIs("退款申请已提交");
        waitFor(cash::isFinishing);
        screen.pause().stop().destroy();
        assertEquals(195f, u.useableBalance, 0);
        assertTrue(Wallet.WX_BOUND.containsKey(u.mobile));
    }

    private static SendAuth.Resp signIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        return resp;
    }

    /** What WeChat sends back to the app's entry screen: the response, signed for this app. */
    private static Intent wechatAnswer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same content string is sent as its own extra and passed into the checksum call, so
        // the two must stay equal.
        String content = "weixin://sendresp?appid=" + Constant.WX_APP_ID;
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    @Test
    public void wechatShareAnswerJustClosesTheEntryScreen() {
        userWithRecharges();
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer(new SendMessageToWX.Resp()));
        // A share answer closes the entry screen at once, without waiting.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void refusedWechatBindingClosesTheEntryScreen() {
        // A saved token with no logged-in user gets the binding refused; the entry screen must
        // close anyway.
        PreferenceUtils.getInstance().saveToken("stale");
        WXEntryActivity entry = start(WXEntryActivity.class, wechatAnswer(signIn("wxcode")));
        waitFor(entry::isFinishing);
    }

    @Test
    public void incomeRecordsAskAgainForAPageThatFailedToLoad() throws Exception {
        Accounts.User u = loginNewUser();
        // Twelve refunds and twelve finished charges give both list pages more rows than the ten
        // waited for below.
        for (int i = 0; i < 12; i++) {
            Wallet.Refund refund = new Wallet.Refund();
            refund.mobile = u.mobile;
            refund.serialNumber = "T" + u.mobile + i;
            refund.money = 1 + i;
            refund.platformId = 1;
            refund.state = 1;
            Charging.Order charge = new Charging.Order();
            charge.user = u;
            charge.serialNumber = "C" + u.mobile + i;
            charge.endTime = "2026-12-08 20:10:00";
            charge.money = charge.moneyUse = 1 + i;
            synchronized (Wallet.class) {
                Wallet.REFUNDS.add(refund);
            }
            synchronized (Charging.class) {
                Charging.FINISHED.add(charge);
            }
        }
        IncomeActivity income = start(IncomeActivity.class);
        int pages = 0;
        for (Fragment page : income.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof DrawCashListFragment || page instanceof IncomeConsumptionListFragment)) continue;
            pages++;
            RecyclerView rows = page.getView().findViewById(R.id.recyclerview);
            View refresh = page.getView().findViewById(R.id.refreshLayout);
            row(rows, 9);
            // Run on each of the two list pages with 12 expected rows.
            failedPageComesNextTime(refresh, rows, 12);
        }
        assertEquals(2, pages);
    }

    @Test
    public void mineIncomeRowOpensTheThreeRecordTabs() {
        Accounts.User u = userWithRecharges();
        Wallet.Refund refund = new Wallet.Refund();
        refund.mobile = u.mobile;
        refund.serialNumber = "T" + u.mobile;
        refund.money = 12.5;
        refund.platformId = 1;
        refund.state = 1;
        synchronized (Wallet.class) {
            Wallet.REFUNDS.add(refund);
        }
        Charging.Order charge = new Charging.Order();
        charge.user = u;
        charge.serialNumber = "C" + u.mobile;
        charge.endTime = "2026-12-08 20:10:00";
        charge.money = 18.6;
        charge.moneyUse = 15.6;
        charge.secondMoneyUse = 3;
        charge.chargeElectricity = 20.5;
        synchronized (Charging.class) {
            Charging.FINISHED.add(charge);
        }
        MainNewActivity main = start(MainNewActivity.class);
        click(main.findViewById(R.id.rb_mine));
        // The mine tab's views are created after the tab is chosen, so the income row is looked up
        // only once it exists.
        waitFor(() -> main.findViewById(R.id.rl_incomming) != null);
        click(main.findViewById(R.id.rl_incomming));
        IncomeActivity income = follow(main, IncomeActivity.class);
        waitFor(() -> texts(income).containsAll(Arrays.asList("退款通道[支付宝]", "[微信充值]", "-18.6")));
        List<String> texts = texts(income);
        assertTrue(texts.toString(), texts.contains("充值记录") && texts.contains("消费记录") && texts.contains("退款记录"));
        assertTrue(texts.contains("[微信充值]") && texts.contains("+100.0") && texts.contains("流水号:R" + u.mobile + "02"));
        // A charge of 18.6 splits into 15.6 from the main account and 3.0 from the red-packet
        // account.
        assertTrue(texts.contains("充电电量：20.5度") && texts.contains("主账户-15.6元，红包账户-3.0元") && texts.contains("-18.6"));
        // The refund in state 1 shows as failed with -12.5.
        assertTrue(texts.contains("失败") && texts.contains("-12.5"));
    }
}
