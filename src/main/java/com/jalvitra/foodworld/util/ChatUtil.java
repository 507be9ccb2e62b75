package com.jalvitra.foodworld.util;

import android.content.Intent;

import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.kefu.KefuActivity;

/**
 * 客服聊天. No chat SDK is used: the chat room is the app's own KefuActivity, and the chat
 * account of the signed-in user (UserBean's easemob fields) is only remembered in preferences.
 */
public class ChatUtil {
    private static final String KEY_CHAT_USER = "chat_user";

    /**
     * Remembers the stored user's chat account as the one signed in to chat. Without a stored
     * user or chat account, nobody is signed in.
     */
    public static void initChat(BaseActivity activity) {
        UserBean user = SharedPrefrencesUtils.getUser(activity);
        String chatUser = user == null ? "" : user.getEasemob_username();
        SharedPrefrencesUtils.setParam(activity, KEY_CHAT_USER, chatUser == null ? "" : chatUser);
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
        if (MyApplication.mContext == null) {
            return;
        }
        SharedPrefrencesUtils.setParam(MyApplication.mContext, KEY_CHAT_USER, "");
    }
}
