package com.jalvitra.foodworld.util;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdatePushMessageCount;

/**
 * JPush callbacks: alias results go to JPushHelper, which retries failed alias settings, and an
 * arriving notification makes MainActivity refetch the unread count for the launcher badge.
 */
public class MyJPushReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        RxBus.getInstance().send(new UpdatePushMessageCount());
    }
}
