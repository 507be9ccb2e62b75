/*
 * Base class for the app's screens. onCreate creates a loading dialog, sets the layout named by
 * getContentViewid, binds views, registers the activity in ActivityUtils and then calls
 * initWindow, initView and initData in that order, so subclass hooks see the bound fields.
 * HttpRequest runs an Observable on an io thread, delivers its results on the main thread and
 * stops at DESTROY, showing the shared loading dialog while flagged requests are pending.
 * loadingCount tracks those requests, and onDestroy resets it. The remaining methods handle the
 * keyboard, status bar, runtime permissions and number badges.
 */
package com.jalvitra.foodworld.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.widght.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import q.rorbin.badgeview.QBadgeView;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Created in onCreate and shared by every request started through HttpRequest. The methods
     * that use it check for null, so calls made before onCreate do nothing.
     */
    protected LoadingDialog loadingProgressDialog;

    private Unbinder unbinder;

    /**
     * Number of showLoadingDialog calls not yet matched by a dismissal. The code here only lowers
     * it when it is above 0, so it does not go negative.
     */
    public int loadingCount = 0;

    /**
     * Set to this in onCreate. checkPermission and setBadge use it, so they must not run before
     * onCreate.
     */
    public BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        loadingProgressDialog = new LoadingDialog(mActivity, "正在加载...");
        // When the dialog closes by other means, such as the back key, this drops one pending
        // request from the count. After dismissLoadingDialog has already brought the count to 0,
        // there is nothing left for it to lower.
        loadingProgressDialog.setOnDismissListener(dialog -> {
            if (loadingCount > 0) {
                loadingCount--;
            }
        });

        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(getContentViewid());
        //状态栏浅色模式
        StatusBarUtil.setLightMode(this);

        unbinder = ButterKnife.bind(this);
        ActivityUtils.addActivity(this);

        initWindow();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.removeActivity(this);
        unbinder.unbind();

        // Forcing the count to 1 makes the next dismissLoadingDialog reach 0 and close a dialog
        // that is still showing. Requests cut off by bindToLife never reach onError or onComplete,
        // so they cannot lower the count themselves.
        loadingCount = 1;
        dismissLoadingDialog();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Counts every call, even when the dialog is already showing, so each call needs one
        // matching dismiss. Example: two requests give loadingCount 2; the first finishing leaves 1 and
        // the dialog open; the second gives 0 and dismisses it.
        if (loadingProgressDialog != null) {
            loadingCount++;
            if (!loadingProgressDialog.isShowing()) {
                loadingProgressDialog.show();
            }
        }
    }

    /**
     * 获取当前加载框的状态
     *
     * @return 加载框是否正在显示
     */
    public boolean isShowLoadingDialog() {
        boolean isShowing = false;
        if (loadingProgressDialog != null) {
            isShowing = loadingProgressDialog.isShowing();
        }
        return isShowing;
    }

    /**
     * 隐藏加载框
     */
    public void dismissLoadingDialog() {
        // The count is lowered even while the dialog is hidden (closed with back), so requests
        // that finish then still leave it at 0 for the next dialog.
        if (loadingProgressDialog != null) {
            if (loadingCount > 0) {
                loadingCount--;
            }
            if (loadingCount == 0 && loadingProgressDialog.isShowing()) {
                loadingProgressDialog.dismiss();
            }
        }
    }

    /**
     * 发起HTTP请求，有回调
     *
     * @param onLine     是否显示加载框
     * @param observable 请求
     * @param callBack   回调
     */
    public <T> void HttpRequest(final boolean onLine, Observable<T> observable, final Observer<T> callBack) {
        // The first subscribeOn makes the source run on io. doOnSubscribe runs on the thread of
        // the subscribeOn below it, so the dialog is shown on the main thread. observeOn then
        // delivers every callback on the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (onLine) {
                        showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        callBack.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(T value) {
                        callBack.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The caller's callback runs before the dialog is dismissed. onNext never
                        // dismisses, so the dialog stays up until the stream ends.
                        callBack.onError(error);
                        if (onLine) {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                        if (onLine) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 发起HTTP请求，有回调
     *
     * @param onLine     是否显示加载框
     * @param observable 请求
     * @param callback   回调
     */
    public <T> void HttpRequest(final boolean onLine, Observable<T> observable, final ApiCallBack<T> callback) {
        // Uses the same chain as the Observer overload, except that errors go to
        // ApiCallBack.onFailure.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (onLine) {
                        showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        callback.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(T value) {
                        callback.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                        if (onLine) {
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                        if (onLine) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    public abstract int getContentViewid();

    protected void initWindow() {

    }

    public void initView() {

    }

    public void initData() {

    }

    public <T> LifecycleTransformer<T> bindToLife() {
        // The stream ends when the activity emits DESTROY, so subscribers stop getting results
        // once the screen is gone.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. On the down event of
        // such a touch outside the focused EditText, the keyboard is hidden and focus is cleared.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * True only for a focused EditText when the touch is left of, right of, above or below it.
     * Both positions are window coordinates.
     */
    private boolean isHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are exclusive. With left 100 and width 200, a touch at x 100 or x 300
            // counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void HideSoftInput(IBinder token) {
        // A null token, as for a view not attached to a window, is skipped. HIDE_NOT_ALWAYS leaves
        // a keyboard shown with SHOW_FORCED open.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度，获取失败时为0
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // getIdentifier returns 0 when there is no such framework dimen; the result then stays
            // 0, as it also does when the lookup throws.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Android 5.0 及以上设置状态栏颜色
     *
     * @param resourceId 颜色资源id
     */
    public void setStatusBarColor(int resourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar color only shows when the window is not translucent and draws the
            // system bar backgrounds, hence these flag changes before the color is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(resourceId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        }
    }

    /**
     * 检查是否拥有指定的所有权限
     *
     * @param permissions 要检查的权限
     * @return 是否全部已授予
     */
    public boolean checkPermission(String[] permissions) {
        boolean accessAll = true;
        //6.0以下系统
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // The loop stops at the first permission that is not granted. An empty array leaves
        // accessAll true.
        for (String permission : permissions) {
            accessAll = mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!accessAll) {
                break;
            }
        }
        return accessAll;
    }

    /**
     * 设置数字角标
     *
     * @param textView 角标绑定的控件
     * @param number   角标数字
     * @param x        水平偏移
     * @param y        垂直偏移
     */
    public void setBadge(View textView, int number, float x, float y) {
        if (textView == null) {
            return;
        }
        // A view without a parent gets no badge.
        ViewGroup parent = (ViewGroup) textView.getParent();
        if (parent == null) {
            return;
        }
        // Removes the first badge found beside the view, so a repeat call replaces the number
        // instead of stacking a second badge.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            if (childAt instanceof QBadgeView) {
                parent.removeView(childAt);
                break;
            }
        }
        QBadgeView badge = new QBadgeView(mActivity);
        badge.setShowShadow(false);
        badge.bindTarget(textView);
        // END|TOP places the badge at the view's top end corner, and x and y shift it from there.
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(9.53f, true);
        badge.setGravityOffset(x, y, true);
        badge.setBadgeNumber(number);
    }
}
