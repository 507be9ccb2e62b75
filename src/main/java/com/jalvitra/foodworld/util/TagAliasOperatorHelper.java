package com.jalvitra.foodworld.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Runs JPush alias actions. Only alias actions are handled: ACTION_SET registers the alias and
 * ACTION_DELETE clears it; any other action does nothing.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Sequence number handed to JPush with each action; it grows by one per action.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        TagAliasOperatorHelper.sequence = sequence + 1;
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // An empty alias cannot be registered.
                if (TextUtils.isEmpty(tagAliasBean.alias)) {
                    return;
                }
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        public TagAliasBean() {
        }
    }
}
