/*
 * Notice dialog for login errors whose message can be replaced. initView sets the layout, has
 * ButterKnife bind the three views and the click method, then anchors the window to the top and
 * offsets it by the layout_dimen_300 dimension. Its width is three quarters of the display width,
 * and both buttons simply dismiss it.
 */
package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.util.AllUtils;

public class LoginErrorDialog extends Dialog {

    /**
     * The text changes only after binding and only for non-empty content. Null or empty input
     * keeps the current text.
     */
    public void setTvContent(String content) {
        if (this.tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                this.tvContent.setText(content);
            }
        }
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_qx)
    TextView tvQx;
    @BindView(R.id.tv_qd)
    TextView tvQd;

    public LoginErrorDialog(@NonNull Context context) {
        super(context, R.style.dialog2);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_login_error);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP);
        // With TOP gravity, lp.y is measured down from the top edge.
        lp.y = getContext().getResources().getDimensionPixelSize(R.dimen.layout_dimen_300);
        dialogWindow.setAttributes(lp);
        // Example: on a 1080-pixel-wide display the dialog is 810 pixels wide, and its height
        // wraps its content.
        getWindow().setLayout((int) (AllUtils.getDisplayWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @OnClick({R.id.tv_qx, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qx:

                dismiss();
                break;
            case R.id.tv_qd:
                dismiss();
                break;
        }
    }
}
