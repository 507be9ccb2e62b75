/*
 * Shows the details of one recharge request whose id arrives as an int Intent extra.
 * getContentViewid reads the id before the layout is set. initData then posts the stored token and
 * the id to the recharge detail endpoint, and handleBody parses the "data" object with Gson into a
 * RechargeListBean for setViewByData. That method picks which rows show from the status, sets the
 * texts and loads the payment proof image. It keeps the image path in a field so that a tap on the
 * image can open it full screen in ImagePreviewActivity. Both the back arrow and the back text
 * close the screen.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.RechargeListBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.ui.base.ImagePreviewActivity;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.GlideApp;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDetailActivity extends BaseActivity {

    /**
     * Recharge id from the Intent; 0 means none was given, and initData then sends no request.
     */
    private int id;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_czsj)
    LinearLayout llCzsj;
    @BindView(R.id.view_jjly)
    View viewJjly;
    @BindView(R.id.ll_jjly)
    LinearLayout llJjly;
    @BindView(R.id.view_clsj)
    View viewClsj;
    @BindView(R.id.ll_clsj)
    LinearLayout llClsj;
    @BindView(R.id.view_zfpz)
    View viewZfpz;
    @BindView(R.id.ll_zfpz)
    LinearLayout llZfpz;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_jjly)
    TextView tvJjly;
    @BindView(R.id.tv_clsj)
    TextView tvClsj;
    @BindView(R.id.tv_czsj)
    TextView tvCzsj;
    /**
     * Resolved proof image path, set by setViewByData; it stays unset until the detail loads,
     * which the image click checks.
     */
    private String path;

    @Override
    public int getContentViewid() {
        // A missing extra defaults to 0 and is treated as a bad parameter: a toast shows and the
        // activity finishes.
        id = getIntent().getIntExtra("id", 0);
        if (id == 0) {
            ToastUtil.toastShow(mActivity, "参数错误");
            finish();
        }
        return R.layout.activity_recharge_detail2;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("充值详情");
    }

    @Override
    public void initData() {
        super.initData();
        // finish() only asks the activity to close, so setup can still reach here; with no id, no
        // request is sent.
        if (id == 0) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("id", id);
            HttpRequest(true, ApiHelper.getInstance().indexMemberRechargeDetail(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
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
            ToastUtil.toastShow(mActivity,"数据错误");
            return;
        }
        try {
            String responseMsg = responseBody.string();
            // Only the "data" object is used; if it is missing, a toast shows and the views stay
            // as laid out.
            JSONObject jsonObject = new JSONObject(responseMsg).optJSONObject("data");
            if (jsonObject == null) {
                ToastUtil.toastShow(mActivity,"数据错误");
                return;
            }
            // Gson maps the JSON keys onto RechargeListBean's fields.
            RechargeListBean bean = new Gson().fromJson(jsonObject.toString(), RechargeListBean.class);
            setViewByData(bean);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void setViewByData(RechargeListBean bean) {
        tvCzsj.setText(bean.getCreateTime());
        int status = bean.getStatus();
        // Status 1 means pending and hides the reason row, the handled-time row and the amount.
        // Status 2 means success and shows the handled time and amount. Status 3 means failure and
        // shows the reason and handled time. Any other value changes none of these views.
        switch (status) {
            case 1:
                llJjly.setVisibility(View.GONE);
                viewJjly.setVisibility(View.GONE);
                tvStatus.setText("审核中");
                llClsj.setVisibility(View.GONE);
                tvJe.setVisibility(View.GONE);
                break;
            case 2:
                llJjly.setVisibility(View.GONE);
                viewJjly.setVisibility(View.GONE);
                tvStatus.setText("充值成功");
                llClsj.setVisibility(View.VISIBLE);
                tvJe.setVisibility(View.VISIBLE);
                tvClsj.setText(bean.getUpdateTime());
                // A plus sign is put in front of the total: a total of 100 shows as "+100".
                tvJe.setText(MessageFormat.format("+{0}", bean.getTotal()));
                break;
            case 3:
                llJjly.setVisibility(View.VISIBLE);
                viewJjly.setVisibility(View.VISIBLE);
                tvStatus.setText("充值失败");
                llClsj.setVisibility(View.VISIBLE);
                tvJe.setVisibility(View.GONE);
                tvJjly.setText(bean.getInfo());
                tvClsj.setText(bean.getUpdateTime());
                break;
        }
        // Runs for every status, so the proof image loads even while the request is still pending.
        path = AllUtils.getRealPath(bean.getCode());
        GlideApp.with(mActivity).load(path).into(ivImage);
    }

    @OnClick({R.id.iv_back, R.id.iv_image, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_image:
                // Until the detail loads, a tap shows a toast instead of opening an empty preview.
                if (TextUtils.isEmpty(path)){
                    ToastUtil.toastShow(mActivity,"暂未获得充值凭证");
                    return;
                }
                // ImagePreviewActivity takes a list, so the single path is wrapped in one; both
                // start positions are 0, which opens that only image.
                List<String> imageList = new ArrayList<>();
                imageList.add(path);
                Intent intent = new Intent(mActivity,ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) imageList);
                intent.putExtra(ImagePreviewActivity.START_ITEM_POSITION,0);
                intent.putExtra(ImagePreviewActivity.START_IAMGE_POSITION,0);
                startActivity(intent);
                break;
        }
    }
}
