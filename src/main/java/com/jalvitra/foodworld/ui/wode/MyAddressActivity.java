/*
 * Keeps one address list, which initData loads whole with only the token and no paging. Each row
 * button acts on the clicked AddressBean. Edit passes the bean to EditMyAddressActivity, delete
 * asks for confirmation and then calls deleteAddress with its id, and check calls setDefault with
 * its id. Successful deletes, saved edits, and default changes made with no PostOrderActivity open
 * all end by calling initData again, so the list is refetched from the server after each of them.
 */
package com.jalvitra.foodworld.ui.wode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.adapter.wode.MyAddressAdapter;
import com.jalvitra.foodworld.bean.AddressBean;
import com.jalvitra.foodworld.bean.BaseBean;
import com.jalvitra.foodworld.http.ApiCallBack;
import com.jalvitra.foodworld.http.ApiHelper;
import com.jalvitra.foodworld.ui.PostOrderActivity;
import com.jalvitra.foodworld.ui.base.BaseActivity;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.AllUtils;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.widght.TishiNotitleDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-收货地址. Lists the member's addresses; add and edit open EditMyAddressActivity, which
 * returns RESULT_OK after a save, and the list is then reloaded. Checking an address makes it the
 * default; checkout shows the default address, so when PostOrderActivity is open below this
 * screen, choosing one also goes back to it.
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * Shared by the add and edit launches. onActivityResult reloads only for this code.
     */
    private static final int REQUEST_EDIT_ADDRESS = 100;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds the rows. replaceData swaps in each reloaded list.
     */
    MyAddressAdapter myAddressAdapter;

    @Override
    public int getContentViewid() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("收货地址");
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        myAddressAdapter = new MyAddressAdapter();
        rv.setAdapter(myAddressAdapter);
        // Clicks on ids other than iv_edit, iv_delete and iv_check fall through the switch and do
        // nothing.
        myAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean. Its id is what the delete and default requests send.
                AddressBean addressBean = myAddressAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_edit:
                        Intent intent = new Intent(mActivity, EditMyAddressActivity.class);
                        // With the "bean" extra, the editor works on this existing address.
                        intent.putExtra("bean", addressBean);
                        // Launched for a result so that a save triggers the reload in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
                        break;
                    case R.id.iv_delete:
                        // Deletion waits for the dialog's listener, and the id is captured when
                        // the dialog opens.
                        new TishiNotitleDialog(mActivity, "确定删除该地址吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteAddress(addressBean.getId());
                            }
                        }).show();
                        break;
                    case R.id.iv_check:
                        // Unlike delete, setting the default sends its request at once, with no
                        // confirmation.
                        setDefault(addressBean.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The request carries only the token, and the whole list comes back in one response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            HttpRequest(true, ApiHelper.getInstance().indexMemberMyAddress(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    handleBody(responseBody);
                }

                // A failed load leaves whatever rows were shown before.
                @Override
                public void onFailure(Throwable e) {

                }
            });
        } catch (JSONException e) {
            // If building the body fails, no request is sent.
            e.printStackTrace();
        }
    }

    private void handleBody(ResponseBody responseBody) {
        if (responseBody == null) {
            ToastUtil.toastShow(mActivity, "responseBody == null");
            return;
        }
        try {
            String json = responseBody.string();
            // A response that checkBean rejects leaves the current rows untouched.
            if (AllUtils.checkBean(mActivity, json)) {
                // "data" is the array of addresses; a missing array empties the list.
                JSONArray data = new JSONObject(json).optJSONArray("data");
                if (data == null) {
                    myAddressAdapter.replaceData(new ArrayList<>());
                } else {
                    // Each array element becomes an AddressBean through AllUtils.parseString2List.
                    List<AddressBean> addressBeans = AllUtils.parseString2List(data.toString(), AddressBean.class);
                    myAddressAdapter.replaceData(addressBeans);
                }
            }
        } catch (IOException e) {
            // A body that cannot be read or parsed also leaves the list as it was.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by server id. The adapter is not touched until the reload started from initData
     * returns.
     */
    private void deleteAddress(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("id", id);
            HttpRequest(true, ApiHelper.getInstance().indexMemberDeleteAddress(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        // The server's message is shown, and the list is reloaded rather than
                        // edited locally, so row positions stay in step with the server's data.
                        ToastUtil.toastShow(mActivity, baseBean.getMsg());
                        initData();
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
     * Sets the default by id. What happens next depends on whether a PostOrderActivity is still
     * open.
     */
    private void setDefault(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("token", SharedPrefrencesUtils.getToken(mActivity));
            jsonObject.putOpt("id", id);
            HttpRequest(true, ApiHelper.getInstance().indexMemberSetDefault(AllUtils.getRequestBody(jsonObject.toString())), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    // Only an accepted response closes the screen or reloads. Otherwise nothing
                    // changes on screen.
                    if (AllUtils.checkBean(mActivity, baseBean)) {
                        // PostOrderActivity reloads its preview on resume, so going back to it
                        // shows the address chosen here.
                        if (ActivityUtils.getActivityByClass(PostOrderActivity.class.getName()) != null) {
                            finish();
                        } else {
                            // With no checkout screen below, the list is reloaded so it shows the
                            // new default.
                            initData();
                        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code skips the reload.
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // No "bean" extra: EditMyAddressActivity adds a new address.
                startActivityForResult(new Intent(mActivity, EditMyAddressActivity.class), REQUEST_EDIT_ADDRESS);
                break;
        }
    }
}
