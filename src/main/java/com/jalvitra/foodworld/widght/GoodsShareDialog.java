/*
 * Shows a full-screen share sheet for a goods detail. The save button renders the ll_view area to
 * a bitmap and stores it only when both storage permissions are granted; otherwise it asks for
 * them. The wx, qq, wb and lj buttons hand off to the matching OnShareClick callback. Cancel, or a
 * touch that reaches ll_parent itself, dismisses the sheet. The layout and clicks are set up in
 * onCreate, while window size and animation are applied in show() once the window exists.
 */
package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.bean.GoodsDetailBean;
import com.jalvitra.foodworld.util.ActivityUtils;
import com.jalvitra.foodworld.util.ToastUtil;
import com.jalvitra.foodworld.util.View2LocalImageUtil;

/**
 * 类描述：商品详情分享框
 */
public class GoodsShareDialog extends Dialog {

    /**
     * Must be non-null before any of the wx, qq, wb or lj buttons is tapped, because their
     * handlers call it directly.
     */
    private OnShareClick listener;
    private GoodsDetailBean goodsDetailBean;

    public GoodsShareDialog(Context context, GoodsDetailBean goodsDetail, OnShareClick listener) {
        super(context, R.style.dialog2);
        this.goodsDetailBean = goodsDetail;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_share);
        LinearLayout llView = findViewById(R.id.ll_view);
        findViewById(R.id.tv_bc).setOnClickListener(v -> {
            // Saving needs both read and write external storage permissions. If either is missing,
            // the else branch requests both, and this handler does not retry the save after they
            // are granted, so the user taps again.
            if (ActivityCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // Only the ll_view area, not the whole sheet, is turned into the bitmap, which is
                // saved under the name goods_detail.
                Bitmap bitmap = View2LocalImageUtil.createViewBitmap(llView);
                View2LocalImageUtil.saveMyBitmap("goods_detail", bitmap);

                ToastUtil.toast(ActivityUtils.getTopActivity(), "保存成功");
            } else {  //申请权限
                // requestPermissions needs an Activity, so the current top activity is used. The
                // result for request code 1 is delivered to that activity, not to this dialog.
                ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

            }
        });
        findViewById(R.id.tv_qx).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.wx).setOnClickListener(v -> {
            listener.onShareWx();
        });
        findViewById(R.id.qq).setOnClickListener(v -> {
            listener.onShareQQ();
        });
        findViewById(R.id.wb).setOnClickListener(v -> {
            listener.onShareWb();
        });
        findViewById(R.id.lj).setOnClickListener(v -> {
            listener.copyPath();
        });

        // Runs only for touches that no child has consumed. It dismisses on the first such event,
        // and returning false leaves the event unconsumed.
        findViewById(R.id.ll_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }

    /**
     * The window settings come after super.show() so they apply to a created window: full width
     * and height, no decor padding, bottom animation.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Callbacks for the four share buttons. Each runs on the click and leaves the dialog open.
     */
    public interface OnShareClick {
        void onShareWx();

        void onShareQQ();

        void onShareWb();

        void copyPath();
    }
}
