/*
 * Robolectric tests that drive the app's shopping screens against the server provided by
 * AppTestCase. They cover the main tabs, the home lists and promotion sorting, search with its
 * history, goods detail, the spec popup's ladder pricing and stock checks, collecting, sharing,
 * categories and the login gate. Each test signs in or stays signed out, opens activities, taps
 * views found by id or by shown text, and polls with waitUntil, because responses arrive after the
 * tap. The private helpers at the end read list rows, find the visible fragment and the newest
 * window holding an id, and advance the main looper. names() reads only the rows a RecyclerView
 * has laid out as children, so the tall h3000dp screen on the class is what lets it see whole
 * lists.
 */
package com.jalvitra.foodworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.ui.GoodsCommentsDetailActivity;
import com.jalvitra.foodworld.ui.GoodsDetailActivity;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.PostOrderActivity;
import com.jalvitra.foodworld.ui.fenlei.FenleiFragment;
import com.jalvitra.foodworld.ui.gouwuche.GouwucheFragment;
import com.jalvitra.foodworld.ui.kefu.KefuActivity;
import com.jalvitra.foodworld.ui.login.LoginActivity;
import com.jalvitra.foodworld.ui.shouye.CuxiaoActivity;
import com.jalvitra.foodworld.ui.shouye.ShouyeFramgent;
import com.jalvitra.foodworld.ui.shouye.ShouyeSearchResultActivity;
import com.jalvitra.foodworld.ui.shouye.ShouyeViewPagerFragment;
import com.jalvitra.foodworld.ui.shouye.shouyeSearchActivity;
import com.jalvitra.foodworld.ui.wode.FrequentlyUsedListActivity;
import com.jalvitra.foodworld.ui.wode.WodeFragment;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The shopping jobs: main screen, home, search, goods detail, spec popup, sharing, categories. */
@Config(qualifiers = "h3000dp")
public class ShoppingTest extends AppTestCase {

    @Test
    public void mainScreenSwitchesTabsOpensChatAndExitsOnTwoBackPresses() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        assertTrue(shown(main) instanceof ShouyeFramgent);
        click(main, R.id.fen_lei_ll);
        assertTrue(shown(main) instanceof FenleiFragment);
        // ke_fu_ll starts KefuActivity instead of swapping a fragment, so the fragment shown
        // before it, FenleiFragment, is still the visible one afterwards.
        click(main, R.id.ke_fu_ll);
        assertEquals(KefuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main) instanceof FenleiFragment);
        click(main, R.id.gou_wu_che_ll);
        assertTrue(shown(main) instanceof GouwucheFragment);
        // The tab change requested over RxBus is delivered later, so each poll advances the main
        // looper by 200 ms until the fragment switch to WodeFragment has gone through.
        RxBus.getInstance().send(new ChangeItemEvent(4));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shown(main) instanceof WodeFragment;
        });
        // The two back presses come back to back with no looper time between them: the first only
        // raises the toast and keeps the activity, the second finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsTheShopListsAPromotionInEachSortAndOpensATappedCategory() throws Exception {
        signIn(CUSTOMER);
        installLauncher();
        MainActivity main = open(MainActivity.class);
        assertEquals(Collections.singletonList(4), launcherBadges());
        // The home lists load asynchronously, so the first seeded product name marks the point
        // where all seeded sections can be checked in one snapshot.
        waitUntil(() -> texts(main).contains("东北五常大米"));
        String home = texts(main);
        for (String seeded : new String[]{"粮油米面", "酒水饮料", "热销榜", "新品上市", "年货节特惠", "冷冻专区", "猪肉白菜水饺", "已售400件"}) {
            assertTrue(seeded + " in " + home, home.contains(seeded));
        }
        assertTrue(home, home.contains("消息 | 4 |"));

        // The tap lands on the promotion that shows the price ￥52.00 and opens CuxiaoActivity,
        // which openNext turns into a running activity.
        tap(main.getWindow().getDecorView(), "￥52.00");
        CuxiaoActivity cuxiao = (CuxiaoActivity) openNext(main);
        waitUntil(() -> texts(cuxiao).contains("可乐"));
        assertEquals(List.of("东北五常大米", "一级压榨花生油", "猪肉白菜水饺", "可乐"), names(cuxiao));
        // The first tv_price click puts 一级压榨花生油 first and a second click on the same header
        // changes direction so 猪肉白菜水饺 leads; tv_sales_volume puts 可乐 first and tv_zonghe restores
        // the seeded order.
        click(cuxiao, R.id.tv_price);
        waitUntil(() -> names(cuxiao).get(0).equals("一级压榨花生油"));
        click(cuxiao, R.id.tv_price);
        waitUntil(() -> names(cuxiao).get(0).equals("猪肉白菜水饺"));
        click(cuxiao, R.id.tv_sales_volume);
        waitUntil(() -> names(cuxiao).get(0).equals("可乐"));
        click(cuxiao, R.id.tv_zonghe);
        waitUntil(() -> names(cuxiao).get(0).equals("东北五常大米"));

        // Tapping a home category switches the main screen to FenleiFragment with that category
        // preselected; frame() runs on each poll so rv_class3 lays out the goods of the new
        // selection.
        tap(main.getWindow().getDecorView(), "酒水饮料");
        waitUntil(() -> {
            frame();
            return shown(main) instanceof FenleiFragment && texts(shown(main).getView().findViewById(R.id.rv_class3)).startsWith("可乐");
        });
        View tab = shown(main).getView();
        // The chosen first-level entry is marked by its selected state, and its only second level,
        // 碳酸饮料, is shown.
        assertTrue(textView(tab.findViewById(R.id.rv_class1), "酒水饮料").isSelected());
        assertEquals("碳酸饮料 | ", texts(tab.findViewById(R.id.rv_class2)));
    }

    @Test
    public void aPromotionPageWithoutItsPromotionShowsAnEmptyRow() {
        MainActivity main = open(MainActivity.class);
        // A page built with null has no promotion to show: its title stays empty and tapping the
        // row starts nothing.
        ShouyeViewPagerFragment page = ShouyeViewPagerFragment.newInstance(null);
        // commitNow attaches the page at once, so getView() is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        click(page.getView().findViewById(R.id.ll_item));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchShowsHotTagsAndHistoryOpensResultsAndClearsHistory() throws Exception {
        signIn(CUSTOMER);
        ActivityController<shouyeSearchActivity> controller = Robolectric.buildActivity(shouyeSearchActivity.class).setup();
        shouyeSearchActivity search = controller.get();
        waitUntil(() -> texts(search.findViewById(R.id.flowlayout_rm)).contains("可乐"));
        assertEquals("大米 | 花生油 | 五花肉 | 水饺 | 鸡蛋 | 可乐 | ", texts(search.findViewById(R.id.flowlayout_rm)));
        assertEquals("牛肉 | 大米 | ", texts(search.findViewById(R.id.flowlayout_ls)));

        // Tapping a hot tag both starts the result screen with the term as search_str and records
        // the term in the saved search history.
        tap(search.findViewById(R.id.flowlayout_rm), "水饺");
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(ShouyeSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("水饺", results.getStringExtra("search_str"));
        assertTrue(SharedPrefrencesUtils.getSousuoJilus(search).contains("水饺"));
        ShouyeSearchResultActivity result = open(ShouyeSearchResultActivity.class, results);
        waitUntil(() -> names(result).equals(List.of("猪肉白菜水饺")));

        // Pausing and resuming makes the screen reload its history, where the new term now appears
        // before the two earlier ones.
        controller.pause().resume();
        waitUntil(() -> texts(search.findViewById(R.id.flowlayout_ls)).startsWith("水饺 | 牛肉 | 大米"));
        // Clearing asks first; tv_qd in the dialog confirms, after which the history flow layout
        // has no texts left.
        click(search, R.id.iv_delte_history);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认清空历史记录？"));
        click(confirm.findViewById(R.id.tv_qd));
        waitUntil(() -> texts(search.findViewById(R.id.flowlayout_ls)).isEmpty());
    }

    @Test
    public void searchResultsAreSortedByPriceAndSalesAndPagedToTheEnd() throws Exception {
        // The term 肉 matches two products, and the result screen shows the term itself as its
        // title.
        ShouyeSearchResultActivity result = open(ShouyeSearchResultActivity.class, new Intent().putExtra("search_str", "肉"));
        waitUntil(() -> names(result).size() == 2);
        assertEquals("肉", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // Each click on the same header flips the order: two price clicks give both orders, and
        // the first sales click puts 猪肉白菜水饺 first, the second puts 冷鲜猪五花肉 first.
        click(result, R.id.tv_price);
        waitUntil(() -> names(result).equals(List.of("冷鲜猪五花肉", "猪肉白菜水饺")));
        click(result, R.id.tv_price);
        waitUntil(() -> names(result).equals(List.of("猪肉白菜水饺", "冷鲜猪五花肉")));
        click(result, R.id.tv_sales_volume);
        waitUntil(() -> names(result).equals(List.of("猪肉白菜水饺", "冷鲜猪五花肉")));
        click(result, R.id.tv_sales_volume);
        waitUntil(() -> names(result).equals(List.of("冷鲜猪五花肉", "猪肉白菜水饺")));
    }

    @Test
    public void goodsDetailShowsMediaSpecsLaddersCommentsParamsAndRecommendations() throws Exception {
        signIn(CUSTOMER);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> texts(detail).contains("东北五常大米"));
        String shown = texts(detail);
        for (String part : new String[]{"商品详情", "1/2", "已售：320", "规格", "10kg", "25kg", "50.00", "≥5件", "48.00", "≥20件",
                "商品评价(2)", "查看全部评价(2)", "包装完好，配送及时。", "一级压榨花生油"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The media pager starts on the first of two items.
        assertEquals("1/2", text(detail, R.id.tv_vp_current_position));
        // Choosing the 25kg chip replaces the ladder rows; frame() lets rv_wholesale lay out the
        // single new rung, 120.00 from 10 pieces.
        tap(detail.findViewById(R.id.ll_specification), "25kg");
        frame();
        assertEquals("￥ | 120.00 | ≥10件 | ", texts(detail.findViewById(R.id.rv_wholesale)));

        // The parameter list opens in a separate window, found through tv_param_name; the last
        // parameter is followed by the window's confirm button.
        click(detail, R.id.ll_params);
        String params = texts(window(R.id.tv_param_name));
        assertTrue(params, params.startsWith("产品参数 | 品牌 | 五常 | 产品类别 | 粳米 |"));
        assertTrue(params, params.contains("储存条件 | 常温 |"));
        assertTrue(params, params.endsWith("货号 | DM-001 | 包装规格 | 编织袋 | 确定 | "));

        click(detail, R.id.tv_goods_comments);
        GoodsCommentsDetailActivity comments = (GoodsCommentsDetailActivity) openNext(detail);
        waitUntil(() -> texts(comments).contains("米很香，已经回购。"));
        assertTrue(texts(comments).contains("包装完好，配送及时。"));
    }

    @Test
    public void collectingAProductListsItInFrequentlyUsedAndUncollectingRemovesIt() throws Exception {
        signIn(CUSTOMER);
        // A tap before the detail has arrived collects nothing.
        Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(MyApplication.mContext, GoodsDetailActivity.class)
                .putExtra("id", 1)).create().get().findViewById(R.id.ll_collect).performClick();
        // Only create() ran, so the detail has not arrived; the collect tap is answered with the
        // toast instead of a request.
        assertEquals("数据错误", toast());
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> texts(detail).contains("东北五常大米"));
        click(detail, R.id.ll_collect);
        // frequentlyUsed() opens a fresh list on each poll, so it reflects the server's current
        // collection.
        waitUntil(() -> frequentlyUsed().contains("东北五常大米"));
        click(detail, R.id.ll_collect);
        waitUntil(() -> !frequentlyUsed().contains("东北五常大米"));
        // Uncollecting removes only this product; the other product already on the list stays.
        assertTrue(frequentlyUsed().contains("一级压榨花生油"));
    }

    @Test
    public void aLoadingDialogClosedWithBackWhileTwoRequestsRunLetsTheNextOneClose() throws Exception {
        signIn(CUSTOMER);
        // The detail and the recommendations are held on their way to the server.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        GoodsDetailActivity detail;
        try {
            detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(MyApplication.mContext, GoodsDetailActivity.class)
                    .putExtra("id", 1)).setup().get();
        } finally {
            // The handler is restored in finally so later requests use the normal io scheduler;
            // the two already subscribed stay held on io.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The back key closes the loading dialog while both held requests are still pending.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // Releasing the held requests lets both finish after their dialog was closed; the detail
        // must still render.
        io.triggerActions();
        waitUntil(() -> texts(detail).contains("东北五常大米"));

        click(detail, R.id.ll_collect);
        waitUntil(() -> frequentlyUsed().contains("东北五常大米"));
        // The collect request shows and hides its own loading dialog, and the flag is false again
        // afterwards, so the earlier back dismissal did not leave the loading state stuck.
        assertFalse(detail.isShowLoadingDialog());
    }

    /**
     * Opens a new list screen on every call and lets a frame pass so its rows exist before their
     * texts are read.
     */
    private String frequentlyUsed() {
        FrequentlyUsedListActivity list = open(FrequentlyUsedListActivity.class);
        frame();
        return texts(list);
    }

    @Test
    public void specPopupPricesTheQuantityFromTheLadderAndAddsToTheCart() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        // MainActivity is opened first so the detail's cart icon has a main screen to return to at
        // the end.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 7));
        waitUntil(() -> texts(detail).contains("猪肉白菜水饺"));
        click(detail, R.id.tv_gwc);
        View pop = window(R.id.tv_jrgwc);
        // Product 7 costs 18.00 per piece up to 19; setText alone, with no looper time, reprices
        // the popup, reaching the 16.50 rung at 20 and falling back at 19.
        assertEquals("18.00", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("库存300件", ((TextView) pop.findViewById(R.id.tv_stock)).getText().toString());
        EditText amount = pop.findViewById(R.id.et_amount);
        amount.setText("20");
        assertEquals("16.50", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        amount.setText("19");
        assertEquals("18.00", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        click(pop.findViewById(R.id.tv_jrgwc));
        // The popup is dismissed only after the add-to-cart request completes, hence the wait.
        waitUntil(() -> !pop.isAttachedToWindow());

        // The cart icon is looked up under the parent of ll_kf so that the bottom bar's iv_gwc is
        // clicked and not another view with that id; it finishes the detail and lands on the cart
        // tab.
        click(((View) detail.findViewById(R.id.ll_kf).getParent()).findViewById(R.id.iv_gwc));
        assertTrue(detail.isFinishing());
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shown(main) instanceof GouwucheFragment && texts(main).contains("猪肉白菜水饺 | 1kg | ￥16.50 | - | 20 |");
        });
    }

    @Test
    public void buyNowOpensTheOrderWithTheChosenSpecAndQuantity() throws Exception {
        signIn(CUSTOMER);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> texts(detail).contains("东北五常大米"));
        click(detail, R.id.tv_ljgm);
        View pop = window(R.id.tv_jrgwc);
        // 25kg with 10 pieces reaches the ≥10件 rung, giving the 120.00 price seen in the detail
        // test.
        tap(pop.findViewById(R.id.ll_specification), "25kg");
        ((EditText) pop.findViewById(R.id.et_amount)).setText("10");
        assertEquals("120.00", ((TextView) pop.findViewById(R.id.tv_price)).getText().toString());
        click(pop.findViewById(R.id.tv_ljgm));
        // The order intent carries the product, the quantity and the chosen SKU id, 102 for the
        // 25kg spec, and the order screen shows the same spec, price and count.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("p_id", 0));
        assertEquals(10, order.getIntExtra("num", 0));
        assertEquals(102, order.getIntExtra("sku_id", 0));
        PostOrderActivity post = open(PostOrderActivity.class, order);
        waitUntil(() -> texts(post).contains("东北五常大米 | 规格：25kg | ￥ | 120.00 | - | 10 | + |"));
    }

    @Test
    public void specPopupRefusesQuantitiesAboveStock() throws Exception {
        signIn(CUSTOMER);
        GoodsDetailActivity eggs = open(GoodsDetailActivity.class, new Intent().putExtra("id", 6));
        waitUntil(() -> texts(eggs).contains("新鲜土鸡蛋"));
        click(eggs, R.id.tv_gwc);
        View pop = window(R.id.tv_jrgwc);
        ((EditText) pop.findViewById(R.id.et_amount)).setText("4");
        click(pop.findViewById(R.id.tv_jrgwc));
        assertEquals("库存不足", toast());
        click(pop.findViewById(R.id.tv_ljgm));
        assertEquals("库存不足", toast());
        assertEquals(null, shadowOf(eggs).getNextStartedActivity());
        ((EditText) pop.findViewById(R.id.et_amount)).setText("3");
        click(pop.findViewById(R.id.tv_ljgm));
        assertEquals(3, shadowOf(eggs).getNextStartedActivity().getIntExtra("num", 0));

        GoodsDetailActivity cola = open(GoodsDetailActivity.class, new Intent().putExtra("id", 8));
        waitUntil(() -> texts(cola).contains("可乐"));
        click(cola, R.id.tv_gwc);
        View colaPop = window(R.id.tv_jrgwc);
        // The chip's symbol s80 is a part of the first SKU's s801: it still picks its own SKU.
        tap(colaPop.findViewById(R.id.ll_specification), "2L×6瓶");
        // The 2L×6瓶 SKU has no stock, so adding it is refused.
        assertEquals("库存0件", ((TextView) colaPop.findViewById(R.id.tv_stock)).getText().toString());
        click(colaPop.findViewById(R.id.tv_jrgwc));
        assertEquals("库存不足", toast());
    }

    @Test
    public void shareCopiesTheServersLinkSavesTheCardAndReportsWeChatMissing() throws Exception {
        signIn(CUSTOMER);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 2));
        waitUntil(() -> texts(detail).contains("一级压榨花生油"));
        click(detail, R.id.tv_share);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.lj));
        // The copy waits for the server's answer; the clip holds the link the server returned,
        // built on the server URL.
        waitUntil(() -> "复制成功".equals(toast()));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "share?id=2&code=FW1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());

        click(detail, R.id.tv_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx));
        waitUntil(() -> "您还没有安装微信".equals(toast()));

        click(detail, R.id.tv_share);
        // After the qq and wb taps and settle(), the latest toast is still the WeChat message, so
        // neither tap raises a toast of its own.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qq));
        click(detail, R.id.tv_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wb));
        settle();
        assertEquals("您还没有安装微信", toast());

        // Both storage permissions are granted first so saving the card goes ahead without a
        // permission prompt.
        shadowOf(detail.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(detail, R.id.tv_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bc));
        assertEquals("保存成功", toast());
        // The saved card is a non-empty goods_detail.jpg in the public Pictures directory.
        File card = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "goods_detail.jpg");
        assertTrue(card.length() > 0);
    }

    @Test
    public void categoryTabBrowsesLevelsListsGoodsAndOpensTheSpecPopup() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.fen_lei_ll);
        View tab = shown(main).getView();
        waitUntil(() -> texts(tab.findViewById(R.id.rv_class3)).contains("东北五常大米"));
        frame();
        assertEquals("粮油米面 | 肉禽蛋品 | 速冻食品 | 酒水饮料 | ", texts(tab.findViewById(R.id.rv_class1)));
        assertEquals("大米 | 食用油 | 面粉 | ", texts(tab.findViewById(R.id.rv_class2)));
        // A second-level tap reloads only rv_class3; a first-level tap reloads rv_class2 and
        // rv_class3 together.
        tap(tab.findViewById(R.id.rv_class2), "食用油");
        waitUntil(() -> { frame(); return texts(tab.findViewById(R.id.rv_class3)).startsWith("一级压榨花生油"); });
        tap(tab.findViewById(R.id.rv_class1), "肉禽蛋品");
        waitUntil(() -> { frame(); return texts(tab.findViewById(R.id.rv_class3)).startsWith("冷鲜猪五花肉"); });
        assertEquals("猪肉 | 牛羊肉 | 禽蛋 | ", texts(tab.findViewById(R.id.rv_class2)));
        // The first goods row's cart icon opens the spec popup for that product; its stock arrives
        // later, hence the wait.
        click(((RecyclerView) tab.findViewById(R.id.rv_class3)).getChildAt(0).findViewById(R.id.iv_gwc));
        View pop = window(R.id.tv_jrgwc);
        waitUntil(() -> "库存50件".equals(((TextView) pop.findViewById(R.id.tv_stock)).getText().toString()));
    }

    @Test
    public void screensOpenedWithoutTheirKeyCloseWithAToast() {
        // Opened without their extras, these screens finish at once; the GoodsDetailActivity toast
        // ends in a full-width ！ while the others do not, and ShadowToast.reset() keeps each check
        // to its own screen.
        assertTrue(open(GoodsDetailActivity.class).isFinishing());
        assertTrue(ShadowToast.showedToast("参数错误！"));
        assertTrue(open(GoodsCommentsDetailActivity.class).isFinishing());
        ShadowToast.reset();
        assertTrue(open(CuxiaoActivity.class).isFinishing());
        assertTrue(ShadowToast.showedToast("参数错误"));
        ShadowToast.reset();
        assertTrue(open(ShouyeSearchResultActivity.class).isFinishing());
        assertTrue(ShadowToast.showedToast("参数错误"));
    }

    @Test
    public void aSignedOutUserMeetsTheLoginGateBeforeCollectingBuyingOrSharing() {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> texts(detail).contains("东北五常大米"));
        for (int id : new int[]{R.id.ll_collect, R.id.tv_gwc, R.id.tv_share}) {
            click(detail, id);
            Dialog gate = ShadowDialog.getLatestDialog();
            assertTrue(texts(gate.getWindow().getDecorView()).contains("检测到您未登录，是否跳转登录页面？"));
            click(gate.findViewById(R.id.tv_qx));
            assertFalse(detail.isFinishing());
        }
        click(detail, R.id.ll_collect);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** Lets a frame pass so that lists lay out their changed rows. */
    private static void frame() {
        // Advances the main looper by 50 ms, running posted layout and adapter work due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The product names shown in the goods list of a promotion or search result screen. */
    private static List<String> names(Activity activity) {
        // Runs a frame first so rows for the latest data are laid out; only attached children are
        // read.
        frame();
        RecyclerView rv = activity.findViewById(R.id.rv_search_result);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the clickable view that shows the text (or holds the view that does). */
    private void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the matching TextView to the nearest ancestor with a click listener, since
        // row listeners sit on containers rather than on the text.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The root view of the latest window (dialog or popup) that holds the id. */
    private static View window(int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(MyApplication.mContext.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Scans from the end so the most recently added window wins when several hold the id, as
        // when the popup is reopened.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        throw new AssertionError("no window holds the view");
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment; null makes the instanceof checks false, so
            // waitUntil keeps polling.
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static TextView textView(View root, String text) {
        // Hidden subtrees are skipped, so a hidden view with the same text is never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly, not as a substring; contentEquals also accepts styled
        // CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order: the first matching descendant wins.
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
