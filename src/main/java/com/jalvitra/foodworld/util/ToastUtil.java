package com.jalvitra.foodworld.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvitra.foodworld.MyApplication;

/**
 * Both methods may be called from any thread (the response converter calls toastShow on the
 * request thread); the toast is always shown on the main thread. A null context falls back to
 * MyApplication.mContext, and empty text shows nothing.
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * toast reuses this one instance, so a new text replaces the one on screen instead of queueing.
     */
    private static Toast toast;

    public static void toast(Context context, final String text) {
        final Context appContext = appContext(context);
        if (appContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            if (toast == null) {
                toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        });
    }

    /**
     * Shows a new toast for each call.
     */
    public static void toastShow(Context context, final String text) {
        final Context appContext = appContext(context);
        if (appContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
    }

    private static Context appContext(Context context) {
        if (context == null) {
            return MyApplication.mContext;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
