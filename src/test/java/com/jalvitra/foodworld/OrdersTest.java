/*
 * Robolectric tests drive the order and refund screens against the test server that AppTestCase
 * provides. Each test signs in or deliberately does not, opens a screen with an Intent, waits for
 * server data to show, and then checks what the screen shows, the Intents it starts and the toasts
 * and confirm dialogs it raises. Some tests call ApiHelper directly to create or read server state
 * the screen alone cannot reach. Private helpers at the end find rows, buttons and labels by
 * walking view trees and collapse them into strings so one assertion can compare a whole list. The
 * class-wide tall screen qualifier keeps every list row laid out, and the row helpers rely on that
 * because they only see attached child views.
 */
package com.jalvitra.foodworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.CashierActivity;
import com.jalvitra.foodworld.ui.PostOrderActivity;
import com.jalvitra.foodworld.ui.wode.order.MyOrderActivity;
import com.jalvitra.foodworld.ui.wode.order.OrderCommentActivity;
import com.jalvitra.foodworld.ui.wode.order.OrderDetailActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundApplyActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundDetailActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundListActvitiy;
import com.jalvitra.foodworld.ui.wode.order.RefundLogisticsActivity;
import com.jalvitra.foodworld.ui.wode.order.ViewLogisticsActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The order and refund jobs: my orders, order detail, review, logistics, refunds. */
@Config(qualifiers = "w360dp-h10000dp")
public class OrdersTest extends AppTestCase {

    // ------------------------------------------------------------------ my orders

    @Test
    public void myOrdersTabsFilterByStatusPageAndShowEachStatusWithItsButtons() throws Exception {
        // Every order list test signs in first; without a session the screens show a login gate
        // instead, as the last test checks.
        signIn(CUSTOMER);
        MyOrderActivity orders = open(MyOrderActivity.class);
        // The first tab shows every order, and its eleven rows are checked in list order, each as
        // its status label followed by its visible buttons.
        RecyclerView all = tab(orders, 0);
        waitForRows(all, 11);
        assertEquals(List.of(
                "待评价 | 再次购买 | 去评价", "已完成 | 删除订单 | 查看详情 | 再次购买", "待发货 | 再次购买 | 查看详情",
                "交易关闭 | 删除订单 | 查看详情", "已取消 | 查看详情 | 再次购买", "已完成 | 删除订单 | 查看详情 | 再次购买",
                "待评价 | 再次购买 | 去评价", "待取货 | 查看物流 | 确认收货 | 再次购买", "待收货 | 查看物流 | 确认收货 | 再次购买",
                "待发货 | 再次购买 | 查看详情", "待付款 | 取消订单 | 立即付款"), states(all));
        // Tabs 1 to 4 filter by status, so each holds only the matching orders from the full list;
        // waiting on each tab also makes sure its fragment has loaded before the assertions below
        // read it.
        waitForRows(tab(orders, 1), 1);
        waitForRows(tab(orders, 2), 2);
        waitForRows(tab(orders, 3), 2);
        waitForRows(tab(orders, 4), 2);
        assertEquals(List.of("待付款 | 取消订单 | 立即付款"), states(tab(orders, 1)));
        assertEquals(List.of("待发货 | 再次购买 | 查看详情", "待发货 | 再次购买 | 查看详情"), states(tab(orders, 2)));
        // The row is matched by its status label, and its goods line is checked with price, count
        // and total joined as the texts helper renders them.
        assertTrue(texts(row(tab(orders, 3), "待收货")), texts(row(tab(orders, 3), "待收货")).contains("猪肉白菜水饺 | 1kg | ￥ | 18.00 | x | 3 | 合计：￥ | 69.00"));
    }

    /**
     * This test overrides the tall screen with a normal phone height, so only part of the list is
     * laid out and loading more depends on scrolling to the end.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFailedLoadMoreIsAskedForAgainWhenTheListEndShowsAgain() throws Exception {
        signIn(CUSTOMER);
        RecyclerView all = tab(open(MyOrderActivity.class), 0);
        // The first page holds 10 orders; the eleventh only arrives through a load-more request.
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        // With the server stopped, scrolling to the last row sends a load-more request that fails.
        server.stop();
        all.scrollToPosition(9);
        settle();
        // After the restart the session is set up again so the retried request can succeed.
        startServer();
        signIn(CUSTOMER);
        // Back up the list and down to its end again.
        for (int position : new int[]{0, 5, 9}) {
            all.scrollToPosition(position);
            settle();
        }
        // Reaching the end a second time must ask for the page again; a list that stays at 10
        // would mean the failed page was never requested again.
        waitUntil(() -> all.getAdapter().getItemCount() == 11);
    }

    /**
     * Cancelling and deleting both show a confirm dialog, and after the server accepts, both the
     * current tab and the full list reload.
     */
    @Test
    public void cancelAndDeleteAskFirstThenReloadEveryTab() throws Exception {
        signIn(CUSTOMER);
        // The position extra opens the pager on tab 1 instead of the first tab.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("position", 1));
        RecyclerView unpaid = tab(orders, 1);
        waitForRows(unpaid, 1);
        click(button(row(unpaid, "待付款"), "取消订单"));
        confirm("确定取消该订单吗");
        // The only unpaid order leaves the unpaid tab once it is cancelled.
        waitForRows(unpaid, 0);
        RecyclerView all = tab(orders, 0);
        // The full list reloads too: it had one cancelled order, and the newly cancelled one makes
        // two.
        waitUntil(() -> Collections.frequency(states(all), "已取消 | 查看详情 | 再次购买") == 2);

        click(button(row(all, "交易关闭"), "删除订单"));
        confirm("确定删除该订单吗");
        // Deleting removes the row outright, so the full list drops from 11 to 10.
        waitForRows(all, 10);
        assertFalse(states(all).contains("交易关闭 | 删除订单 | 查看详情"));
    }

    @Test
    public void confirmReceiptShowsTheAmountAndMovesTheOrderToReview() throws Exception {
        signIn(CUSTOMER);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("position", 3));
        RecyclerView shipped = tab(orders, 3);
        waitForRows(shipped, 2);
        click(button(row(shipped, "待收货"), "确认收货"));
        // The confirm text shows the order amount, 69.00 here, matching the total shown in that
        // row.
        confirm("订单金额￥69.00，确定已收到货吗？");
        // Confirming receipt takes the order out of the shipped tab and leaves only the pickup
        // order.
        waitForRows(shipped, 1);
        assertEquals(List.of("待取货 | 查看物流 | 确认收货 | 再次购买"), states(shipped));
        // Order 3 is the one just confirmed; its detail page now shows it as waiting for review.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 3));
        waitUntil(() -> texts(detail).contains("待评价"));
    }

    @Test
    public void rowButtonsOpenPayLogisticsReviewDetailAndBuyAgain() throws Exception {
        signIn(CUSTOMER);
        // An order placed from cart lines 1 and 2, then cancelled, buys those cart lines again.
        JSONObject body = new JSONObject().put("type", "cart").put("c_id", "1,2").put("peisong_type", 2).put("isdikou", 1);
        // The server answers with the new order's id in its data field; cancelling that id puts a
        // twelfth order in the list, and it keeps the cart ids it was placed from.
        String placed = ApiHelper.getInstance().indexOrderSubmitOrder(AllUtils.getRequestBody(body.toString())).blockingFirst().string();
        int oId = new JSONObject(placed).getInt("data");
        ApiHelper.getInstance().indexMemberCancelOrder(AllUtils.getRequestBody(new JSONObject().put("id", oId).toString())).blockingFirst();

        MyOrderActivity orders = open(MyOrderActivity.class);
        RecyclerView all = tab(orders, 0);
        waitForRows(all, 12);
        // The row is found by the goods text of the order just placed, so its buy-again button
        // takes the cart route.
        click(button(row(all, "冷鲜猪五花肉 | 1kg | ￥ | 34.00 | x | 12"), "再次购买"));
        // Starting an activity only records the Intent in the shadow, so its extras can be checked
        // without opening the screen.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PostOrderActivity.TYPE_GOU_WU_CHE, next.getIntExtra("by_type", 0));
        assertEquals("1,2", next.getStringExtra("c_id"));

        // Without cart ids only the first line is bought again.
        click(button(row(all, "一级压榨花生油 | 5L | ￥ | 89.00 | x | 1 | 猪肉白菜水饺"), "再次购买"));
        next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PostOrderActivity.TYPE_ZHI_JIE_GOU_MAI, next.getIntExtra("by_type", 0));
        // Product 2, count 1 and sku 201 are the values of that first line.
        assertEquals(List.of(2, 1, 201), List.of(next.getIntExtra("p_id", 0), next.getIntExtra("num", 0), next.getIntExtra("sku_id", 0)));

        // Pay now opens the cashier, which loads the amount to pay from the server.
        click(button(row(all, "待付款"), "立即付款"));
        Activity cashier = openNext(orders);
        assertTrue(cashier instanceof CashierActivity);
        waitUntil(() -> texts(cashier).contains("确认并支付￥114.00"));

        click(button(row(all, "待收货"), "查看物流"));
        // Logistics is opened with the order id under the id extra, 3 for the shipped order.
        assertEquals(3, shadowOf(orders).getNextStartedActivity().getIntExtra("id", 0));

        click(button(row(all, "交易关闭"), "查看详情"));
        // The closed order's details button passes o_id 8 to the detail screen.
        assertEquals(8, shadowOf(orders).getNextStartedActivity().getIntExtra("o_id", 0));

        // Two rows show the review status, so the row is matched by status plus goods and size
        // together.
        click(button(row(all, "待评价 | 冷鲜猪五花肉 | 5kg"), "去评价"));
        Activity review = openNext(orders);
        assertTrue(review instanceof OrderCommentActivity);
        // The review screen lists each goods line with its price and count and starts from a
        // default rating label.
        assertTrue(texts(review), texts(review).contains("冷鲜猪五花肉 | ￥ | 170.00 | x | 1 | 评分 | 非常好"));
    }

    // ------------------------------------------------------------------ order detail

    @Test
    public void orderDetailShowsAddressInfoRowsStatusAndLineRefundStates() throws Exception {
        // The detail is opened by tapping a row in the review tab, not by building the Intent
        // here, so the row's click target and extras are covered too.
        signIn(CUSTOMER);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("position", 4));
        RecyclerView toReview = tab(orders, 4);
        waitForRows(toReview, 2);
        click(row(toReview, "高筋小麦粉"));
        OrderDetailActivity detail = (OrderDetailActivity) openNext(orders);
        waitUntil(() -> texts(detail).contains("待评价"));
        String shown = texts(detail);
        // Each fragment is checked separately so a failure names the part that is missing; the
        // address line, delivery type, time slot, freight, goods total, discount and amount paid
        // all come from the detail response.
        for (String part : new String[]{"收货人:  张老板 | 13800000001 | 收货地址：北京市-北京市-丰台区新发地路1号张记餐厅",
                "平台配送", "14:00-18:00", "运费（平台配送） | ¥10.00", "¥170.00", "¥5.00", "¥175.00", "评价 | 再次购买 | 联系客服"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // This order has no discount, so the discount row stays hidden; order 10 below shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_yhfs).getVisibility());
        // Both goods lines already have pending refund requests, so each line's refund button
        // shows the pending label.
        assertEquals(List.of("待审核", "待审核"), lineButtons(detail));

        // Tapping copy puts the order number on the clipboard and toasts.
        click(detail, R.id.tv_copy);
        assertEquals("复制成功", toast());
        String sn = ((TextView) detail.findViewById(R.id.tv_ddbh)).getText().toString();
        assertTrue(sn.startsWith("SN"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The second line's pending button opens that line's refund detail, refund 9, rather than
        // a new refund request.
        click(lineButtonViews(detail).get(1));
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(9, refund.getIntExtra("id", 0));
    }

    /**
     * Orders 9, 10, 8 and 1 are each opened directly to show how the detail changes with pickup, a
     * freight discount, a closed order and an unpaid one.
     */
    @Test
    public void orderDetailVariesWithPickupDiscountAndStatus() throws Exception {
        signIn(CUSTOMER);
        OrderDetailActivity pickup = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 9));
        waitUntil(() -> texts(pickup).contains("自提地址"));
        String shown = texts(pickup);
        assertTrue(shown, shown.contains("联系人：王站长 | 联系电话：010-66668888 | 自提地址：北京市丰台区新发地农产品批发市场A区12号"));
        assertTrue(shown, shown.contains("站点自提") && shown.contains("待发货") && shown.contains("再次购买 | 联系客服"));
        // A pickup order has no freight, so the freight row is hidden.
        assertEquals(View.GONE, pickup.findViewById(R.id.ll_yf).getVisibility());
        assertEquals(List.of("待审核"), lineButtons(pickup));

        OrderDetailActivity discounted = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 10));
        waitUntil(() -> texts(discounted).contains("订单交易成功"));
        assertTrue(texts(discounted), texts(discounted).contains("运费（快递） | ¥15.00"));
        // The discount row appears only when a discount applies: freight of 15.00 is fully
        // discounted, so the amount paid is the goods total of 125.00.
        assertTrue(texts(discounted), texts(discounted).contains("优惠方式 | 运费价格 | 优惠价格 | 15.00 | 实付款 | ¥125.00"));
        assertTrue(texts(discounted), texts(discounted).contains("删除订单 | 再次购买 | 联系客服"));

        OrderDetailActivity closed = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 8));
        waitUntil(() -> texts(closed).contains("交易关闭"));
        // A closed order shows no refund button on any line.
        assertEquals(List.of(), lineButtons(closed));

        OrderDetailActivity unpaid = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 1));
        waitUntil(() -> texts(unpaid).contains("待付款"));
        // The countdown shows hours only while at least an hour is left, so the regex makes the
        // hours part optional; for example both 还剩1小时5分钟 and 还剩5分钟 match.
        assertTrue(texts(unpaid), texts(unpaid).matches(".*还剩(\\d+小时)?\\d+分钟自动关闭.*联系客服 \\| 取消订单 \\| 立即支付.*"));
        // btn2 is the cancel button in this unpaid layout; cancelling goes through the same
        // confirm dialog as the list.
        click(unpaid, R.id.btn2);
        confirm("确定取消该订单吗");
        waitUntil(() -> texts(unpaid).contains("已取消"));
    }

    // ------------------------------------------------------------------ review

    @Test
    public void reviewRatesEachLineWithTextAndPhotosAndCompletesTheOrder() throws Exception {
        signIn(CUSTOMER);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 11));
        waitUntil(() -> texts(detail).contains("待评价"));
        // Order 11 has one line already refunded and one still open for a refund.
        assertEquals(List.of("退款成功", "申请退款"), lineButtons(detail));
        click(detail, R.id.btn_1);
        // btn_1 is the review button in this layout, and openNext builds the started activity so
        // it can be driven.
        OrderCommentActivity review = (OrderCommentActivity) openNext(detail);
        ViewGroup lines = review.findViewById(R.id.ll_content);
        // The review screen adds one input block per goods line, two for this order.
        assertEquals(2, lines.getChildCount());
        View first = lines.getChildAt(0);
        // Rating is done by a real touch so the bar's change listener runs and updates the label
        // below it.
        rate(first.findViewById(R.id.ping_jia_rb), 3);
        assertEquals("一般", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        ((EditText) first.findViewById(R.id.et_comment)).setText("肉质一般");
        RecyclerView photos = first.findViewById(R.id.rv);
        // The photo grid starts with a single add tile at position 0, and tapping it starts the
        // picker.
        click(photos.getChildAt(0));
        Intent picker = shadowOf(review).getNextStartedActivity();
        // Two photos of one name from different folders: both are uploaded.
        shadowOf(review).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media("meat.png"), media("meat.png")))));
        settle();
        // Each picked photo adds one item, so two photos raise the count from 1 to 3.
        assertEquals(3, photos.getAdapter().getItemCount());

        // Submitting uploads the photos, posts the review, finishes the screen and toasts.
        click(review, R.id.tv_qr);
        waitUntil(review::isFinishing);
        assertEquals("评价成功", toast());
        // The detail page behind the review refreshes and now shows the order as completed.
        waitUntil(() -> texts(detail).contains("订单交易成功"));
        // The product's comments are read back from the server to check what the review stored.
        String comments = ApiHelper.getInstance().indexProductProductComment(AllUtils.getRequestBody(
                new JSONObject().put("p_id", 4).put("page", 1).toString())).blockingFirst().string();
        // The stored review has the 3 stars, the text and two distinct uploaded URLs; one URL
        // would mean the same-named photos were merged.
        assertTrue(comments, comments.contains("\"star\":3,\"comment\":\"肉质一般\",\"img\":[\"" + server.url() + "upload/f1.png\",\""
                + server.url() + "upload/f2.png\"]"));
    }

    /**
     * The picker is started from one instance and its result goes to a recreated instance, as
     * after a configuration change.
     */
    @Test
    public void photosPickedWhileTheReviewScreenIsRebuiltReachTheirLine() throws Exception {
        signIn(CUSTOMER);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 11));
        waitUntil(() -> texts(detail).contains("待评价"));
        click(detail, R.id.btn_1);
        // A controller is kept, unlike open, so the same screen can be recreated later.
        ActivityController<OrderCommentActivity> review = Robolectric.buildActivity(OrderCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        click(((RecyclerView) ((ViewGroup) review.get().findViewById(R.id.ll_content)).getChildAt(1).findViewById(R.id.rv)).getChildAt(0));
        Intent picker = shadowOf(review.get()).getNextStartedActivity();
        OrderCommentActivity rebuilt = review.recreate().get();
        shadowOf(rebuilt).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media("egg.png")))));
        settle();
        RecyclerView photos = ((ViewGroup) rebuilt.findViewById(R.id.ll_content)).getChildAt(1).findViewById(R.id.rv);
        // The second line's grid gains the photo after the rebuild: the add tile plus one photo
        // make 2.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ logistics

    @Test
    public void trackAnExpressDeliveryFromTheOrderList() throws Exception {
        signIn(CUSTOMER);
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("position", 3));
        RecyclerView shipped = tab(orders, 3);
        waitForRows(shipped, 2);
        // Logistics opens from the shipped tab's row button, carrying the order id.
        click(button(row(shipped, "待收货"), "查看物流"));
        ViewLogisticsActivity track = (ViewLogisticsActivity) openNext(orders);
        waitUntil(() -> texts(track).contains("顺丰速运"));
        String shown = texts(track);
        // The goods line here shows the count as x3, unlike the list rows.
        assertTrue(shown, shown.contains("猪肉白菜水饺 | 1kg | ￥ | 18.00 | x3"));
        assertTrue(shown, shown.contains("顺丰速运 | 物流单号： | SF1300000003 | 【北京市】快件已到达丰台营业部，正在派送"));
        // Events are shown newest first: the delivery step comes before the warehouse dispatch.
        assertTrue(shown, shown.indexOf("正在派送") < shown.indexOf("快件已从仓库发出"));
    }

    /**
     * Orders 4, 6 and 10 show a pickup order, a platform-delivered order and an express parcel.
     */
    @Test
    public void logisticsShowPickupStationPlatformHtmlAndEveryParcel() throws Exception {
        signIn(CUSTOMER);
        ViewLogisticsActivity pickup = open(ViewLogisticsActivity.class, new Intent().putExtra("id", 4));
        waitUntil(() -> texts(pickup).contains("站点自提"));
        // A pickup order shows the station contact and address instead of a tracking number.
        assertTrue(texts(pickup), texts(pickup).contains("站点自提 | 收货人:  王站长 | 010-66668888 | 说明信息：北京市丰台区新发地农产品批发市场A区12号"));

        ViewLogisticsActivity freight = open(ViewLogisticsActivity.class, new Intent().putExtra("id", 6));
        waitUntil(() -> texts(freight).contains("物流配送"));
        // For platform delivery the screen shows its web content block instead of tracking rows.
        assertEquals(View.VISIBLE, freight.findViewById(R.id.ll_web).getVisibility());

        ViewLogisticsActivity parcels = open(ViewLogisticsActivity.class, new Intent().putExtra("id", 10));
        waitUntil(() -> texts(parcels).contains("中通快递"));
        // The parcel's carrier, tracking number and latest event all show on the screen.
        assertTrue(texts(parcels), texts(parcels).contains("中通快递 | 物流单号： | ZTO7100000010 | 【北京市】已签收，签收人：本人"));

    }

    // ------------------------------------------------------------------ refunds

    @Test
    public void applyForARefundOfOneLineAndTheLineShowsPending() throws Exception {
        signIn(CUSTOMER);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 2));
        // Order 2 has one line and no refund yet, so its only line button offers a refund.
        waitUntil(() -> lineButtons(detail).equals(List.of("申请退款")));
        click(lineButtonViews(detail).get(0));
        Intent request = shadowOf(detail).getNextStartedActivity();
        // The started Intent is copied so the apply screen opens with the same order and line
        // extras.
        RefundApplyActivity apply = open(RefundApplyActivity.class, new Intent(request));
        waitUntil(() -> texts(apply).contains("一级压榨花生油"));
        String shown = texts(apply);
        // The screen shows the line's spec, the refund type, the wallet as the refund route and
        // the line amount.
        assertTrue(shown, shown.contains("规格：5L") && shown.contains("仅退款") && shown.contains("钱包") && shown.contains("¥89.00"));

        // Checks run in order: an empty contact first, then an empty reason; each submit stops at
        // the first failing check.
        click(apply, R.id.tv_tj);
        assertEquals("请输入您的联系方式", toast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText(CUSTOMER);
        click(apply, R.id.tv_tj);
        assertEquals("请输入退款原因", toast());
        ((EditText) apply.findViewById(R.id.et_tkyy)).setText("不想要了");
        RecyclerView photos = apply.findViewById(R.id.rv);
        // Picking a photo is optional; it checks that an attached photo does not block the submit.
        click(photos.getChildAt(0));
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media("oil.jpg")))));
        settle();
        click(apply, R.id.tv_tj);
        waitUntil(apply::isFinishing);
        assertEquals("提交成功，等待审核", toast());
        // The apply screen returns RESULT_OK so the caller knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // The OK result is handed back to the detail screen as if the apply screen returned, and
        // the line switches to pending.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil(() -> lineButtons(detail).equals(List.of("待审核")));
    }

    @Test
    public void refundListShowsEachStateWithItsButtonsAndCancelsAPendingRefund() throws Exception {
        signIn(CUSTOMER);
        RefundListActvitiy refunds = open(RefundListActvitiy.class);
        RecyclerView list = refunds.findViewById(R.id.rv);
        // The refund list shows nine refunds, each with a state label and the buttons that state
        // allows.
        waitForRows(list, 9);
        assertEquals(List.of(
                "待审核 | 再次购买 | 退款详情 | 取消退款", "同意 | 再次购买 | 退款详情", "驳回 | 申请退款 | 退款详情 | 删除订单",
                "成功 | 再次购买 | 删除订单 | 退款详情", "驳回 | 申请退款 | 退款详情 | 删除订单", "同意 | 再次购买 | 退款详情",
                "同意 | 再次购买 | 退款详情", "待审核 | 再次购买 | 退款详情 | 取消退款", "成功 | 再次购买 | 删除订单 | 退款详情"), states(list));

        // The merchant agrees to one pending refund before the user cancels it: the server's refusal is shown.
        server.agreeRefund(2);
        // The server already agreed to this refund, so the cancel request is refused and the
        // refusal text is shown as a toast.
        click(button(row(list, "0009 | "), "取消退款"));
        waitUntil(() -> "当前状态不能取消".equals(toast()));
        // This pending refund is still pending, so cancelling removes it from the list.
        click(button(row(list, "95.12"), "取消退款"));
        waitForRows(list, 8);
        assertEquals("取消成功", toast());
        OrderDetailActivity order = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 5));
        // The cancelled refund's order, 5, offers a refund again on that line while its other line
        // stays pending.
        waitUntil(() -> lineButtons(order).equals(List.of("待审核", "申请退款")));
    }

    @Test
    public void refundListLoadsTheNextPageAtItsEnd() throws Exception {
        signIn(CUSTOMER);
        // Each pair is an order id and a line id; two more refund requests lift the total from 9
        // to 11.
        for (int[] line : new int[][]{{2, 2}, {11, 14}}) {
            JSONObject body = new JSONObject().put("o_id", line[0]).put("d_id", line[1]).put("status", 2).put("info", "不想要了");
            ApiHelper.getInstance().indexMemberRefund(AllUtils.getRequestBody(body.toString())).blockingFirst();
        }
        RefundListActvitiy refunds = open(RefundListActvitiy.class);
        // Waiting for 11 rows needs the list to fetch the rows past its first page.
        waitForRows(refunds.findViewById(R.id.rv), 11);
    }

    @Test
    public void refundListDeletesAfterConfirmReappliesBuysAgainAndOpensDetail() throws Exception {
        signIn(CUSTOMER);
        RefundListActvitiy refunds = open(RefundListActvitiy.class);
        RecyclerView list = refunds.findViewById(R.id.rv);
        waitForRows(list, 9);

        // Deleting asks for confirmation and then drops the row, so the list goes from 9 to 8.
        click(button(row(list, "成功 | 可乐"), "删除订单"));
        confirm("确定删除该订单吗");
        waitForRows(list, 8);
        assertFalse(texts(list), texts(list).contains("可乐"));

        click(button(row(list, "驳回 | 东北五常大米"), "申请退款"));
        Intent apply = shadowOf(refunds).getNextStartedActivity();
        assertEquals(RefundApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(List.of(6, 7), List.of(apply.getIntExtra("o_id", 0), apply.getIntExtra("d_id", 0)));

        // Buying again from an agreed refund starts a direct purchase of that line: product 4,
        // count 2, sku 401.
        click(button(row(list, "同意 | 冷鲜猪五花肉"), "再次购买"));
        Intent again = shadowOf(refunds).getNextStartedActivity();
        assertEquals(List.of(4, 2, 401), List.of(again.getIntExtra("p_id", 0), again.getIntExtra("num", 0), again.getIntExtra("sku_id", 0)));

        // Tapping a row body, not a button, opens its refund detail, refund 7.
        click(row(list, "驳回 | 一级压榨花生油"));
        assertEquals(7, shadowOf(refunds).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void refundDetailShowsEachState() throws Exception {
        signIn(CUSTOMER);
        // Refunds 9, 8, 3, 1, 5 and 4 cover pending, agreed, return goods, refunded, rejected and
        // waiting for the merchant; the texts below belong to each state.
        String pending = refundDetail(9);
        assertTrue(pending, pending.contains("退款详情 | 待审核 | 退款信息") && pending.contains("退款原因 | 面粉受潮结块"));
        String agreed = refundDetail(8);
        assertTrue(agreed, agreed.contains("商家同意退款") && agreed.contains("商家同意时间："));
        // An agreed refund without a return shows no return address; refund 3 below does.
        assertFalse(agreed, agreed.contains("收货地址："));
        String returnGoods = refundDetail(3);
        assertTrue(returnGoods, returnGoods.contains("请退款并填写物流信息 | 商家已同意退货申请，请尽快退货"));
        assertTrue(returnGoods, returnGoods.contains("收货人：售后部 | 010-66669999 | 收货地址：北京市丰台区新发地农产品批发市场B区售后仓"));
        String done = refundDetail(1);
        assertTrue(done, done.contains("退款成功") && done.contains("￥48.00"));
        String rejected = refundDetail(5);
        assertTrue(rejected, rejected.contains("退款驳回") && rejected.contains("商家驳回时间：") && rejected.contains("商品已拆封，不支持退货"));
        String waiting = refundDetail(4);
        assertTrue(waiting, waiting.contains("等待商家确认") && waiting.contains("退款物流公司：顺丰速运 | 退款物流单号：SF9100000004"));
    }

    @Test
    public void fillInReturnLogisticsAndTheRefundWaitsForTheMerchant() throws Exception {
        signIn(CUSTOMER);
        // Refund 3 is agreed and waits for the user to send the goods back and fill in the
        // logistics.
        RefundDetailActivity detail = open(RefundDetailActivity.class, new Intent().putExtra("id", 3));
        waitUntil(() -> texts(detail).contains("请退款并填写物流信息"));
        click(detail, R.id.tv_tx);
        Intent request = shadowOf(detail).getNextStartedActivity();
        // The logistics screen opens with the request's extras copied, and starts with one empty
        // row.
        RefundLogisticsActivity logistics = open(RefundLogisticsActivity.class, new Intent(request));
        RecyclerView rows = logistics.findViewById(R.id.rv);
        waitForRows(rows, 1);
        assertTrue(texts(rows), texts(rows).contains("顺丰速运"));

        // Each pick binds the row again; its field keeps one watcher.
        for (int i = 0; i < 3; i++) {
            // Each pick rebinds the row, so three picks would pile up watchers on the tracking
            // field if binding added one each time.
            click(at(rows, 0).findViewById(R.id.ll_wl));
            Dialog picker = ShadowDialog.getLatestDialog();
            // Value 1 in the picker is the second carrier, shown in the row after confirming.
            find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
            click(withText(picker.getWindow().getDecorView(), "确定"));
        }
        assertTrue(texts(rows), texts(rows).contains("中通快递"));
        // After three picks the tracking field still carries exactly one text watcher.
        assertEquals(1, watchers(at(rows, 0).findViewById(R.id.tv_dh)));
        ((EditText) at(rows, 0).findViewById(R.id.tv_dh)).setText("ZTO123");

        // Adding a logistics row gives two rows, and the second is left empty.
        click(logistics, R.id.ll_tjxwl);
        assertEquals(2, rows.getAdapter().getItemCount());
        click(logistics, R.id.tv_qr);
        // Submit checks the phone first, then the tracking number; the empty second row fails the
        // second check.
        assertEquals("请填写联系电话", toast());
        ((EditText) logistics.findViewById(R.id.et_phone)).setText(CUSTOMER);
        click(logistics, R.id.tv_qr);
        assertEquals("请输入物流单号", toast());
        // Removing the empty row needs confirmation and leaves only the filled one.
        click(at(rows, 1).findViewById(R.id.tv_delete));
        confirm("确认删除该物流信息？");
        assertEquals(1, rows.getAdapter().getItemCount());

        click(logistics, R.id.tv_qr);
        waitUntil(logistics::isFinishing);
        // The logistics screen's result code is passed back to the refund detail, which reloads
        // and shows the new carrier and tracking number.
        shadowOf(detail).receiveResult(request, shadowOf(logistics).getResultCode(), null);
        waitUntil(() -> texts(detail).contains("等待商家确认"));
        assertTrue(texts(detail), texts(detail).contains("退款物流公司：中通快递 | 退款物流单号：ZTO123"));
    }

    @Test
    public void screensOpenedWithoutAnIdOrWithoutLoginSaySo() {
        OrderDetailActivity noOrder = open(OrderDetailActivity.class);
        assertEquals("订单id错误", toast());
        assertTrue(noOrder.isFinishing());
        RefundDetailActivity noRefund = open(RefundDetailActivity.class);
        assertEquals("参数错误", toast());
        assertTrue(noRefund.isFinishing());
        ViewLogisticsActivity noTracking = open(ViewLogisticsActivity.class);
        assertEquals("参数错误", toast());
        assertTrue(noTracking.isFinishing());
        // The logistics screen is not kept; only its toast is checked.
        open(RefundLogisticsActivity.class);
        assertEquals("参数错误", toast());
        RefundApplyActivity noLine = open(RefundApplyActivity.class);
        assertEquals("id错误", toast());
        // The apply screen toasts about the missing id but stays open, unlike the screens above.
        assertFalse(noLine.isFinishing());

        // With an id but no session, the detail shows a confirm dialog offering the login page.
        OrderDetailActivity signedOut = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 5));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("检测到您未登录，是否跳转登录页面？", ((TextView) gate.findViewById(R.id.tv_content)).getText().toString());
        // Choosing cancel in the login gate closes the detail screen.
        click(gate.findViewById(R.id.tv_qx));
        assertTrue(signedOut.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private String refundDetail(int id) {
        // The spec label appears once the refund's goods line has loaded, so its presence marks
        // the whole page as loaded.
        RefundDetailActivity detail = open(RefundDetailActivity.class, new Intent().putExtra("id", id));
        waitUntil(() -> texts(detail).contains("规格："));
        return texts(detail);
    }

    /** Waits until the list holds and shows the given number of rows. */
    private void waitForRows(RecyclerView list, int count) {
        // The child count must match too because rows reach the screen after the adapter count;
        // the tall screen qualifier lets every row be attached, so a partial layout would fail
        // this wait.
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
    }

    /**
     * Assumes the row at that position is laid out; for a position not on screen there is no
     * holder to take the view from.
     */
    private static View at(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView tab(MyOrderActivity orders, int position) {
        // The pager adapter tags each page fragment with the switcher prefix, the pager's view id
        // and the page index, so each tab's list is found by rebuilding that tag.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView().findViewById(R.id.rv);
    }

    /** The first row whose texts contain the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached rows are searched, in screen order; a fragment matching several rows
        // returns the topmost.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists all texts in the list so a mismatch shows what was there.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Each row's state label and visible buttons. */
    private static List<String> states(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder s = new StringBuilder();
            // The state label and the three row buttons are read in this fixed order; hidden ones
            // are left out, so a row with only two buttons showing gives three parts.
            for (int id : new int[]{R.id.tv_state, R.id.btn1, R.id.btn2, R.id.btn3}) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view.getVisibility() == View.VISIBLE) {
                    // The separator goes before every part but the first, for example 待付款 | 取消订单 |
                    // 立即付款.
                    s.append(s.length() == 0 ? "" : " | ").append(view.getText());
                }
            }
            out.add(s.toString());
        }
        return out;
    }

    /**
     * Matches the exact label of a visible text view inside the row, not a fragment of it.
     */
    private static View button(View row, String text) {
        return withText(row, text);
    }

    private static List<View> lineButtonViews(OrderDetailActivity detail) {
        RecyclerView goods = detail.findViewById(R.id.rv_goods);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < goods.getChildCount(); i++) {
            // Each goods line has one refund button view, collected whether or not it is visible.
            out.add(goods.getChildAt(i).findViewById(R.id.tv_sqtk));
        }
        return out;
    }

    /** The refund buttons shown on the order's lines. */
    private static List<String> lineButtons(OrderDetailActivity detail) {
        List<String> out = new ArrayList<>();
        for (View v : lineButtonViews(detail)) {
            // Hidden buttons are dropped, so a line without a refund button adds nothing; a closed
            // order gives an empty list.
            if (v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private void confirm(String message) {
        // Only the most recent dialog is read, so this must run right after the action that opened
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // tv_qd is the confirm button; the other tests tap tv_qx to cancel.
        click(dialog.findViewById(R.id.tv_qd));
    }

    private static View withText(View root, String text) {
        // The root matches only if it is visible, is a text view and its text equals the label
        // exactly.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth first in child order, so the first match in layout order wins;
            // null comes back when nothing matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, and subclasses of the type match too.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the bar at the given star as a user does. */
    private void rate(RatingBar bar, int stars) {
        // x lands in the middle of the chosen star inside the padded width; for example with no
        // padding, width 250 and 5 stars, 3 stars gives 250 × 2.5 / 5 = 125.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // Down and up events at the same point, 50 ms apart, make a tap the bar treats as a user
        // change.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Settling lets the rating listener's label update run before the test reads it.
        settle();
    }

    /** The text watchers on the field (TextView keeps them in mListeners). */
    private static int watchers(TextView field) throws Exception {
        // The field is private, so reflection opens it; a field with no watchers yet keeps it
        // null, counted as 0.
        Field listeners = TextView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        List<?> list = (List<?>) listeners.get(field);
        return list == null ? 0 : list.size();
    }

    /** A picked photo of the given name, each in a folder of its own. */
    private static LocalMedia media(String name) throws Exception {
        // A separate temp folder per call lets two photos share a name yet have different paths.
        File folder = Files.createTempDirectory("photo").toFile();
        folder.deleteOnExit();
        File file = new File(folder, name);
        file.deleteOnExit();
        // A few bytes are written so the picked file exists and has content to upload.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return picked(file);
    }
}
