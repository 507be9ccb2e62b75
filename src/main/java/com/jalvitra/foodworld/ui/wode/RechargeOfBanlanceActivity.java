/*
 * Lets a member top up the balance: it shows the bank card and payee details and a payment QR code
 * from the server, lets the user pick one voucher image, uploads it, and submits the uploaded URL
 * as a recharge. The adapter's list holds image paths, and an empty string stands for the
 * add-picture cell; initData seeds the list with that single empty entry. Tapping the empty cell
 * opens the gallery, and onActivityResult replaces the list with the picked path. The confirm
 * button uploads entry 0 through FileApi and then calls recharge with the returned URL.
 */
package com.jalvitra.foodworld.ui.wode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.FeedBackTpAdatper;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.http.FileApi;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.ImagePreviewActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.ChatUtil;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.GlideEngine;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeOfBanlanceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_kahao)
    TextView tvKahao;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;


    FeedBackTpAdatper tpAdatper;
    /**
     * Holds the paths returned by the picker. It is cleared on each result in onActivityResult and
     * then handed to the adapter with replaceData.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("余额充值");
        initRvAndAdapter();
    }


    @Override
    public void initData() {
        super.initData();
        requestData();
        // A single empty string gives the grid its placeholder cell. The item click handler treats
        // it as a request to pick an image, and checkImage treats it as nothing chosen.
        List<String> list = new ArrayList<>();
        list.add("");
        tpAdatper.replaceData(list);

    }

    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", token);


            HttpRequest(true, ApiHelper.getInstance().indexMemberRechargeInfo(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);

                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleBody(ResponseBody responseBody) {

        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "数据错误");
            return;
        }
        try {
            String json = responseBody.string();
            // The data object is read only for a reply that checkBean accepts. optString returns
            // an empty string for absent keys, so missing fields show as blank text rather than
            // failing.
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject object = jsonObject.optJSONObject("data");
                if (object != null) {
                    // bankid fills the card-number line, bankkname the first placeholder of tvName
                    // and bankname the second, and shoukuancode holds the QR image URL.
                    String qrCodeUrl = object.optString("shoukuancode");
                    String yinhangka = object.optString("bankid");
                    String skr = object.optString("bankname");
                    String khh = object.optString("bankkname");
                    tvKahao.setText(MessageFormat.format("银行卡卡号：{0}", yinhangka));
                    tvName.setText(MessageFormat.format("开户行:  {0}  " +
                            "收款人：{1}", khh, skr));
                    // The QR image and its tap-to-preview are set only when a URL came back. The
                    // preview opens ImagePreviewActivity with a one-item list starting at index 0.
                    if (!TextUtils.isEmpty(qrCodeUrl)) {
                        GlideApp.with(mActivity).load(qrCodeUrl).into(ivQrCode);
                        ivQrCode.setOnClickListener(v -> {
                            List<String> imageList = new ArrayList<>();
                            imageList.add(qrCodeUrl);
                            Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
                            intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageList);
                            intent.putExtra(ImagePreviewActivity.START_ITEM_POSITION, 0);
                            intent.putExtra(ImagePreviewActivity.START_IAMGE_POSITION, 0);
                            startActivity(intent);
                        });
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initRvAndAdapter() {
        // Cell width: the average column width times spanCount gives the full width, which is
        // reduced by a fixed spacing dimension and split over 3 columns. For example, with an
        // average of 360 px and layout_dimen_210 at 210 px, the width is (1080 - 210) / 3 = 290
        // px.
        int spanCount = 3;
        rv.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));
        int widthAverage = AllUtils.getAveragewidth(mActivity, spanCount);
        int imgWidth = (widthAverage * spanCount - getResources().getDimensionPixelSize(R.dimen.layout_dimen_210)) / spanCount;
        tpAdatper = new FeedBackTpAdatper(imgWidth);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a fixed gap below it; the other sides keep the default offsets.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
            }
        });
        rv.setAdapter(tpAdatper);
        tpAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty entry is an image already chosen, so tapping it does nothing; only
                // the empty placeholder opens the picker.
                String data = tpAdatper.getData().get(position);
                if (!TextUtils.isEmpty(data)) {
                    //do nothing
                } else {
                    //可选择图片
                    List<LocalMedia> selectList = new ArrayList<>();
                    // Paths already in the grid are passed as preselected media, so the picker
                    // shows them as checked.
                    List<String> fromtpAdapter = tpAdatper.getData();
                    for (int i = 0; i < fromtpAdapter.size(); i++) {
                        if (!TextUtils.isEmpty(fromtpAdapter.get(i))) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(fromtpAdapter.get(i));
                            selectList.add(media);
                        }
                    }
                    // Request code 1 ties this picker to the branch in onActivityResult, and
                    // maxSelectNum(1) limits the result to at most one image.
                    PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMedia(selectList)
                            .maxSelectNum(1)
                            .isWithVideoImage(false)
                            .isWeChatStyle(true)
                            .isCamera(true)
                            .previewImage(true)
                            .previewVideo(false)
                            .videoMaxSecond(60)
                            .forResult(1);
                }
            }
        });
        tpAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click removes that entry. A placeholder is then appended if the
                // list became empty or its last entry is a real image, so the add cell comes back.
                tpAdatper.getData().remove(position);
                tpAdatper.notifyDataSetChanged();
                List<String> data = tpAdatper.getData();
                if (data.size() == 0) {
                    tpAdatper.getData().add("");
                    tpAdatper.notifyDataSetChanged();
                } else {
                    String last = data.get(data.size() - 1);
                    if (!TextUtils.isEmpty(last)) {
                        tpAdatper.getData().add("");
                        tpAdatper.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled; a cancelled pick leaves the
        // current list as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            urls.clear();
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < localMediaList.size(); i++) {
                // getPickedFilePath turns each LocalMedia into the path string that the adapter
                // and checkImage work with.
                urls.add(AllUtils.getPickedFilePath(localMediaList.get(i)));
            }
            tpAdatper.replaceData(urls);
            // A placeholder is added only when nothing came back, so after one pick the grid holds
            // just that image and no add cell.
            if (urls.size() < 1) {
                tpAdatper.addData("");
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_kefu, R.id.tv_czmx, R.id.tv_qr})
    public void onViewClicked(View view) {
        // Back closes the screen, the service icon opens the chat room, the details link opens
        // RechargeDetailListActivity and the confirm button starts the voucher upload.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kefu:
                ChatUtil.jump2ChatRoom(mActivity);
                break;
            case R.id.tv_czmx:
                startActivity(new Intent(mActivity, RechargeDetailListActivity.class));
                break;

            case R.id.tv_qr:
                checkImage();
                break;
        }
    }

    private void checkImage() {
        // The list is seeded in initData and refilled with a placeholder by the delete and picker
        // handlers, so entry 0 is either the chosen path or the empty placeholder.
        String path = tpAdatper.getData().get(0);
        if (TextUtils.isEmpty(path)) {
            ToastUtil.toastShow(mActivity, "请选择充值凭证");
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        FileApi fileApi = new FileApi();
        // The upload runs first. Only a non-empty URL in the reply's data field leads to recharge;
        // an empty URL or a read or parse error shows the upload-failed toast instead.
        HttpRequest(true, fileApi.uploadImage(files, SharedPrefrencesUtils.getToken(mActivity)), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (AllUtils.checkBean(mActivity, json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String imgUrl = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            //充值
                            recharge(imgUrl);
                        } else {
                            ToastUtil.toastShow(mActivity, "凭证上传失败");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.toastShow(mActivity, "凭证上传失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toastShow(mActivity, "凭证上传失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    /**
     * Sends the token together with the uploaded voucher URL under the key code. When checkBean
     * accepts the reply, the server's message is shown as a toast.
     */
    private void recharge(String imgUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("code", imgUrl);
            HttpRequest(true, ApiHelper.getInstance().indexMemberRecharge(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        ToastUtil.toastShow(mActivity, baseBean.getMsg());
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewid() {
        return R.layout.activity_recharge_of_balance;
    }
}
