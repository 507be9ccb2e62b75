package com.jalvitra.foodworld.widght;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvitra.foodworld.R;

/**
 * Quantity stepper: a minus button, an editable count and a plus button. The count stays within
 * minAmount (1) and maxAmount. The listener hears every change made by the buttons or by typing;
 * setAmount does not notify it, so binding a recycled row reports nothing. An emptied field keeps
 * the last amount and shows it again when the field loses focus.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount, int oldAmount);
    }

    protected int amount = 1;
    protected int minAmount = 1;
    protected int maxAmount = Integer.MAX_VALUE;
    protected EditText etAmount;
    private View btnDecrease;
    private View btnIncrease;
    private OnAmountChangeListener listener;
    /**
     * True while the text is written from code, so the watcher ignores it.
     */
    private boolean settingText;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        btnDecrease = findViewById(R.id.tv_amount_decrease);
        btnIncrease = findViewById(R.id.tv_amount_increase);
        etAmount = findViewById(R.id.et_amount);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                showAmount();
            }
        });
        showAmount();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the amount without notifying the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        showAmount();
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > minAmount) {
                changeAmount(amount - 1);
            }
        } else if (v == btnIncrease) {
            if (amount < maxAmount) {
                changeAmount(amount + 1);
            }
        }
    }

    @Override
    public void clearFocus() {
        if (etAmount != null) {
            etAmount.clearFocus();
        }
        super.clearFocus();
    }

    private void changeAmount(int newAmount) {
        int oldAmount = amount;
        amount = newAmount;
        showAmount();
        if (listener != null) {
            listener.onAmountChange(this, amount, oldAmount);
        }
    }

    private void showAmount() {
        settingText = true;
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length());
        settingText = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (settingText || TextUtils.isEmpty(s)) {
            return;
        }
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Too many digits for an int.
            typed = maxAmount;
        }
        int newAmount = Math.max(minAmount, Math.min(maxAmount, typed));
        if (newAmount != typed) {
            // Out of range: the field is corrected to the limit.
            int oldAmount = amount;
            amount = newAmount;
            showAmount();
            if (listener != null && newAmount != oldAmount) {
                listener.onAmountChange(this, amount, oldAmount);
            }
            return;
        }
        if (newAmount != amount) {
            int oldAmount = amount;
            amount = newAmount;
            if (listener != null) {
                listener.onAmountChange(this, amount, oldAmount);
            }
        }
    }
}
