/*
 * Form screen for adding or editing a delivery address. When the intent carries a "bean"
 * AddressBean, the form is prefilled and the title shows edit mode; otherwise the form starts
 * empty. Tapping ll_xz opens a three-level wheel picker fed from the AddressSelectUtil lists, and
 * the choice lands in tvSheng, tvShi and tvQu. Confirm checks the fields in a fixed order and
 * joins the three picker texts into a dash-separated name_path. It then posts everything as JSON
 * through ApiHelper, and on a passing response it sets RESULT_OK and closes.
 */
package com.jalvitra.foodworld.ui.wode;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.AddressBean;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.JsonBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AddressSelectUtil;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.suke.widget.SwitchButton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMyAddressActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi)
    TextView tvShi;
    @BindView(R.id.tv_qu)
    TextView tvQu;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Null when adding and set from the "bean" extra when editing. Whether it is null decides the
     * title, the prefill and whether confirm sends an id.
     */
    AddressBean addressBean;

    /**
     * These three fields refer to the same list objects as the AddressSelectUtil statics at
     * construction time; nothing here copies them. options2Items is indexed by first-level
     * position, and options3Items by first- then second-level position.
     */
    private List<JsonBean> options1Items = AddressSelectUtil.options1Items;
    private ArrayList<ArrayList<String>> options2Items = AddressSelectUtil.options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = AddressSelectUtil.options3Items;

    @Override
    public int getContentViewid() {
        // Read here rather than in initView because initView tests addressBean, and it only sees
        // the bean if this method has already run.
        addressBean = getIntent().getParcelableExtra("bean");
        return R.layout.activity_edit_my_address;
    }

    @Override
    public void initView() {
        super.initView();
        if (addressBean == null) {
            tvTitle.setText("添加收货地址");
        } else {
            tvTitle.setText("编辑收货地址");
            baseBeanSetViews();
        }
    }

    /**
     * Fills the form from the bean, the switch from isDefault. name_path is the dash-joined
     * "province-city-district" string that confirm() writes.
     */
    private void baseBeanSetViews() {
        etName.setText(addressBean.getName());
        etPhone.setText(addressBean.getPhone());
        etAddress.setText(addressBean.getAddress());
        switchButton.setChecked(addressBean.getIsDefault() == 1);
        String name_path = addressBean.getName_path();
        if (TextUtils.isEmpty(name_path)) {
            tvSheng.setText("省份");
            tvShi.setText("城市");
            tvQu.setText("地区");
            return;
        }
        // Example: "A-B" gives two parts, so tvQu keeps its placeholder. Four or more parts match
        // no branch, which leaves all three views as they were.
        String[] parts = name_path.split("-");
        if (parts.length == 1) {
            tvSheng.setText(parts[0]);
            tvShi.setText("城市");
            tvQu.setText("地区");
        } else if (parts.length == 2) {
            tvSheng.setText(parts[0]);
            tvShi.setText(parts[1]);
            tvQu.setText("地区");
        } else if (parts.length == 3) {
            tvSheng.setText(parts[0]);
            tvShi.setText(parts[1]);
            tvQu.setText(parts[2]);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_xz, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_xz:
                showPickerView();
                break;
            case R.id.tv_comfirm:
                confirm();
                break;
        }
    }

    /**
     * Each check stops at its first failure and shows its own toast. The order is name, phone,
     * region, then detailed address. The region check compares tvSheng against the placeholder
     * that baseBeanSetViews also writes, so an unchosen region is caught; tvShi and tvQu are not
     * checked.
     */
    private void confirm() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShow(mActivity, "请输入姓名");
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShow(mActivity, "请输入手机号");
            return;
        }
        String sheng = tvSheng.getText().toString();
        String shi = tvShi.getText().toString();
        String qu = tvQu.getText().toString();
        if (TextUtils.equals(sheng, "省份")) {
            ToastUtil.toastShow(mActivity, "请选择收货地址");
            return;
        }
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toastShow(mActivity, "请输入详细地址");
            return;
        }
        JSONObject root = new JSONObject();
        try {
            // putOpt skips a pair whose value is null, so a missing token leaves the key out
            // instead of throwing.
            root.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            // Only edits send an id. An add is the same payload without it, posted to the same
            // endpoint.
            if (addressBean != null) {
                root.putOpt("id", addressBean.getId());
            }
            root.putOpt("name", name);
            root.putOpt("phone", phone);
            // Example: picker texts A, B and C give "A-B-C", which baseBeanSetViews later splits
            // back into the three views.
            root.putOpt("name_path", MessageFormat.format("{0}-{1}-{2}", sheng, shi, qu));
            root.putOpt("address", address);
            // Sent as 1 or 0 to match the getIsDefault() == 1 test used when prefilling.
            root.putOpt("isDefault", switchButton.isChecked() ? 1 : 0);
            HttpRequest(true, ApiHelper.getInstance().indexMemberInstartAddress(AllUtils.getRequestBody(root.toString())), new ApiCallBack<BaseBean>() {

                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(BaseBean data) {
                    // The screen closes only when checkBean passes; otherwise the form stays open
                    // with its input intact.
                    if (AllUtils.checkBean(mActivity, data)) {
                        ToastUtil.toastShow(mActivity, data.getMsg());
                        // RESULT_OK lets the calling screen tell the save succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPickerView() {// 弹出选择器
//        隐藏软键盘
        HideSoftInput(tvSheng.getWindowToken());
        // The callback receives the three selected wheel positions, and each level is read only
        // when its list is non-empty, else an empty string is written. Example: positions 0, 2 and
        // 1 read options1Items.get(0).getPickerViewText(), options2Items.get(0).get(2) and
        // options3Items.get(0).get(2).get(1).
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String sheng = (options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "");
            String shi = options2Items.size() > 0
                    && options2Items.get(options1).size() > 0
                    ? options2Items.get(options1).get(options2) : "";

            String qu = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(options2).size() > 0
                    ? options3Items.get(options1).get(options2).get(options3) : "";

            tvSheng.setText(sheng);
            tvShi.setText(shi);
            tvQu.setText(qu);
        }).isDialog(false)
                .setTitleBgColor(ResourcesCompat.getColor(getResources(), R.color.bg, null))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#08ADF0"))
                .setItemVisibleCount(7)
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLineSpacingMultiplier(2.0f)
                .build();
        // Passing all three lists links the wheels, so each lower wheel lists the entries for the
        // position chosen above it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
