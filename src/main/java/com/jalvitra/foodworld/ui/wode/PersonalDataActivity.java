/*
 * A profile screen that shows the stored user's avatar, nickname, account and invitation code, and
 * saves edits to the nickname and invitation code. Saving through checkUpdateData can fire two
 * independent requests. Binding an invitation code refetches the whole member record on success,
 * while a rename only patches the stored nickname. Both success paths send UpdateUserInfoEvent
 * through RxBus, and this screen subscribes to that event in initView. So every change, including
 * an avatar upload from PersonalAvatarActivity, redraws the fields from the stored user. The
 * subscription is disposed in onDestroy.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateUserInfoEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_yqm)
    EditText tvYqm;

    private Disposable rxSubscription;
    /**
     * Holds the last invitation code this screen bound successfully. It starts empty, so the first
     * non-empty code is always sent, and sending the same code again only shows the success toast.
     */
    private String preYaoqingma = "";

    @Override
    public int getContentViewid() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initView() {
        super.initView();
        initEvent();
        tvTitle.setText("个人资料");
        baseUserBeanSetContent();
    }

    private void initEvent() {
        // Events are observed on the main thread because the handler writes to views. Other
        // BaseEvent types pass through without effect.
        rxSubscription = RxBus.getInstance().toObservale(BaseEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if (event instanceof UpdateUserInfoEvent) {
                baseUserBeanSetContent();
            }
        });
    }

    private void baseUserBeanSetContent() {
        UserBean baseUserBean = SharedPrefrencesUtils.getUser(mActivity);
        AllUtils.loadCircleTouXiangImage(mActivity, baseUserBean.getM_thumb(), ivAvatar);
        etName.setText(baseUserBean.getM_nickname());
        tvSjh.setText(baseUserBean.getM_account());

        tvYqm.setHint("请输入邀请码");
        // An empty fatherId or "0" means no code is bound yet, so the field stays editable and
        // keeps any typed text. Otherwise the bound id is shown and the field is locked, and
        // checkUpdateData reads that lock to skip sending the code again.
        if (TextUtils.isEmpty(baseUserBean.getM_fatherId()) || TextUtils.equals(baseUserBean.getM_fatherId(), "0")) {
            tvYqm.setEnabled(true);
        } else {
            tvYqm.setText(baseUserBean.getM_fatherId());
            tvYqm.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_bc, R.id.ll_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bc:
                checkUpdateData();
                break;
            case R.id.ll_avatar:
                // The avatar screen reports its change through UpdateUserInfoEvent, not an
                // activity result, so a plain startActivity is enough.
                startActivity(new Intent(mActivity, PersonalAvatarActivity.class));
                break;
            default:
        }
    }

    private void checkUpdateData() {
        // A non-empty code is sent before the nickname check, so a rejected nickname below does
        // not stop the code request. A code already bound (the field is locked) is not sent again.
        String invitation = tvYqm.getText().toString();
        if (!TextUtils.isEmpty(invitation) && tvYqm.isEnabled()) {
            postYaoqingma(invitation);
        }

        UserBean baseUserBean = SharedPrefrencesUtils.getUser(mActivity);
        String name = etName.getText().toString();
        // An empty name is refused only when a nickname is already stored. If both are empty, the
        // equality check below holds and only the success toast shows.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(baseUserBean.getM_nickname())) {
            ToastUtil.toastShow(mActivity, "昵称不能为空");
            return;
        }

        // A request goes out only when the name differs from the stored one; for example, stored
        // "abc" and typed "abc" just shows the toast.
        if (!TextUtils.equals(baseUserBean.getM_nickname(), name)) {
            updateNickName(name);
        } else {
            ToastUtil.toastShow(mActivity, "修改成功");
        }
    }

    private void postYaoqingma(final String yaoqingma) {
        if (TextUtils.equals(yaoqingma, preYaoqingma)) {
            ToastUtil.toastShow(mActivity, "修改成功");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("invitation", yaoqingma);

            // The token and the code are posted as a JSON body.
            HttpRequest(true, ApiHelper.getInstance().indexMemberBindingRecommend(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        ToastUtil.toastShow(mActivity, "修改成功");
                        preYaoqingma = yaoqingma;
                        // The member record is refetched so that the server's new fatherId reaches
                        // the stored user. The resulting event then locks the code field.
                        initPersonalData();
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

    private void initPersonalData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // With no stored token, the user is sent to login and no request is made.
        if (TextUtils.isEmpty(token)) {
            ActivityUtils.jump2LoginActivity(mActivity);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            HttpRequest(false, ApiHelper.getInstance().indexMemberMember(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        if (AllUtils.checkBean(mActivity, json, false)) {
                            JSONObject response = new JSONObject(json);
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // The data object is mapped onto UserBean and replaces the stored
                                // user as a whole, not field by field.
                                UserBean userBean = gson.fromJson(data.toString(), UserBean.class);
                                if (userBean != null) {
                                    SharedPrefrencesUtils.saveUser(mActivity, userBean);
                                    // The stored token is overwritten with the token in the
                                    // returned record, so later requests use that value.
                                    SharedPrefrencesUtils.saveToken(mActivity, userBean.getToken());
                                    RxBus.getInstance().send(new UpdateUserInfoEvent());
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    private void updateNickName(final String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("name", name);
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            HttpRequest(true, ApiHelper.getInstance().memberUpdateNickname(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
                        // Only the nickname is changed in the stored user; unlike the code path,
                        // no refetch follows.
                        userBean.setM_nickname(name);
                        SharedPrefrencesUtils.saveUser(mActivity, userBean);
                        RxBus.getInstance().send(new UpdateUserInfoEvent());
                        ToastUtil.toastShow(mActivity, "修改成功");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips a subscription that was never created or is already disposed; nulling
        // the field afterwards drops the reference.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }
}
