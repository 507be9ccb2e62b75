/*
 * Drives the cart tab, the order confirmation screen, the address list and form, and the cashier
 * from end to end, signing in as seeded users against a server that AppTestCase starts fresh for
 * each test. Each test opens real activities, clicks or types into their views, then polls with
 * waitUntil or settle until the network results reach the screen. The quantity steppers save only
 * after a one-second wait, so the tests move the main looper's clock forward with idleFor instead
 * of sleeping. Dialogs and pickers are found through ShadowDialog and popups through the window
 * manager's view list. A finished screen's result is handed back by hand, with receiveResult or
 * pause/resume.
 */
package com.jalvitra.foodworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.CashierActivity;
import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.PaySuccessActivity;
import com.jalvitra.foodworld.ui.PostOrderActivity;
import com.jalvitra.foodworld.ui.wode.EditMyAddressActivity;
import com.jalvitra.foodworld.ui.wode.MyAddressActivity;
import com.jalvitra.foodworld.ui.wode.MyWalletActivity;
import com.jalvitra.foodworld.ui.wode.order.OrderDetailActivity;
import com.jalvitra.foodworld.ui.wode.shezhi.ChangePaymentPasswordActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.suke.widget.SwitchButton;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The cart, checkout, address and payment jobs. */
public class CheckoutTest extends AppTestCase {

    /** Screens of earlier tests stay in the app's static activity stack; start each test without them. */
    // ------------------------------------------------------------------ cart

    @Test
    public void cartShowsLadderPricesAndTotalsTheSelectedLines() throws Exception {
        signIn(CUSTOMER);
        // Three seeded lines: rice, pork and a dumpling line. Only the first two start selected,
        // and 2 × 52.00 + 12 × 34.00 = 104 + 408 = 512.00.
        MainActivity main = openCart(3);
        String texts = texts(main);
        // 2 × 10kg rice at 52.00 and 12 × 1kg pork at the ≥10 ladder price 34.00 are selected.
        assertTrue(texts, texts.contains("东北五常大米 | 10kg | ￥52.00 | - | 2 | + | 冷鲜猪五花肉 | 1kg | ￥34.00 | - | 12"));
        // The recommendation strip under the cart is part of the same decor view, so its texts
        // follow the cart rows in the joined string.
        assertTrue(texts, texts.contains("为你推荐 | 东北五常大米 | ¥52.00 | 已售320件"));
        assertEquals("￥512.00", text(main, R.id.tv_total));
        // With the third line unchecked, select-all must be off.
        assertFalse(selectAll(main).isSelected());

        // Checking the dumpling line adds its 18.00: 512 + 18 = 530. The total is polled because
        // the selection round-trips before the footer is redrawn.
        click(row(main, 2).findViewById(R.id.iv_check));
        waitUntil(() -> "￥530.00".equals(text(main, R.id.tv_total)));
        assertTrue(row(main, 2).findViewById(R.id.iv_check).isSelected());
        // Once every row is checked, the footer mark turns on by itself.
        assertTrue(selectAll(main).isSelected());

        // tv_check is the select-all control. With everything selected it clears every row, so the
        // total drops to zero.
        click(main, R.id.tv_check);
        waitUntil(() -> "￥0.00".equals(text(main, R.id.tv_total)));
        assertFalse(row(main, 0).findViewById(R.id.iv_check).isSelected());
        // Checkout with nothing selected must stop at the toast and start no screen.
        click(main, R.id.tv_js);
        assertEquals("请选择商品", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cartQuantityChangeRepricesTheLineAndAStockRefusalIsShown() throws Exception {
        signIn(CUSTOMER);
        // Rice 2 → 5 crosses the ≥5 ladder, so both the line price and the footer must change once
        // the save returns.
        MainActivity main = openCart(3);
        // 5 bags of rice reach the ≥5 ladder price 50.00: 5 × 50 + 12 × 34 = 658.
        amount(row(main, 0)).setText("5");
        // setText alone only queues the save. The stepper waits a second, so the clock must pass
        // that wait before any request is sent.
        afterDebounce();
        waitUntil(() -> "￥658.00".equals(text(main, R.id.tv_total)));
        assertEquals("￥50.00", ((TextView) row(main, 0).findViewById(R.id.tv_price)).getText().toString());

        // 60 pork is more than the stock. The refusal comes back as a toast, while the field keeps
        // showing 60 until the cart is reloaded.
        amount(row(main, 1)).setText("60");
        afterDebounce();
        waitUntil(() -> "库存不足".equals(toast()));
        // The server kept 12: the next load of the cart shows it again.
        click(main, R.id.gou_wu_che_ll);
        waitUntil(() -> "12".equals(amount(row(main, 1)).getText().toString()));
        assertEquals("￥658.00", text(main, R.id.tv_total));

        // Two lines changed within one second are both saved: 6 × 50 + 13 × 34 = 742.
        amount(row(main, 0)).setText("6");
        // The second edit comes before the first one's wait has run out. Both must still reach the
        // server: 6 × 50 + 13 × 34 = 300 + 442 = 742.
        amount(row(main, 1)).setText("13");
        afterDebounce();
        waitUntil(() -> "￥742.00".equals(text(main, R.id.tv_total)));
    }

    @Test
    public void deleteRemovesTheSelectedLinesAfterAConfirmUntilTheCartIsEmpty() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = openCart(3);
        // Rice and pork start selected, so the confirm dialog will delete those two and leave only
        // the dumpling line.
        click(main, R.id.tv_delete);
        // The dialog is found as the latest one shown. Its own tv_qd button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除？"));
        click(confirm.findViewById(R.id.tv_qd));
        RecyclerView rv = main.findViewById(R.id.rv_gwc);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(main).contains("猪肉白菜水饺"));
        // The remaining line is not selected, so the total is zero even though the cart is not
        // empty.
        assertEquals("￥0.00", text(main, R.id.tv_total));

        click(main, R.id.tv_delete);
        // Delete with nothing selected gives the same toast as checkout does and opens no dialog.
        assertEquals("请选择商品", toast());
        click(row(main, 0).findViewById(R.id.iv_check));
        // Selecting the one line left shows its 18.00 before it too is deleted.
        waitUntil(() -> "￥18.00".equals(text(main, R.id.tv_total)));
        click(main, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd));
        // Once the last line is gone, the empty view replaces the list. Checkout then gives a
        // different toast from the no-selection case.
        waitUntil(() -> main.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        click(main, R.id.tv_js);
        assertEquals("您的购物车空空如也呢~", toast());

        // A recommended good goes back in through its spec popup.
        RecyclerView recommended = main.findViewById(R.id.rv_recommends);
        // Position 1 of the recommendations is the oil, whose cart icon opens a spec popup rather
        // than adding at once.
        click(recommended.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_gwc));
        // The popup is not a Dialog, so ShadowDialog cannot see it. window() searches the window
        // manager's views for the one that holds the add button.
        View pop = window(R.id.tv_jrgwc);
        click(pop.findViewById(R.id.tv_jrgwc));
        waitUntil(() -> rv.getVisibility() == View.VISIBLE && texts(main).contains("一级压榨花生油"));
    }

    // ------------------------------------------------------------------ confirm the order

    @Test
    public void checkoutOfTheSelectedLinesCreatesTheOrderAndTakesThemOutOfTheCart() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = openCart(3);
        // Checkout carries the selected rice and pork lines into the confirmation screen that the
        // cart starts next.
        click(main, R.id.tv_js);
        Activity confirm = openNext(main);
        // The total is empty until the order preview has loaded, so an empty tv_heji means the
        // screen is not ready.
        waitUntil(() -> text(confirm, R.id.tv_heji).length() > 0);
        String texts = texts(confirm);
        assertTrue(texts, texts.contains("提交订单"));
        assertTrue(texts, texts.contains("东北五常大米 | 规格：10kg | ￥ | 52.00 | - | 2"));
        assertTrue(texts, texts.contains("冷鲜猪五花肉 | 规格：1kg | ￥ | 34.00 | - | 12"));
        // The default address is the Beijing one, which makes platform delivery the mode shown
        // first.
        assertTrue(texts, texts.contains("收货地址：北京市-北京市-丰台区新发地路1号张记餐厅"));
        // 512.00 is over the 199.00 free-shipping line: platform delivery costs nothing.
        assertEquals("￥0.00", text(confirm, R.id.et_yf));
        assertEquals("￥512.00", text(confirm, R.id.tv_heji));
        click(confirm, R.id.tv_start_time);
        // The start-time picker has two wheels, hour and minute. pick(9, 0) gives 09:00, and
        // pick(12, 30) below gives 12:30, which later appear together in the order detail.
        pick(9, 0);
        click(confirm, R.id.tv_end_time);
        pick(12, 30);

        // Submitting creates the order and starts the cashier with its id as a String extra.
        click(confirm, R.id.tv_js);
        Activity cashier = openNext(confirm);
        assertEquals(CashierActivity.class, cashier.getClass());
        waitUntil(() -> "确认并支付￥512.00".equals(text(cashier, R.id.tv_qr)));
        RecyclerView rv = main.findViewById(R.id.rv_gwc);
        // The submitted lines leave the cart still open behind, and only the unselected dumpling
        // line stays.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(main).contains("猪肉白菜水饺"));
        // OrderDetailActivity takes the id as an int under o_id, so the cashier's String id is
        // parsed.
        Activity detail = open(OrderDetailActivity.class,
                new Intent().putExtra("o_id", Integer.parseInt(cashier.getIntent().getStringExtra("order_id"))));
        waitUntil(() -> texts(detail).contains("09:00-12:30"));
    }

    @Test
    public void confirmOffersTheFourDeliveryModesWithTheirFreightAndTotals() throws Exception {
        signIn(CUSTOMER);
        // Buy-now skips the cart: product 7, one unit of SKU 701, which costs 18.00.
        Activity confirm = buyNow(7, 1, 701);
        // Platform delivery (the Beijing default address) adds 10.00 below the 199.00 line.
        assertEquals("￥10.00", text(confirm, R.id.et_yf));
        assertTrue(shown(confirm, R.id.ll_yfsm));
        // The hint shows the gap to the free-shipping line: 199.00 − 18.00 = 181.00.
        assertEquals("再买￥181.00免运费", text(confirm, R.id.et_yfsm));
        assertTrue(shown(confirm, R.id.ll_qwshsj));
        // 18.00 of goods + 10.00 of platform freight = 28.00. The expected-time row is shown only
        // for this mode among the four checked here.
        assertEquals("￥28.00", text(confirm, R.id.tv_heji));

        // Self-pickup shows the pickup address in place of the delivery address. It hides the
        // freight and time rows, so the total is the goods alone.
        click(confirm, R.id.ll_zdzt);
        assertEquals("自提地址：北京市丰台区新发地农产品批发市场A区12号", text(confirm, R.id.tv_dz));
        assertFalse(shown(confirm, R.id.ll_yf) || shown(confirm, R.id.ll_qwshsj));
        assertEquals("￥18.00", text(confirm, R.id.tv_heji));

        // Logistics keeps the delivery address but charges freight on arrival, so nothing is added
        // to the 18.00.
        click(confirm, R.id.ll_wlps);
        assertEquals("运费金额到付", text(confirm, R.id.et_yf));
        assertEquals("收货地址：北京市-北京市-丰台区新发地路1号张记餐厅", text(confirm, R.id.tv_dz));
        assertEquals("￥18.00", text(confirm, R.id.tv_heji));

        // Express charges a flat 15.00 with no free-shipping hint: 18 + 15 = 33.
        click(confirm, R.id.ll_kdps);
        assertEquals("￥15.00", text(confirm, R.id.et_yf));
        assertFalse(shown(confirm, R.id.ll_yfsm));
        assertEquals("￥33.00", text(confirm, R.id.tv_heji));
    }

    @Test
    public void pointDeductionAndRemarkGoIntoTheSubmittedOrder() throws Exception {
        signIn(CUSTOMER);
        Activity confirm = buyNow(7, 1, 701);
        // Express is chosen first so that the freight stays at 15.00 and is not waived or replaced
        // by a pickup.
        click(confirm, R.id.ll_kdps);
        // 2000 points, 100 to the yuan: at most the goods' 18.00 (1800 points) can be deducted.
        assertEquals("1800积分抵扣18.00元", text(confirm, R.id.tv_jf));
        ((SwitchButton) confirm.findViewById(R.id.switch_button)).setChecked(true);
        settle();
        // The goods amount is fully covered by the 1800 points, which leaves only the 15.00
        // express freight to pay.
        assertEquals("0.00", text(confirm, R.id.tv_spje));
        assertEquals("￥15.00", text(confirm, R.id.tv_heji));
        ((EditText) confirm.findViewById(R.id.et_beizhu)).setText("请走后门");
        // The remark typed into et_beizhu must be sent with the order, since the detail screen
        // later shows it.
        click(confirm, R.id.tv_js);

        Activity cashier = openNext(confirm);
        waitUntil(() -> "确认并支付￥15.00".equals(text(cashier, R.id.tv_qr)));
        String orderId = cashier.getIntent().getStringExtra("order_id");
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", Integer.parseInt(orderId)));
        // The detail screen reloads the order from the server, so seeing the remark there proves
        // that it was stored.
        waitUntil(() -> texts(detail).contains("请走后门"));
        // The cashier was only opened, never used, so the order stays unpaid.
        assertTrue(texts(detail), texts(detail).contains("待付款"));
    }

    @Test
    public void quantityChangeOnTheConfirmScreenRepricesAndChangesTheCart() throws Exception {
        signIn(CUSTOMER);
        MainActivity main = openCart(3);
        click(main, R.id.tv_js);
        Activity confirm = openNext(main);
        // Waiting for 512.00 ensures the goods list is bound before its rows' fields are edited.
        waitUntil(() -> "￥512.00".equals(text(confirm, R.id.tv_heji)));
        RecyclerView goods = confirm.findViewById(R.id.rv_goods);
        amount(goods.findViewHolderForAdapterPosition(0).itemView).setText("5");
        // The confirm screen's stepper has the same one-second wait as the cart's.
        afterDebounce();
        // 5 bags of rice reach the ≥5 ladder price 50.00: 5 × 50 + 12 × 34 = 658.
        waitUntil(() -> "￥658.00".equals(text(confirm, R.id.tv_heji)));
        assertTrue(texts(confirm), texts(confirm).contains("东北五常大米 | 规格：10kg | ￥ | 50.00 | - | 5"));
        // The change is saved to the cart itself, so the cart tab still open behind shows the new
        // quantity and total.
        waitUntil(() -> "￥658.00".equals(text(main, R.id.tv_total)));
        assertEquals("5", amount(row(main, 0)).getText().toString());

        // Two lines changed within one second, the second still waiting while the first reloads
        // the order, are both saved: 6 × 50 + 12 × 34 = 708, then 6 × 50 + 13 × 34 = 742.
        amount(goods.findViewHolderForAdapterPosition(0).itemView).setText("6");
        // After 500 ms the first wait is still running. Pork is edited at that point, and 600 ms
        // more takes the clock past the rice save (1000 ms) but not the pork save (1500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        amount(goods.findViewHolderForAdapterPosition(1).itemView).setText("13");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The first reload shows only the rice change: 6 × 50 + 12 × 34 = 708.
        waitUntil(() -> "￥708.00".equals(text(confirm, R.id.tv_heji)));
        // The last 500 ms lets the pork wait run out, after the first reload has begun. The test
        // checks that this second save is not lost: 742.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> "￥742.00".equals(text(confirm, R.id.tv_heji)));
    }

    // ------------------------------------------------------------------ addresses

    @Test
    public void addAnAddressWithTheRegionPicker() throws Exception {
        signIn(CUSTOMER);
        MyAddressActivity list = open(MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Two seeded addresses. The first, the default, has its check mark on.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        String texts = texts(list);
        assertTrue(texts, texts.contains("收货人：张老板 | 13800000001 | 收货地址：北京市-北京市-丰台区新发地路1号张记餐厅"));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).isSelected());

        // tv_add starts the form empty, which is why the title reads as adding rather than
        // editing.
        click(list, R.id.tv_add);
        Activity edit = openNext(list);
        assertEquals("添加收货地址", text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_name)).setText("李厨师");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13600000009");
        ((EditText) edit.findViewById(R.id.et_address)).setText("中关村大街5号");
        click(edit, R.id.ll_xz);
        // Three wheels: province, city, district. Index 3 on the third wheel gives the district
        // that tv_qu is checked against.
        pick(0, 0, 3);
        assertEquals("海淀区", text(edit, R.id.tv_qu));
        // A valid form saves and finishes itself. The toast is read only after the finish, so that
        // it comes from the save.
        click(edit, R.id.tv_comfirm);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", toast());

        // Robolectric does not pass the finished form's result back, so it is handed to the list
        // by hand, which makes the list reload.
        shadowOf(list).receiveResult(new Intent(list, EditMyAddressActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The new row is third and may not be laid out yet. Scrolling and settling bind it before
        // its text is read.
        rv.scrollToPosition(2);
        settle();
        assertTrue(texts(list), texts(list).contains("收货人：李厨师 | 13600000009 | 收货地址：北京市-北京市-海淀区中关村大街5号"));
    }

    @Test
    public void editAndDeleteAnAddress() throws Exception {
        signIn(CUSTOMER);
        MyAddressActivity list = open(MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Row 1 is the Hebei address. Its edit icon opens the form filled from that address.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edit));
        Activity edit = openNext(list);
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("河北省", text(edit, R.id.tv_sheng));
        assertEquals("广阳区", text(edit, R.id.tv_qu));
        assertEquals("和平路28号", text(edit, R.id.et_address));
        ((EditText) edit.findViewById(R.id.et_address)).setText("和平路30号");
        click(edit, R.id.tv_comfirm);
        waitUntil(edit::isFinishing);
        // The list reloads only when it receives the result, so it is delivered by hand as in the
        // add test.
        shadowOf(list).receiveResult(new Intent(list, EditMyAddressActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> texts(list).contains("收货地址：河北省-廊坊市-广阳区和平路30号"));

        // Row 0 is the Beijing default. Deleting it asks for confirmation in a dialog with a tv_qd
        // button.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该地址吗？"));
        click(confirm.findViewById(R.id.tv_qd));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", toast());
        // The count changes before the row is rebound, so settle() lets the new default mark be
        // drawn.
        settle();
        // The one left becomes the default.
        assertTrue(texts(list).contains("和平路30号"));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).isSelected());
    }

    @Test
    public void theFormsDefaultSwitchShowsAndSetsTheDefaultAddress() throws Exception {
        signIn(CUSTOMER);
        MyAddressActivity list = open(MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit));
        // The default address opens with the switch on. That form is only inspected and left open.
        assertTrue(((SwitchButton) openNext(list).findViewById(R.id.switch_button)).isChecked());
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edit));
        Activity edit = openNext(list);
        SwitchButton isDefault = edit.findViewById(R.id.switch_button);
        assertFalse(isDefault.isChecked());
        // The switch is turned on in code before saving, which asks the server to make this
        // address the default.
        isDefault.toggle(false);
        click(edit, R.id.tv_comfirm);
        waitUntil(edit::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, EditMyAddressActivity.class), Activity.RESULT_OK, null);
        // The default is listed first, so the Hebei address moving ahead of the Beijing one shows
        // the change.
        waitUntil(() -> texts(list).indexOf("和平路28号") < texts(list).indexOf("新发地路1号"));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check).isSelected());
        assertFalse(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_check).isSelected());
    }

    @Test
    public void theAddressFormChecksItsFieldsInOrder() throws Exception {
        signIn(CUSTOMER);
        Activity edit = open(EditMyAddressActivity.class);
        // Each press shows only the first failing check's toast, so the fields are filled one at a
        // time in the order the form checks them.
        click(edit, R.id.tv_comfirm);
        assertEquals("请输入姓名", toast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李厨师");
        click(edit, R.id.tv_comfirm);
        assertEquals("请输入手机号", toast());
        ((EditText) edit.findViewById(R.id.et_phone)).setText("136");
        click(edit, R.id.tv_comfirm);
        assertEquals("请选择收货地址", toast());
        click(edit, R.id.ll_xz);
        // The first entry on each wheel fills the region, so only the street field is left empty.
        pick(0, 0, 0);
        click(edit, R.id.tv_comfirm);
        assertEquals("请输入详细地址", toast());
        // None of the four failed checks may finish the form.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void choosingAnAddressAtCheckoutMakesItTheDefaultShownThere() throws Exception {
        signIn(CUSTOMER);
        // The controller is kept, unlike with open(), because returning from the address list is
        // simulated with pause().resume(), which makes the screen reload its address.
        ActivityController<PostOrderActivity> controller = Robolectric.buildActivity(PostOrderActivity.class,
                new Intent(MyApplication.mContext, PostOrderActivity.class).putExtra("by_type", 1)
                        .putExtra("p_id", 7).putExtra("num", 1).putExtra("sku_id", 701));
        PostOrderActivity confirm = controller.setup().get();
        waitUntil(() -> text(confirm, R.id.tv_dz).contains("丰台区"));
        click(confirm, R.id.ll_select_address);
        Activity list = openNext(confirm);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Checking a row in the list opened from checkout picks that address and closes the list.
        click(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_check));
        waitUntil(list::isFinishing);

        // The screen reads the new default address when it comes back to the front.
        controller.pause().resume();
        waitUntil(() -> text(confirm, R.id.tv_dz).contains("广阳区"));
        assertEquals("收货地址：河北省-廊坊市-广阳区和平路28号", text(confirm, R.id.tv_dz));
        // Outside Beijing the platform's own delivery is not offered.
        assertFalse(shown(confirm, R.id.ll_ptps));

        // With express chosen and every address removed, the reload asks for an address.
        click(confirm, R.id.ll_kdps);
        for (int id : new int[]{1, 2}) {
            // The two seeded addresses, ids 1 and 2, are deleted through the Api directly.
            // blockingFirst waits for each reply before the screen resumes.
            ApiHelper.getInstance().indexMemberDeleteAddress(AllUtils.getRequestBody(new JSONObject()
                    .put("token", SharedPrefrencesUtils.getToken(confirm)).put("id", id).toString())).blockingFirst();
        }
        controller.pause().resume();
        // With no address left, the name field shows a prompt to add a default address instead of
        // a name.
        waitUntil(() -> "请添加默认收货地址".equals(text(confirm, R.id.tv_name)));
    }

    // ------------------------------------------------------------------ pay

    @Test
    public void payWithTheWalletAfterThePaymentPassword() throws Exception {
        signIn(CUSTOMER);
        // Seeded order 1 costs 114.00.
        Activity cashier = cashier("1");
        assertEquals("收银台", text(cashier, R.id.tv_title));
        // Choosing the wallet checks the balance first; the too-little case below shows that a
        // refused choice is not marked.
        click(cashier, R.id.ll_wallet);
        assertTrue(cashier.findViewById(R.id.iv_wallet).isSelected());
        click(cashier, R.id.tv_qr);
        // Confirm opens the password dialog showing the amount. The correct pay password pays and
        // closes both the dialog and the cashier.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("￥114.00", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_password)).setText(PAY_PASSWORD);
        click(dialog.findViewById(R.id.tv_qd));
        waitUntil(cashier::isFinishing);
        assertFalse(dialog.isShowing());

        // A paid order leads to the success screen, and its view-order button opens the order
        // detail.
        Activity success = openNext(cashier);
        assertEquals(PaySuccessActivity.class, success.getClass());
        click(success, R.id.tv_ckdd);
        Activity detail = openNext(success);
        waitUntil(() -> texts(detail).contains("待发货"));
        Activity wallet = open(MyWalletActivity.class);
        // The wallet shows the balance after payment: 1088.00 − 114.00 = 974.00.
        waitUntil(() -> texts(wallet).contains("974.00"));
    }

    @Test
    public void theWalletRefusesAWrongPasswordAndTooLittleBalance() throws Exception {
        signIn(CUSTOMER);
        Activity cashier = cashier("1");
        click(cashier, R.id.ll_wallet);
        click(cashier, R.id.tv_qr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_password);
        // The result of the five-digit entry is not checked. The second entry is the login
        // password, not PAY_PASSWORD, and must be refused while the dialog and cashier stay open.
        password.setText("12345");
        click(dialog.findViewById(R.id.tv_qd));
        password.setText("123456");
        click(dialog.findViewById(R.id.tv_qd));
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertTrue(dialog.isShowing());
        assertFalse(cashier.isFinishing());

        // 10 sacks of 25kg rice at the ≥10 price: 1200.00 is more than the 1088.00 balance.
        Activity dear = cashier(submitOrder(new JSONObject().put("type", "product").put("p_id", 1).put("num", 10)
                .put("sku_id", 102).put("peisong_type", 2)));
        waitUntil(() -> "确认并支付￥1200.00".equals(text(dear, R.id.tv_qr)));
        click(dear, R.id.ll_wallet);
        // With too little balance, choosing the wallet is refused at once, with no dialog.
        assertEquals("余额不足，请充值", toast());
        assertFalse(dear.findViewById(R.id.iv_wallet).isSelected());
    }

    @Test
    public void withoutAPaymentPasswordTheWalletSendsTheUserToSetOne() throws Exception {
        // This seeded user has no payment password.
        signIn("13700000003");
        Activity cashier = cashier(submitOrder(new JSONObject().put("type", "product").put("p_id", 7).put("num", 1)
                .put("sku_id", 701).put("peisong_type", 2)));
        click(cashier, R.id.ll_wallet);
        click(cashier, R.id.tv_qr);
        // Instead of a password dialog the cashier starts the screen that sets a pay password.
        assertEquals("请设置支付密码", toast());
        assertEquals(ChangePaymentPasswordActivity.class.getName(),
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        signIn(CUSTOMER);
        Activity cashier = cashier("1");
        // Alipay is the method chosen by default.
        assertTrue(cashier.findViewById(R.id.iv_alipay).isSelected());
        click(cashier, R.id.tv_qr);
        // Under Robolectric the Alipay call ends in the failure toast rather than a payment.
        waitUntil(() -> "支付失败".equals(toast()));

        click(cashier, R.id.ll_wechat);
        click(cashier, R.id.tv_qr);
        // WeChat gives no toast to wait for, so settle() runs pending work before checking that
        // nothing moved on.
        settle();
        assertFalse(cashier.isFinishing());
        assertNull(shadowOf(cashier).getNextStartedActivity());
        // Order 1 must still be unpaid after both attempts.
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("o_id", 1));
        waitUntil(() -> texts(detail).contains("待付款"));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the cart tab and waits for its lines. */
    private MainActivity openCart(int lines) {
        // The cart tab is opened by clicking the tab, so the cart is loaded as it is for a user.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.gou_wu_che_ll);
        RecyclerView rv = main.findViewById(R.id.rv_gwc);
        // The adapter may still be null until the first load ends, which is why it is checked
        // before getItemCount.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == lines);
        // Rows are bound after the count changes. settle() lets them be laid out before row() asks
        // for their view holders.
        settle();
        return main;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_gwc);
        // Only rows that are laid out have a view holder. A row not yet bound makes this throw
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cart's select-all mark (the rows have their own iv_check). */
    private static View selectAll(MainActivity main) {
        // Every row also has an iv_check, so searching the whole activity could return a row's
        // mark. Starting from tv_check's parent finds the footer's own mark.
        return ((ViewGroup) main.findViewById(R.id.tv_check).getParent()).findViewById(R.id.iv_check);
    }

    private static EditText amount(View row) {
        return row.findViewById(R.id.et_amount);
    }

    /** Lets the steppers' one-second wait pass. */
    private void afterDebounce() {
        // 1100 ms gives 100 ms of margin over the stepper's 1000 ms wait, so queued saves are sent
        // when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Buys now as the goods' spec popup does and waits for the preview. */
    private Activity buyNow(int productId, int num, int skuId) {
        MainActivity main = open(MainActivity.class);
        // The same helper that the spec popup calls starts the confirmation screen, so this skips
        // the goods screen.
        ActivityUtils.jump2PostOrderDirect(main, productId, num, skuId);
        Activity confirm = openNext(main);
        // An empty total means the preview has not come back yet.
        waitUntil(() -> text(confirm, R.id.tv_heji).length() > 0);
        return confirm;
    }

    /** Creates an unpaid order through the app's Api as the signed-in user; returns its id. */
    private static String submitOrder(JSONObject order) throws Exception {
        String json = ApiHelper.getInstance().indexOrderSubmitOrder(AllUtils.getRequestBody(order.toString()))
                .blockingFirst().string();
        // The order id comes back as the string field data, which the cashier takes as its
        // order_id extra.
        return new JSONObject(json).getString("data");
    }

    private Activity cashier(String orderId) {
        Activity cashier = open(CashierActivity.class, new Intent().putExtra("order_id", orderId));
        // The button shows an amount only after the order has loaded, so its prefix marks the
        // cashier as ready.
        waitUntil(() -> text(cashier, R.id.tv_qr).startsWith("确认并支付￥"));
        return cashier;
    }

    /** Turns the latest picker's wheels to the given values and confirms. */
    private void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheels are collected depth-first in layout order, so values[i] goes to the i-th wheel
        // from the top left.
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // Fewer values than wheels leaves the rest as they are. More values make wheels.get throw.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // The confirm button has no shared id, so it is found by its text among the dialog's
        // touchable views.
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    /** The root view of the latest window (dialog or popup) that holds the id. */
    private static View window(int id) {
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
                MyApplication.mContext.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Searching from the end finds the newest window first, so an older screen with the same
        // id is skipped.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        throw new AssertionError("no window holds the view");
    }

    private static void collectWheels(View view, java.util.List<NumberPicker> out) {
        // A NumberPicker is not searched inside, so its own child views are never collected as
        // wheels.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
