package com.jalvitra.foodworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/**
 * Runs the app's real screens under Robolectric against a stand-in server started in-process
 * with fresh seed state for each test; the app reaches it through the foodworld.api_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String CUSTOMER = "13800000001";
    protected static final String STAFF = "13900000002";
    protected static final String PASSWORD = "123456";
    protected static final String PAY_PASSWORD = "666666";

    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("foodworld.api_url", server.url());
        // Robolectric never destroys the screens of earlier tests: forget them, or MainActivity
        // would finish everything above the oldest one it finds.
        while (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.removeActivity(ActivityUtils.getTopActivity());
        }
        // Their MainActivities would still listen on the app-wide bus: start it afresh.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (String name : new String[]{"api", "progressApi"}) {
            Field field = ApiHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // The chat client outlives the test: sign it out, or it would keep asking this server.
        ChatUtil.logOut();
    }

    /** Signs in through the app's own Api and stores the user and token as LoginActivity does. */
    protected UserBean signIn(String phone) throws Exception {
        JSONObject body = new JSONObject().put("account", phone).put("password", PASSWORD);
        String json = ApiHelper.getInstance().indexLoginLogin(AllUtils.getRequestBody(body.toString()))
                .blockingFirst().string();
        UserBean user = new Gson().fromJson(new JSONObject(json).getJSONObject("data").toString(), UserBean.class);
        SharedPrefrencesUtils.saveUser(MyApplication.mContext, user);
        SharedPrefrencesUtils.saveToken(MyApplication.mContext, user.getToken());
        return user;
    }

    /** A home screen that answers ShortcutBadger's default badge broadcast, as launchers do. */
    protected static void installLauncher() {
        ShadowPackageManager pm = shadowOf(MyApplication.mContext.getPackageManager());
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "test.launcher";
        home.activityInfo.name = "test.launcher.Home";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = home.activityInfo;
        pm.addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), receiver);
    }

    /** The counts of the badge broadcasts sent to the launcher, oldest first. */
    protected static List<Integer> launcherBadges() {
        List<Integer> counts = new ArrayList<>();
        for (Intent sent : shadowOf((Application) MyApplication.mContext).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                counts.add(sent.getIntExtra("badge_count", -1));
            }
        }
        return counts;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent.setClass(MyApplication.mContext, type));
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** Opens the activity that the given one started last. */
    protected Activity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and their results reach the screen. */
    protected void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * The file as PictureSelector hands it back on SDK 29 and up: path is the media store's
     * content address, realPath the file.
     */
    protected static LocalMedia picked(File file) {
        long id = file.getName().hashCode() & 0xffffL;
        String mime = "image/png";
        return LocalMedia.parseLocalMedia(id, PictureMimeType.getRealPathUri(id, mime), file.getAbsolutePath(),
                file.getName(), file.getParentFile().getName(), 0, PictureMimeType.ofImage(), mime, 1, 1, file.length(), 0, 0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under the view, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
