/*
 * Lets the user enter return shipments for a refund: it shows the refunded item, loads the carrier
 * list from the server, and edits a list of shipment rows that are sent together with a contact
 * phone. The refund arrives as a parcelable intent extra read in getContentViewid, before initView
 * and initData run, so both can stop early when it is absent. The carrier list fetched by
 * requestLogistics is kept in expressCodeBeans and feeds every row. New rows start as copies of
 * its first entry, and the picker copies a chosen entry's id, code and name into a row. The
 * adapter's data is the list of rows that tijiao checks and submits.
 */
package com.jalvitra.foodworld.ui.wode.order;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.RefundLogisticsAdapter;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.ExpressCodeBean;
import com.jalvitra.foodworld.bean.RefundDetailBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.Tishi2Dialog;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundLogisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_tjxwl)
    LinearLayout llTjxwl;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Refund passed in by the caller under the key "bean"; when it is null, display and loading
     * are skipped.
     */
    RefundDetailBean refundDetailBean;

    /**
     * Holds the shipment rows being edited; on submit, each row's id, code, name and tracking
     * number (sn) are read from here.
     */
    RefundLogisticsAdapter logisticsAdapter;
    /**
     * Carriers from the server; stays null until a response carries a non-empty data array, and
     * the add-row handler checks for that before copying from it.
     */
    List<ExpressCodeBean> expressCodeBeans;

    @Override
    public int getContentViewid() {
        // The refund is read here, before the layout is inflated, so initView and initData can use
        // it. If it is missing, only a toast is shown: the screen stays open with an empty list and
        // both of those methods return early.
        refundDetailBean = getIntent().getParcelableExtra("bean");
        if (refundDetailBean == null) {
            ToastUtil.toast(mActivity, "参数错误");
        }
        return R.layout.activity_refund_logistics;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("填写退货物流");
        // The list and its handlers are set up before the null check, so the RecyclerView has a
        // layout manager and adapter even when no refund was passed.
        initRvAndAdapter();

        if (refundDetailBean == null) return;

        //显示商品信息
        GlideApp.with(mActivity)
                .load(refundDetailBean.getD_img())
                .into(ivImage);
        tvName.setText(refundDetailBean.getD_name());
        // For example, a sku of "500g" and a quantity of 2 give "规格：500g     数量：2".
        tvGg.setText(MessageFormat.format("规格：{0}     数量：{1}", refundDetailBean.getD_sku(), refundDetailBean.getD_num()));
        tvPrice.setText(refundDetailBean.getD_price());
    }

    private void initRvAndAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        logisticsAdapter = new RefundLogisticsAdapter();
        rv.setAdapter(logisticsAdapter);

        // Both handlers keep the adapter position captured at tap time and use it after the picker
        // or dialog closes.
        logisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_wl:
                        //选择物流
                        HideSoftInput(view.getWindowToken());
                        // options1 is an index into expressCodeBeans, because that list is handed
                        // to setPicker below.
                        OptionsPickerView pvOptionss = new OptionsPickerBuilder(RefundLogisticsActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                ExpressCodeBean item = expressCodeBeans.get(options1);
                                ExpressCodeBean expressCodeBean = logisticsAdapter.getData().get(position);
                                // Only the carrier fields are copied into the row's own bean, so
                                // any tracking number already on the row is kept and the carrier
                                // list itself is never changed.
                                expressCodeBean.setName(item.getName());
                                expressCodeBean.setCode(item.getCode());
                                expressCodeBean.setId(item.getId());
                                logisticsAdapter.notifyItemChanged(position);
                            }
                        })
                                .isDialog(false)
                                .setTitleBgColor(ResourcesCompat.getColor(getResources(), R.color.bg, null))
                                .setCancelColor(Color.parseColor("#333333")) //设置取消按钮字体颜色
                                .setSubmitColor(Color.parseColor("#08ADF0")) //确定按钮文字颜色
                                .setItemVisibleCount(5)     //显示条数
                                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                                .setTextColorOut(getResources().getColor(R.color.color_999999))
                                .setLineSpacingMultiplier(3)
                                .build();
                        pvOptionss.setPicker(expressCodeBeans);
                        // The wheel opens on the row's current carrier.
                        int current = 0;
                        // The last carrier whose id equals the row's id wins. If none matches, the
                        // wheel stays at 0. For example, carrier ids [3, 7, 9] and a row id of 7
                        // give current = 1.
                        for (int i = 0; i < expressCodeBeans.size(); i++) {
                            if (expressCodeBeans.get(i).getId() == logisticsAdapter.getData().get(position).getId()) {
                                current = i;
                            }
                        }
                        pvOptionss.setSelectOptions(current);
                        pvOptionss.show();
                        break;
                    case R.id.tv_delete:
                        //删除一条物流
                        Tishi2Dialog dialog2 = new Tishi2Dialog(mActivity, "确认删除该物流信息？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The row's tracking number is blanked before the row
                                        // leaves the adapter.
                                        logisticsAdapter.getData().get(position).setSn("");
                                        logisticsAdapter.remove(position);
                                        // Rebinds every row, so rows below the removed one are
                                        // shown at their new positions.
                                        logisticsAdapter.notifyDataSetChanged();
                                    }
                                }
                        );
                        dialog2.show();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        if (refundDetailBean == null) return;

        // Runs only once per screen, so the default row is added a single time.
        requestLogistics();
    }

    //获取物流渠道
    private void requestLogistics() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        JSONObject param = new JSONObject();
        try {
            // The body is the JSON {"token": ...}, turned into a request body by
            // AllUtils.getRequestBody.
            param.putOpt("token", token);
            HttpRequest(false, ApiHelper.getInstance().indexMemberExpressCode(AllUtils.getRequestBody(param.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    try {
                        String result = body.string();
                        // checkBean judges the raw response text; the data array is read only when
                        // it passes.
                        if (AllUtils.checkBean(mActivity, result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null && data.length() > 0) {
                                // Stored before the default row is built, so later add-row taps
                                // and the picker can use the same list.
                                expressCodeBeans = AllUtils.parseString2List(data.toString(), ExpressCodeBean.class);

                                //发起请求后，默认添加一条物流
                                ExpressCodeBean expressCodeBean = new ExpressCodeBean();
                                ExpressCodeBean item = expressCodeBeans.get(0);
                                expressCodeBean.setId(item.getId());
                                expressCodeBean.setCode(item.getCode());
                                expressCodeBean.setName(item.getName());
                                logisticsAdapter.addData(expressCodeBean);
                            } else {
                                // expressCodeBeans stays null here, so a later add-row tap shows
                                // the "not loaded" toast.
                                ToastUtil.toast(mActivity, "暂无快递信息");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.ll_tjxwl, R.id.tv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_tjxwl:
                if (expressCodeBeans == null) {
                    ToastUtil.toast(mActivity, "物流信息暂未加载成功");
                    return;
                }
                if (expressCodeBeans.size() == 0) {
                    ToastUtil.toast(mActivity, "物流信息为空");
                    return;
                }
                // A fresh bean per row is needed because the picker writes the chosen carrier into
                // the row object. Adding the list entry itself would let a row edit change the
                // carrier list.
                ExpressCodeBean expressCodeBean = new ExpressCodeBean();
                ExpressCodeBean item = expressCodeBeans.get(0);
                expressCodeBean.setId(item.getId());
                expressCodeBean.setCode(item.getCode());
                expressCodeBean.setName(item.getName());
                logisticsAdapter.addData(expressCodeBean);
                break;
            case R.id.tv_qr:
                tijiao();
                break;
        }
    }

    //提交物流信息
    private void tijiao() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When jump2Login returns true for this token, nothing is validated or sent.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            return;
        }

        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(mActivity, "请填写联系电话");
            return;
        }
        // Checks run in a fixed order: login, then phone, then at least one row, then a tracking
        // number on every row. The first check that fails shows its toast and stops.
        List<ExpressCodeBean> list = logisticsAdapter.getData();
        if (list.size() == 0) {
            ToastUtil.toast(mActivity, "请选择物流");
            return;
        }

        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                ExpressCodeBean expressCodeBean = list.get(i);
                int id = expressCodeBean.getId();
                String code = expressCodeBean.getCode();
                String name = expressCodeBean.getName();
                String sn = expressCodeBean.getSn();
                // One row without a tracking number aborts the whole submit, and the array built
                // so far is dropped.
                if (TextUtils.isEmpty(sn)) {
                    ToastUtil.toast(mActivity, "请输入物流单号");
                    return;
                }
                JSONObject object = new JSONObject();
                object.putOpt("id", id);
                object.putOpt("code", code);
                object.putOpt("name", name);
                object.putOpt("sn", sn);
                array.put(object);
            }
            JSONObject param = new JSONObject();
            param.putOpt("token", token);
            param.putOpt("id", refundDetailBean.getId());
            param.putOpt("phone", phone);
            // The rows go as a JSON string inside the body, not as a nested array. For example:
            // "param": "[{\"id\":3,\"code\":\"...\",\"name\":\"...\",\"sn\":\"...\"}]".
            param.putOpt("param", array.toString());
            HttpRequest(true, ApiHelper.getInstance().indexMemberRefundSn(AllUtils.getRequestBody(param.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        // RESULT_OK tells the launching screen the shipment was accepted; the
                        // screen stays open when checkBean rejects the response.
                        setResult(RESULT_OK);
                        finish();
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

}
