/*
 * Builds the sheet's rows from the pairs and fills the whole window. Any touch that reaches the
 * root view closes it, while the sheet's own bottom area consumes its taps so they never reach the
 * root.
 */
package com.jalvitra.foodworld.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitra.foodworld.R;

import java.util.List;

/**
 * Bottom popup listing the product parameters, one row per (label, value) pair in the given
 * order. 确定 calls the listener and closes it; a tap outside the sheet closes it too.
 */
public class GoodsParamsPop extends PopupWindow7 {

    public GoodsParamsPop(Context context, final View.OnClickListener listener, List<Pair<String, String>> params) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_params, null, false);
        setContentView(contentView);
        LinearLayout llParams = contentView.findViewById(R.id.ll_params);
        for (Pair<String, String> param : params) {
            // Rows are inflated against llParams so their layout params come from it, but they are
            // attached only by the addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_goods_param, llParams, false);
            ((TextView) row.findViewById(R.id.tv_param_name)).setText(param.first);
            ((TextView) row.findViewById(R.id.tv_param_value)).setText(param.second);
            llParams.addView(row);
        }

        // Because the window is MATCH_PARENT on both axes, a tap "outside" the sheet lands on this
        // root view, and this listener dismisses the window.
        contentView.setOnTouchListener((v, event) -> {
            dismiss();
            return true;
        });
        // 空点击事件，避免点击底部区域时穿透关闭弹窗
        contentView.findViewById(R.id.ll_bottom).setOnClickListener(v -> {

        });
        contentView.findViewById(R.id.tv_qd).setOnClickListener(v -> {
            // The listener may be null; 确定 still closes the popup.
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });

        this.setAnimationStyle(R.style.AnimBottom);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take touches and the back key while it is shown. The
        // transparent background lets the area behind the sheet show through.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);
    }
}
