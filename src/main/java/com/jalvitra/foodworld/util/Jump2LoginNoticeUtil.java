/*
 * Checks for a login token and, when it is missing, asks through a dialog whether to go to the
 * login screen; true tells the caller the prompt was shown and it should stop.
 */
package com.jalvitra.foodworld.util;

import android.text.TextUtils;
import android.view.View;

import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.widght.Tishi2Dialog;

public class Jump2LoginNoticeUtil {
    private static Tishi2Dialog tishi2Dialog;

    public static boolean jump2Login(final BaseActivity mActivity, String token, boolean fromSecondPage) {
        if (TextUtils.isEmpty(token)) {
            // The last dialog is kept in a static field so a repeated call closes the previous
            // prompt instead of stacking a second one.
            if (tishi2Dialog != null && tishi2Dialog.isShowing()) {
                tishi2Dialog.dismiss();
            }
            tishi2Dialog = new Tishi2Dialog(mActivity, "检测到您未登录，是否跳转登录页面？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving null stores an empty UserBean, so getUser afterwards returns an empty
                    // object rather than null.
                    SharedPrefrencesUtils.saveUser(mActivity, null);
                    ActivityUtils.jump2LoginActivity(mActivity);
                }
            });
            tishi2Dialog.show();
            // On a secondary page, the cancel action also finishes the activity, returning the
            // user to the previous screen.
            if (fromSecondPage) {
                tishi2Dialog.setCanclelistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                });
            }
            return true;
        }
        return false;
    }
}
