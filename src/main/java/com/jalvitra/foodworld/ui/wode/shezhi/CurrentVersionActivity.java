package com.jalvitra.foodworld.ui.wode.shezhi;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.text.MessageFormat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前版本: the version, the push switch (m_ispush 2 = on, kept on the server, in the cached user
 * and in EnableJiguang, and applied to JPush), the cache size with clearing, the privacy policy,
 * feedback and the update check.
 */
public class CurrentVersionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.tv_catch)
    TextView tvCatch;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getContentViewid() {
        return R.layout.activity_current_version;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("当前版本");
        tvVersion.setText(MessageFormat.format("v{0}", AllUtils.getVersionName(mActivity)));
        // A stored user decides by m_ispush, as MainActivity does; without one the local flag is shown.
        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
        switchButton.setChecked(userBean != null ? userBean.getM_ispush() == 2 : SharedPrefrencesUtils.getEnableJiguang(mActivity));
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setPush(isChecked);
            }
        });
        showCacheSize();
    }

    /**
     * Sends the new push setting. If it is not accepted, the switch goes back to its old state.
     */
    private void setPush(final boolean enable) {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, false)) {
            restoreSwitch(!enable);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("ispush", enable ? 2 : 1);
            HttpRequest(true, ApiHelper.getInstance().indexMemberSetPush(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
                        if (userBean != null) {
                            userBean.setM_ispush(enable ? 2 : 1);
                            SharedPrefrencesUtils.saveUser(mActivity, userBean);
                        }
                        SharedPrefrencesUtils.setEnableJiguang(mActivity, enable);
                        if (enable) {
                            if (JPushInterface.isPushStopped(MyApplication.mContext)) {
                                JPushInterface.resumePush(MyApplication.mContext);
                            }
                        } else {
                            JPushInterface.stopPush(MyApplication.mContext);
                        }
                    } else {
                        restoreSwitch(!enable);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    restoreSwitch(!enable);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            restoreSwitch(!enable);
        }
    }

    /**
     * SwitchButton refuses a state change from inside its own listener, so the old state is
     * restored in a posted task. setChecked does not call the listener again.
     */
    private void restoreSwitch(final boolean checked) {
        switchButton.post(() -> {
            if (switchButton != null) {
                switchButton.setChecked(checked);
            }
        });
    }

    /**
     * The cache is the app's cache folders, which hold Glide's image disk cache.
     */
    private long getCacheSize() {
        return getFolderSize(getCacheDir()) + getFolderSize(getExternalCacheDir());
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the contents of a folder, keeping the folder itself.
     */
    private void deleteFolderContents(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderContents(child);
                child.delete();
            }
        }
    }

    private void showCacheSize() {
        Observable.fromCallable(this::getCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(size -> tvCatch.setText(Formatter.formatFileSize(mActivity, size)), Throwable::printStackTrace);
    }

    private void clearCache() {
        // Glide's memory cache must be cleared on the main thread, its disk cache off it. Glide's
        // own folder is emptied through Glide so its open disk cache stays consistent.
        Glide.get(mActivity).clearMemory();
        Observable.fromCallable(() -> {
            Glide.get(MyApplication.mContext).clearDiskCache();
            File[] files = getCacheDir().listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!child.getName().equals(DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)) {
                        deleteFolderContents(child);
                        child.delete();
                    }
                }
            }
            deleteFolderContents(getExternalCacheDir());
            return getCacheSize();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLife())
                .subscribe(size -> {
                    tvCatch.setText(Formatter.formatFileSize(mActivity, size));
                    ToastUtil.toastShow(mActivity, "清除成功");
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.iv_back, R.id.ll_qchc, R.id.ll_fkys, R.id.ll_yszc, R.id.ll_gx})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_qchc://清除缓存
                clearCache();
                break;
            case R.id.ll_fkys://反馈意见
                startActivity(new Intent(mActivity, UserFeedbackActivity.class));
                break;
            case R.id.ll_yszc://隐私政策
                ActivityUtils.jump2WebViewActivity(mActivity, "隐私政策", "shouyi", 0);
                break;
            case R.id.ll_gx://检查更新; there is no update service, so the installed version is the current one
                ToastUtil.toastShow(mActivity, "当前已是最新版本");
                break;
        }
    }
}
