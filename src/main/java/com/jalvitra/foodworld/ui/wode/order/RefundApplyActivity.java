/*
 * Shows a refund request form for one item of an order and submits it. The order id, item id and a
 * status come in through the intent. initData fills the image grid with a single empty "add" slot
 * and, when both ids are non-zero, asks the server for the item's details, which handleBody parses
 * into refundApplyBean and baseBeanSetContent displays. Tapping the empty slot opens a gallery
 * picker for up to five images, and onActivityResult replaces the grid with the picked paths.
 * Submitting checks the phone and reason fields, uploads any picked images first, then sends the
 * refund with the value the upload returned.
 */
package com.jalvitra.foodworld.ui.wode.order;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.FeedBackTpAdatper;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.bean.RefundApplyBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.http.FileApi;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.GlideEngine;
import com.jalvitra.foodworld.util.Jump2LoginNoticeUtil;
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

public class RefundApplyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tkfs)
    TextView tvTkfs;
    @BindView(R.id.tv_tkje)
    TextView tvTkje;
    @BindView(R.id.tv_tkqd)
    TextView tvTkqd;
    @BindView(R.id.tv_tkjf)
    TextView tvTkjf;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_tkyy)
    EditText etTkyy;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_1)
    TextView tv1;

    /**
     * Holds the picked image paths as strings; an empty string is the add slot, kept last while
     * fewer than five images are shown.
     */
    FeedBackTpAdatper tpAdatper;
    @Override
    public int getContentViewid() {
        // Missing extras become 0, which here only shows a toast; initData then skips the request.
        // A missing status becomes 2.
        o_id = getIntent().getIntExtra("o_id", 0);
        d_id = getIntent().getIntExtra("d_id", 0);
        status = getIntent().getIntExtra("status", 2);
        if (o_id == 0 || d_id == 0) {
            ToastUtil.toast(mActivity, "id错误");
        }
        return R.layout.activity_refund_apply;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("申请退款");
        initRvAndAdapter();
    }

    private void initRvAndAdapter() {
        // Three columns, matching the three-way width split on the next line.
        rv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // Three averaged widths minus one fixed dimension, split three ways; for example, averages
        // of 360 px and a 120 px dimension give (1080 - 120) / 3 = 320 px per cell.
        int itemWidth = (AllUtils.getAveragewidth(mActivity, 3) * 3 - getResources().getDimensionPixelSize(R.dimen.layout_dimen_120)) / 3;
        tpAdatper = new FeedBackTpAdatper(itemWidth);
        tpAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the picture whose child view was tapped and redraws the grid.
                tpAdatper.getData().remove(position);
                tpAdatper.notifyDataSetChanged();
                List<String> data = tpAdatper.getData();
                // Re-adds the add slot when the grid is now empty or its last entry is a path; for
                // example, five pictures with no slot, minus one, becomes four pictures plus "".
                if (data.size() == 0 || !TextUtils.isEmpty(data.get(data.size() - 1))) {
                    tpAdatper.getData().add("");
                    tpAdatper.notifyDataSetChanged();
                }
            }
        });
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts the same bottom gap under every cell, which spaces the rows.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.layout_dimen_30);
            }
        });
        rv.setAdapter(tpAdatper);
        tpAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = tpAdatper.getData().get(position);
                // only the empty "add" slot opens the picker
                if (TextUtils.isEmpty(item)) {
                    // Passes the current pictures to the picker as already selected, so its result
                    // can replace the whole list in onActivityResult.
                    List<LocalMedia> list = new ArrayList<>();
                    List<String> data = tpAdatper.getData();
                    for (int j = 0; j < data.size(); j++) {
                        if (!TextUtils.isEmpty(data.get(j))) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(data.get(j));
                            list.add(localMedia);
                        }
                    }

                    // Request code 1 is the one onActivityResult matches; the limit of five is the
                    // same cap used there to decide whether to add the empty slot.
                    PictureSelector.create(mActivity).openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMedia(list).maxSelectNum(5).isWithVideoImage(false).isWeChatStyle(true).isCamera(true)
                            .previewImage(true).previewVideo(false).videoMaxSecond(60)
                            .forResult(1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or a different request leaves the grid unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            // The urls field is reused on every pick, so it is cleared first and the grid ends up
            // showing exactly the picker's current selection.
            urls.clear();
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(intent);
            for (int i = 0; i < localMedias.size(); i++) {
                urls.add(AllUtils.getPickedFilePath(localMedias.get(i)));
            }
            tpAdatper.replaceData(urls);
            // For example, picking three images gives [a, b, c, ""], while picking five gives five
            // paths and no add slot.
            if (urls.size() < 5) {
                tpAdatper.addData("");
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Seeds the grid with just the add slot; this local list is distinct from the urls field.
        List<String> urls = new ArrayList<>();
        urls.add("");
        tpAdatper.replaceData(urls);
        // Both ids must be non-zero to query the server; getContentViewid has already shown a
        // toast otherwise.
        if (d_id == 0 || o_id == 0) {
            return;
        }
        requestData();
    }

    private int o_id;
    private int d_id;
    private int status;

    private void requestData() {
        String token = SharedPrefrencesUtils.getToken(mActivity);
        // When jump2Login returns true, the method stops without sending a request.
        if (Jump2LoginNoticeUtil.jump2Login(mActivity, token, true)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("token", token);
            jsonObject.putOpt("o_id", o_id);
            jsonObject.putOpt("d_id", d_id);
            // The reply is taken as a raw ResponseBody so handleBody can extract the nested data
            // object itself.
            HttpRequest(true, ApiHelper.getInstance().indexMemberRefundProduct(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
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

    RefundApplyBean refundApplyBean;

    /**
     * A null body, a missing data object, a null parse result, an unreadable body or bad JSON each
     * shows a toast and closes the screen. When checkBean returns false, nothing further is done
     * here.
     */
    private void handleBody(ResponseBody body) {
        try {
            if (body == null) {
                ToastUtil.toast(mActivity, "数据错误");
                finish();
                return;
            }
            // OkHttp's ResponseBody.string() consumes the body, so it is read once into json.
            String json = body.string();
            if (AllUtils.checkBean(mActivity, json)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    ToastUtil.toast(mActivity, "数据错误");
                    finish();
                    return;
                }
                Gson gson = new Gson();
                refundApplyBean = gson.fromJson(data.toString(), RefundApplyBean.class);
                if (refundApplyBean == null) {
                    ToastUtil.toast(mActivity, "数据错误1");
                    finish();
                    return;
                }
                baseBeanSetContent();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            ToastUtil.toast(mActivity, "数据错误");
            finish();
        }
    }

    /**
     * Reads refundApplyBean throughout, so it must run only after handleBody has set it.
     */
    private void baseBeanSetContent() {
        tvName.setText(refundApplyBean.getD_name());
        tvGuige.setText(MessageFormat.format("规格：{0}", refundApplyBean.getD_sku()));
        tvPrice.setText(refundApplyBean.getD_price());
        tvNum.setText(MessageFormat.format("{0}", refundApplyBean.getD_num()));
        GlideApp.with(mActivity).load(refundApplyBean.getD_img()).into(ivImage);
        // An intent status of 2 is labelled as refund only; any other value is labelled as refund
        // with return.
        tvTkfs.setText(status == 2 ? "仅退款" : "退款退货");
        String r_channel = refundApplyBean.getR_channel();
        // Channel codes "1", "2" and "3" map to three payment-channel labels; any other code
        // leaves the field blank.
        switch (r_channel) {
            case "1":
                tvTkqd.setText("微信");
                break;
            case "2":
                tvTkqd.setText("支付宝");
                break;
            case "3":
                tvTkqd.setText("钱包");
                break;
            default:
                tvTkqd.setText("");
                break;
        }
        // The amount is formatted by AllUtils.decimalFormat before the yuan sign is prefixed.
        tvTkje.setText(MessageFormat.format("¥{0}",AllUtils.decimalFormat(refundApplyBean.getR_total())));
        tvTkjf.setText(refundApplyBean.getR_integral());
    }

    /**
     * tv_tj is the submit control; iv_back and tv_back both close the screen without submitting.
     */
    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tj:
                checkData2Post();
                break;
        }
    }

    /**
     * The phone is checked before the reason; the first empty field shows its toast and stops the
     * submit.
     */
    private void checkData2Post() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.toast(mActivity, "请输入您的联系方式");
            return;
        }
        if (TextUtils.isEmpty(etTkyy.getText().toString())) {
            ToastUtil.toast(mActivity, "请输入退款原因");
            return;
        }
        // The add slot is kept last, so the first entry is a path whenever any picture is chosen.
        // An empty first entry therefore means no images, and the refund is sent without an img
        // field.
        if (!TextUtils.isEmpty(tpAdatper.getData().get(0))) {
            postImage();
        } else {
            postRefund("");
        }
    }

    /**
     * url is the upload's result, or empty when there are no images; the img key is added only
     * when it is non-empty.
     */
    private void postRefund(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("info", etTkyy.getText().toString());
            if (!TextUtils.isEmpty(url)) {
                jsonObject.putOpt("img", url);
            }
            jsonObject.putOpt("phone", etPhone.getText().toString());
            jsonObject.putOpt("o_id", o_id);
            jsonObject.putOpt("d_id", d_id);
            // The sent status code is the reverse of the incoming one: an intent status of 2 sends
            // 1, and any other value, for example 3, sends 2.
            jsonObject.putOpt("status", status == 2 ? 1 : 2);
            // order_no comes from refundApplyBean, so if the item details never arrived the submit
            // is refused with a toast and nothing is sent.
            if (refundApplyBean == null) {
                ToastUtil.toast(mActivity, "初始化中");
                return;
            }
            jsonObject.putOpt("order_no", refundApplyBean.getOrder_no());
            HttpRequest(true, ApiHelper.getInstance().indexMemberRefund(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        ToastUtil.toastShow(mActivity, baseBean.getMsg());
                        // RESULT_OK tells the calling screen a refund was filed before this one
                        // closes.
                        setResult(RESULT_OK);
                        finish();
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

    /**
     * Picked image paths, rebuilt in onActivityResult after each pick.
     */
    private List<String> urls = new ArrayList<>();

    private void postImage() {
        String token = SharedPrefrencesUtils.getToken(mActivity);

        FileApi fileApi = new FileApi();
        List<File> files = new ArrayList<>();
        // Turns every non-empty grid entry into a File, skipping the add slot.
        for (int i = 0; i < tpAdatper.getData().size(); i++) {
            String path = tpAdatper.getData().get(i);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                files.add(file);
            }
        }

        // All files go up in one request; the server's data string becomes the img value, so the
        // refund is sent only after the upload succeeds.
        HttpRequest(true, fileApi.uploadImage(files, token), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    if (AllUtils.checkBean(mActivity, json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String data = jsonObject.optString("data");
                        // An empty data value means the upload gave nothing usable, so the refund
                        // is not sent and a toast is shown.
                        if (!TextUtils.isEmpty(data)) {
                            postRefund(data);
                        } else {
                            ToastUtil.toastShow(mActivity, "数据上传出错啦~~");
                        }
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
