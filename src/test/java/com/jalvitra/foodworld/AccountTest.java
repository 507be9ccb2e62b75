/*
 * Drives the real account screens under Robolectric: it opens activities, types into their fields,
 * clicks, and waits for the test server's replies. Results are checked through toasts, dialogs,
 * the next started activity and the user and token saved in SharedPrefrencesUtils. Tests that need
 * a session start with signIn. SMS codes come from server.lastSmsCode, keyed by phone and purpose.
 * The private helpers at the end fill fields, request codes, confirm dialogs and answer the
 * picture picker.
 */
package com.jalvitra.foodworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.WeiXinEvent;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.login.BiddingPhoneActivity;
import com.jalvitra.foodworld.ui.login.LoginActivity;
import com.jalvitra.foodworld.ui.wode.MyWalletActivity;
import com.jalvitra.foodworld.ui.wode.shezhi.SettingActivity;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs: log in, register, reset the password, third-party login, settings, profile. */
public class AccountTest extends AppTestCase {
    /**
     * The number used where a test signs up, binds a phone or switches to a new one.
     */
    private static final String NEW_PHONE = "13700000099";

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(CUSTOMER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login, R.id.btn_login);
        // Login is asynchronous, so the test waits for the screen to finish before it inspects the
        // started activity and the stored session.
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CUSTOMER, SharedPrefrencesUtils.getUser(login).getM_account());
        assertTrue(SharedPrefrencesUtils.getToken(login).length() > 0);
        // On the next launch the stored token goes straight to the main screen.
        LoginActivity again = open(LoginActivity.class);
        assertStarted(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = open(LoginActivity.class);
        // The empty-field checks run before any request is sent, so their toasts can be read right
        // away without waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(CUSTOMER);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong1");
        click(login, R.id.btn_login);
        // A wrong password needs a server round trip, so the test waits until the earlier toast
        // has been replaced.
        waitUntil(() -> !"请输入密码".equals(toast()));
        assertTrue(toast(), toast().contains("密码"));
        assertTrue(!login.isFinishing());
        // A disabled account is told the customer-service phone.
        type(login, R.id.et_phone, "13700000007");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // The refusal comes as a dialog rather than a toast, so the test polls the latest dialog's
        // text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号异常联系平台客服客服电话:400-800-6688"));
        // No token is stored after either refusal.
        assertEquals("", SharedPrefrencesUtils.getToken(login));
    }

    @Test
    public void registerWithAnSmsCodeAndAnInvitationThenLogIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_regist);
        Activity regist = openNext(login);
        type(regist, R.id.et_phone, NEW_PHONE);
        sendCode(regist);
        // Ticks the user-agreement box, which registration requires.
        click(regist, R.id.iv_select);
        // The code is read from what the server recorded for this phone with purpose "register".
        type(regist, R.id.et_code, server.lastSmsCode(NEW_PHONE, "register"));
        type(regist, R.id.et_mm1, "abc123");
        type(regist, R.id.et_mm2, "abc123");
        type(regist, R.id.et_yaoqingma, "FW1001");
        click(regist, R.id.btn_zc);
        waitUntil(() -> !SharedPrefrencesUtils.getToken(regist).isEmpty());
        assertTrue(regist.isFinishing());
        assertStarted(regist, MainActivity.class);
        assertEquals(NEW_PHONE, SharedPrefrencesUtils.getUser(regist).getM_account());
        // The invitation code typed at sign-up is saved as the new user's m_fatherId.
        assertEquals("FW1001", SharedPrefrencesUtils.getUser(regist).getM_fatherId());
    }

    @Test
    public void registerChecksInOrderAndShowsTheServersRefusal() {
        Activity regist = open(com.jalvitra.foodworld.ui.login.RegistActivity.class);
        // With no code requested yet, this is the first refusal, even though every field is empty.
        click(regist, R.id.btn_zc);
        assertEquals("请点击获取验证码", toast());
        type(regist, R.id.et_phone, "1234");
        click(regist, R.id.tv_code);
        // A malformed number is reported as an error on the field, not as a toast.
        assertEquals("请输入正确格式的手机号", ((EditText) regist.findViewById(R.id.et_phone)).getError().toString());
        type(regist, R.id.et_phone, NEW_PHONE);
        sendCode(regist);
        click(regist, R.id.btn_zc);
        // Once a code has been sent, the agreement box is checked before the phone field.
        assertEquals("请先勾选用户协议和隐私政策", toast());
        click(regist, R.id.iv_select);
        type(regist, R.id.et_phone, "");
        click(regist, R.id.btn_zc);
        assertEquals("请输入手机号", toast());
        type(regist, R.id.et_phone, NEW_PHONE);
        click(regist, R.id.btn_zc);
        assertEquals("请输入验证码", toast());
        // Types a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        type(regist, R.id.et_code, "000000".equals(server.lastSmsCode(NEW_PHONE, "register")) ? "111111" : "000000");
        click(regist, R.id.btn_zc);
        assertEquals("请输入密码", toast());
        type(regist, R.id.et_mm1, "abc123");
        click(regist, R.id.btn_zc);
        assertEquals("请确认密码", toast());
        type(regist, R.id.et_mm2, "abc124");
        click(regist, R.id.btn_zc);
        assertEquals("两次输入的密码不一致", toast());
        type(regist, R.id.et_mm2, "abc123");
        click(regist, R.id.btn_zc);
        // Every local check passes, so only the server's reply can reject the wrong code, and the
        // screen stays open.
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        Activity forget = openNext(login);
        type(forget, R.id.et_phone, CUSTOMER);
        sendCode(forget);
        // Password reset uses the SMS purpose "forget".
        type(forget, R.id.et_code, server.lastSmsCode(CUSTOMER, "forget"));
        type(forget, R.id.et_mm1, "654321");
        type(forget, R.id.et_mm2, "654321");
        click(forget, R.id.btn_confirm);
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        // The login screen is still open underneath, so the new password is tried on it directly.
        type(login, R.id.et_phone, CUSTOMER);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void weChatAndAlipayLoginEndAtTheirRefusals() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ll_wx);
        // WeChat login is refused locally because the app is not available in the test
        // environment.
        assertEquals("请先安装微信应用", toast());
        click(login, R.id.ll_zfb);
        // The Alipay attempt shows a loading dialog. After it closes, no screen is started and no
        // token is saved.
        waitUntil(() -> !login.isShowLoadingDialog());
        settle();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", SharedPrefrencesUtils.getToken(login));
        // The bind screen refuses to open without the identity LoginActivity passes.
        Activity bind = open(BiddingPhoneActivity.class, new Intent());
        assertEquals("参数错误", toast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void anUnboundThirdPartyIdentityBindsAPhoneAndLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        // Stands in for WeChat's reply by posting the same event WXEntryActivity would. errCode 0
        // means success, and the code belongs to no existing account, so LoginActivity opens the
        // bind screen.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-openid-new";
        RxBus.getInstance().send(new WeiXinEvent("login", resp));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = openNext(login);
        assertTrue(texts(bind).contains("绑定手机号"));
        type(bind, R.id.et_phone, NEW_PHONE);
        sendCode(bind);
        click(bind, R.id.iv_select);
        type(bind, R.id.et_code, server.lastSmsCode(NEW_PHONE, "register"));
        type(bind, R.id.et_mm1, "abc123");
        type(bind, R.id.et_mm2, "abc123");
        click(bind, R.id.btn_bd);
        waitUntil(() -> !SharedPrefrencesUtils.getToken(bind).isEmpty());
        assertTrue(bind.isFinishing());
        assertStarted(bind, MainActivity.class);
        assertEquals(NEW_PHONE, SharedPrefrencesUtils.getUser(bind).getM_account());
        // The bound account gets the default WeChat nickname shown here.
        assertEquals("微信用户", SharedPrefrencesUtils.getUser(bind).getM_nickname());
    }

    @Test
    public void readTheAgreementsThePrivacyPolicyAndAboutUs() throws Exception {
        Activity regist = open(com.jalvitra.foodworld.ui.login.RegistActivity.class);
        click(regist, R.id.tv_yhxy);
        // Each agreement page is a web view loaded with HTML; assertPage checks its title and one
        // phrase in the content.
        assertPage(openNext(regist), "用户协议", "注册即表示您同意");
        click(regist, R.id.tv_ysxy);
        assertPage(openNext(regist), "隐私政策", "不会向第三方出售");
        // The settings screen needs a signed-in user.
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_gywm);
        assertPage(openNext(setting), "关于我们", "全国热线：400-800-6688");
    }

    @Test
    public void changeTheLoginPasswordThenLogInAgain() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_dlmm);
        Activity change = openNext(setting);
        // The phone field is filled in with the signed-in account.
        assertEquals(CUSTOMER, ((EditText) change.findViewById(R.id.et_phone)).getText().toString());
        sendCode(change);
        type(change, R.id.et_code, server.lastSmsCode(CUSTOMER, "update_pwd"));
        type(change, R.id.et_mm1, "135790");
        type(change, R.id.et_mm2, "135790");
        click(change, R.id.btn_confirm);
        // A successful change clears the token and opens the login screen, where the new password
        // is tried.
        waitUntil(() -> SharedPrefrencesUtils.getToken(change).isEmpty());
        assertEquals("密码修改成功，请重新登录", toast());
        LoginActivity login = (LoginActivity) openNext(change);
        type(login, R.id.et_phone, CUSTOMER);
        type(login, R.id.et_password, "135790");
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertStarted(login, MainActivity.class);
    }

    @Test
    public void setThePaymentPasswordWithAnSmsCode() throws Exception {
        signIn("13700000003");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_xgzfmm);
        Activity change = openNext(setting);
        sendCode(change);
        type(change, R.id.et_code, server.lastSmsCode("13700000003", "update_paypwd"));
        // A payment password that is not 6 digits is refused with the toast below.
        type(change, R.id.et_mm1, "12ab");
        type(change, R.id.et_mm2, "12ab");
        click(change, R.id.btn_confirm);
        waitUntil(() -> "支付密码为6位数字".equals(toast()));
        type(change, R.id.et_mm1, "112233");
        type(change, R.id.et_mm2, "112233");
        click(change, R.id.btn_confirm);
        waitUntil(change::isFinishing);
        assertEquals("支付密码设置成功", toast());
        // Locally the saved user keeps the password just set, while a fresh sign-in reports this
        // field as "1".
        assertEquals("112233", SharedPrefrencesUtils.getUser(change).getM_payment_password());
        assertEquals("1", signIn("13700000003").getM_payment_password());
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_ghsjh);
        Activity change = openNext(setting);
        // The screen shows the current number before the new one is entered.
        assertTrue(texts(change).contains("当前手机号：" + CUSTOMER));
        type(change, R.id.et_phone, NEW_PHONE);
        sendCode(change);
        type(change, R.id.et_code, server.lastSmsCode(NEW_PHONE, "update_phone"));
        click(change, R.id.btn_confirm);
        waitUntil(change::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(NEW_PHONE, SharedPrefrencesUtils.getUser(change).getM_account());
        // The new number now works for signing in.
        assertEquals(NEW_PHONE, signIn(NEW_PHONE).getM_account());
    }

    @Test
    public void sendFeedbackWithPhotos() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_yhfk);
        Activity feedback = openNext(setting);
        // Empty content is refused before any pictures are added.
        click(feedback, R.id.tv_tj);
        assertEquals("请输入您的意见", toast());
        RecyclerView rv = feedback.findViewById(R.id.rv);
        // The first grid cell opens the picture picker. With two pictures picked, the count goes
        // from 1 to 3, and after a successful submit it drops back to 1.
        click(rv.getChildAt(0));
        pick(feedback, image("a.png"), image("b.png"));
        assertEquals(3, rv.getAdapter().getItemCount());
        type(feedback, R.id.et_content, "希望增加夜间配送");
        click(feedback, R.id.tv_tj);
        waitUntil(() -> "提交成功，感谢您的反馈".equals(toast()));
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_content)).getText().toString());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void versionScreenSwitchesPushAndClearsTheCache() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_dqbb);
        Activity version = openNext(setting);
        SwitchButton push = version.findViewById(R.id.switch_button);
        assertTrue(push.isChecked());
        // Turning push off stops the push service and saves m_ispush as 1, both locally and on the
        // server; turning it back on gives 2.
        push.toggle(false);
        waitUntil(() -> JPushInterface.isPushStopped(version));
        assertEquals(1, SharedPrefrencesUtils.getUser(version).getM_ispush());
        assertFalse(SharedPrefrencesUtils.getEnableJiguang(version));
        assertEquals(1, signIn(CUSTOMER).getM_ispush());
        push.toggle(false);
        waitUntil(() -> !JPushInterface.isPushStopped(version));
        assertEquals(2, signIn(CUSTOMER).getM_ispush());

        // A 4096-byte file in the cache directory shows that clearing the cache removes files.
        File junk = new File(version.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        click(version, R.id.ll_qchc);
        waitUntil(() -> "清除成功".equals(toast()));
        assertFalse(junk.exists());
    }

    @Test
    public void cancelTheAccount() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_zxzh);
        // Deleting the account goes through a confirmation dialog; afterwards the old credentials
        // are refused.
        confirm("确定注销用户吗?");
        waitUntil(setting::isFinishing);
        assertEquals("注销成功", toast());
        assertEquals("", SharedPrefrencesUtils.getToken(setting));
        LoginActivity login = (LoginActivity) openNext(setting);
        type(login, R.id.et_phone, CUSTOMER);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logOut() throws Exception {
        signIn(CUSTOMER);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.tv_tcdl);
        confirm("确定退出登录吗？");
        waitUntil(() -> SharedPrefrencesUtils.getToken(setting).isEmpty());
        assertStarted(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Logging out clears the saved user as well as the token.
        assertNull(SharedPrefrencesUtils.getUser(setting).getM_account());
    }

    @Test
    public void aStaleTokenSendsTheUserToTheLoginScreen() throws Exception {
        signIn(CUSTOMER);
        // Replaces the token with one the server does not know. The wallet's first request is
        // rejected, which clears the token and opens the login screen.
        SharedPrefrencesUtils.saveToken(MyApplication.mContext, "stale");
        MyWalletActivity wallet = open(MyWalletActivity.class);
        waitUntil(() -> SharedPrefrencesUtils.getToken(wallet).isEmpty());
        assertStarted(wallet, LoginActivity.class);
    }

    @Test
    public void editThePersonalDataAndTheAvatar() throws Exception {
        signIn(STAFF);
        MainActivity main = open(MainActivity.class);
        // Switches the main screen to its personal tab, where the nickname is shown.
        click(main, R.id.wo_de_ll);
        TextView nickname = main.findViewById(R.id.tv_nick_name);
        assertEquals("李业务", nickname.getText().toString());
        click(main, R.id.rl_conent);
        Activity data = openNext(main);
        EditText inviter = data.findViewById(R.id.tv_yqm);
        type(data, R.id.tv_yqm, "FW9999");
        click(data, R.id.tv_bc);
        // An unknown invitation code is refused by the server.
        waitUntil(() -> "邀请码不存在".equals(toast()));
        type(data, R.id.tv_yqm, "");
        type(data, R.id.et_name, "");
        click(data, R.id.tv_bc);
        // An empty nickname is refused locally, so no wait is needed.
        assertEquals("昵称不能为空", toast());
        type(data, R.id.tv_yqm, "FW1001");
        type(data, R.id.et_name, "李经理");
        click(data, R.id.tv_bc);
        // Once a code is saved, the inviter field is disabled and keeps the code.
        waitUntil(() -> !inviter.isEnabled() && "李经理".equals(SharedPrefrencesUtils.getUser(data).getM_nickname()));
        assertEquals("FW1001", inviter.getText().toString());
        // Lets the main screen refresh the nickname it shows.
        settle();
        assertEquals("李经理", nickname.getText().toString());

        click(data, R.id.ll_avatar);
        Activity avatar = openNext(data);
        click(avatar, R.id.iv_select);
        pick(avatar, image("me.png"));
        // Waits for the upload to finish, then checks that the stored avatar URL serves back
        // exactly the bytes of the picked file.
        waitUntil(() -> SharedPrefrencesUtils.getUser(avatar).getM_thumb().contains("upload/"));
        assertArrayEquals(Files.readAllBytes(image("me.png").toPath()),
                new URL(SharedPrefrencesUtils.getUser(avatar).getM_thumb()).openStream().readAllBytes());
        assertEquals("李经理", SharedPrefrencesUtils.getUser(avatar).getM_nickname());
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code; the countdown starts and the server confirms the send. */
    private void sendCode(Activity activity) {
        click(activity, R.id.tv_code);
        TextView button = activity.findViewById(R.id.tv_code);
        assertTrue(button.getText().toString(), button.getText().toString().endsWith("s后发送"));
        assertFalse(button.isEnabled());
        // Waits for the server's confirmation toast, which arrives after the countdown has already
        // started.
        waitUntil(() -> "发送成功".equals(toast()));
    }

    private static void assertStarted(Activity from, Class<? extends Activity> type) {
        // Only peeks at the intent, so a later openNext can still take the same activity.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private void assertPage(Activity page, String title, String content) {
        // The page content is loaded asynchronously, so the test waits until the web view has been
        // given its HTML.
        waitUntil(() -> shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains(content));
    }

    /** Presses 确定 in the confirmation dialog showing the message. */
    private void confirm(String message) {
        // The dialog must already be showing; it is the most recently created one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_qd));
    }

    /** Answers the picture picker the activity started with the given files. */
    private void pick(Activity activity, File... files) {
        // Takes the picker request the activity started, so a second pick needs a new request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no picker started", request != null);
        List<LocalMedia> results = new ArrayList<>();
        for (File file : files) {
            results.add(picked(file));
        }
        // PictureSelector.putIntentResult builds the result intent in the library's own format.
        // settle() then lets the activity process it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(results));
        settle();
    }

    private static File image(String name) throws IOException {
        // Writes the same short fixed byte sequence on each call, so calling it again with the
        // same name gives identical bytes, as the avatar comparison requires.
        File file = new File(MyApplication.mContext.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        return file;
    }
}
