/*
 * Keeps a static list of BaseActivity instances in the order they were added, treating the last
 * one as the top, and finds or finishes activities by their fully qualified class name. The rest
 * are intent helpers that put the given extras and start a screen; some reject a zero or empty id
 * with a toast first. The list is only correct if every screen calls addActivity on creation and
 * removeActivity when it goes away.
 */
package com.jalvitra.foodworld.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvitra.foodworld.ui.CashierActivity;
import com.jalvitra.foodworld.ui.GoodsDetailActivity;
import com.jalvitra.foodworld.ui.PostOrderActivity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.WebviewActivity;
import com.jalvitra.foodworld.ui.login.LoginActivity;
import com.jalvitra.foodworld.ui.wode.order.OrderDetailActivity;
import com.jalvitra.foodworld.ui.wode.order.RefundDetailActivity;

import java.util.ArrayList;
import java.util.List;

//activity管理
public class ActivityUtils {

    /**
     * Shared registry whose order of additions defines "top" and "above"; duplicates are not
     * checked.
     */
    private static List<BaseActivity> list = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        list.add(activity);
    }

    /**
     * 获取最顶层的Activity
     */
    public static BaseActivity getTopActivity() {
        // An empty list yields null, so callers must handle having no screen.
        if (list.size() == 0)
            return null;
        return list.get(list.size() - 1);
    }

    public static void removeActivity(BaseActivity activity) {
        list.remove(activity);
    }

    public static void exitAllActivity() {
        // Entries stay in the list here; they leave only through removeActivity.
        for (BaseActivity baseActivity : list) {
            baseActivity.finish();
        }
    }

    public static void exitAllActivity(BaseActivity baseActivity) {
        for (BaseActivity activity : list) {
            // The comparison is by reference, so only the given instance stays open.
            if (activity != baseActivity)
                activity.finish();
        }
    }

    /**
     * 根据名字获得对象
     *
     */
    public static Activity getActivityByClass(String className) {
        for (int i = 0; i < list.size(); i++) {
            // Matches getName(), the fully qualified name such as
            // com.jalvitra.foodworld.ui.login.LoginActivity; the earliest added match wins.
            if (list.get(i).getClass().getName().equals(className)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 结束指定类名之上的Activity
     */
    public static void exitForeActivity(String className) {
        Activity act = getActivityByClass(className);
        if (act == null) {
            return;
        }
        // Only entries after the found one are finished; the found one stays open.
        int index = list.indexOf(act);
        for (int i = index + 1; i < list.size(); i++) {
            list.get(i).finish();
        }
    }

    /**
     * 结束指定类名之上的Activity，类名为itSelf的除外
     */
    public static void exitForeActivityExceptItSelf(String className,String itSelf) {
        Activity act = getActivityByClass(className);
        if (act == null) {
            return;
        }
        int index = list.indexOf(act);
        for (int i = index + 1; i < list.size(); i++) {
            if(TextUtils.equals(list.get(i).getClass().getName(),itSelf))
            {continue;}
            else {
                // For [Main, X, Y, Z] with className Main and itSelf Y: X is removed, giving
                // [Main, Y, Z], and i steps back so Y is checked next and skipped; Z is then
                // removed, leaving [Main, Y].
                list.remove(i).finish();
                i--;//从列表中移除，后面的元素前移
            }
        }
    }
    /**
     * 用class名称来退出指定Activity
     *
     */
    public static void exitActivity(String className) {
        // Only the earliest added activity with this name is closed.
        Activity act = getActivityByClass(className);
        if (act == null) {
            return;
        }
        // Finishes the activity and drops it from the list at once.
        act.finish();
        list.remove(act);
    }

    /**
     * These overloads funnel into the four-argument form with a null bundle and/or request code 0;
     * an AppCompatActivity argument picks them over the Context overload.
     */
    public static void startActivityByClass(AppCompatActivity mActivity, Class<?> clz){
        startActivityByClass(mActivity,clz,null,0);
    }

    /**
     * Plain start with no extras and no result requested.
     */
    public static void startActivityByClass(Context context, Class<?> clz){
        context.startActivity(new Intent(context,clz));
    }
    public static void startActivityByClass(AppCompatActivity mActivity, Class<?> clz, int requestCode){
        startActivityByClass(mActivity,clz,null,requestCode);
    }
    public static void startActivityByClass(AppCompatActivity mActivity, Class<?> clz, Bundle bundle ){
        startActivityByClass(mActivity,clz,bundle,0);
    }

    public static void startActivityByClass(AppCompatActivity mActivity, Class<?> clz, Bundle bundle,int requestCode){
        Intent intent = new Intent(mActivity,clz);
        if(bundle!=null)
            intent.putExtras(bundle);
        // Request code 0 means a plain start, so 0 cannot be used as a result request code here.
        if(requestCode == 0)
            mActivity.startActivity(intent);
        else
            mActivity.startActivityForResult(intent,requestCode);
    }

    /**
     * 跳转到商品详情页
     */
    public static void jump2GoodsDetail(Context context,int goodId){
        // An id of 0 is rejected with a toast and nothing is started.
        if(goodId==0)
        {
            ToastUtil.toastShow(context,"商品id错误");
            return;
        }
        Intent intent = new Intent(context,GoodsDetailActivity.class);
        intent.putExtra("id",goodId);
        context.startActivity(intent);
    }

    /**
     * 跳转到提交订单
     */
    public static void jump2PostOrderDirect(Context context,int product_id,int num,int sku_id){
       Intent intent = new Intent(context,PostOrderActivity.class);
       intent.putExtra("by_type",PostOrderActivity.TYPE_ZHI_JIE_GOU_MAI);
       intent.putExtra("p_id",product_id);
       intent.putExtra("num",num);
       intent.putExtra("sku_id",sku_id);
       context.startActivity(intent);
    }
    /**
     * 跳转到提交订单（通过购物车）
     */
    public static void jump2PostOrderFromShoppingCart(Context context,List<Integer> ids){
        if(ids ==null || ids.size() ==0)
        {
            ToastUtil.toastShow(context,"购物车id错误");
            return;
        }
        // Joins the ids with commas, then drops the final comma: [3, 7, 9] becomes "3,7,9," and
        // then "3,7,9"; the empty-list guard above keeps the substring from failing.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            sb.append(",");
        }
        String ids_new = sb.substring(0,sb.length()-1);
        Intent intent = new Intent(context,PostOrderActivity.class);
        intent.putExtra("by_type",PostOrderActivity.TYPE_GOU_WU_CHE);
        intent.putExtra("c_id",ids_new);
        context.startActivity(intent);
    }
    /**
     * 跳转到提交订单（通过购物车）
     * @param ids 逗号分隔
     */
    public static void jump2PostOrderFromShoppingCart(Context context,String ids){
        if(TextUtils.isEmpty(ids))
        {
            ToastUtil.toastShow(context,"购物车id错误");
            return;
        }
        Intent intent = new Intent(context,PostOrderActivity.class);
        intent.putExtra("by_type",PostOrderActivity.TYPE_GOU_WU_CHE);
        intent.putExtra("c_id",ids);
        context.startActivity(intent);
    }

    /**
     * 跳转到提交订单(直接提交，没有购物车也没有商品id)
     */
    public static void jump2PostOrder(Context context){
        // No by_type or id extras are set, so PostOrderActivity receives none of them.
        Intent intent = new Intent(context,PostOrderActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转到订单详情
     */
    public static void jump2OrderDetail(Context context,int orderId){
        if(orderId==0)
        {
            ToastUtil.toastShow(context,"订单id错误");
            return;
        }
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra("o_id",orderId);
        context.startActivity(intent);
    }
    /**
     * 跳转到退款订单详情
     */
    public static void jump2RefundDetail(Context context,int refundId){
        // Unlike the order-detail helper, a zero id is not checked.
        Intent intent = new Intent(context,RefundDetailActivity.class);
        intent.putExtra("id",refundId);
        context.startActivity(intent);
    }
    public static void jump2WebViewActivity(Context context,String title,String code,int id){
        Intent intent = new Intent(context,WebviewActivity.class);
         // Each extra is put only when it is set, so the web view screen has to cope with any of
         // id, title or code being absent.
         if(id!=0)
            intent.putExtra("id",id);
         if(!TextUtils.isEmpty(title))
            intent.putExtra("title",title);
         if(!TextUtils.isEmpty(code))
            intent.putExtra("code",code);
        context.startActivity(intent);
    }
    public static void jump2LoginActivity(Context context){
        // Overwrites the saved token with an empty string before opening the login screen.
        SharedPrefrencesUtils.saveToken(context,"");
        context.startActivity(new Intent(context, LoginActivity.class));
    }
    public static void jump2CashierActivity(Context context,String order_id){
        Intent intent = new Intent(context, CashierActivity.class);
        // The order id is passed as a String and is not checked.
        intent.putExtra("order_id",order_id);
        context.startActivity(intent);
    }
}
