// Stand-in for Android-PickerView: the dialog shared by OptionsPickerView and TimePickerView
// (com.bigkoo.pickerview is not served by the registry). Written from this app's callers only.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A plain Dialog built in code: a bar with 取消 and 确定, over a row of NumberPicker wheels.
 * 确定 closes the dialog and hands the chosen values to the listener.
 */
public abstract class BasePickerView {

    final PickerOptions options;

    final Dialog dialog;

    /**
     * Row that holds the wheels.
     */
    final LinearLayout wheels;

    private final LinearLayout root;

    BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = barButton(context, "取消", options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button submit = barButton(context, "确定", options.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit(root);
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null && !options.isDialog) {
            // Not a centred dialog: a sheet along the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 确定 was tapped; v is the picker's content view.
     */
    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(options.textColorCenter);
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows values on a wheel whose values run from min; an empty array shows one blank row.
     */
    static void setValues(NumberPicker picker, int min, String[] values) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(min + values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
    }

    private static Button barButton(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }
}
