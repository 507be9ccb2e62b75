/*
 * Bottom popup that lets the user pick one SKU value of a goods item, shows its price, stock and
 * wholesale ladder, and then either adds it to the cart or goes straight to order creation. The
 * constructor binds the views and ends with initSpecificationData. That method builds one row of
 * chips from sku_value and selects the flagged entry, or the first one. Each selection runs
 * initWholeSaleData, which stores the matching sku_data entry in rightSkuData and reprices through
 * baseAmountSetPrice. The amount listener, the cart request and the order jump all read
 * rightSkuData, and a null value blocks both actions. requestAndShow fetches the details first,
 * then shows the popup over a dimmed background.
 */
package com.jalvitra.foodworld.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.shouye.GoodsDetailWholeSaleAdpapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateShoppingCartEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpecificationPop extends PopupWindow7 {
    LinearLayout llSpecification;
    RecyclerView rvWholeSale;
    private BaseActivity context;
    GoodsDetailWholeSaleAdpapter wholeSaleAdpapter;
    ImageView iv_image;
    TextView tv_price;
    TextView tv_stock;
    TextView tv_guige;
    AmountView amount;
    /**
     * The sku_data entry matching the selected chip. It is reset to null at the start of each
     * lookup and stays null when nothing matches, which makes both purchase actions report no
     * stock.
     */
    private GoodsDetailBean.SkuBean.SkuDataBean rightSkuData;
    /**
     * Read once from the bean. When it is null the popup shows placeholder price, stock and spec
     * text.
     */
    GoodsDetailBean.SkuBean sku;
    GoodsDetailBean goodsDetailBean;

    /**
     * @param goodsDetail 商品详情bean
     */
    public GoodsSpecificationPop(BaseActivity context, GoodsDetailBean goodsDetail) {
        super(context);
        // Pans the window instead of resizing this full-height popup when a soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        this.context = context;
        this.goodsDetailBean = goodsDetail;
        // goodsDetail is dereferenced here without a check, so it must not be null.
        sku = goodsDetailBean.getSku();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_specifications, null, false);
        setContentView(contentView);

        llSpecification = contentView.findViewById(R.id.ll_specification);
        rvWholeSale = contentView.findViewById(R.id.rv_wholesale);
        iv_image = contentView.findViewById(R.id.iv_image);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_stock = contentView.findViewById(R.id.tv_stock);
        tv_guige = contentView.findViewById(R.id.tv_guige);
        amount = contentView.findViewById(R.id.amount);

        // Set before the listener is attached, so it triggers no repricing. The first price is
        // computed later by initWholeSaleData using this amount of 1.
        amount.setAmount(1);
        // Every quantity change reprices from the current rightSkuData's ladder.
        amount.setOnAmountChangeListener((view, amount, oldAmount) -> {
            baseAmountSetPrice(amount);
        });
        rvWholeSale.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        wholeSaleAdpapter = new GoodsDetailWholeSaleAdpapter();
        rvWholeSale.setAdapter(wholeSaleAdpapter);


        // A touch on the root that no child consumes dismisses the popup and is consumed.
        contentView.setOnTouchListener((v, event) -> {
            dismiss();
            return true;
        });
        // 空点击事件，避免点击底部区域时穿透关闭弹窗
        contentView.findViewById(R.id.ll_bottom).setOnClickListener(v -> {

        });
        contentView.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            dismiss();
        });
        contentView.findViewById(R.id.tv_jrgwc).setOnClickListener(v -> {
            jiaruGouwuche();
        });
        contentView.findViewById(R.id.tv_ljgm).setOnClickListener(v -> {
            prepare2Jump();
        });

        // Full screen, focusable so it takes input, with a transparent background. Outside touches
        // are off because the full-size content view handles dismissal itself.
        this.setAnimationStyle(R.style.AnimBottom);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);
        // Must stay last, because it writes into the views and the adapter bound above.
        baseSkuSetContent();
    }

    /**
     * 根据购买数量设置价格
     *
     * @param amount
     */
    private void baseAmountSetPrice(int amount) {
        // No SKU has matched, so there is no price to show.
        if (rightSkuData == null) {
            tv_price.setText("0.00");
            return;
        }
        List<GoodsDetailBean.SkuBean.SkuDataBean.LadderBean> ladder_list = rightSkuData.getLadder();
        String default_price = rightSkuData.getPrice();
        // A null or unparseable base price leaves 0, which is displayed as a formatted zero.
        float valueOfdefault_price = 0;
        try {
            valueOfdefault_price = Float.parseFloat(default_price);
        } catch (Exception ee) {
        }
        // Without a ladder, the base price applies to every quantity.
        if (ladder_list == null || ladder_list.size() <= 0) {
            tv_price.setText(AllUtils.decimalFormat(valueOfdefault_price));
            return;
        } else {
            // Scans from the last tier back and takes the first tier whose num is at most the
            // amount, which assumes the tiers are ordered by ascending num. Example: tiers (1,
            // 10.00), (10, 9.00), (50, 8.00) with amount 20. The scan checks 50 (no), then 10
            // (yes), so 9.00 is shown.
            for (int i = ladder_list.size() - 1; i >= 0; i--) {
                GoodsDetailBean.SkuBean.SkuDataBean.LadderBean ladderBean = ladder_list.get(i);
                int num = ladderBean.getNum();
                String price = ladderBean.getPrice();
                // An unparseable tier price counts as 0.
                float valueOfPrice = 0;

                try {
                    valueOfPrice = Float.parseFloat(price);
                } catch (Exception ee) {
                }
                if (amount >= num) {
                    tv_price.setText(AllUtils.decimalFormat(valueOfPrice));
                    return;
                }
            }
            // The amount is below every tier's num, for example 0 when the first tier starts at 1,
            // so it falls back to the base price.
            tv_price.setText(AllUtils.decimalFormat(valueOfdefault_price));
        }
    }

    /**
     * 准备跳转生成订单
     */
    private void prepare2Jump() {
        // Checks run in this order: a non-zero amount, a matched SKU, then an amount within that
        // SKU's stock. The last two show the same stock message.
        int num = amount.getAmount();
        if (num == 0) {
            ToastUtil.toastShow(context, "请确认购买数量");
            return;
        }
        if (rightSkuData == null) {
            ToastUtil.toastShow(context, "库存不足");
            return;
        }
        if (num > rightSkuData.getStock()) {
            ToastUtil.toastShow(context, "库存不足");
            return;
        }
        int productId = goodsDetailBean.getId();
        int sku_id = rightSkuData.getSku_id();
        // Passes the product id, quantity and sku id to order creation, then closes the popup.
        ActivityUtils.jump2PostOrderDirect(context,productId,num,sku_id);
        dismiss();

    }

    /**
     * 加入购物车
     */
    private void jiaruGouwuche() {
        // The same three checks as prepare2Jump, made before any request is built.
        int num = amount.getAmount();
        if (num == 0) {
            ToastUtil.toastShow(context, "请确认购买数量");
            return;
        }
        if (rightSkuData == null) {
            ToastUtil.toastShow(context, "库存不足");
            return;
        }
        if (num > rightSkuData.getStock()) {
            ToastUtil.toastShow(context, "库存不足");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a missing token is simply absent
            // from the body.
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(context));
            jsonObject.putOpt("product_id", goodsDetailBean.getId());
            jsonObject.putOpt("sku_id", rightSkuData.getSku_id());
            jsonObject.putOpt("num", num);


            // On success, if checkBean accepts the response, an UpdateShoppingCartEvent goes to
            // RxBus subscribers and the popup closes. onFailure does nothing, so the popup stays
            // open.
            context.HttpRequest(true, ApiHelper.getInstance().indexCartAddCart(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (AllUtils.checkBean(GoodsSpecificationPop.this.context, bean)) {
                        RxBus.getInstance().send(new UpdateShoppingCartEvent());
                        GoodsSpecificationPop.this.dismiss();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 基础内容设置
     */
    private void baseSkuSetContent() {
        initSpecificationData();
    }

    private void initSpecificationData() {

        // The image is loaded before the SKU checks, so it appears even when there is no SKU data.
        String image = goodsDetailBean.getP_img();
        GlideApp.with(context).load(image).into(iv_image);
        // Without SKU data, placeholder texts are shown, no chips are built, and rightSkuData
        // stays null.
        if (sku == null) {
            tv_price.setText("0.00");
            tv_stock.setText("库存0件");
            tv_guige.setText("请选择规格");
            return;
        }
        GoodsDetailBean.SkuBean.SkuKeyBean sku_key = sku.getSku_key();
        List<GoodsDetailBean.SkuBean.SkuValueBean> sku_value = sku.getSku_value();
        if (sku_key == null || sku_value == null || sku_value.size() == 0) {
            tv_price.setText("0.00");
            tv_stock.setText("库存0件");
            tv_guige.setText("请选择规格");
            return;
        }
        // Clears earlier rows so a rebuild does not stack duplicates. Only one row is built, for
        // the single sku_key.
        llSpecification.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_goods_specification, null, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(sku_key.getAttr_name());
        FlowLayout flowlayout_Specification = view.findViewById(R.id.flowlayout_specification);
        boolean hasCheck = false;
        // Chips are added in sku_value order, so FlowLayout child i corresponds to sku_value entry
        // i. The click handler relies on this.
        for (GoodsDetailBean.SkuBean.SkuValueBean skuValueBean : sku_value) {
            View contentView = View.inflate(context, R.layout.item_flow_goods_detail_specification, null);
            TextView tv = contentView.findViewById(R.id.tv_flow);
            // Clears the selection on every chip and its entry, then marks the tapped chip and its
            // entry, and reloads the SKU data for that entry's symbol.
            tv.setOnClickListener(v -> {
                int childCount = flowlayout_Specification.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    flowlayout_Specification.getChildAt(i).setSelected(false);
                    sku_value.get(i).setIs_checked(false);
                }
                tv.setSelected(true);
                // The chip's root view, not the TextView, is the FlowLayout child, so its index is
                // the sku_value position.
                int i = flowlayout_Specification.indexOfChild(contentView);
                GoodsDetailBean.SkuBean.SkuValueBean sv = sku_value.get(i);
                sv.setIs_checked(true);

                String symbol = sv.getSymbol();
                String attr_value = sv.getAttr_value();
                initWholeSaleData(symbol, attr_value);

            });
            String attr_value = skuValueBean.getAttr_value();
            tv.setText(attr_value);

            // Each entry already flagged is selected and loaded. If several are flagged, the last
            // lookup decides rightSkuData, because every call resets it.
            if (skuValueBean.isIs_checked()) {
                String symbol = skuValueBean.getSymbol();
                String valueAttr_value = skuValueBean.getAttr_value();
                tv.setSelected(true);
                // 初始化批发数据
                initWholeSaleData(symbol, valueAttr_value);
                hasCheck = true;
            }
            flowlayout_Specification.addView(contentView);
        }
        llSpecification.addView(view);
        // No entry was flagged, so the first one is selected by default. sku_value cannot be empty
        // here because of the size check above.
        if (!hasCheck) {
            GoodsDetailBean.SkuBean.SkuValueBean skuValueBean = sku_value.get(0);
            String symbol = skuValueBean.getSymbol();
            String valueAttr_value = skuValueBean.getAttr_value();
            flowlayout_Specification.getChildAt(0).setSelected(true);
            initWholeSaleData(symbol, valueAttr_value);
        }
    }

    /**
     * 布局批发数据
     *
     * @param symbol     当前选中的sku规格id
     * @param attr_value sku规格值
     */
    private void initWholeSaleData(String symbol, String attr_value) {
        // Returns before rightSkuData is reset, so it keeps its earlier value and only the ladder
        // list is hidden.
        if (sku == null) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }
        List<GoodsDetailBean.SkuBean.SkuDataBean> sku_data = sku.getSku_data();
        if (sku_data == null || sku_data.size() == 0) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }
        // Reset first, so a failed search never leaves the previous chip's SKU active.
        rightSkuData = null;
        // Finds the first entry whose attr_symbol_path equals the chip's symbol exactly. Entries
        // with an empty path are skipped.
        for (int i = 0; i < sku_data.size(); i++) {
            GoodsDetailBean.SkuBean.SkuDataBean skuDataBean = sku_data.get(i);
            String skuDataBeanAttr_symbol_path = skuDataBean.getAttr_symbol_path();
            if (TextUtils.isEmpty(skuDataBeanAttr_symbol_path)) {
                continue;
            }
            // With one spec dimension the path is the symbol itself.
            if (TextUtils.equals(skuDataBeanAttr_symbol_path, symbol)) {
                rightSkuData = skuDataBean;
                break;
            }
        }
        //如果道循环结束都没有找到，说明数据有问题
        if (rightSkuData == null) {
            rvWholeSale.setVisibility(View.GONE);
            return;
        }

        //先根据购买数量计算价格
        baseAmountSetPrice(amount.getAmount());
        //在设置库存和规格
        tv_stock.setText("库存" + rightSkuData.getStock() + "件");
        tv_guige.setText(attr_value);

        // The ladder list is shown only when the matched SKU has tiers.
        List<GoodsDetailBean.SkuBean.SkuDataBean.LadderBean> ladder = rightSkuData.getLadder();
        if (ladder == null || ladder.size() == 0) {
            rvWholeSale.setVisibility(View.GONE);
        } else {
            rvWholeSale.setVisibility(View.VISIBLE);
            wholeSaleAdpapter.replaceData(ladder);
        }
    }

    /**
     * 报错，就决定了他不能初始化
     *
     * @param context
     */
    public GoodsSpecificationPop(Context context) {
        // This constructor sets no content. It shows a parameter-error toast and dismisses at
        // once.
        super(context);
        ToastUtil.toastShow(context, "参数错误");
        dismiss();
    }

    /**
     * 获取商品详情，然后弹出规格选择
     * <p>
     * For a tab fragment's goods row: the request goes through the fragment, so it ends with the
     * fragment's view, and the popup is shown at the bottom of the parent view's window.
     */
    public static void requestAndShow(BaseFragment fragment, int p_id, View parent) {
        // The fragment's host activity supplies the token, the toasts and the window for the
        // popup.
        BaseActivity mActivity = fragment.mActivity;
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // If jump2Login returns true, the method ends before any request is made.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("p_id", p_id);
            // The response comes back as a raw body. checkBean runs on the raw string, and only
            // the data object is handed to Gson.
            fragment.HttpRequest(true, ApiHelper.getInstance().indexProductProductDetail(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        // string() consumes the body, so it is read once and reused below.
                        String json = body.string();
                        if (AllUtils.checkBean(mActivity, json)) {
                            JSONObject dataJsonObject = new JSONObject(json).optJSONObject("data");
                            if (dataJsonObject == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误");
                                return;
                            }
                            GoodsDetailBean goodsDetailBean = new Gson().fromJson(dataJsonObject.toString(), GoodsDetailBean.class);
                            if (goodsDetailBean == null) {
                                ToastUtil.toastShow(mActivity, "数据格式错误2");
                                return;
                            }
                            // The popup is shown at the bottom of the parent's window. The
                            // background is dimmed to 0.7 and restored to 1 on any dismissal,
                            // including after adding to the cart or ordering.
                            GoodsSpecificationPop pop = new GoodsSpecificationPop(mActivity, goodsDetailBean);
                            pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                            AllUtils.backgroundAlpha(mActivity, 0.7f);
                            pop.setOnDismissListener(() -> AllUtils.backgroundAlpha(mActivity, 1f));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toastShow(mActivity, "数据解析错误");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
