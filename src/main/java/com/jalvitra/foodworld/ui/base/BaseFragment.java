/*
 * Gives fragments a shared lifecycle and network path. onCreateView pushes CREATE_VIEW into a
 * BehaviorSubject and onDestroyView pushes DESTROY_VIEW, and bindToLife turns that subject into
 * the cutoff for requests made through HttpRequest. HttpRequest runs the call on an io thread,
 * delivers on the main thread and, when asked, shows the host activity's loading dialog;
 * requestMessageCount uses it to fill a head badge with the unread count. mActivity is set in
 * onAttach by casting the context, so every host must be a BaseActivity.
 */
package com.jalvitra.foodworld.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvitra.foodworld.bean.MessageCountBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base tab/page. onCreateView inflates getResourceId and binds views from that root; once the view
 * exists, initView and then initData run, so subclasses can use bound views in both. Bindings are
 * released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting activity, null before onAttach and after onDetach.
     */
    public BaseActivity mActivity;

    /**
     * Set for each view in onCreateView and cleared in onDestroyView, so a recreated view gets
     * fresh bindings.
     */
    private Unbinder unbinder;

    /**
     * A BehaviorSubject hands its latest event to each new subscriber, so a request bound after
     * DESTROY_VIEW and before the next CREATE_VIEW is cut off as soon as it subscribes.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getResourceId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Sent after binding, so requests started from initView or initData are bound to this
        // view.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data callbacks find adapters and listeners already in
        // place.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Requests bound with bindToLife end here, before the bound views are cleared.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // unbind() throws on a second call, so the binder is dropped after use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that run after detaching see null here; requestMessageCount checks for that
        // before it starts.
        mActivity = null;
    }

    /**
     * Layout resource that onCreateView inflates; each subclass returns its own.
     */
    public abstract int getResourceId();

    /**
     * Hook called from onViewCreated after binding; empty by default.
     */
    public void initView() {

    }

    /**
     * Hook called right after initView; empty by default.
     */
    public void initData() {

    }

    /**
     * Reloads the page's data; subclasses with data override it.
     */
    public void refresh() {

    }

    /**
     * Completes the request when the view is destroyed, because callbacks touch views.
     */
    public <T> LifecycleTransformer<T> bindToLife() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 发起HTTP请求，有回调
     *
     * @param onLine     是否显示加载框
     * @param observable 请求
     * @param callback   回调
     */
    public <T> void HttpRequest(final boolean onLine, Observable<T> observable, final ApiCallBack<T> callback) {
        // Same flow as BaseActivity.HttpRequest. The loading dialog belongs to the activity that
        // hosted the fragment when the request started.
        final BaseActivity activity = mActivity;
        // The first subscribeOn(io) decides where the call runs; the later subscribeOn(mainThread)
        // only moves doOnSubscribe, so the dialog is shown on the main thread. When the view is
        // destroyed, the bindToLife cutoff completes the stream, which reaches onComplete and
        // dismisses the dialog.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // activity is the copy taken when the request began, so the dialog is
                    // dismissed on that same activity even if mActivity has changed since.
                    if (onLine && activity != null) {
                        activity.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is handed to the callback, so the caller can cancel the
                        // request itself.
                        callback.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(T value) {
                        callback.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.onFailure(error);
                        // The dialog is dismissed on both ways the stream ends, error and
                        // completion, and only when this request showed it.
                        if (onLine && activity != null) {
                            activity.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                        if (onLine && activity != null) {
                            activity.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * 获取消息未读数；未登录时角标清零
     *
     * @param tvNews the head's message button that carries the badge
     */
    protected void requestMessageCount(TextView tvNews) {
        // Returns without touching the badge when the fragment is detached.
        if (mActivity == null) return;
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // Without a token no request is made, and setBadge gets 0 for every count.
        if (TextUtils.isEmpty(token)) {
            mActivity.setBadge(tvNews, 0, 0, 0);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // false: the count loads without a loading dialog.
        HttpRequest(false, ApiHelper.getInstance().orderMessageCount(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(MessageCountBean bean) {
                if (AllUtils.checkBean(mActivity, bean)) {
                    // bean.getData() is passed as the first count; the other two stay 0.
                    mActivity.setBadge(tvNews, bean.getData(), 0, 0);
                } else {
                    mActivity.setBadge(tvNews, 0, 0, 0);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure also zeroes the badge rather than leaving an old count.
                mActivity.setBadge(tvNews, 0, 0, 0);
            }
        });
    }
}
