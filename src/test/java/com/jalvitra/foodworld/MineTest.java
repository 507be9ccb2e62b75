/*
 * Robolectric tests drive the 我的 tab of MainActivity and the pages reached from it (wallet,
 * recharge, points, referrals, 常用清单, messages, customer service, the chat and push), checking
 * shown texts, badges, toasts and the intents each tap starts against the test server behind
 * `server`. Each test sets the sign-in state first, opens an activity, taps views and waits for
 * asynchronously loaded lists or badges before asserting. Private helpers at the end find the 我的
 * fragment, the login prompt dialog, QBadgeView badges and the RecyclerView of a tab, and set
 * NumberPicker wheels in the latest dialog. The tall h1600dp screen gives lists room to lay out
 * their rows, which the getChildCount checks count.
 */
package com.jalvitra.foodworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateUserInfoEvent;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.NewsActivity;
import com.jalvitra.foodworld.ui.NewsActivity2;
import com.jalvitra.foodworld.ui.base.ImagePreviewActivity;
import com.jalvitra.foodworld.ui.base.WebviewActivity;
import com.jalvitra.foodworld.ui.kefu.KefuActivity;
import com.jalvitra.foodworld.ui.login.LoginActivity;
import com.jalvitra.foodworld.ui.GoodsDetailActivity;
import com.jalvitra.foodworld.ui.wode.CustomerOrderActivity;
import com.jalvitra.foodworld.ui.wode.CustomerServiceCenterActivity;
import com.jalvitra.foodworld.ui.wode.FrequentlyUsedListActivity;
import com.jalvitra.foodworld.ui.wode.MyAddressActivity;
import com.jalvitra.foodworld.ui.wode.MyPointsActivity;
import com.jalvitra.foodworld.ui.wode.MyRecommendActivity;
import com.jalvitra.foodworld.ui.wode.MyWalletActivity;
import com.jalvitra.foodworld.ui.wode.PersonalDataActivity;
import com.jalvitra.foodworld.ui.wode.PointsRuleActivity;
import com.jalvitra.foodworld.ui.wode.RechargeDetailActivity;
import com.jalvitra.foodworld.ui.wode.RechargeDetailListActivity;
import com.jalvitra.foodworld.ui.wode.RechargeOfBanlanceActivity;
import com.jalvitra.foodworld.ui.wode.WodeFragment;
import com.jalvitra.foodworld.ui.wode.order.MyOrderActivity;
import com.jalvitra.foodworld.ui.wode.order.OrderDetailActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundDetailActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundListActvitiy;
import com.jalvitra.foodworld.ui.wode.shezhi.SettingActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The 我的 jobs: the tab, wallet, recharge, points, referrals, 常用清单, messages, service, push. */
@Config(qualifiers = "h1600dp")
public class MineTest extends AppTestCase {

    /**
     * Signed out, the wallet, points, copy and service entries each raise the login prompt and
     * start nothing once it is dismissed. The nickname goes straight to LoginActivity, and the
     * referral entry gets there only after the prompt's tv_qd button is tapped.
     */
    @Test
    public void mineTabSignedOutAsksToLogInForEveryEntry() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // The tab's texts are read as one " | "-joined string; signed out, the name reads 点击登录 and
        // the invitation code reads --.
        assertTrue(texts(mine), texts(mine).contains("点击登录 | 邀请码：-- |"));
        for (int id : new int[]{R.id.ll_wdqb, R.id.ll_wdjf, R.id.tv_fz, R.id.ll_lxkf}) {
            click(mine.findViewById(id));
            // The prompt is dismissed so that gate() in the next round, which only accepts showing
            // dialogs, finds the new prompt and not this one.
            gate().dismiss();
            // getNextStartedActivity removes the intent it returns, so null here means this tap
            // started no page.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        click(mine.findViewById(R.id.tv_nick_name));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine.findViewById(R.id.ll_wdtj));
        click(gate().findViewById(R.id.tv_qd));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signing in after the tab is built does not refresh it on its own; the UpdateUserInfoEvent
     * sent on RxBus makes the tab reload the name and code.
     */
    @Test
    public void mineTabRefreshedAfterLogInOpensTheProfileFromTheName() throws Exception {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        signIn(CUSTOMER);
        RxBus.getInstance().send(new UpdateUserInfoEvent());
        waitUntil(() -> texts(mine).contains("张老板 | 邀请码：FW1001 |"));
        View name = mine.findViewById(R.id.tv_nick_name);
        // A real DOWN/UP pair is sent at the name's window position plus one pixel, so the tap
        // goes through hit testing and reaches whichever view lies on top at that point, unlike a
        // direct click.
        int[] at = new int[2];
        name.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            name.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
        }
        // View posts its click handler when it gets ACTION_UP, so the looper has to run before the
        // started intent can be seen.
        settle();
        assertEquals(PersonalDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each of these pages, opened while signed out, raises the prompt itself, and tapping its
     * cancel button tv_qx must finish the page.
     */
    @Test
    public void secondPagesAskSignedOutUsersToLogInAndCancelClosesThem() {
        for (Class<? extends Activity> type : List.of(MyWalletActivity.class, MyPointsActivity.class, NewsActivity.class)) {
            Activity page = open(type);
            click(gate().findViewById(R.id.tv_qx));
            assertTrue(type.getName(), page.isFinishing());
        }
    }

    /**
     * Signed in, the order-count badges show 1, 2, 2 and 2. The entries table pairs each tapped
     * view id with the activity it must start; tv_dsh must also pass position 3 to
     * MyOrderActivity.
     */
    @Test
    public void mineTabShowsTheUserTheOrderBadgesAndOpensEachEntry() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // The badges arrive with the asynchronous order counts, so the test waits on the first and
        // checks the rest afterwards.
        waitUntil(() -> "1".equals(badge(mine, R.id.tv_dfk)));
        assertTrue(texts(mine), texts(mine).contains("张老板 | 邀请码：FW1001 |"));
        assertEquals("2", badge(mine, R.id.tv_dfh));
        assertEquals("2", badge(mine, R.id.tv_dsh));
        assertEquals("2", badge(mine, R.id.tv_dpj));
        Object[][] entries = {{R.id.iv_shezhi, SettingActivity.class}, {R.id.tv_dsh, MyOrderActivity.class},
                {R.id.tv_tk, RefundListActvitiy.class}, {R.id.ll_wdqb, MyWalletActivity.class},
                {R.id.ll_wdjf, MyPointsActivity.class}, {R.id.ll_wdtj, MyRecommendActivity.class},
                {R.id.ll_cyqd, FrequentlyUsedListActivity.class}, {R.id.ll_wddz, MyAddressActivity.class},
                {R.id.ll_lxkf, CustomerServiceCenterActivity.class}, {R.id.rl_conent, PersonalDataActivity.class}};
        // Every tap's intent is consumed inside the loop, so each check sees only the page started
        // by that entry.
        for (Object[] entry : entries) {
            click(mine.findViewById((Integer) entry[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if ((Integer) entry[0] == R.id.tv_dsh) {
                assertEquals(3, next.getIntExtra("position", 0));
            }
        }
        // Signed in, tv_fz copies the invitation code FW1001 to the system clipboard and toasts
        // 复制成功.
        click(mine.findViewById(R.id.tv_fz));
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FW1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The wallet shows the 1088.00 balance, two income rows and four expense rows. The first
     * expense row opens a bill whose before and after balances fit its amount: 1192.00 − 104.00 =
     * 1088.00.
     */
    @Test
    public void walletShowsBalanceIncomeAndExpenseAndOpensABill() throws Exception {
        signIn(CUSTOMER);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        assertEquals("1088.00", ((TextView) wallet.findViewById(R.id.tv_total)).getText().toString());
        RecyclerView income = list(wallet, 0);
        waitUntil(() -> income.getChildCount() == 2);
        assertTrue(texts(income), texts(income).startsWith("退款 | "));
        assertTrue(texts(income), texts(income).contains("余额充值 | ") && texts(income).contains("+￥1500.00"));
        // The expense list is looked up only after its tab is selected.
        selectTab(wallet, 1);
        RecyclerView expense = list(wallet, 1);
        waitUntil(() -> expense.getChildCount() == 4);
        assertTrue(texts(expense), texts(expense).startsWith("订单支付 | ") && texts(expense).contains("-￥104.00"));
        click(expense.getChildAt(0));
        Activity bill = openNext(wallet);
        waitUntil(() -> texts(bill).contains("-￥104.00"));
        assertTrue(texts(bill), texts(bill).contains("￥1192.00") && texts(bill).contains("￥1088.00"));

        // tv_cz leads from the wallet to the recharge page.
        click(wallet, R.id.tv_cz);
        assertEquals(RechargeOfBanlanceActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The recharge page shows the bank account and a QR image that opens ImagePreviewActivity.
     * Submitting without a voucher is refused; once a picked image is fed back, submission
     * succeeds. The history then lists the new request first as 审核中, and its detail shows the
     * voucher from the server.
     */
    @Test
    public void rechargeUploadsAVoucherAndTheHistoryShowsItUnderReview() throws Exception {
        signIn(CUSTOMER);
        RechargeOfBanlanceActivity recharge = open(RechargeOfBanlanceActivity.class);
        waitUntil(() -> texts(recharge).contains("银行卡卡号：6222 0202 0000 1234 567"));
        assertTrue(texts(recharge), texts(recharge).contains("开户行:  中国工商银行北京丰台支行  收款人：北京鲜食批发商贸有限公司"));
        click(recharge, R.id.iv_qrcode);
        Intent preview = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("imageList").get(0).endsWith("img/shoukuan_qr.png"));
        // Opening the preview with the captured intent checks that the page can start from the
        // extras the recharge page put in it.
        open(ImagePreviewActivity.class, preview);

        click(recharge, R.id.tv_qr);
        assertEquals("请选择充值凭证", toast());
        RecyclerView vouchers = recharge.findViewById(R.id.rv);
        click(vouchers.getChildAt(0));
        // Tapping the first voucher slot starts the picker for a result. The result is faked with
        // a PictureSelector intent holding one picked file, as if the user had chosen it.
        Intent picker = shadowOf(recharge).getNextStartedActivityForResult().intent;
        shadowOf(recharge).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked(image("voucher.png"))))));
        click(recharge, R.id.tv_qr);
        waitUntil(() -> "提交成功，等待审核".equals(toast()));

        click(recharge, R.id.tv_czmx);
        Activity history = openNext(recharge);
        RecyclerView rows = history.findViewById(R.id.rv);
        // The three seeded requests plus the one just submitted make four rows.
        waitUntil(() -> rows.getChildCount() == 4);
        assertTrue(texts(rows), texts(rows).startsWith("充值 | 审核中 | "));
        click(rows.getChildAt(0));
        Activity detail = openNext(history);
        waitUntil(() -> texts(detail).contains("审核中"));
        click(detail, R.id.iv_image);
        // The detail image URL starts with the server's URL, so the voucher shown is the uploaded
        // copy and not the local file.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("imageList").get(0).startsWith(server.url()));
    }

    /**
     * approveRecharge marks request 3 as paid with 200.00. The history then shows it first as 已打款,
     * followed by a refused request with its reason. The wallet balance rises from 1088.00 to
     * 1288.00, and RechargeDetailActivity opened without any extra toasts 参数错误 and finishes.
     */
    @Test
    public void anApprovedRechargeReachesTheBalanceAndEachStatusShows() throws Exception {
        signIn(CUSTOMER);
        assertTrue(server.approveRecharge(3, "200.00"));
        RechargeDetailListActivity history = open(RechargeDetailListActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() == 3);
        assertTrue(texts(rows), texts(rows).startsWith("充值 | 已打款 | ") && texts(rows).contains("+￥200.00 | 充值 | 已拒绝 | "));
        assertTrue(texts(rows), texts(rows).contains("原因：付款凭证不清晰，请重新上传"));
        click(rows.getChildAt(0));
        Activity paid = openNext(history);
        waitUntil(() -> texts(paid).contains("充值成功"));
        assertTrue(texts(paid), texts(paid).contains("+200.00"));
        click(rows.getChildAt(1));
        Activity refused = openNext(history);
        waitUntil(() -> texts(refused).contains("充值失败"));
        assertTrue(texts(refused), texts(refused).contains("付款凭证不清晰，请重新上传"));
        // Opened with no intent extras, so the detail page has no request to load.
        RechargeDetailActivity none = open(RechargeDetailActivity.class);
        assertEquals("参数错误", toast());
        assertTrue(none.isFinishing());
        // A fresh wallet page is opened so that it loads the balance after the approval.
        MyWalletActivity wallet = open(MyWalletActivity.class);
        waitUntil(() -> "1288.00".contentEquals(((TextView) wallet.findViewById(R.id.tv_total)).getText()));
    }

    /**
     * Points show a 2000 total, three income rows and one expense row. An income row opens its own
     * detail page, but the expense row, a deduction of 500 for an order, opens that order (o_id 5)
     * instead. tv_gz opens the rules page.
     */
    @Test
    public void pointsShowBalanceRecordsTheirDetailOrOrderAndTheRules() throws Exception {
        signIn(CUSTOMER);
        MyPointsActivity points = open(MyPointsActivity.class);
        assertEquals("2000", ((TextView) points.findViewById(R.id.tv_total)).getText().toString());
        RecyclerView income = list(points, 0);
        waitUntil(() -> income.getChildCount() == 3);
        assertTrue(texts(income), texts(income).contains("钱记面馆 | ") && texts(income).contains("+51 |"));
        click(income.getChildAt(0));
        Activity detail = openNext(points);
        assertTrue(texts(detail), texts(detail).contains("积分详情") && texts(detail).contains("+52 | 交易成功 | ") && texts(detail).contains("订单完成赠送积分"));

        selectTab(points, 1);
        RecyclerView expense = list(points, 1);
        waitUntil(() -> expense.getChildCount() == 1);
        assertTrue(texts(expense), texts(expense).contains("订单积分抵扣 | ") && texts(expense).contains("-500"));
        click(expense.getChildAt(0));
        Intent order = shadowOf(points).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5, order.getIntExtra("o_id", 0));

        click(points, R.id.tv_gz);
        Activity rules = openNext(points);
        assertTrue(rules instanceof PointsRuleActivity);
        assertTrue(texts(rules).contains("积分规则"));
    }

    /**
     * The referral page shows the code, the totals in tv_sb3 and tv_sb4, and one bought and one
     * not-bought referral. For a customer, tapping a bought row opens nothing. The tv_1 picker's
     * wheel index 1 filters to 近一周 and index 0 clears the filter, while a custom range needs both
     * dates before tv_ss applies it.
     */
    @Test
    public void referralsShowTheCodeTotalsBoughtAndNotBoughtAndFilterByDate() throws Exception {
        signIn(CUSTOMER);
        MyRecommendActivity recommend = open(MyRecommendActivity.class);
        assertTrue(texts(recommend).contains("邀请码：FW1001"));
        RecyclerView bought = list(recommend, 0);
        RecyclerView notBought = list(recommend, 1);
        waitUntil(() -> bought.getChildCount() == 1 && notBought.getChildCount() == 1);
        assertEquals("2", ((TextView) recommend.findViewById(R.id.tv_sb3)).getText().toString());
        assertEquals("51", ((TextView) recommend.findViewById(R.id.tv_sb4)).getText().toString());
        assertTrue(texts(bought), texts(bought).contains("钱记面馆 | 13700000005"));
        assertTrue(texts(notBought), texts(notBought).contains("孙记烧烤 | 13700000006"));
        click(bought.getChildAt(0));
        assertNull(shadowOf(recommend).getNextStartedActivity());

        click(recommend, R.id.tv_1);
        // Index 1 of the tv_1 wheel is 近一周; this window keeps the not-bought referral but drops
        // the bought one.
        pick(1);
        assertEquals("近一周", ((TextView) recommend.findViewById(R.id.tv_1)).getText().toString());
        waitUntil(() -> bought.getChildCount() == 0 && notBought.getChildCount() == 1);

        click(recommend, R.id.tv_1);
        // Index 0 lifts the preset, resets the start-date label to its prompt and brings the
        // bought row back.
        pick(0);
        assertEquals("请选择开始日期", ((TextView) recommend.findViewById(R.id.tv_ks)).getText().toString());
        waitUntil(() -> bought.getChildCount() == 1);

        click(recommend, R.id.tv_ks);
        // The date picker's wheels are filled in view-tree order, here year, month and day, giving
        // 2020-01-01.
        pick(2020, 1, 1);
        assertEquals("2020-01-01", ((TextView) recommend.findViewById(R.id.tv_ks)).getText().toString());
        click(recommend, R.id.tv_ss);
        // With only a start date chosen, the search is refused until an end date is picked.
        assertEquals("请选择结束时间", toast());
        click(recommend, R.id.tv_js);
        pick(2020, 12, 31);
        click(recommend, R.id.tv_ss);
        waitUntil(() -> bought.getChildCount() == 0 && notBought.getChildCount() == 0);

        click(recommend, R.id.tv_fz);
        assertEquals("复制成功", toast());
    }

    @Test
    public void referralsPastOnePageLoadTheNextAtTheEndOfTheList() throws Exception {
        // Ten more phones, 13600000010 to 13600000019, register through the API with invitation
        // FW1001; each registration reads back the SMS code the server issued for that phone. The
        // not-bought list then holds 1 + 10 = 11 referrals.
        for (int i = 10; i < 20; i++) {
            String phone = "136000000" + i;
            ApiHelper.getInstance().indexLoginSendSms(AllUtils.getRequestBody(new JSONObject().put("phone", phone)
                    .put("type", "register").toString())).blockingFirst();
            ApiHelper.getInstance().indexLoginRegister(AllUtils.getRequestBody(new JSONObject().put("account", phone)
                    .put("code", server.lastSmsCode(phone, "register")).put("password", PASSWORD).put("password1", PASSWORD)
                    .put("invitation", "FW1001").toString())).blockingFirst();
        }
        signIn(CUSTOMER);
        MyRecommendActivity recommend = open(MyRecommendActivity.class);
        RecyclerView notBought = list(recommend, 1);
        // The first page brings at least ten rows; scrolling to position 9, the end of that page,
        // must load the second page with the eleventh row.
        waitUntil(() -> notBought.getAdapter().getItemCount() >= 10);
        notBought.scrollToPosition(9);
        waitUntil(() -> notBought.getAdapter().getItemCount() == 11);
    }

    /**
     * Signed in as staff, tapping a bought referral opens CustomerOrderActivity with that
     * customer's two orders, one 待发货 and one 已完成.
     */
    @Test
    public void salesStaffOpensTheOrdersOfAReferral() throws Exception {
        signIn(STAFF);
        MyRecommendActivity recommend = open(MyRecommendActivity.class);
        RecyclerView bought = list(recommend, 0);
        waitUntil(() -> bought.getChildCount() == 1);
        assertTrue(texts(bought), texts(bought).contains("王记饭庄"));
        click(bought.getChildAt(0));
        Activity orders = openNext(recommend);
        assertTrue(orders instanceof CustomerOrderActivity);
        RecyclerView rows = orders.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows), texts(rows).contains("待发货") && texts(rows).contains("已完成"));
    }

    /**
     * Tapping a row's name opens GoodsDetailActivity. Tapping the star on the second row
     * uncollects it, leaving only the first row with its name unchanged.
     */
    @Test
    public void frequentlyUsedListUncollectsAndOpensTheGoods() throws Exception {
        signIn(CUSTOMER);
        FrequentlyUsedListActivity frequent = open(FrequentlyUsedListActivity.class);
        RecyclerView rows = frequent.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() == 2);
        // The first row's name is kept so that the check after removal shows the other row was the
        // one dropped.
        String first = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        click(rows.getChildAt(1).findViewById(R.id.tv_name));
        Intent goods = shadowOf(frequent).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        click(rows.getChildAt(1).findViewById(R.id.iv_star));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(first, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * The home badge shows 4 unread. Opening the messages lists six rows and clears the badge.
     * Each message kind opens its own page, chosen here from the title prefix, and rl_xtxx opens
     * the five system messages.
     */
    @Test
    public void messagesMarkReadClearTheHomeBadgeAndOpenWhatTheyAreAbout() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        waitUntil(() -> "4".equals(badge(home, R.id.tv_news)));
        click(home.findViewById(R.id.tv_news));
        NewsActivity news = (NewsActivity) openNext(main);
        RecyclerView rows = news.findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() == 6);
        waitUntil(() -> badge(home, R.id.tv_news) == null);
        // Loading again from the first page replaces the list.
        news.initData();
        settle();
        assertEquals(6, rows.getAdapter().getItemCount());
        // Index 0 is never used, because the type computed below is always 1 to 4.
        Class<?>[] opens = {null, OrderDetailActivity.class, RefundDetailActivity.class, WebviewActivity.class, RechargeDetailActivity.class};
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String title = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            // The title prefix picks the type: 订单 gives 1, 退款 gives 2, 充值 gives 4, and anything
            // else gives 3. For example, a title starting 退款 gives 2 and must open
            // RefundDetailActivity.
            int type = title.startsWith("订单") ? 1 : title.startsWith("退款") ? 2 : title.startsWith("充值") ? 4 : 3;
            // Only the first row of each type is tapped; the count check below then requires all
            // four types to be present among the six rows.
            if (types.contains(type)) continue;
            types.add(type);
            click(rows.getChildAt(i));
            assertEquals(title, opens[type].getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(4, types.size());
        click(news, R.id.rl_xtxx);
        NewsActivity2 system = (NewsActivity2) openNext(news);
        RecyclerView systemRows = system.findViewById(R.id.rv);
        waitUntil(() -> systemRows.getChildCount() == 5);
        assertTrue(texts(system).contains("系统消息"));
    }

    /**
     * Signed out, online chat raises the login prompt and starts nothing. Signed in, the hotline
     * 400-800-6688 shows and dials through ACTION_DIAL, and online chat opens KefuActivity, which
     * the recharge page's iv_kefu also opens.
     */
    @Test
    public void customerServiceShowsThePhoneAndOpensTheChat() throws Exception {
        CustomerServiceCenterActivity signedOut = open(CustomerServiceCenterActivity.class);
        click(signedOut, R.id.ll_zxkf);
        // Called only for its assertion that the prompt is showing.
        gate();
        assertNull(shadowOf(signedOut).getNextStartedActivity());

        signIn(CUSTOMER);
        CustomerServiceCenterActivity service = open(CustomerServiceCenterActivity.class);
        waitUntil(() -> texts(service).contains("400-800-6688"));
        click(service, R.id.ll_kfrx);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-6688", dial.getDataString());
        click(service, R.id.ll_zxkf);
        assertTrue(openNext(service) instanceof KefuActivity);

        RechargeOfBanlanceActivity recharge = open(RechargeOfBanlanceActivity.class);
        click(recharge, R.id.iv_kefu);
        assertEquals(KefuActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The 客服 tab opens the chat. Inside chat_view, child 1 is the input bar, whose child 0 is the
     * input and child 1 the send button. A blank message must not be sent, and a real one shows,
     * clears the input and reaches the server. A reply that arrives after the chat is closed
     * badges the tab with 1 until the chat is opened again.
     */
    @Test
    public void kefuTabChatsWithCustomerServiceAndBadgesItsReplies() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ke_fu_ll);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The chat is built with its own controller so that it can be paused, stopped and
        // destroyed before the reply arrives.
        ActivityController<KefuActivity> chat = Robolectric.buildActivity(KefuActivity.class, next).setup();
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.get().findViewById(R.id.chat_view)).getChildAt(1);
        TextView input = (TextView) bar.getChildAt(0);
        input.setText("  ");
        click(bar.getChildAt(1));
        input.setText("有货吗");
        click(bar.getChildAt(1));
        waitUntil(() -> texts(chat.get()).contains("在线客服 | 有货吗 | "));
        assertEquals("", input.getText().toString());
        // Only one text reached the server, so the blank message was not sent.
        assertEquals(Collections.singletonList("有货吗"), server.chatTexts("fw1"));
        chat.pause().stop().destroy();

        assertTrue(server.replyChat("fw1", "有的，今天发货"));
        // Moving the main looper clock three seconds forward lets timed work posted there run, so
        // the app can notice the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> "1".equals(badge(main.getWindow().getDecorView(), R.id.ke_fu_ll)));
        click(main, R.id.ke_fu_ll);
        KefuActivity again = (KefuActivity) openNext(main);
        waitUntil(() -> texts(again).contains("有货吗 | 有的，今天发货 | "));
        waitUntil(() -> badge(main.getWindow().getDecorView(), R.id.ke_fu_ll) == null);
    }

    /**
     * Opening MainActivity signed in sets the push alias to the user, keeps push running and sets
     * the launcher badge once, to 4. A notification broadcast refetches it for a second badge
     * call. The login screen keeps the alias while a token is saved and drops it otherwise, and a
     * user saved with m_ispush set to 1 gets push stopped and no alias.
     */
    @Test
    public void pushAliasFollowsTheUserAndANotificationRefetchesTheLauncherBadge() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        installLauncher();
        UserBean user = signIn(CUSTOMER);
        open(MainActivity.class);
        assertEquals(CUSTOMER, alias(app));
        assertFalse(JPushInterface.isPushStopped(app));
        waitUntil(() -> launcherBadges().size() == 1);
        assertEquals(4, (int) launcherBadges().get(0));
        // The broadcast is limited to this package, so only the app's own receiver reacts to it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()));
        waitUntil(() -> launcherBadges().size() == 2);

        // The login screen keeps the alias of a user still logged in and clears it once logged out.
        open(LoginActivity.class);
        assertEquals(CUSTOMER, alias(app));
        // After the token is cleared, the next login screen drops the alias.
        SharedPrefrencesUtils.saveToken(app, "");
        open(LoginActivity.class);
        assertNull(alias(app));

        // The changed user is saved before MainActivity opens, because the push setting is read
        // from what is saved.
        user.setM_ispush(1);
        SharedPrefrencesUtils.saveUser(app, user);
        open(MainActivity.class);
        assertTrue(JPushInterface.isPushStopped(app));
        assertNull(alias(app));
    }

    // --- helpers

    private View mineTab(MainActivity main) {
        // The tab is tapped first so that WodeFragment is attached with a view. The first fragment
        // of that class found in the manager is returned, and the test fails if none is.
        click(main, R.id.wo_de_ll);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WodeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** The login prompt that shows. */
    private static Dialog gate() {
        // Dialogs stay in the shown list after they close, so the scan runs from the newest and
        // accepts only a dialog that is still showing and carries the login question.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && texts(shown.get(i).getWindow().getDecorView()).contains("检测到您未登录，是否跳转登录页面？")) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no login prompt");
    }

    /** The number on the badge beside the view, or null when none shows. */
    private static String badge(View root, int id) {
        // The badge is looked up as a sibling of the view in the same parent. The first visible
        // QBadgeView there gives the text; when it is hidden or absent, the result is null.
        ViewGroup parent = (ViewGroup) root.findViewById(id).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof q.rorbin.badgeview.QBadgeView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    private RecyclerView list(FragmentActivity activity, int tab) {
        // Fragments whose view holds an R.id.rv are kept in the manager's order, and the tab index
        // counts within that order; too few of them fails with an index error.
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.rv) != null) {
                fragments.add(fragment);
            }
        }
        return fragments.get(tab).getView().findViewById(R.id.rv);
    }

    private void selectTab(Activity activity, int tab) {
        // The first child of CommonTabLayout is the container holding one view per tab, so the tab
        // index selects that child.
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
    }

    /** Sets the wheels of the open picker to the values and taps 确定. */
    private void pick(int... values) {
        // Views are gathered from the latest dialog in depth-first order, and values go to
        // NumberPickers in that order. Wheels past the given values keep their settings, and extra
        // values are ignored. The first 确定 button is then clicked, and the test fails if there is
        // none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collectViews(dialog.getWindow().getDecorView(), views);
        int wheel = 0;
        for (View view : views) {
            if (view instanceof NumberPicker && wheel < values.length) {
                ((NumberPicker) view).setValue(values[wheel++]);
            }
        }
        for (View view : views) {
            if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    private static void collectViews(View view, List<View> out) {
        // The parent is added before its children, which keeps the wheels in on-screen order for
        // pick().
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static File image(String name) throws Exception {
        // A small fixed-byte file is written to the cache directory so that the faked picker
        // result points at a file that exists and can be uploaded.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        return file;
    }

    private static String alias(Context app) {
        // Reads the alias key from the preferences file the push checks look at; null means no
        // alias is set.
        return app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }
}
