/*
 * Runs in two steps: confirm builds the prompt and shows a TishiNotitleDialog, and its click
 * action calls post2Confirm. post2Confirm sends the stored token and the order id as a JSON body
 * through the activity's HttpRequest. The reply goes through AllUtils.checkBean, so a failing code
 * may also show the server message or open login before onFail.
 */
package com.jalvitra.foodworld.util;

import android.text.TextUtils;

import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认收货: asks first, then posts the order id to confirmOrder. The listener hears onSuccess when
 * checkBean accepts the response and onFail otherwise; cancelling the prompt calls neither.
 */
public class ConfirmReceiptUtil {

    public interface OnConfirmResultListener {
        void onSuccess();

        void onFail();
    }

    public static void confirm(final BaseActivity activity, final String orderId, String amount, final OnConfirmResultListener listener) {
        // An empty or null amount leaves the sum out. For example, amount "12.50" gives
        // "订单金额￥12.50，确定已收到货吗？".
        String message = TextUtils.isEmpty(amount) ? "确定已收到货吗？" : "订单金额￥" + amount + "，确定已收到货吗？";
        new TishiNotitleDialog(activity, message, v -> post2Confirm(activity, orderId, listener)).show();
    }

    private static void post2Confirm(final BaseActivity activity, String orderId, final OnConfirmResultListener listener) {
        JSONObject object = new JSONObject();
        try {
            // putOpt skips a null value, so a missing token or id is left out of the body instead
            // of being sent as null.
            object.putOpt("token", SharedPrefrencesUtils.getToken(activity));
            object.putOpt("id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.HttpRequest(true, ApiHelper.getInstance().indexMemberConfirmOrder(AllUtils.getRequestBody(object.toString())), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Without a listener the reply is never checked, so no server message is shown and
                // no login screen opens.
                if (listener == null) {
                    return;
                }
                if (AllUtils.checkBean(activity, baseBean)) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }
}
