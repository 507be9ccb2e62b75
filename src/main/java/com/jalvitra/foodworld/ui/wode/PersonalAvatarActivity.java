/*
 * Shows the signed-in user's stored avatar in a square zoomable view and lets the user replace it
 * with one image picked from the gallery or camera. onClick opens the picker with request code 2.
 * onActivityResult passes the first picked item's path to postAvatar. On an accepted reply,
 * postAvatar writes the returned address into the stored user record, sends UpdateUserInfoEvent so
 * subscribers such as PersonalDataActivity redraw, and shows the picked local file. The stored
 * user record is the shared state: initView reads it and the upload callback rewrites it.
 */
package com.jalvitra.foodworld.ui.wode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.UserBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.FileApi;
import com.jalvitra.foodworld.rxbus.RxBus;
import com.jalvitra.foodworld.rxbus.UpdateUserInfoEvent;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.GlideEngine;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalAvatarActivity extends BaseActivity {

    @BindView(R.id.pv)
    PhotoView pv;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColor(mActivity, Color.parseColor("#000000"));
        StatusBarUtil.setDarkMode(mActivity);

        // Width and height are both set to the display width so the avatar fills a square from
        // edge to edge; on a 1080 px wide screen the view becomes 1080 by 1080.
        int displayWidth = AllUtils.getDisplayWidth();
        ViewGroup.LayoutParams layoutParams = pv.getLayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = displayWidth;
        pv.setLayoutParams(layoutParams);

        // The address comes from the user saved in preferences, so this shows whatever avatar was
        // last stored; if the load fails, the app logo is shown instead.
        String url = SharedPrefrencesUtils.getUser(mActivity).getM_thumb();

        GlideApp.with(mActivity).load(url).error(R.mipmap.icon_logo).into(pv);
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_personal_avatar;
    }

    @OnClick({R.id.iv_back, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select:
                // Only one image can be chosen and the camera is offered. The request code 2
                // passed to forResult must match case 2 in onActivityResult, or the pick is
                // dropped.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .isWithVideoImage(false)
                        .isWeChatStyle(true)
                        .isCamera(true)
                        .previewImage(true)
                        .previewVideo(false)
                        .videoMaxSecond(60)
                        .forResult(2);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other result besides RESULT_OK, leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                        if (localMedias != null && localMedias.size() > 0) {
                            // The picker allows a single item, so only the first entry is used;
                            // AllUtils turns that entry into a file path for the upload.
                            String path = AllUtils.getPickedFilePath(localMedias.get(0));
                            postAvatar(path);
                        }
                    }
                    break;
                default:
            }
        }
    }

    private void postAvatar(final String path) {
        // The upload sends the file path together with the stored token, and the reply is read as
        // a raw body so both its status and its data can be parsed.
        HttpRequest(true, new FileApi().uploadFile(path, SharedPrefrencesUtils.getToken(mActivity)), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so json is read once and parsed twice: by Gson
                    // for the status check and as a JSONObject for data.
                    String json = responseBody.string();
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    // Nothing is saved or refreshed unless checkBean accepts the reply's status.
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing data object or an empty url only shows a toast. The event
                        // below is still sent and the local image still shown, because those two
                        // steps sit after the inner branches.
                        if (data != null) {
                            final String url = data.optString("url");
                            if (!TextUtils.isEmpty(url)) {
                                UserBean userBean = SharedPrefrencesUtils.getUser(mActivity);
                                userBean.setM_thumb(url);
                                SharedPrefrencesUtils.saveUser(mActivity, userBean);
                            } else {
                                ToastUtil.toastShow(mActivity, "数据错误2");
                            }
                        } else {
                            ToastUtil.toastShow(mActivity, "数据错误");
                        }
                        RxBus.getInstance().send(new UpdateUserInfoEvent());
                        // The view shows the local picked file rather than the returned url, so it
                        // updates without downloading the image again.
                        GlideApp.with(mActivity).load(path).into(pv);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
