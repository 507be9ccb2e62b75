package com.jalvitra.foodworld.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvitra.foodworld.R;
import com.jalvitra.foodworld.util.AllUtils;

/**
 * 支付密码 dialog: shows the amount to pay and takes a 6-digit password. 确定 only calls the
 * listener, which reads getStrPassword(); the dialog stays open until the caller dismisses it.
 * 取消 dismisses it.
 */
public class PasswordDialog extends Dialog {
    private EditText etPassword;

    public PasswordDialog(Context context, String amount, final View.OnClickListener listener) {
        super(context, R.style.dialog2);
        setContentView(R.layout.dialog_password);
        TextView tvAmount = findViewById(R.id.tv_amount);
        tvAmount.setText("￥" + amount);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_qd).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        findViewById(R.id.tv_qx).setOnClickListener(v -> dismiss());
        getWindow().setLayout((int) (AllUtils.getDisplayWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The password typed so far (at most 6 digits).
     */
    public String getStrPassword() {
        return etPassword.getText().toString();
    }
}
