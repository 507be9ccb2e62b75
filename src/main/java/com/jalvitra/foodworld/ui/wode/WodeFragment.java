/*
 * Fills the "my" page: a profile header (avatar, nickname, invitation code) built from the stored
 * login data, five order-status badges fetched from the server, and a set of entries that each
 * start another activity. Badge counts reload on resume, when the page becomes visible and on
 * pull-to-refresh. The header reloads on pull-to-refresh and whenever an UpdateUserInfoEvent
 * arrives on RxBus. That subscription is made in initView and disposed in onDestroyView. Every
 * bound click first goes through the login check in onViewClicked, and only then through the
 * switch on view id.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.OrderCountBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.BaseEvent;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateUserInfoEvent;
import com.jalvitra.foodworld.ui.base.BaseFragment;
import com.jalvitra.foodworld.ui.wode.order.MyOrderActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundListActvitiy;
import com.jalvitra.foodworld.ui.wode.shezhi.SettingActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class WodeFragment extends BaseFragment {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_yqm)
    TextView tvYaoqingma;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.tv_dsh)
    TextView tvDsh;
    @BindView(R.id.tv_dpj)
    TextView tvDpj;
    @BindView(R.id.tv_tk)
    TextView tvTk;

    /**
     * Shown in the header and read by the copy button. It is "--" while signed out and the stored
     * user's code otherwise, which may be null or empty; the copy case checks for both.
     */
    String m_invitation_code;   //我的邀请码

    /**
     * Set in initEvent and disposed in onDestroyView, so no event can reach the header views after
     * they have been unbound.
     */
    private Disposable rxSubscription;

    @Override
    public int getResourceId() {
        return R.layout.fragment_wo_de;
    }

    /**
     * Counts can change while another activity (an order list, for example) is on top, so they are
     * fetched again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestOrderCount();
    }

    /**
     * Covers the page being switched into view without a resume. Calls that come before the
     * fragment has its activity end at the mActivity check in requestOrderCount.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            requestOrderCount();
        }
    }

    /**
     * 获取订单数量
     */
    private void requestOrderCount(){
        // With no activity there is nothing to draw badges on. With no token the user is signed
        // out, so no request is sent and the badges keep their current values.
        if (mActivity==null)return;
        String token = SharedPrefrencesUtils.getToken(MyApplication.mContext);
        if (TextUtils.isEmpty(token))return;

        // The request body is the JSON object {"token": <token>}. The catch only logs, because
        // putOpt with a fixed string key is not expected to throw here.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("token",SharedPrefrencesUtils.getToken(MyApplication.mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply that fails AllUtils.checkBean is handled the same way as a network failure: all
        // badges are cleared to zero.
        HttpRequest(false, ApiHelper.getInstance().orderOrderCount(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BeanParseBean<OrderCountBean>>() {
            @Override
            public void onSuccess(BeanParseBean<OrderCountBean> bean) {
                if (AllUtils.checkBean(mActivity,bean)){
                    parseOrderCount(bean.getData());
                }else {
                    parseOrderCount(null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                parseOrderCount(null);
            }
        });
    }

    /**
     * 设置订单数量
     */
    private void parseOrderCount(OrderCountBean bean){
        // A null bean means no usable data, so every badge gets count 0. Otherwise status1 to
        // status5 go to tvDfk, tvDfh, tvDsh, tvDpj and tvTk in that order. These are the same
        // views the click handler maps to order tabs 1 to 4 and to the refund list.
        if (bean==null){
            mActivity.setBadge(tvDfk,0,0,0);
            mActivity.setBadge(tvDfh,0,0,0);
            mActivity.setBadge(tvDsh,0,0,0);
            mActivity.setBadge(tvDpj,0,0,0);
            mActivity.setBadge(tvTk,0,0,0);
        }else {
            mActivity.setBadge(tvDfk,bean.getStatus1(),10,0);
            mActivity.setBadge(tvDfh,bean.getStatus2(),10,0);
            mActivity.setBadge(tvDsh,bean.getStatus3(),10,0);
            mActivity.setBadge(tvDpj,bean.getStatus4(),10,0);
            mActivity.setBadge(tvTk,bean.getStatus5(),10,0);
        }
    }


    @Override
    public void initView() {
        // initEvent runs before the first header fill, so an update posted after this point is not
        // missed. The margins are set before content so the header lays out below the status bar.
        super.initView();
        initEvent();

        setTopSearchMargin();
        baseUserBeanSetContent();

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, because neither load reports back when it
                // finishes.
                srl.setRefreshing(false);

                requestOrderCount();
                baseUserBeanSetContent();

            }
        });
    }

    /**
     * The subscription is on the io scheduler and delivery is on the main thread, because
     * baseUserBeanSetContent writes to views. BaseEvent types other than UpdateUserInfoEvent are
     * ignored.
     */
    private void initEvent(){
        rxSubscription =RxBus.getInstance().toObservale(BaseEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof UpdateUserInfoEvent) {
                        baseUserBeanSetContent();
                    }
                });
    }

    /*设置用户信息*/
    private void baseUserBeanSetContent(){
        // Signed out: the logo is used as the avatar, the name reads "点击登录" and opens the login
        // screen, and the code shows "--". The early return keeps the stored user from being read.
        if (TextUtils.isEmpty(SharedPrefrencesUtils.getToken(mActivity))){
            GlideApp.with(mActivity)
                    .load(R.mipmap.icon_logo)
                    .into(ivAvatar);

            tvNickName.setText("点击登录");
            tvNickName.setOnClickListener(view -> ActivityUtils.jump2LoginActivity(mActivity));

            m_invitation_code="--";
            tvYaoqingma.setText("邀请码："+m_invitation_code);

            return;

        }
        UserBean user = SharedPrefrencesUtils.getUser(mActivity);
        // A token with no stored user leaves the header as it was and only shows a toast.
        if (user==null){
            ToastUtil.toastShow(mActivity,"用户数据为空");
            return;
        }

        // The stored thumb path goes through AllUtils.getRealPath before loading. If the load
        // fails, the logo is shown instead.
        String avatarFile = AllUtils.getRealPath(user.getM_thumb());

        GlideApp.with(mActivity)
                .load(avatarFile)
                .error(R.mipmap.icon_logo)
                .into(ivAvatar);

        tvNickName.setText(user.getM_nickname());
        // The login link of a signed-out showing is dropped; a tap on the name reaches rl_conent.
        tvNickName.setOnClickListener(null);
        tvNickName.setClickable(false);

        m_invitation_code = user.getM_invitation_code();
        tvYaoqingma.setText("邀请码："+m_invitation_code);

    }

    /*设置head上边距*/
    private void setTopSearchMargin() {
        // Both sizes add the status-bar height so the content sits below it. For example, with a
        // 63 px status bar and layout_dimen_10 at 30 px, the head's top margin becomes 93 px. The
        // top background's height grows by those same 63 px.
        int statusBarHeight = AllUtils.getStatusBarHeight(mActivity);

        //设置顶部标题栏外边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.layout_dimen_10) + statusBarHeight;
        rlHead.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        topLayoutParams.height=statusBarHeight+getResources().getDimensionPixelSize(R.dimen.layout_dimen_574);
        rlTop.setLayoutParams(topLayoutParams);
    }

    /**
     * Seventeen ids route here. Ids with no case (card, nsv) end at default after passing the
     * login check.
     */
    @OnClick({R.id.iv_shezhi, R.id.ll_all_order, R.id.card, R.id.ll_wdqb,
            R.id.ll_wdjf, R.id.ll_wdtj, R.id.ll_cyqd, R.id.ll_wddz, R.id.ll_lxkf,R.id.tv_dfk,R.id.tv_dfh,R.id.tv_dsh,R.id.tv_dpj,R.id.tv_tk,R.id.tv_fz,R.id.rl_conent,R.id.nsv})
    public void onViewClicked(View view) {
        SharedPrefrencesUtils.getUser(mActivity);
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When the helper returns true, the click goes no further. This applies to every id,
        // including the copy button and the profile area.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity,token,false))return;
        switch (view.getId()) {
            case R.id.iv_shezhi: {              //设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            }
            case R.id.ll_all_order: {           //全部订单
                startActivity(new Intent(mActivity, MyOrderActivity.class));
                break;
            }
            case R.id.tv_dfk: {                 //待付款
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                // The "position" extra picks the order list's tab: 1 to 4 for the four status
                // badges. "All orders" sends no extra.
                intent.putExtra("position",1);
                startActivity(intent);
                break;
            }
            case R.id.tv_dfh: {                 //待发货
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("position",2);
                startActivity(intent);
                break;
            }
            case R.id.tv_dsh: {                 //待收货
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                break;
            }
            case R.id.tv_dpj: {                 //待评价
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                intent.putExtra("position",4);
                startActivity(intent);
                break;
            }
            case R.id.tv_tk: {                  //退款
                startActivity(new Intent(mActivity, RefundListActvitiy.class));
                break;
            }
            case R.id.ll_wdqb: {                //我的钱包
                startActivity(new Intent(mActivity, MyWalletActivity.class));
                break;
            }
            case R.id.ll_wdjf: {                //我的积分
                startActivity(new Intent(mActivity, MyPointsActivity.class));
                break;
            }
            case R.id.ll_wdtj: {                //我的推荐
                startActivity(new Intent(mActivity, MyRecommendActivity.class));
                break;
            }

            case R.id.ll_cyqd: {            //常用清单
                startActivity(new Intent(mActivity, FrequentlyUsedListActivity.class));
                break;
            }
            case R.id.ll_wddz: {            //我的地址
                startActivity(new Intent(mActivity, MyAddressActivity.class));
                break;
            }
            case R.id.ll_lxkf: {            //联系客服
                startActivity(new Intent(mActivity, CustomerServiceCenterActivity.class));
                break;
            }
            case R.id.tv_fz: {              //复制
                // It uses return rather than break, so the success toast and the copy are both
                // skipped when there is no code.
                if (TextUtils.isEmpty(m_invitation_code)){
                    ToastUtil.toastShow(mActivity,"邀请码为空");
                    return;
                }
                AllUtils.copyText2ClipBoard(mActivity,m_invitation_code);
                ToastUtil.toast(mActivity,"复制成功");
                break;
            }
            case R.id.rl_conent: {          //个人信息
                startActivity(new Intent(mActivity, PersonalDataActivity.class));
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking isDisposed avoids a second dispose. Nulling the field afterwards lets a later
        // initView create a fresh subscription.
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
        rxSubscription = null;
    }
}
