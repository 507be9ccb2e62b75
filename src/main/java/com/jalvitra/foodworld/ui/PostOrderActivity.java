/*
 * Drives the order confirmation screen for either a direct purchase of one product or a checkout
 * of cart entries, chosen by the "by_type" intent extra. requestData posts the buy parameters to
 * an order-detail endpoint, and handleBody parses the reply into postOrderBean. baseBeanSetGoods,
 * baseBeanSetContent and their helpers then draw the goods list, delivery options, address and
 * totals from that bean. The chosen delivery mode lives in current_mode, and baseBeanSetContent
 * writes it back into the is_check flags of each newly loaded bean, so a reload keeps the user's
 * pick. Quantity changes in the list and later resumes lead to a reload, while the points switch
 * only redraws. collectData builds the submit request from the same state and passes the returned
 * data to the cashier screen.
 */
package com.jalvitra.foodworld.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.PostOrderGoodsAdapter;
import com.jalvitra.foodworld.bean.AddressBean;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.PostOrderBean;
import com.jalvitra.foodworld.bean.PostOrderBean.PeisongTypeBean;
import com.jalvitra.foodworld.bean.PostOrderBean.ProductBean;
import com.jalvitra.foodworld.bean.PostOrderBean.StorageRoomBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.interfaces.GoodsNumberChangeListner;
import com.jalvitra.foodworld.rxbus.ChangeItemEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateShoppingCartEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.wode.MyAddressActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.DateFormatUtil;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.ll_zdzt)
    LinearLayout llZdzt;
    @BindView(R.id.iv_zdzt)
    ImageView ivZdzt;
    @BindView(R.id.ll_ptps)
    LinearLayout llPtps;
    @BindView(R.id.iv_ptps)
    ImageView ivPtps;
    @BindView(R.id.ll_wlps)
    LinearLayout llWlps;
    @BindView(R.id.iv_wlps)
    ImageView ivWlps;
    @BindView(R.id.ll_kdps)
    LinearLayout llKdps;
    @BindView(R.id.iv_kdps)
    ImageView ivKdps;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_qwshsj)
    LinearLayout llQwshsj;
    @BindView(R.id.et_yf)
    EditText etYf;
    @BindView(R.id.ll_yf)
    LinearLayout llYf;
    @BindView(R.id.et_yfsm)
    EditText etYfsm;
    @BindView(R.id.ll_yfsm)
    LinearLayout llYfsm;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_spje)
    TextView tvSpje;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.ll_cd)
    LinearLayout llCd;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Its rows are replaced as a whole by baseBeanSetGoods after each load. The listener reports a
     * quantity change for one row.
     */
    PostOrderGoodsAdapter goodsAdapter;
    /**
     * Read once when the layout is chosen and reused by requestData and collectData. setCartNum
     * reads its own fresh copy.
     */
    private String token;

    /**
     * Values of the "by_type" extra. Any other value, or a missing extra, is rejected in
     * getContentViewid.
     */
    public static int TYPE_ZHI_JIE_GOU_MAI = 1;//1-直接购买
    public static int TYPE_GOU_WU_CHE = 2;//2-购物车

    /**
     * Always overwritten from the intent in getContentViewid.
     */
    private int buy_type = TYPE_ZHI_JIE_GOU_MAI;
    /**
     * These three are set only for a direct purchase. setCartNum also replaces num with the row
     * quantity when there is no cart id.
     */
    private int p_id;
    private int num;
    private int sku_id;

    /**
     * Reads the token and buy parameters from the launching intent before the layout is inflated,
     * so every later request can use them. A failed check shows a toast and calls finish(), and
     * the method still goes on to return the layout id.
     */
    @Override
    public int getContentViewid() {
        token = SharedPrefrencesUtils.getToken(mActivity);
        // The result is not checked here. setCartNum calls the same helper and returns early when
        // it gives true.
        Jump2LoginNoticeUtil.jump2Login(mActivity, token, true);
        Intent intent = getIntent();
        buy_type = intent.getIntExtra("by_type", -1);
        // A missing extra is read as -1, so it fails this check too.
        if (buy_type == -1 || (buy_type != TYPE_ZHI_JIE_GOU_MAI && buy_type != TYPE_GOU_WU_CHE)) {
            ToastUtil.toastShow(mActivity, "购买方式错误！");
            finish();
        }
        if (buy_type == TYPE_ZHI_JIE_GOU_MAI) {
            p_id = intent.getIntExtra("p_id", -1);
            if (p_id == -1) {
                ToastUtil.toastShow(mActivity, "商品id错误！");
                finish();
            }
            num = intent.getIntExtra("num", -1);
            // Zero or negative quantities are rejected, and so are sku ids of zero or less below.
            // For p_id, only the -1 default is rejected.
            if (num <= 0) {
                ToastUtil.toastShow(mActivity, "购买数量错误！");
                finish();
            }
            sku_id = intent.getIntExtra("sku_id", -1);
            if (sku_id <= 0) {
                ToastUtil.toastShow(mActivity, "商品规格错误！");
                finish();
            }
        } else {
            // Taken as is and sent unchanged in the detail and submit requests. A non-empty value
            // also tells setCartNum to update the cart rather than re-request a single product.
            c_id = intent.getStringExtra("c_id");
            if (TextUtils.isEmpty(c_id)) {
                ToastUtil.toastShow(mActivity, "购物车id！");
                finish();
            }
        }
        return R.layout.activity_post_order;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("提交订单");
        initRvAndAdapter();
        switchButton.setEnabled(false);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                baseBeanSetContent();
            }
        });
    }

    private void initRvAndAdapter() {
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        // position is the row index into the adapter data. A bad index is silently ignored.
        goodsAdapter = new PostOrderGoodsAdapter(new GoodsNumberChangeListner() {
            @Override
            public void onChange(int position, int amount, int cId) {
                try {
                    ProductBean bean = goodsAdapter.getData().get(position);
                    // A reload may have put a fresh bean in this row: it takes the amount set.
                    bean.setP_num(amount);
                    setCartNum(bean, cId);
                } catch (Exception e) {

                }
            }
        });
        rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * A direct purchase has no cart entry to update, so the new quantity goes into num and the
     * detail is requested again with it. In cart mode the quantity is first stored on the server.
     * Only a reply that passes checkBean leads to the reload and the UpdateShoppingCartEvent sent
     * on RxBus.
     */
    private void setCartNum(ProductBean productBean, int cId) {
        if (TextUtils.isEmpty(c_id)) {
            this.num = productBean.getP_num();
            requestData();
        } else {
            JSONObject jsonObject = new JSONObject();
            String token = SharedPrefrencesUtils.getToken(mActivity);
            // A true result ends the call with nothing sent.
            if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
                return;
            }
            try {
                jsonObject.putOpt("token", token);
                jsonObject.putOpt("num", productBean.getP_num());
                // The update is keyed by the row's own c_id, not by the screen-level c_id string
                // used for the detail request.
                jsonObject.putOpt("c_id", productBean.getC_id());
                Observable<BaseBean> data = ApiHelper.getInstance().indexCartSetCartNum(AllUtils.getRequestBody(jsonObject.toString()));
                HttpRequest(false, data, new ApiCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (AllUtils.checkBean(mActivity, bean, false, true)) {
                            requestData();
                            RxBus.getInstance().send(new UpdateShoppingCartEvent());
                        } else
                            if (!TextUtils.isEmpty(bean.getMsg()) && !bean.getMsg().contains("失败")) {
                            ToastUtil.toast(mActivity, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    /**
     * Starts true so the first onResume does not reload. Every later resume calls initData, for
     * example on returning from the address list opened through ll_select_address.
     */
    private boolean isFristResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFristResume) {
            isFristResume = false;
            return;
        }
        initData();
    }

    /**
     * Cart entry ids for a cart checkout. It stays null for a direct purchase, and setCartNum uses
     * that to tell the two modes apart.
     */
    private String c_id;

    //请求数据
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            Observable<ResponseBody> data;
            if (buy_type == TYPE_ZHI_JIE_GOU_MAI) {//直接购买
                jsonObject.putOpt("p_id", p_id);
                jsonObject.putOpt("num", num);
                jsonObject.putOpt("sku_id", sku_id);
                data = ApiHelper.getInstance().indexOrderOrderDetail(AllUtils.getRequestBody(jsonObject.toString()));
            } else {//购物车去结算
                jsonObject.putOpt("c_id", c_id);
                data = ApiHelper.getInstance().indexOrderCartDetail(AllUtils.getRequestBody(jsonObject.toString()));
            }

            HttpRequest(true, data, new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody response) {
                    handleBody(response);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first good load, and replaced by a new instance on each reload. is_check
     * flags set on the old instance are lost, and baseBeanSetContent restores them from
     * current_mode.
     */
    PostOrderBean postOrderBean;

    /**
     * An OkHttp body can be read only once, so it is read into json a single time. A reply that
     * fails checkBean, has no "data" object, or cannot be read or parsed leaves the current screen
     * as it is. Only a null body closes the screen.
     */
    private void handleBody(ResponseBody response) {
        if (response == null) {
            ToastUtil.toastShow(mActivity, "数据错误1");
            finish();
        } else {
            try {
                String json = response.string();
                if (AllUtils.checkBean(mActivity, json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // The switch is enabled only here, so its redraw cannot run before
                        // postOrderBean exists.
                        switchButton.setEnabled(true);
                        postOrderBean = new Gson().fromJson(data.toString(), PostOrderBean.class);
                        // Goods are drawn first. baseBeanSetContent then reads the new bean for
                        // delivery modes, address and totals.
                        baseBeanSetGoods();
                        baseBeanSetContent();
                    } else {
                        ToastUtil.toastShow(mActivity, "数据为空");
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void baseBeanSetGoods() {
        List<ProductBean> products = postOrderBean.getProduct();
        // An empty or missing product list hides the goods list instead of showing an empty one.
        if (products == null || products.size() == 0) {
            rvGoods.setVisibility(View.GONE);
        } else {
            rvGoods.setVisibility(View.VISIBLE);
            goodsAdapter.replaceData(products);
        }
    }

    /**
     * Holds one of the type_ constants. The initial 0 matches none of them and means no delivery
     * mode is chosen yet: the freight rows stay hidden and the add-address prompt is shown.
     */
    private int current_mode;


    /**
     * Redraws everything except the goods list. It hides all four delivery rows, writes
     * current_mode into the is_check flags, shows a row for each offered type and selects the
     * checked one, then fills in the address and the totals. While current_mode is still 0 no flag
     * is rewritten, so the server's own is_check picks the first mode.
     */
    private void baseBeanSetContent() {
        if (postOrderBean == null) {
            ToastUtil.toastShow(mActivity, "数据为空1");
            finish();
            return;
        }
        // All rows are hidden first and shown again only for offered types, so a type that the
        // server drops on a reload disappears.
        llZdzt.setVisibility(View.GONE);
        llPtps.setVisibility(View.GONE);
        llWlps.setVisibility(View.GONE);
        llKdps.setVisibility(View.GONE);
        List<PeisongTypeBean> listPeiSongType = postOrderBean.getPeisong_type();
        if (listPeiSongType != null && listPeiSongType.size() > 0) {
            // This matters after a reload, because the new bean carries the server's flags, not
            // the user's pick. Example: the user chose 物流配送 (mode 3), and after a reload only the
            // 物流配送 entry is marked checked.
            switch (current_mode) {
                case type_zhan_dian_zi_ti:
                    for (int i = 0; i < listPeiSongType.size(); i++) {
                        PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
                        if (TextUtils.equals(peisongTypeBean.getType(), "站点自提")) {
                            peisongTypeBean.setIs_check(1);
                        } else {
                            peisongTypeBean.setIs_check(0);
                        }
                    }
                    break;
                case type_ping_tai_pei_song:
                    for (int i = 0; i < listPeiSongType.size(); i++) {
                        PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
                        if (TextUtils.equals(peisongTypeBean.getType(), "平台配送")) {
                            peisongTypeBean.setIs_check(1);
                        } else {
                            peisongTypeBean.setIs_check(0);
                        }
                    }
                    break;
                case type_wu_liu_pei_song:
                    for (int i = 0; i < listPeiSongType.size(); i++) {
                        PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
                        if (TextUtils.equals(peisongTypeBean.getType(), "物流配送")) {
                            peisongTypeBean.setIs_check(1);
                        } else {
                            peisongTypeBean.setIs_check(0);
                        }
                    }
                    break;
                case type_kuai_di_pei_song:
                    for (int i = 0; i < listPeiSongType.size(); i++) {
                        PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
                        if (TextUtils.equals(peisongTypeBean.getType(), "快递发货")) {
                            peisongTypeBean.setIs_check(1);
                        } else {
                            peisongTypeBean.setIs_check(0);
                        }
                    }
                    break;
            }
        }
        AddressBean address = postOrderBean.getAddress();
        //判断有没有地址
        if (listPeiSongType == null || listPeiSongType.size() == 0 || address == null) {
            baseModeSetAddress();
        } else {
            //根据默认地址，设置配送方式
            for (int i = 0; i < listPeiSongType.size(); i++) {
                PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
                String type = peisongTypeBean.getType();
                if (TextUtils.equals("站点自提", type)) {
                    llZdzt.setVisibility(View.VISIBLE);//有站点自提
                    int is_check = peisongTypeBean.getIs_check();
                    if (is_check == 1) {
                        ivZdzt.setSelected(true);
                        current_mode = type_zhan_dian_zi_ti;
                    } else {
                        ivZdzt.setSelected(false);
                    }
                } else if (TextUtils.equals("平台配送", type)) {
                    llPtps.setVisibility(View.VISIBLE);//有平台配送
                    int is_check = peisongTypeBean.getIs_check();
                    if (is_check == 1) {
                        ivPtps.setSelected(true);
                        current_mode = type_ping_tai_pei_song;
                    } else {
                        ivPtps.setSelected(false);
                    }
                } else if (TextUtils.equals("快递发货", type)) {
                    llKdps.setVisibility(View.VISIBLE);//有快递发货
                    int is_check = peisongTypeBean.getIs_check();
                    if (is_check == 1) {
                        ivKdps.setSelected(true);
                        current_mode = type_kuai_di_pei_song;
                    } else {
                        ivKdps.setSelected(false);
                    }
                } else if (TextUtils.equals("物流配送", type)) {
                    llWlps.setVisibility(View.VISIBLE);//有物流配送
                    int is_check = peisongTypeBean.getIs_check();
                    if (is_check == 1) {
                        ivWlps.setSelected(true);
                        current_mode = type_wu_liu_pei_song;
                    } else {
                        ivWlps.setSelected(false);
                    }
                }
            }
        }
        baseModeSetAddress();
        baseModeSetBottom();
    }

    /**
     * Computes the goods subtotal and grand total for the current mode from the server's string
     * amounts. With the points switch on, q_total is taken off price and the result is floored at
     * 0. Freight is then added only in modes 2 and 4. A parse failure, including a null amount,
     * falls back to the server's totals (price in mode 1) shown unparsed.
     */
    private void baseModeSetBottom() {
        List<PeisongTypeBean> listPeiSongType = postOrderBean.getPeisong_type();
        // The label pairs s_integral points with the q_total amount, the same amount subtracted
        // below when the switch is on.
        tvJf.setText(MessageFormat.format("{0}积分抵扣{1}元", postOrderBean.getS_integral(), postOrderBean.getQ_total()));
        boolean checked = switchButton.isChecked();
        int is_beijing = postOrderBean.getIs_beijing();
        String totalJiaGe = postOrderBean.getPrice();
        String price_freight = postOrderBean.getFreight();
        String mianYunFei = postOrderBean.getQ_total();
        switch (current_mode) {
            case type_zhan_dian_zi_ti://站点自提
                llYf.setVisibility(View.GONE);//运费
                llYfsm.setVisibility(View.GONE);//运费说明
                llQwshsj.setVisibility(View.GONE);//期望时间
                try {
                    // Example: price "100" and q_total "30" with the switch on give 70 on both
                    // labels. With q_total "150" the floor keeps the result at 0.
                    float jianLiMianYf = Float.parseFloat(mianYunFei);
                    float zongjia = Float.parseFloat(totalJiaGe);
                    if (checked) {
                        float quKou = Math.max(0, zongjia - jianLiMianYf);
                        tvSpje.setText(AllUtils.decimalFormat(quKou));
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(quKou)));
                    } else {
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(zongjia)));
                        tvSpje.setText(AllUtils.decimalFormat(zongjia));
                    }
                } catch (Exception e) {
                    tvHeji.setText(MessageFormat.format("￥{0}", totalJiaGe));
                    tvSpje.setText(totalJiaGe);
                }
                break;
            case type_ping_tai_pei_song://平台配送
                llYf.setVisibility(View.VISIBLE);//运费
                // The free-freight hint shows only when is_beijing is 2, and the check below may
                // hide it again.
                llYfsm.setVisibility(is_beijing == 2 ? View.VISIBLE : View.GONE);//运费说明
                llQwshsj.setVisibility(View.VISIBLE);//期望时间
                String yunFei = postOrderBean.getDispatching();
                etYf.setText(MessageFormat.format("￥{0}", yunFei));
                etYfsm.setText(MessageFormat.format("再买￥{0}免运费", postOrderBean.getFreight_ex()));
                String mianYunFeiExText = postOrderBean.getFreight_ex();
                // Only a whole-number freight_ex of 0 or less hides the hint. A value with a
                // decimal point, such as "12.5", or an empty or missing one is not parsed and
                // leaves the hint as set above.
                if (!TextUtils.isEmpty(mianYunFeiExText) && TextUtils.isDigitsOnly(mianYunFeiExText)) {
                    if (Double.parseDouble(mianYunFeiExText) <= 0) {
                        llYfsm.setVisibility(View.GONE);
                    }
                }
                try {
                    float yunFeiNum = Float.parseFloat(yunFei);
                    float jianLiMianYf = Float.parseFloat(mianYunFei);
                    float zongjia = Float.parseFloat(totalJiaGe);
                    if (checked) {
                        // Example: price "100", q_total "30" and dispatching "8". With the switch
                        // on, the subtotal is 70 and the total 78. With it off, they are 100 and
                        // 108.
                        float mianYunFeiZongjia = Math.max(0, zongjia - jianLiMianYf);
                        tvSpje.setText(AllUtils.decimalFormat(mianYunFeiZongjia));
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(mianYunFeiZongjia + yunFeiNum)));
                    } else {
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(zongjia + yunFeiNum)));
                        tvSpje.setText(AllUtils.decimalFormat(zongjia));
                    }
                } catch (Exception e) {
                    tvHeji.setText(MessageFormat.format("￥{0}", postOrderBean.getTotals()));
                    tvSpje.setText(totalJiaGe);
                }
                break;
            case type_wu_liu_pei_song://物流配送
                llYf.setVisibility(View.VISIBLE);//运费
                llYfsm.setVisibility(View.GONE);//运费说明
                // In this mode no freight is added to the total. The field shows the
                // freight-on-delivery text instead.
                etYf.setText("运费金额到付");
                llQwshsj.setVisibility(View.GONE);//期望时间
                try {
                    float jianLiMianYf = Float.parseFloat(mianYunFei);
                    float zongjia = Float.parseFloat(totalJiaGe);
                    if (checked) {
                        float mianYunFeiZongjia = Math.max(0, zongjia - jianLiMianYf);
                        tvSpje.setText(AllUtils.decimalFormat(mianYunFeiZongjia));
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(mianYunFeiZongjia)));
                    } else {
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(zongjia)));
                        tvSpje.setText(AllUtils.decimalFormat(zongjia));
                    }
                } catch (Exception e) {
                    tvHeji.setText(MessageFormat.format("￥{0}", postOrderBean.getTotals()));
                    tvSpje.setText(totalJiaGe);
                }
                break;
            case type_kuai_di_pei_song://快递发货
                llYf.setVisibility(View.VISIBLE);//运费
                llYfsm.setVisibility(View.GONE);//运费说明
                llQwshsj.setVisibility(View.GONE);//期望时间
                // This mode takes freight from getFreight, whereas 平台配送 takes it from
                // getDispatching.
                etYf.setText(MessageFormat.format("￥{0}", postOrderBean.getFreight()));
                etYfsm.setText(MessageFormat.format("再买￥{0}免运费", postOrderBean.getFreight_ex()));
                try {
                    float yunFeiNum = Float.parseFloat(price_freight);
                    float jianLiMianYf = Float.parseFloat(mianYunFei);
                    float zongjia = Float.parseFloat(totalJiaGe);
                    if (checked) {
                        float mianYunFeiZongjia = Math.max(0, zongjia - jianLiMianYf);
                        tvSpje.setText(AllUtils.decimalFormat(mianYunFeiZongjia));
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(mianYunFeiZongjia + yunFeiNum)));
                    } else {
                        tvHeji.setText(MessageFormat.format("￥{0}", AllUtils.decimalFormat(zongjia + yunFeiNum)));
                        tvSpje.setText(AllUtils.decimalFormat(zongjia));
                    }
                } catch (Exception e) {
                    tvHeji.setText(MessageFormat.format("￥{0}", postOrderBean.getTotals()));
                    tvSpje.setText(totalJiaGe);
                }
                break;
            // Mode 0 only hides the freight rows. The two total labels keep their previous text.
            default:
                llYf.setVisibility(View.GONE);//运费
                llYfsm.setVisibility(View.GONE);//运费说明
                llQwshsj.setVisibility(View.GONE);//期望时间
                break;
        }
    }

    /**
     * Self-pickup shows the pickup station and hides the arrow, because the address cannot be
     * changed. Modes 2 to 4 show the user's address. Mode 0, or modes 2 to 4 without an address,
     * show the add-address prompt.
     */
    private void baseModeSetAddress() {
        // Reset first because the default branch hides both views. Without this, a later mode with
        // an address would keep them hidden.
        tvPhone.setVisibility(View.VISIBLE);
        tvDz.setVisibility(View.VISIBLE);
        switch (current_mode) {
            case type_zhan_dian_zi_ti:
                StorageRoomBean storageRoomBean = postOrderBean.getStorage_room();
                if (storageRoomBean != null) {
                    ivRight.setVisibility(View.GONE);
                    tvName.setText(storageRoomBean.getName());
                    tvPhone.setText(storageRoomBean.getPhone());
                    tvDz.setText(MessageFormat.format("自提地址：{0}", storageRoomBean.getAddress()));
                } else {
                    ToastUtil.toastShow(mActivity, "未获取到自提站点");
                }
                break;
            case type_ping_tai_pei_song:
            case type_wu_liu_pei_song:
            case type_kuai_di_pei_song:
                // Without an address (all removed), modes 2 to 4 fall through to the prompt.
                AddressBean addressBean = postOrderBean.getAddress();
                if (addressBean != null) {
                    ivRight.setVisibility(View.VISIBLE);
                    tvName.setText(addressBean.getName());
                    tvPhone.setText(addressBean.getPhone());
                    tvDz.setText(MessageFormat.format("收货地址：{0}{1}", addressBean.getName_path(), addressBean.getAddress()));
                    break;
                }
            default:
                tvName.setText("请添加默认收货地址");
                ivRight.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.GONE);
                tvDz.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_js, R.id.ll_zdzt, R.id.ll_ptps, R.id.ll_wlps, R.id.ll_kdps, R.id.ll_cd, R.id.iv_kefu, R.id.ll_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_cd:
                RxBus.getInstance().send(new ChangeItemEvent(0));
                ActivityUtils.exitForeActivity(MainActivity.class.getName());
                break;
            case R.id.iv_kefu:
                ChatUtil.jump2ChatRoom(mActivity);
                break;
            case R.id.ll_select_address:
                // The self-pickup station cannot be changed, so the address list opens only in
                // other modes, including mode 0.
                if (current_mode != type_zhan_dian_zi_ti) {
                    startActivity(new Intent(mActivity, MyAddressActivity.class));
                }
                break;
            case R.id.ll_zdzt:
                if (current_mode == type_zhan_dian_zi_ti) {
                    return;
                }
                current_mode = type_zhan_dian_zi_ti;
                changeMode("站点自提");
                break;
            case R.id.ll_ptps:
                if (current_mode == type_ping_tai_pei_song) {
                    return;
                }
                current_mode = type_ping_tai_pei_song;
                changeMode("平台配送");
                break;
            case R.id.ll_wlps:
                if (current_mode == type_wu_liu_pei_song) {
                    return;
                }
                current_mode = type_wu_liu_pei_song;
                changeMode("物流配送");
                break;
            case R.id.ll_kdps:
                if (current_mode == type_kuai_di_pei_song) {
                    return;
                }
                current_mode = type_kuai_di_pei_song;
                changeMode("快递发货");
                break;
            case R.id.tv_start_time:
                // 1 fills the start time and 2 the end time. collectData joins the two for 平台配送.
                showSelectTime(1);
                break;
            case R.id.tv_end_time:
                showSelectTime(2);
                break;
            case R.id.tv_js:
                collectData();
                break;
        }
    }

    //提交订单
    private void collectData() {
        if (postOrderBean == null) {
            ToastUtil.toastShow(mActivity, "订单数据暂未加载完成");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            // "cart" sends the cart ids. "product" sends the same three values as the detail
            // request, including any quantity changed in the list.
            if (buy_type == TYPE_GOU_WU_CHE) {//购物车去结算
                jsonObject.putOpt("type", "cart");
                jsonObject.putOpt("c_id", c_id);
            } else {//直接购买
                jsonObject.putOpt("type", "product");
                jsonObject.putOpt("p_id", p_id);
                jsonObject.putOpt("num", num);
                jsonObject.putOpt("sku_id", sku_id);
            }
            switch (current_mode) {
                case type_zhan_dian_zi_ti://站点自提
                    int peisong_type = getPeisongTypeId("站点自提");
                    if (peisong_type == -1) {
                        ToastUtil.toastShow(mActivity, "配送方式有误");
                        return;
                    }
                    jsonObject.putOpt("peisong_type", peisong_type);
                    break;
                case type_ping_tai_pei_song://平台配送
                    int peisong_type2 = getPeisongTypeId("平台配送");
                    if (peisong_type2 == -1) {
                        ToastUtil.toastShow(mActivity, "配送方式有误");
                        return;
                    }
                    jsonObject.putOpt("peisong_type", peisong_type2);
                    // The label texts are sent as they are, so if no time was picked, their layout
                    // text goes into the request.
                    jsonObject.put("qiwangtime", tvStartTime.getText().toString() + "-" + tvEndTime.getText().toString());
                    break;
                case type_wu_liu_pei_song://物流配送
                    int peisong_type3 = getPeisongTypeId("物流配送");
                    if (peisong_type3 == -1) {
                        ToastUtil.toastShow(mActivity, "配送方式有误");
                        return;
                    }
                    jsonObject.putOpt("peisong_type", peisong_type3);
                    break;
                case type_kuai_di_pei_song://快递发货
                    int peisong_type4 = getPeisongTypeId("快递发货");
                    if (peisong_type4 == -1) {
                        ToastUtil.toastShow(mActivity, "配送方式有误");
                        return;
                    }
                    jsonObject.putOpt("peisong_type", peisong_type4);
                    break;
            }
            jsonObject.putOpt("isbj", postOrderBean.getIs_beijing());
            jsonObject.putOpt("isdikou", (switchButton.isChecked()) ? 2 : 1);//判断是否使用积分抵扣 1-否  2-是
            String remark = etBeizhu.getText().toString();
            // The remark key is left out entirely when the field is empty.
            if (!TextUtils.isEmpty(remark)) {
                jsonObject.putOpt("remark", remark);
            }
            Observable<ResponseBody> responseObservable = ApiHelper.getInstance().indexOrderSubmitOrder(AllUtils.getRequestBody(jsonObject.toString()));

            HttpRequest(true, responseObservable, new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    if (responseBody == null) {
                        ToastUtil.toastShow(mActivity, "responseBody == null");
                    } else {
                        try {
                            String json = responseBody.string();
                            if (AllUtils.checkBean(mActivity, json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString gives an empty string when "data" is absent. The cart
                                // event is sent before the jump, so it goes out even if the
                                // cashier screen is opened with that empty value.
                                String data = jsonObject.optString("data");
                                RxBus.getInstance().send(new UpdateShoppingCartEvent());
                                ActivityUtils.jump2CashierActivity(mActivity, data);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks as checked only the entries whose type equals the given name. A name not in the list
     * clears every flag. Callers set current_mode first, and baseBeanSetContent then applies the
     * same choice again before redrawing.
     */
    private void changeMode(String type) {
        List<PeisongTypeBean> listPeiSongType = postOrderBean.getPeisong_type();
        for (int i = 0; i < listPeiSongType.size(); i++) {
            PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
            if (TextUtils.equals(peisongTypeBean.getType(), type)) {
                peisongTypeBean.setIs_check(1);
            } else {
                peisongTypeBean.setIs_check(0);
            }
        }
        baseBeanSetContent();
    }

    /**
     * Returns the server id of the first entry with this type name. It returns -1 when there is no
     * bean, no list or no match, and collectData treats -1 as an invalid choice.
     */
    private int getPeisongTypeId(String type) {
        if (postOrderBean == null) {
            return -1;
        }
        List<PeisongTypeBean> listPeiSongType = postOrderBean.getPeisong_type();
        if (listPeiSongType == null || listPeiSongType.size() == 0) {
            return -1;
        }
        for (int i = 0; i < listPeiSongType.size(); i++) {
            PeisongTypeBean peisongTypeBean = listPeiSongType.get(i);
            if (TextUtils.equals(peisongTypeBean.getType(), type)) {
                return peisongTypeBean.getId();
            }
        }
        return -1;
    }

    /**
     * Values held in current_mode. The type names matched for them are 站点自提, 平台配送, 物流配送 and 快递发货,
     * in that order.
     */
    private final int type_zhan_dian_zi_ti = 1;//站点自提
    private final int type_ping_tai_pei_song = 2;//平台配送
    private final int type_wu_liu_pei_song = 3;//物流配送
    private final int type_kuai_di_pei_song = 4;//快递配送

    /**
     * In the pickerview order of year, month, day, hour, minute and second, the type flags show
     * only hours and minutes. The empty labels drop unit suffixes from the wheels. The chosen time
     * is formatted by DateFormatUtil.formatDateHHmm, and a type other than 1 or 2 changes no
     * label.
     */
    public void showSelectTime(int type) {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateFormatUtil.formatDateHHmm(date);
                if (type == 1) {
                    tvStartTime.setText(time);
                } else if (type == 2) {
                    tvEndTime.setText(time);
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(false)
                .setTitleBgColor(ResourcesCompat.getColor(getResources(), R.color.bg, null))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#08ADF0"))
                .setItemVisibleCount(5)
                .setDividerColor(Color.parseColor("#08ADF0"))
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLineSpacingMultiplier(2.5f)
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }
}
