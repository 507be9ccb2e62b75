package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.util.AllUtils;

/**
 * 提示 dialog with a message and 取消 / 确定. 确定 runs the confirm listener, 取消 the cancel
 * listener if one is set (it may be set after show()); both then dismiss.
 */
public class Tishi2Dialog extends Dialog {
    private View.OnClickListener canclelistener;

    public Tishi2Dialog(Context context, String content, final View.OnClickListener listener) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_tishi2);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        findViewById(R.id.tv_qd).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.tv_qx).setOnClickListener(v -> {
            if (canclelistener != null) {
                canclelistener.onClick(v);
            }
            dismiss();
        });
        // 75% of the display wide, like LoginErrorDialog.
        getWindow().setLayout((int) (AllUtils.getDisplayWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCanclelistener(View.OnClickListener canclelistener) {
        this.canclelistener = canclelistener;
    }
}
