/*
 * Drives the charging flow under Robolectric across screens: entering a gun by scan or typed
 * number, then the prepare, link, charging and billing screens. It checks the server's Charging
 * orders, Accounts balances and Stations guns. screen() builds each activity and records its
 * controller, so next() can pause and stop the opener when it follows the next started intent into
 * a new screen. pollUntil advances the app's clock in steps sized to its polls while background
 * answers arrive. freeGuns resets the guns afterwards because the piles live in static server
 * state.
 */
package com.lorrinor.carpiles.charging;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.BillingActivity;
import com.lorrinor.carpiles.activitys.ChargingScannerActivity;
import com.lorrinor.carpiles.activitys.LinkedPileActivity;
import com.lorrinor.carpiles.activitys.LinkedPileFinishActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.MyAccountActivity;
import com.lorrinor.carpiles.activitys.MyCharingActivity;
import com.lorrinor.carpiles.activitys.OnChargingActivity;
import com.lorrinor.carpiles.activitys.PrepareChargringActivity;
import com.lorrinor.carpiles.circleprogress.DonutProgress;
import com.lorrinor.carpiles.fragments.PrepareChargingByDegreeFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingByMoneyFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingByTimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.Charging;
import standin.StandInServer;
import standin.Stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends AppTestBase {

    /**
     * Maps each activity that screen() built to its controller, so next() can send the opener to
     * the back; activities made any other way have no entry and keep running.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Frees the guns the test charged on (the piles are the server's, shared by all tests). */
    @After
    public void freeGuns() {
        synchronized (Charging.class) {
            // Holds the Charging.class monitor, as the order lookups do. State 1 is what the
            // finished-charge test expects of a freed gun; clearing OPEN drops the orders as well.
            for (Charging.Order o : Charging.OPEN) o.gun.state = 1;
            Charging.OPEN.clear();
        }
    }

    private static Accounts.User user(float balance) {
        Accounts.User u = loginNewUser();
        // Sets the balance on the server's record, which the prepare screen's checks and the bill
        // read.
        u.useableBalance = balance;
        return u;
    }

    private <T extends Activity> T screen(Class<T> screen, Intent intent) {
        // setClass points the intent at the given screen and keeps its extras; get() before
        // setup() already returns the instance setup() drives, so the map key matches the activity
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        screens.put(controller.get(), controller);
        return controller.setup().get();
    }

    /** The screen the activity opened, started as the app starts it; the opener goes to the back
     *  (paused and stopped) as it would on a device. Repeated openings by late answers count once. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Drains every queued start. A late answer may open the same screen again, so every extra
        // intent must name the same component, and only the first one is used.
        waitFor(() -> opened(from));
        Intent intent = null;
        for (Intent i = nextStarted(from); i != null; i = nextStarted(from)) {
            if (intent == null) intent = i;
            else assertEquals(intent.getComponent(), i.getComponent());
        }
        // The earlier wait means at least one intent was queued, so intent is not null here; a
        // different screen fails the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<?> opener = screens.get(from);
        if (opener != null) opener.pause().stop();
        return screen(screen, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean opened(Activity a) {
        return shadowOf(a).peekNextStartedActivity() != null;
    }

    /** Lets the app's clock run in steps of its polls until done. */
    private static void pollUntil(long step, BooleanSupplier done) {
        // Fails after 15 seconds of wall time. Each pass advances the app's clock by step, then
        // gives background answers up to 300 ms of real time, ending early once done holds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(step);
            long pause = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > pause || done.getAsBoolean());
        }
    }

    /** The scanner's camera read the code: zxing hands the result to the barcode view's handler. */
    private static void scan(ChargingScannerActivity scanner, String code) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // resultHandler is private to BarcodeView, so reflection reaches it. A decode-succeeded
        // message carrying a QR result with code goes to that handler, and no camera runs.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
    }

    private static void dialogInput(String text) {
        // Fills the latest dialog's text field and taps its sure button; used both for gun numbers
        // on the scanner and for card numbers.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** The prepare screen of a gun whose number was typed on the scanner, with its four tabs. */
    private PrepareChargringActivity prepare(String gunId) {
        ChargingScannerActivity scanner = screen(ChargingScannerActivity.class, new Intent());
        scanner.findViewById(R.id.input_pileid).performClick();
        // Typing the gun number opens the prepare screen. Its four tabs and first page only appear
        // after its requests answer, so the clock moves 100 ms at a time until they do.
        dialogInput(gunId);
        PrepareChargringActivity prepare = next(scanner, PrepareChargringActivity.class);
        ViewGroup tabs = prepare.findViewById(R.id.tabs);
        pollUntil(100, () -> tabs.getChildCount() == 4 && prepare.findViewById(R.id.tv_text1) != null);
        return prepare;
    }

    private static void tab(PrepareChargringActivity prepare, int position) {
        ((ViewGroup) prepare.findViewById(R.id.tabs)).getChildAt(position).performClick();
        // Gives the tab switch 500 ms of app clock before the test reads the page.
        advance(500);
    }

    private LinkedPileActivity startCharging(PrepareChargringActivity prepare) {
        prepare.findViewById(R.id.tv_start_charging).performClick();
        return next(prepare, LinkedPileActivity.class);
    }

    private OnChargingActivity charging(String gunId) {
        LinkedPileActivity linked = startCharging(prepare(gunId));
        // The linked screen waits for the pile to report a start; 2000 ms steps drive its polling
        // until it opens the next screen.
        pollUntil(2000, () -> opened(linked));
        return next(linked, OnChargingActivity.class);
    }

    private static Charging.Order order(Accounts.User u) {
        // Matches the user by identity; returns null once the order has left OPEN or if it never
        // existed.
        synchronized (Charging.class) {
            for (Charging.Order o : Charging.OPEN) if (o.user == u) return o;
        }
        return null;
    }

    @Test
    public void scannedCodeOpensThePrepareScreenOfItsGun() throws Exception {
        user(200);
        ChargingScannerActivity scanner = screen(ChargingScannerActivity.class, new Intent());
        // The gun number is taken from the gunId query parameter of the scanned URL and passed on
        // as the id extra.
        scan(scanner, "http://qr.example/charge?gunId=10301");
        PrepareChargringActivity prepare = next(scanner, PrepareChargringActivity.class);
        assertEquals("10301", prepare.getIntent().getStringExtra("id"));
        waitFor(() -> text(prepare, R.id.tv_charing_pile_idcard).equals("10301"));
        assertEquals("充电桩类型:交流桩", text(prepare, R.id.tv_charing_pile_type));
        assertEquals("充电桩状态:空闲", text(prepare, R.id.tv_charing_pile_state));
    }

    @Test
    public void unknownScannedGunShowsTheServersErrorAndStaysOnTheScanner() throws Exception {
        user(200);
        ChargingScannerActivity scanner = screen(ChargingScannerActivity.class, new Intent());
        // A bare number is taken as the gun id as well; the server's error toast names it, and the
        // zxing status line shows the raw text.
        scan(scanner, "99999");
        waitFor(() -> "充电枪不存在: 99999".equals(ShadowToast.getTextOfLatestToast()));
        TextView status = scanner.findViewById(com.google.zxing.client.android.R.id.zxing_status_view);
        assertEquals("99999", status.getText().toString());
        assertFalse(opened(scanner) || scanner.isFinishing());
    }

    @Test
    public void wholeChargeByMoneyEndsWithTheBillTakenFromTheBalance() {
        Accounts.User u = user(200);
        PrepareChargringActivity prepare = prepare("10101");
        // The money tab comes first and shows its preset of 20.
        assertEquals("20", text(prepare, R.id.tv_price));
        LinkedPileActivity linked = startCharging(prepare);
        pollUntil(2000, () -> opened(linked));
        OnChargingActivity on = next(linked, OnChargingActivity.class);
        Charging.Order order = order(u);
        // Charging by money records end type 3 with value 20.0; both are joined into one string to
        // compare them together.
        assertEquals(3 + " " + 20.0, order.endType + " " + order.endValue);
        // Moving the start ten minutes back makes the server count ten minutes of charging; 5000
        // ms polls run until the screen shows 10min.
        order.startMillis -= 10 * 60 * 1000;
        pollUntil(5000, () -> text(on, R.id.tv_time).equals("10min"));
        assertTrue(text(on, R.id.tv_charginged).startsWith("10.0"));
        assertEquals("46%", ((DonutProgress) on.findViewById(R.id.donut_progress)).getText());

        on.findViewById(R.id.end_charging).performClick();
        LinkedPileFinishActivity finish = next(on, LinkedPileFinishActivity.class);
        waitFor(() -> opened(finish));
        assertTrue(on.isFinishing());
        BillingActivity bill = next(finish, BillingActivity.class);
        waitFor(() -> text(bill, R.id.tv_charging).equals(order.serialNumber));
        // The bill reads the order's money, which must fall between 9 and 17 and appear with 元
        // appended.
        double money = order.money;
        assertTrue(money > 9 && money < 17);
        assertEquals(money + "元", text(bill, R.id.tv_cost));
        assertEquals("10101", text(bill, R.id.tv_mycharing_card));
        assertEquals("10min", text(bill, R.id.tv_charging_total_time));

        bill.findViewById(R.id.tv_three).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(bill::isFinishing);
        assertEquals(200 - money, u.useableBalance, 0.001);
        assertTrue(Charging.FINISHED.contains(order));
        MyAccountActivity account = screen(MyAccountActivity.class, new Intent());
        // The account screen formats the balance with two decimals, so 200 - 12.5 shows as 187.50.
        waitFor(() -> texts(account).contains(String.format("%.2f", 200 - money)));
    }

    @Test
    public void chargeStopsByItselfAtTheChosenAmountAndShowsTheBill() {
        Accounts.User u = user(200);
        OnChargingActivity on = charging("30101");
        // An hour back puts the charge past its chosen 20, so the charging screen opens the bill
        // by itself on a later poll and the gun is freed.
        order(u).startMillis -= 60 * 60 * 1000;
        pollUntil(5000, () -> opened(on));
        BillingActivity bill = next(on, BillingActivity.class);
        waitFor(() -> text(bill, R.id.tv_cost).equals("20.0元"));
        assertEquals("10.0度", text(bill, R.id.tv_outpower));
        assertEquals(1, Stations.gun("30101").state);
    }

    @Test
    public void timeAndFullChargingAreRefusedBelow100OnTheBalance() {
        user(50);
        PrepareChargringActivity prepare = prepare("10201");
        // A balance of 50 is under the 100 that tabs 2 and 3 require; both refusals are local
        // toasts, so no start is queued.
        advance(500);
        tab(prepare, 2);
        prepare.findViewById(R.id.tv_start_charging).performClick();
        assertEquals("按时间充电可用余额不能低于100元", ShadowToast.getTextOfLatestToast());
        tab(prepare, 3);
        prepare.findViewById(R.id.tv_start_charging).performClick();
        assertEquals("自动充满可用余额不能低于100元", ShadowToast.getTextOfLatestToast());
        assertFalse(opened(prepare));
    }

    @Test
    public void timeTabStartsForTheChosenHours() {
        Accounts.User u = user(150);
        PrepareChargringActivity prepare = prepare("10201");
        tab(prepare, 2);
        // The time tab hides the price line. Its second preset records end type 2 with value 2.0.
        assertEquals(View.INVISIBLE, prepare.findViewById(R.id.tv_price).getVisibility());
        for (android.support.v4.app.Fragment page : prepare.getSupportFragmentManager().getFragments()) {
            if (page instanceof PrepareChargingByTimeFragment) page.getView().findViewById(R.id.tv_text2).performClick();
        }
        startCharging(prepare);
        assertEquals(2 + " " + 2.0, order(u).endType + " " + order(u).endValue);
    }

    @Test
    public void degreeTabPricesTheKwhAndStartsForThem() {
        Accounts.User u = user(200);
        PrepareChargringActivity prepare = prepare("20101");
        tab(prepare, 1);
        // The degree tab's price is ten times the station's current fee price as
        // BigDecimal.toString prints it, and the order records end type 1 with value 10.0.
        assertEquals(Stations.gun("20101").station().currentFee().price().multiply(new java.math.BigDecimal(10)).toString(),
                text(prepare, R.id.tv_price));
        startCharging(prepare);
        assertEquals(1 + " " + 10.0, order(u).endType + " " + order(u).endValue);
    }

    @Test
    public void aTypedAmountClearedAgainGoesBackToTheChosenPreset() {
        user(200);
        PrepareChargringActivity prepare = prepare("20101");
        // Runs on the money tab (0) and the degree tab (1): a typed 35 changes the price, and
        // clearing the field restores the price of the preset chosen before.
        for (int tab = 0; tab < 2; tab++) {
            tab(prepare, tab);
            for (android.support.v4.app.Fragment page : prepare.getSupportFragmentManager().getFragments()) {
                if (!(tab == 0 ? page instanceof PrepareChargingByMoneyFragment : page instanceof PrepareChargingByDegreeFragment)) continue;
                page.getView().findViewById(R.id.tv_text2).performClick();
                String preset = text(prepare, R.id.tv_price);
                EditText amount = page.getView().findViewById(R.id.editText);
                amount.setText("35");
                assertFalse(preset.equals(text(prepare, R.id.tv_price)));
                amount.setText("");
                assertEquals(preset, text(prepare, R.id.tv_price));
            }
        }
    }

    @Test
    public void busyGunAndTooLittleMoneyAreRefusedOnThePrepareScreen() {
        user(200);
        // The toast shows the server reports 10102 as charging. The second user then has only 10
        // on balance, so the free gun 10201 is refused for money instead.
        PrepareChargringActivity busy = prepare("10102");
        busy.findViewById(R.id.tv_start_charging).performClick();
        waitFor(() -> "充电枪处于充电中状态，无法充电".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(busy));
        user(10);
        PrepareChargringActivity poor = prepare("10201");
        poor.findViewById(R.id.tv_start_charging).performClick();
        waitFor(() -> "可用余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opened(poor));
    }

    @Test
    public void offlineGunFailsToStart() {
        Accounts.User u = user(200);
        LinkedPileActivity linked = startCharging(prepare("20201"));
        // Starting on 20201 fails, and 2000 ms polls run until the failure AlertDialog shows.
        pollUntil(2000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充电桩启动失败，启动失败"));
        Dialog failed = ShadowDialog.getLatestDialog();
        // Another 4 s of clock and half a second of real time must not replace the failure dialog.
        // Its positive button then closes the linked screen, and no order is left open.
        advance(4000);
        long pause = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > pause);
        assertEquals(failed, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(linked::isFinishing);
        assertNull(order(u));
    }

    @Test
    public void homeMyChargingOpensTheChargeUnderWay() throws Exception {
        user(200);
        // Starts a charge through the API; splitting the JSON answer on quotes makes piece 3 the
        // value of its first string field, the serial.
        String serial = call("POST", "charge/10301/start", "{\"chargeEndType\":0,\"chargeEndValue\":0}").split("\"")[3];
        call("GET", "charge/start/result?orderSerial=" + serial, null);
        call("GET", "charge/start/result?orderSerial=" + serial, null);
        MainNewActivity main = screen(MainNewActivity.class, new Intent());
        main.findViewById(R.id.ll_my_recharge).performClick();
        OnChargingActivity on = next(main, OnChargingActivity.class);
        assertEquals(serial, on.getIntent().getStringExtra("orderSerial"));
        assertEquals("10301", on.getIntent().getStringExtra("gunId"));
        ImageView picture = on.findViewById(R.id.iv_charging2);
        // Waits until the picture has loaded with a width above zero.
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void scannerMyChargingSaysNoneThenOpensTheBillToSettle() throws Exception {
        user(200);
        ChargingScannerActivity scanner = screen(ChargingScannerActivity.class, new Intent());
        scanner.findViewById(R.id.my_charging).performClick();
        waitFor(() -> "当前没有充电".equals(ShadowToast.getTextOfLatestToast()));
        // After the first tap only toasts, a charge is started, queried and ended through the API;
        // the same tap then opens the bill for that serial.
        String serial = call("POST", "charge/10301/start", "{\"chargeEndType\":3,\"chargeEndValue\":5}").split("\"")[3];
        call("GET", "charge/start/result?orderSerial=" + serial, null);
        call("GET", "charge/start/result?orderSerial=" + serial, null);
        call("POST", "charge/10301/end", "");
        scanner.findViewById(R.id.my_charging).performClick();
        BillingActivity bill = next(scanner, BillingActivity.class);
        assertEquals(serial, bill.getIntent().getStringExtra("orderSerial"));
    }

    @Test
    public void cardsFromMineBindListRefuseADuplicateAndUnbind() {
        user(0);
        MainNewActivity main = screen(MainNewActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        advance(500);
        main.findViewById(R.id.rl_mycharing).performClick();
        MyCharingActivity cards = next(main, MyCharingActivity.class);
        ListView list = cards.findViewById(R.id.listview);
        // nanoTime keeps card numbers apart between runs; the second is the first with 2 appended.
        String first = "C" + System.nanoTime(), second = first + "2";
        cards.findViewById(R.id.add_charingidcard).performClick();
        dialogInput(first);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() > 0 && cardTexts(list).contains(first));
        cards.findViewById(R.id.add_charingidcard).performClick();
        dialogInput(first);
        waitFor(() -> "该充电卡已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        cards.findViewById(R.id.add_charingidcard).performClick();
        dialogInput(second);
        waitFor(() -> cardTexts(list).contains(second));
        // Selects the row at position 2, which the unbind then removes: the second card must go
        // and the first must stay.
        list.performItemClick(null, 2, 2);
        cards.findViewById(R.id.tv_three).performClick();
        waitFor(() -> !cardTexts(list).contains(second));
        assertTrue(cardTexts(list).contains(first));
        // Counts live Volley dispatcher threads; no more than four may be running after the whole
        // flow.
        long requestThreads = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
        assertTrue(requestThreads + " request threads", requestThreads <= 4);
    }

    @Test
    public void pullingTheCardsWhileTheServerIsDownStopsTheSpinner() throws Exception {
        user(0);
        // Read before the screen opens, so the wait sees the screen's own first query; half a
        // second then lets that answer settle.
        int asked = StandInServer.HITS.getOrDefault("/electric/app/user/querycard", 0);
        MyCharingActivity cards = screen(MyCharingActivity.class, new Intent());
        ListView list = cards.findViewById(R.id.listview);
        waitFor(() -> StandInServer.HITS.getOrDefault("/electric/app/user/querycard", 0) > asked);
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        serverDown(() -> {
            // A down at y 100, a move and an up at y 700, all at x 300, drag 600 px downward to
            // pull the list to refresh. The 正在刷新... header must clear once the failing request
            // ends.
            for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 300, touch[1], 0));
            }
            assertTrue(cardTexts(list).contains("正在刷新..."));
            waitFor(() -> !cardTexts(list).contains("正在刷新..."));
        });
    }

    private static java.util.List<String> cardTexts(ListView list) {
        // Lays the list out at 1080 by 4000 so its rows exist as child views before their texts
        // are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }
}
