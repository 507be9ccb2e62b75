/*
 * Fetches the hotline number once in initData, keeps it in kfDh and shows it in tvPhone. The
 * hotline row can dial kfDh only after that request has succeeded, while the online row hands off
 * to ChatUtil.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.ToastUtil;

/**
 * 客服中心: the service hotline, read from the "customer" agreement code, which a tap dials, and
 * the online customer-service chat.
 */
public class CustomerServiceCenterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Hotline number. It stays null until the agreement request succeeds and checkBean accepts it,
     * and a failed request leaves it null.
     */
    private String kfDh;

    @Override
    public int getContentViewid() {
        return R.layout.activity_customer_service_center;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("客服中心");
    }

    @Override
    public void initData() {
        super.initData();
        /* 获取客服电话*/
        HttpRequest(true, ApiHelper.getInstance().indexLoginUserAgreement("customer"), new ApiCallBack<BeanParseBean<String>>() {
            @Override
            public void onSuccess(BeanParseBean<String> stringBeanParseBean) {
                // Only an accepted response fills kfDh. Otherwise the field and tvPhone keep their
                // previous values.
                if (AllUtils.checkBean(mActivity, stringBeanParseBean)) {
                    kfDh = stringBeanParseBean.getData();
                    tvPhone.setText(kfDh);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * These three ids must match the listeners the binding attaches, and each one is dispatched
     * through the switch below.
     */
    @OnClick({R.id.iv_back, R.id.ll_kfrx, R.id.ll_zxkf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_kfrx://客服热线
                // TextUtils.isEmpty covers both a request still in flight (null) and an empty
                // number from the server.
                if (TextUtils.isEmpty(kfDh)) {
                    ToastUtil.toastShow(mActivity, "未获取到客服电话");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kfDh)));
                break;
            case R.id.ll_zxkf://在线客服
                // Chat needs no number, so this row works even when the hotline lookup failed.
                ChatUtil.jump2ChatRoom(mActivity);
                break;
        }
    }
}
