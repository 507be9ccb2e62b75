package com.jalvitra.foodworld.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quantity stepper of cart and order rows: an AmountView whose minimum is set by the row.
 */
public class AmountViewShopingCart extends AmountView {

    public interface OnAmountChangeListener extends AmountView.OnAmountChangeListener {
    }

    public AmountViewShopingCart(Context context) {
        super(context);
    }

    public AmountViewShopingCart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountViewShopingCart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The minus button stops at this amount, and a smaller typed count is raised to it.
     */
    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Puts the cursor after the count.
     */
    public void setSelection() {
        etAmount.setSelection(etAmount.getText().length());
    }
}
