/*
 * Drives the app's account screens under Robolectric and checks both what the screens show and
 * what the server classes in the standin package recorded. Tests reach screens the way a user
 * does. mine() builds the main screen on the mine tab, taps open new activities that follow picks
 * up, and back() pauses and resumes the main controller so the mine tab shows changed data. Server
 * state is read directly: codes from Auth.CODES, accounts from Accounts, request schemes from
 * StandInServer.SCHEMES. Each test uses a fresh random mobile so its accounts stay apart from
 * other tests'.
 */
package com.lorrinor.carpiles.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.ChangeUserIconActivity;
import com.lorrinor.carpiles.activitys.FindPasswordActivity;
import com.lorrinor.carpiles.activitys.IDCardVerifyActivity;
import com.lorrinor.carpiles.activitys.LicenseNumActivity;
import com.lorrinor.carpiles.activitys.LoginActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.ModifyPasswordActivity;
import com.lorrinor.carpiles.activitys.RegisterActivity;
import com.lorrinor.carpiles.activitys.WebActivity;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Accounts;
import standin.Auth;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    /**
     * Set by mine() and reused by back(); it starts null, so back() needs mine() to have run first
     * in the same test.
     */
    private ActivityController<MainNewActivity> mainController;

    /** The main screen as the splash opens it, on the mine tab. */
    MainNewActivity mine() {
        // setup() runs the activity through create, start and resume, so it is visible before the
        // tab is clicked.
        mainController = Robolectric.buildActivity(MainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).setup();
        MainNewActivity main = mainController.get();
        main.findViewById(R.id.rb_mine).performClick();
        // tv_name belongs to the mine tab's views, so the wait holds the return until the tab
        // switch has put them in place.
        waitFor(() -> main.findViewById(R.id.tv_name) != null);
        return main;
    }

    /** Back on the main screen from another one. */
    void back() {
        // Pause then resume replays the resume path of a return from another screen without
        // rebuilding the activity; the following wait lets the posted work run.
        mainController.pause().resume();
        waitFor(() -> true);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the main looper run (the bound clicks take one tap per pass). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void toast(String text) {
        // For toasts raised after a server answer rather than during the click; checks that happen
        // before any request read getTextOfLatestToast directly instead.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String newMobile() {
        // Math.random()*1e8 casts to 0..99999999 and %08d pads it to eight digits, so 4321 gives
        // 13700004321, an 11-digit mobile starting with 137.
        return "137" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    /** The code the server logged for this phone, as a person reads it there. */
    static String code(String mobile) {
        String code = null;
        // Holds the map's monitor while iterating; if several codes went to this mobile, the last
        // match in iteration order is kept, and null means none was logged.
        synchronized (Auth.CODES) {
            for (Auth.Code c : Auth.CODES.values()) if (c.mobile.equals(mobile)) code = c.code;
        }
        return code;
    }

    /** Taps "get code" and waits for the countdown. */
    static void askCode(Activity a, String mobile) {
        type(a, R.id.et_phone, mobile);
        click(a, R.id.tv_get_invalidate_code);
        // The label turning into a countdown such as "60s" shows the request went through, so
        // callers can then read code(mobile).
        waitFor(() -> text(a, R.id.tv_get_invalidate_code).endsWith("s"));
    }

    /** The login screen as the mine tab opens it when nobody is logged in. */
    LoginActivity loginFromMine(MainNewActivity main) {
        // With nobody logged in, the avatar tap leads to login; with a user logged in, the same
        // tap starts the picker used in pickAvatar.
        click(main, R.id.circleImageview);
        return follow(main, LoginActivity.class);
    }

    @Test
    public void registerWithTheServersCodeLogsInAndMineShowsTheUser() {
        MainNewActivity main = mine();
        assertEquals("点击登录", text(main, R.id.tv_name));
        LoginActivity login = loginFromMine(main);
        click(login, R.id.tv_three);
        RegisterActivity register = follow(login, RegisterActivity.class);
        String mobile = newMobile();
        // Clicked with the phone still empty so the format check fires before any other.
        click(register, R.id.tv_register);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        askCode(register, mobile);
        assertEquals("60s", text(register, R.id.tv_get_invalidate_code));
        type(register, R.id.et_password, "abc123");
        // Each click fills one more field and expects the next local check: missing code, then the
        // unticked agreement.
        click(register, R.id.tv_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_validate_code, code(mobile));
        click(register, R.id.tv_register);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_is_agree_protocal)).setChecked(true);
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);

        // The register call must have gone over https, and the server must hold the typed
        // password.
        assertEquals("https", StandInServer.SCHEMES.get("/api/auth/register"));
        assertEquals("abc123", Accounts.byMobile(mobile).password);
        back();
        assertEquals(mobile, text(main, R.id.tv_name));
        assertEquals("未认证", text(main, R.id.tv_identify_state));
        // 61 seconds of clock passes the 60-second countdown, so the button text returns; the
        // finished register screen's views can still be read.
        advance(61000);
        assertEquals("获取验证码", text(register, R.id.tv_get_invalidate_code));
    }

    @Test
    public void registerWithAWrongCodeIsRefused() {
        RegisterActivity register = start(RegisterActivity.class);
        String mobile = newMobile();
        askCode(register, mobile);
        // Picks a six-digit code that always differs from the real one: 000000 unless that is the
        // code, else 111111.
        String wrong = code(mobile).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_validate_code, wrong);
        type(register, R.id.et_password, "abc123");
        ((CheckBox) register.findViewById(R.id.cb_is_agree_protocal)).setChecked(true);
        click(register, R.id.tv_register);
        toast("验证码错误");
        assertNull(Accounts.byMobile(mobile));
        // A refused register must leave no user saved in preferences.
        assertNull(PreferenceUtils.getInstance().getUserInfo());
    }

    @Test
    public void loginChecksThePasswordAndTheTickedBoxKeepsIt() {
        String mobile = newMobile();
        // The name is set on the server account so that, after login, the mine tab shows 李雷 in
        // place of the mobile.
        Accounts.create(mobile, "123456").name = "李雷";
        MainNewActivity main = mine();
        LoginActivity login = loginFromMine(main);
        click(login, R.id.login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, mobile);
        // Five characters fail the length check locally, before any request.
        type(login, R.id.et_password, "12345");
        click(login, R.id.login);
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.login);
        // The wrong password is refused by the server, so the toast comes later and is waited for.
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(PreferenceUtils.getInstance().getUserInfo());

        type(login, R.id.et_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_is_agree_protocal)).setChecked(true);
        // With the box ticked, a login screen opened later comes prefilled with this phone and
        // password.
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals("https", StandInServer.SCHEMES.get("/api/auth/user/login"));
        back();
        assertEquals("李雷", text(main, R.id.tv_name));
        LoginActivity again = start(LoginActivity.class);
        assertEquals(mobile, text(again, R.id.et_phone));
        assertEquals("123456", text(again, R.id.et_password));
    }

    @Test
    public void findPasswordSetsANewPasswordThatLogsIn() {
        String mobile = newMobile();
        Accounts.create(mobile, "123456");
        LoginActivity login = loginFromMine(mine());
        click(login, R.id.tv_foget_pwd);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        assertEquals("忘记密码", text(find, R.id.activity_title));
        askCode(find, mobile);
        type(find, R.id.et_validate_code, code(mobile));
        type(find, R.id.et_password, "newpass1");
        click(find, R.id.tv_sure);
        waitFor(find::isFinishing);
        assertEquals("https", StandInServer.SCHEMES.get("/api/user/findPwd"));

        // Back on the login screen that stayed open under FindPasswordActivity; only the new
        // password is typed.
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(mobile, PreferenceUtils.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void modifyPasswordChecksTheOldOneThenLogsOut() {
        Accounts.User user = loginNewUser();
        MainNewActivity main = mine();
        click(main, R.id.rl_modify_password);
        ModifyPasswordActivity modify = follow(main, ModifyPasswordActivity.class);
        type(modify, R.id.et_phone, user.mobile);
        // The old password is checked by the server, and the refusal arrives as a later toast; the
        // right old password follows.
        type(modify, R.id.et_old_password, "000000");
        type(modify, R.id.et_new_password, "abcdef");
        click(modify, R.id.tv_sure);
        toast("原密码不正确");
        type(modify, R.id.et_old_password, "123456");
        click(modify, R.id.tv_sure);
        waitFor(modify::isFinishing);

        assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // user is the same object the server updates, so its password field shows the change
        // without another request.
        assertEquals("abcdef", user.password);
        assertNull(PreferenceUtils.getInstance().getUserInfo());
        // The logout ends on a login screen started from the modify screen itself.
        follow(modify, LoginActivity.class);
    }

    @Test
    public void realNameIsSavedAndMineShowsItVerified() {
        Accounts.User user = loginNewUser();
        MainNewActivity main = mine();
        assertEquals("未认证", text(main, R.id.tv_identify_state));
        click(main, R.id.rl_identify);
        IDCardVerifyActivity verify = follow(main, IDCardVerifyActivity.class);
        type(verify, R.id.et_name, "王芳");
        // 17 characters are refused locally; the 18-character number ending in X passes and is
        // stored on the server account.
        type(verify, R.id.et_cardNum, "41010519900101123");
        click(verify, R.id.tv_submit);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_cardNum, "41010519900101123X");
        click(verify, R.id.tv_submit);
        waitFor(verify::isFinishing);

        assertEquals("41010519900101123X", user.idcard);
        assertEquals("https", StandInServer.SCHEMES.get("/api/user/realName"));
        back();
        assertEquals("已认证", text(main, R.id.tv_identify_state));
        assertEquals("王芳", text(main, R.id.tv_name));
    }

    /** Taps the plate keyboard's key with that text. */
    static void key(Activity a, String key) {
        // One-element array holding the first touchable whose text matches; later matches are
        // skipped. If no key has that text, found[0] stays null and the click throws
        // NullPointerException.
        TextView[] found = new TextView[1];
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) {
            if (found[0] == null && v instanceof TextView && key.equals(((TextView) v).getText().toString())) found[0] = (TextView) v;
        }
        found[0].performClick();
    }

    @Test
    public void plateTypedOnTheKeyboardIsSavedAndShown() {
        Accounts.User user = loginNewUser();
        MainNewActivity main = mine();
        click(main, R.id.rl_license_num);
        LicenseNumActivity plate = follow(main, LicenseNumActivity.class);
        assertEquals("添加车牌", text(plate, R.id.tv_car_type));
        click(plate, R.id.input_view);
        // The province key goes first, then letters and digits, building the eight-character plate
        // shown in input_view.
        for (String k : new String[]{"豫", "A", "D", "1", "2", "3", "4", "5"}) key(plate, k);
        assertEquals("豫AD12345", text(plate, R.id.input_view));
        // Typing alone saves nothing; only the 确定 key submits the plate and closes the screen.
        assertFalse(plate.isFinishing());
        key(plate, "确定");
        waitFor(plate::isFinishing);

        assertEquals("豫AD12345", user.carNo);
        back();
        assertEquals("豫AD12345", text(main, R.id.tv_license_num));
        LicenseNumActivity again = start(LicenseNumActivity.class);
        // Once a plate is saved, the title switches from 添加车牌 to 修改车牌 and the plate is shown
        // again.
        assertEquals("修改车牌", text(again, R.id.tv_car_type));
        assertEquals("豫AD12345", text(again, R.id.input_view));
    }

    /** Taps the avatar, picks the image at uri in the gallery, and gives the crop screen as the mine tab opens it. */
    ChangeUserIconActivity pickAvatar(MainNewActivity main) throws Exception {
        // The image bytes are registered under this content Uri, so the app's ContentResolver
        // reads them as the picked gallery item.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(Files.readAllBytes(StandInServer.DIR.resolve("data/image.png"))));
        click(main, R.id.circleImageview);
        // The avatar tap starts an ACTION_PICK intent. Its result is fed back, the app then starts
        // the crop screen, and that second intent builds it.
        Intent pick = nextStarted(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return start(ChangeUserIconActivity.class, nextStarted(main));
    }

    @Test
    public void avatarIsCroppedUploadedAndKeptForMine() throws Exception {
        Accounts.User user = loginNewUser();
        MainNewActivity main = mine();
        ChangeUserIconActivity clip = pickAvatar(main);
        click(clip, R.id.tv_three);
        waitFor(clip::isFinishing);

        // The crop screen returns the uploaded URL under headurl. The part after the host prefix
        // is the key the server stored the upload under.
        String url = shadowOf(clip).getResultIntent().getStringExtra("headurl");
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertEquals(user.picture, url);
        assertTrue(Auth.HEADS.containsKey(url.substring("http://files.example".length())));
        // Delivers the crop result to main as the system would, so main writes the picture into
        // the stored user info.
        shadowOf(main).receiveResult(clip.getIntent(), Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        assertEquals(url, PreferenceUtils.getInstance().getUserInfo().getPicture());
    }

    @Test
    public void anExpiredSessionOnTheAvatarUploadLogsOutAndOpensLogin() throws Exception {
        loginNewUser();
        MainNewActivity main = mine();
        ChangeUserIconActivity clip = pickAvatar(main);
        // The upload is then sent with this token. The test expects the user to be cleared, login
        // opened and the crop screen left open.
        PreferenceUtils.getInstance().saveToken("expired");
        click(clip, R.id.tv_three);
        waitFor(() -> PreferenceUtils.getInstance().getUserInfo() == null);
        follow(clip, LoginActivity.class);
        toast("提交失败");
        assertFalse(clip.isFinishing());
    }

    @Test
    public void mineRowsClearTheCacheAndShowAboutAgreementAndPrivacy() throws Exception {
        MainNewActivity main = mine();
        // 2 × 1048576 bytes is exactly 2 MiB; after back() the mine tab shows it as 2.00M and,
        // after the clear, as 0.00M.
        Files.write(new File(main.getCacheDir(), "image_cache").toPath(), new byte[2 * 1048576]);
        back();
        assertEquals("2.00M", text(main, R.id.tv_cache_size));
        click(main, R.id.rl_clear_cache);
        assertEquals("0.00M", text(main, R.id.tv_cache_size));

        click(main, R.id.rl_about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("车桩 1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Each row opens WebActivity with its title and a bundled asset page. The asset is also
        // read to check that its text contains that title.
        String[][] pages = {{"用户协议", "xieyi.html"}, {"隐私政策", "yinsi.html"}};
        int[] rows = {R.id.rl_protocal, R.id.rl_yinsi};
        for (int i = 0; i < 2; i++) {
            click(main, rows[i]);
            WebActivity web = follow(main, WebActivity.class);
            assertEquals(pages[i][0], text(web, R.id.activity_title));
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            try (InputStream in = web.getAssets().open(pages[i][1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(pages[i][0]));
            }
        }
    }
}
