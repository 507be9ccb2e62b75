/*
 * Drives the user settings screen: initView sets the title and shows the app version, and
 * onViewClicked maps each tapped id to an action. The actions are closing, opening a sub-screen or
 * web page, or showing a dialog whose listener starts a logout or account cancellation. logout and
 * post2Cancellation each wrap one value in a JSON body, send it through ApiHelper with
 * HttpRequest, and run their callback's onSuccess with the reply. When AllUtils.checkBean accepts
 * it, they clear the stored user, go to the login screen and finish this activity. Both read
 * session data (user or token) from SharedPrefrencesUtils.
 */
package com.jalvitra.foodworld.ui.wode.shezhi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.Tishi2Dialog;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_dlmm)
    LinearLayout llDlmm;
    @BindView(R.id.ll_ghsjh)
    LinearLayout llGhsjh;
    @BindView(R.id.ll_xgzfmm)
    LinearLayout llXgzfmm;
    @BindView(R.id.ll_yhfk)
    LinearLayout llYhfk;
    @BindView(R.id.ll_gywm)
    LinearLayout llGywm;
    @BindView(R.id.ll_dqbb)
    LinearLayout llDqbb;
    @BindView(R.id.ll_zxzh)
    LinearLayout llZxzh;
    @BindView(R.id.tv_tcdl)
    TextView tvTcdl;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getContentViewid() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("用户设置");
        String versionName = AllUtils.getVersionName(mActivity);
        // MessageFormat puts the version name after a literal v, so a version name of 2.1.0 shows
        // as v2.1.0.
        tvVersion.setText(MessageFormat.format("v{0}", versionName));
    }

    /**
     * Each listed id reaches this method with the tapped view, and the switch picks the action by
     * its id. A listed id with no matching case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_dlmm, R.id.ll_ghsjh, R.id.ll_xgzfmm, R.id.ll_yhfk, R.id.ll_gywm, R.id.ll_dqbb, R.id.ll_zxzh, R.id.tv_tcdl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_dlmm:
                startActivity(new Intent(mActivity, ChangeLoginPasswordActivity.class));
                break;
            case R.id.ll_ghsjh://更换手机号
                startActivity(new Intent(mActivity, ChangePhoneNumActivity.class));
                break;
            case R.id.ll_xgzfmm://更改支付密码
                startActivity(new Intent(mActivity, ChangePaymentPasswordActivity.class));
                break;
            case R.id.ll_yhfk://用户反馈
                startActivity(new Intent(mActivity, UserFeedbackActivity.class));
                break;
            case R.id.ll_gywm://关于我们
                // The title text, the key string and 0 are passed to ActivityUtils unchanged.
                ActivityUtils.jump2WebViewActivity(mActivity, "关于我们", "quanguo_rexian", 0);
                break;
            case R.id.ll_dqbb://当前版本
                startActivity(new Intent(mActivity, CurrentVersionActivity.class));
                break;
            case R.id.ll_zxzh://注销用户
                // post2Cancellation runs only from this dialog's listener, never straight from the
                // tap.
                new Tishi2Dialog(mActivity, "确定注销用户吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        post2Cancellation();
                    }
                }).show();
                break;
            case R.id.tv_tcdl://退出登录
                new TishiNotitleDialog(mActivity, "确定退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }).show();
                break;
        }
    }

    //退出登录
    private void logout() {
        // If putOpt throws, the trace is printed and the request is still sent, carrying an empty
        // JSON object. post2Cancellation instead sends nothing in that case.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("m_account", SharedPrefrencesUtils.getUser(mActivity).getM_account());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest(true, ApiHelper.getInstance().loginLogout(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean resultBean) {
                // checkBean decides success. On success the stored user is cleared (the token goes
                // in jump2LoginActivity) and this screen closes. On failure, the server message is
                // shown and the user stays on this screen.
                if (AllUtils.checkBean(mActivity, resultBean)) {
                    SharedPrefrencesUtils.saveUser(mActivity, null);
                    ActivityUtils.jump2LoginActivity(mActivity);
                    finish();
                } else {
                    ToastUtil.toast(mActivity, resultBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    //点击注销用户请求
    private void post2Cancellation() {
        // The token is read once and used both for the login check and as the only field of the
        // request body.
        String token = SharedPrefrencesUtils.getToken(mActivity);
        //判断是否登录
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false))
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            // The request is inside the try, so a putOpt failure prints the trace and skips the
            // request.
            HttpRequest(true, ApiHelper.getInstance().indexMemberCancellation(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {

                @Override
                public void onSuccess(BaseBean resultBean) {
                    // This method shows nothing itself when checkBean rejects the reply, unlike
                    // logout, which toasts the server message.
                    if (AllUtils.checkBean(mActivity, resultBean)) {
                        ToastUtil.toastShow(mActivity, resultBean.getMsg());
                        // Both the token (as an empty string) and the user are overwritten before
                        // leaving, so the old session values aren't left stored.
                        SharedPrefrencesUtils.saveToken(mActivity, "");
                        SharedPrefrencesUtils.saveUser(mActivity, null);
                        ActivityUtils.jump2LoginActivity(mActivity);
                        // finish after the jump closes this screen, so pressing back on the login
                        // screen doesn't return here.
                        finish();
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
