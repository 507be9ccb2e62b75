/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and ApiHelper builds a proxy for
 * it against a shared base URL. Most methods are POSTs whose parameters travel in a RequestBody
 * the caller builds. The GETs carry their query either in the path or in @Query or @QueryMap
 * arguments, and two multipart methods send form parts. The return type decides how a reply is
 * handled: BaseBean for status-only actions, BeanParseBean<T> or a bean such as MessageCountBean
 * for typed payloads, and raw ResponseBody where the caller parses the JSON itself. Every method
 * returns an RxJava Observable, so no request is sent until it is subscribed.
 */
package com.jalvitra.foodworld.http;

import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.BeanParseBean;
import com.jalvitra.foodworld.bean.Category1Bean;
import com.jalvitra.foodworld.bean.MessageCountBean;
import com.jalvitra.foodworld.bean.OrderCountBean;
import com.jalvitra.foodworld.bean.ShareBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.bean.shouye.ShouyeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path; that URL must
 * end in '/', as ApiHelper's default does. Some paths are declared twice with different return
 * types, such as index/login/login as raw ResponseBody and as BeanParseBean<UserBean>, and
 * index/member/payOrder twice; each declaration is a separate call. The overloaded
 * indexLoginUserAgreement either fixes the code query in its path or takes the code as an
 * argument.
 */
public interface Api {

    /**
     * 测试接口
     *
     */
    @GET("index?code=803952")
    Observable<BaseBean> indexCode();

    /**
     * * 首页
     *
     */
    @POST("index/index/homePage")
    Observable<BeanParseBean<ShouyeBean>> indexIndexHomePage(@Body RequestBody requestBody);


    /**
     * * 支付宝授权登录获取信息
     *
     */
    @POST("index/login/aliAuth")
    Observable<BeanParseBean<String>> indexLoginAliAuth();


    /**
     * 用户协议
     *
     */
    @GET("index/login/userAgreement?code=tuijianbiaoqian")
    Observable<ResponseBody> indexLoginUserAgreement();


    /**
     * 友盟分享
     *
     */
    @GET("index/product/shareing")
    Observable<BeanParseBean<ShareBean>> indexProductShareing(@QueryMap Map<String, Object> map);


    /**
     * *
     * 消息刷新时间
     */
    @POST("index/Message/numberOfRefreshes")
    Observable<BaseBean> indexMessageNumberOfRefreshes(@Body RequestBody requestBody);


    /**
     * ********************************************************** 协议

     * ********************************************************** 协议
     */
    /**
     * *
     * 协议
     */
    @GET("index/login/userAgreement")
    Observable<BeanParseBean<String>> indexLoginUserAgreement(@Query("code") String code);


    /**
     * ********************************************************** 设置推送权限

     * ********************************************************** 设置推送权限
     */
    /**
     * *
     * 设置推送权限
     */
    @POST("index/member/setPush")
    Observable<BaseBean> indexMemberSetPush(@Body RequestBody requestBody);


    /**
     * *
     * 三级分类
     */
    @POST("index/Category/index")
    Observable<BeanParseBean<Category1Bean>> indexCategoryIndex(@Body RequestBody requestBody);


    /**
     * *
     * 分类查询产品
     */
    @POST("index/Category/categoryProduct")
    Observable<ResponseBody> indexCategoryCategoryProduct(@Body RequestBody requestBody);


    /**
     * *
     * 购物车保存
     */
    @POST("index/cart/addCart")
    Observable<BaseBean> indexCartAddCart(@Body RequestBody requestBody);


    /**
     * *
     * 购物车列表
     */
    @POST("index/cart/cartList")
    Observable<ResponseBody> indexCartCartList(@Body RequestBody requestBody);


    /**
     * *
     * 购物车单选
     */
    @POST("index/cart/cartSelection")
    Observable<BaseBean> indexCartCartSelection(@Body RequestBody requestBody);


    /**
     * *
     * 购物车全选
     */
    @POST("index/cart/cartSelectionAll")
    Observable<BaseBean> indexCartCartSelectionAll(@Body RequestBody requestBody);

    /**
     * *
     * 购物车删除
     */
    @POST("index/cart/delCart")
    Observable<BaseBean> indexCartDelCart(@Body RequestBody requestBody);


    /**
     * *
     * 购物车修改数量
     */
    @POST("index/cart/setCartNum")
    Observable<BaseBean> indexCartSetCartNum(@Body RequestBody requestBody);

    /**
     * *
     * 产品详情
     */
    @POST("index/product/productDetail")
    Observable<ResponseBody> indexProductProductDetail(@Body RequestBody requestBody);


    /**
     * *
     * 产品评价列表
     */
    @POST("index/product/productComment")
    Observable<ResponseBody> indexProductProductComment(@Body RequestBody requestBody);


    /**
     * *
     * 产品推荐
     */
    @POST("index/product/recommendProduct")
    Observable<ResponseBody> indexProductRecommendProduct(@Body RequestBody requestBody);


    /**
     * *
     * 评论
     */
    @POST("index/product/comment")
    Observable<BaseBean> indexProductComment(@Body RequestBody requestBody);

    /**
     * *
     * 我的出租库房
     */
    @POST("index/order/storageRoom")
    Observable<ResponseBody> indexOrderStorageRoom(@Body RequestBody requestBody);


    /**
     * *
     * 订单详情
     */
    @POST("index/order/orderDetail")
    Observable<ResponseBody> indexOrderOrderDetail(@Body RequestBody requestBody);


    /**
     * *
     * 购物车结算详情
     */
    @POST("index/order/cartDetail")
    Observable<ResponseBody> indexOrderCartDetail(@Body RequestBody requestBody);


    /**
     * *
     * 提交订单
     */
    @POST("index/order/submitOrder")
    Observable<ResponseBody> indexOrderSubmitOrder(@Body RequestBody requestBody);


    /**
     * *
     * 我的订单列表
     */
    @POST("index/member/myOrderList")
    Observable<ResponseBody> indexMemberMyOrderList(@Body RequestBody requestBody);


    /**
     * *
     * 退款申请
     */
    @POST("index/member/refund")
    Observable<BaseBean> indexMemberRefund(@Body RequestBody requestBody);


    /**
     * *
     * 订单商品退款
     */
    @POST("index/member/refundProduct")
    Observable<ResponseBody> indexMemberRefundProduct(@Body RequestBody requestBody);


    /**
     * *
     * 提交退款单号
     */
    @POST("index/member/refundSn")
    Observable<BaseBean> indexMemberRefundSn(@Body RequestBody requestBody);


    /**
     * *
     * 会员中心
     */
    @POST("index/member/member")
    Observable<ResponseBody> indexMemberMember(@Body RequestBody requestBody);


    /**
     * 订单数量
     */
    @POST("index/order/order_count")
    Observable<BeanParseBean<OrderCountBean>> orderOrderCount(@Body RequestBody requestBody);

    /**
     * *
     * 绑定推荐人
     */
    @POST("index/member/bindingRecommend")
    Observable<BaseBean> indexMemberBindingRecommend(@Body RequestBody requestBody);


    /**
     * *
     * 修改昵称
     */
    @POST("index/member/updateNickname")
    Observable<BaseBean> memberUpdateNickname(@Body RequestBody requestBody);

    /**
     * *
     * 修改手机号
     */
    @POST("index/member/updatePhone")
    Observable<BaseBean> indexMemberUpdatePhone(@Body RequestBody requestBody);

    /**
     * *
     * 修改支付密码
     */
    @POST("index/member/dealPwd")
    Observable<BaseBean> indexMemberDealPwd(@Body RequestBody requestBody);

    /**
     * *
     * 修改密码
     */
    @POST("index/member/updatePwd")
    Observable<BaseBean> indexMemberUpdatePwd(@Body RequestBody requestBody);

    /**
     * *
     * 上传头像
     */
    @Multipart
    @POST("index/member/updateHeadImg")
    Observable<ResponseBody> upload(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file);


    /**
     * *
     * 我的约退
     */
    @POST("index/member/refundList")
    Observable<ResponseBody> indexMemberRefundList(@Body RequestBody requestBody);


    /**
     * *
     * 申请列表点击详情
     */
    @POST("index/member/refundDetail")
    Observable<ResponseBody> indexMemberRefundDetail(@Body RequestBody requestBody);


    /**
     * *
     * 删除申请
     */
    @POST("index/member/delRefund")
    Observable<BaseBean> indexMemberDelRefund(@Body RequestBody requestBody);


    /**
     * *
     * 积分记录
     */
    @POST("index/member/integralList")
    Observable<ResponseBody> indexMemberIntegralList(@Body RequestBody requestBody);


    /**
     * *
     * 积分兑换记录
     */
    @POST("index/member/rechargeList")
    Observable<ResponseBody> indexMemberRechargeList(@Body RequestBody requestBody);


    /**
     * *
     * 积分兑换 提交
     */
    @POST("index/member/recharge")
    Observable<BaseBean> indexMemberRecharge(@Body RequestBody requestBody);


    /**
     * *
     * 积分兑换 信息
     */
    @POST("index/member/rechargeInfo")
    Observable<ResponseBody> indexMemberRechargeInfo(@Body RequestBody requestBody);


    /**
     * *
     * 积分兑换 详情
     */
    @POST("index/member/rechargeDetail")
    Observable<ResponseBody> indexMemberRechargeDetail(@Body RequestBody requestBody);


    /**
     * *
     * 取消订单
     */
    @POST("index/member/cancelOrder")
    Observable<BaseBean> indexMemberCancelOrder(@Body RequestBody requestBody);

    /**
     * * 取消退款
     */
    @POST("index/order/cancel_refund")
    Observable<BaseBean> orderCancleRefund(@Body RequestBody requestBody);

    /**
     * *
     * 确认订单
     */
    @POST("index/member/confirmOrder")
    Observable<BaseBean> indexMemberConfirmOrder(@Body RequestBody requestBody);


    /**
     * *
     * 删除订单
     */
    @POST("index/member/delOrder")
    Observable<BaseBean> indexMemberDelOrder(@Body RequestBody requestBody);


    /**
     * *
     * 我的出租订单
     */
    @POST("index/member/customerOrder")
    Observable<ResponseBody> indexMemberCustomerOrder(@Body RequestBody requestBody);


    /**
     * *
     * 首页公告详情
     */
    @POST("index/index/noticeDetail")
    Observable<ResponseBody> indexIndexNoticeDetail(@Body RequestBody requestBody);


    /**
     * *
     * 卡券活动
     */
    @POST("index/index/promotionList")
    Observable<ResponseBody> indexIndexPromotionList(@Body RequestBody requestBody);


    /**
     * *
     * 产品列表
     */
    @POST("index/product/productList")
    Observable<ResponseBody> indexIndexProductList(@Body RequestBody requestBody);


    /**
     * *
     * 上传图片
     */
    @Multipart
    @POST("index/index/uploadImages")
    Observable<ResponseBody> indexIndexUploadImages(@PartMap Map<String, RequestBody> requestBodyMap);


    /**
     * *
     * 首页看过搜索列表
     */
    @POST("index/member/historySearch")
    Observable<ResponseBody> indexMemberHistorySearch(@Body RequestBody requestBody);


    /**
     * *
     * 清空搜索历史
     */
    @POST("index/member/emptyHistorySearch")
    Observable<BaseBean> indexMemberEmptyHistorySearch(@Body RequestBody requestBody);


    /**
     * *
     *  发送验证码
     */
    @POST("index/login/sendSms")
    Observable<BaseBean> indexLoginSendSms(@Body RequestBody requestBody);


    /**
     * *
     * 注册
     */
    @POST("index/login/register")
    Observable<BaseBean> indexLoginRegister(@Body RequestBody requestBody);

    /**
     * *
     * 修改忘记密码
     */
    @POST("index/login/forget")
    Observable<BaseBean> indexLoginForget(@Body RequestBody requestBody);


    /**
     * *
     * 登录
     */
    @POST("index/login/login")
    Observable<ResponseBody> indexLoginLogin(@Body RequestBody requestBody);

    /**
     * *
     * 登录 for token
     */
    @POST("index/login/login")
    Observable<BeanParseBean<UserBean>> indexLoginLogin2(@Body RequestBody requestBody);

    /**
     * *
     * 退出登录
     */
    @POST("index/login/logout")
    Observable<BaseBean> loginLogout(@Body RequestBody requestBody);


    /**
     * *
     * 第三方登录
     */
    @POST("index/login/ThirdPartyLanding")
    Observable<ResponseBody> indexLoginThirdPartyLanding(@Body RequestBody requestBody);


    /**
     * *
     * 第三方注册
     */
    @POST("index/login/ThirdPartyRegister")
    Observable<BaseBean> indexLoginThirdPartyRegister(@Body RequestBody requestBody);


    /**
     * 我的钱包
     */
    @POST("index/member/myWallet")
    Observable<ResponseBody> indexMemberMyWallet(@Body RequestBody requestBody);



    /**
     * 账户明细
     */
    @POST("index/member/walletInfo")
    Observable<ResponseBody> indexMemberWalletInfo(@Body RequestBody requestBody);


    /**
     * 订单详情
     */
    @POST("index/member/orderDetails")
    Observable<ResponseBody> indexMemberOrderDetails(@Body RequestBody requestBody);


    /**
     * 注销账号
     */
    @POST("index/member/cancellation")
    Observable<BaseBean> indexMemberCancellation(@Body RequestBody requestBody);


    /**
     * 收件地址
     */
    @POST("index/member/myAddress")
    Observable<ResponseBody> indexMemberMyAddress(@Body RequestBody requestBody);


    /**
     * 添加/修改收件地址
     */
    @POST("index/member/instartAddress")
    Observable<BaseBean> indexMemberInstartAddress(@Body RequestBody requestBody);


    /**
     * 删除收件地址
     */
    @POST("index/member/deleteAddress")
    Observable<BaseBean> indexMemberDeleteAddress(@Body RequestBody requestBody);


    /**
     * 设置默认地址
     */
    @POST("index/member/setDefault")
    Observable<BaseBean> indexMemberSetDefault(@Body RequestBody requestBody);


    /**
     * 我的收藏
     */
    @POST("index/member/myCollection")
    Observable<ResponseBody> indexMemberMyCollection(@Body RequestBody requestBody);

    /**
     * 收藏/取消收藏
     */
    @POST("index/product/collection")
    Observable<BaseBean> indexProductCollection(@Body RequestBody requestBody);


    /**
     * 我的推荐
     */
    @POST("index/member/myRecommend")
    Observable<ResponseBody> indexMemberMyRecommend(@Body RequestBody requestBody);

    /**
     * 意见反馈
     */
    @POST("index/member/feedback")
    Observable<BaseBean> indexMemberFeedback(@Body RequestBody requestBody);

    /**
     * 查看物流
     */
    @POST("index/member/viewLogistics")
    Observable<ResponseBody> indexMemberViewLogistics(@Body RequestBody requestBody);


    /**
     * 支付
     */
    @POST("index/member/payOrder")
    Observable<ResponseBody> indexMemberPayOrder(@Body RequestBody requestBody);

    /**
     * 支付  -微信
     */
    @POST("index/member/payOrder")
    Observable<ResponseBody> indexMemberPayOrderWx(@Body RequestBody requestBody);


    /**
     * 获取最新快递方案
     */
    @POST("index/member/expressCode")
    Observable<ResponseBody> indexMemberExpressCode(@Body RequestBody requestBody);

    /**
     * 消息未读数
     */
    @POST("index/order/message_count")
    Observable<MessageCountBean> orderMessageCount(@Body RequestBody requestBody);

    /**
     * 消息未读数
     */
    @POST("index/Message/countNum")
    Observable<ResponseBody> indexMessageCountNum(@Body RequestBody requestBody);

    /**
     * 消息列表
     */
    @POST("index/Message/index")
    Observable<ResponseBody> indexMessageIndex(@Body RequestBody requestBody);

    /**
     * 系统消息列表
     */
    @POST("index/Message/index2")
    Observable<ResponseBody> indexMessageIndex2(@Body RequestBody requestBody);

    /**
     * 系统消息列表
     */
    @POST("index/Message/index1")
    Observable<ResponseBody> indexMessageIndex1(@Body RequestBody requestBody);
}
