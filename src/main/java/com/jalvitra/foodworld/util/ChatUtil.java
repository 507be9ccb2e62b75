package com.jalvitra.foodworld.util;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateKefuUnreadMsgCountEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.kefu.KefuActivity;

import stubchat.ChatClient;

/**
 * 客服聊天 through the chat client (stubchat): the signed-in user's chat account is UserBean's
 * easemob fields, the chat service is at the app's server address, and the chat room is
 * KefuActivity, whose layout holds the chat view.
 */
public class ChatUtil {

    /**
     * Signs the stored user's chat account in; every change of the number of unread replies is
     * sent as UpdateKefuUnreadMsgCountEvent (the 客服 tab's badge). Without a stored user or chat
     * account, nobody is signed in.
     */
    public static void initChat(BaseActivity activity) {
        UserBean user = SharedPrefrencesUtils.getUser(activity);
        if (user == null || TextUtils.isEmpty(user.getEasemob_username())) {
            ChatClient.get().signOut();
            return;
        }
        ChatClient.get().signIn(ApiHelper.get_url(), user.getEasemob_username(), user.getEasemob_password(),
                count -> RxBus.getInstance().send(new UpdateKefuUnreadMsgCountEvent(count)));
    }

    /**
     * A user who is not logged in gets the login prompt; otherwise the chat screen opens.
     */
    public static void jump2ChatRoom(BaseActivity activity) {
        String token = SharedPrefrencesUtils.getToken(activity);
        if (Jump2LoginNoticeUtil.jump2Login(activity, token, false)) {
            return;
        }
        // Signs the current user in to chat, in case they logged in after initChat ran.
        initChat(activity);
        activity.startActivity(new Intent(activity, KefuActivity.class));
    }

    /**
     * 退出聊天: no chat account stays signed in.
     */
    public static void logOut() {
        ChatClient.get().signOut();
    }
}
