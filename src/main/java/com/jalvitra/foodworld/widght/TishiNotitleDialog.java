/*
 * Confirmation dialog with no title, built from one message and one confirm callback.
 */
package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.util.AllUtils;

/**
 * Message with 取消 / 确定 and no title. 确定 runs the listener and then dismisses; 取消 only
 * dismisses.
 */
public class TishiNotitleDialog extends Dialog {

    public TishiNotitleDialog(Context context, String content, final View.OnClickListener listener) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_tishi_notitle);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        findViewById(R.id.tv_qd).setOnClickListener(v -> {
            // The callback may be null; 确定 still dismisses.
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.tv_qx).setOnClickListener(v -> dismiss());
        // Set after setContentView so it applies to the window as it is finally shown: 75% of the
        // display width, and only as tall as the content.
        getWindow().setLayout((int) (AllUtils.getDisplayWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
