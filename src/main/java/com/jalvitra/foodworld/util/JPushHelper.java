/*
 * Process-wide helper that reacts to alias-setting results from JPush and, for three retryable
 * error codes, sets the same alias again one second later. onAliasOperatorResult stores the
 * application context, RetryActionIfNeeded checks the network and code, and a delayed Handler
 * message carries the alias to handleAction, which calls JPushInterface.setAlias.
 */
package com.jalvitra.foodworld.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.jalvitra.foodworld.MyApplication;

/**
 * @Description JPush Api 调用的封装
 */


public class JPushHelper {
    private static JPushHelper mInstance;

    private final int sequence = 1;
    private Context context;
    /**
     * Created with the no-argument Handler, so it binds to the Looper of the thread that first
     * calls getInstance; that thread must have one, such as the main thread, or construction
     * throws.
     */
    private Handler delaySendHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 23333) {
                final String alias = (String)message.obj;
                if (alias != null && context != null) {
                    // Retries reuse sequence 1, whatever sequence the failed call used.
                    handleAction(context, sequence, alias);
                }
            }
        }
    };

    private JPushHelper() {
    }

    public static JPushHelper getInstance() {
        if (mInstance == null) {
            synchronized (JPushHelper.class) {
                if (mInstance == null) {
                    mInstance = new JPushHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }


    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        init(context);

        // Only non-zero codes reach the retry check.
        if (jPushMessage.getErrorCode() != 0) {
            RetryActionIfNeeded(jPushMessage.getErrorCode(), jPushMessage.getAlias());
        }
    }

    /**
     * 如果需要重试
     */
    private boolean RetryActionIfNeeded(int errorCode, String alias) {
        // No retry is queued while offline.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            return false;
        }

        if (errorCode == 6002 || errorCode == 6014 || errorCode == 6022) {
            if (TextUtils.isEmpty(alias)) {
                return false;
            }
            // If the retried call fails with one of these codes again and its result comes back
            // here, another retry is queued, with no count kept.
            Message msg = Message.obtain();
            msg.what = 23333;
            msg.obj = alias;
            delaySendHandler.sendMessageDelayed(msg, 1000 * 1);
            return true;
        } else {
            return false;
        }

    }

    public void handleAction(Context context, int sequence, String alias) {
        init(context);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // The alias is set through MyApplication.mContext; the context argument only refreshes the
        // stored one via init.
        JPushInterface.setAlias(MyApplication.mContext, sequence, alias);
    }

}
