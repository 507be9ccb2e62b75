// Stand-in for Android-PickerView: the settings a builder hands to its picker
// (com.bigkoo.pickerview is not served by the registry). Written from this app's callers only.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Settings collected by OptionsPickerBuilder / TimePickerBuilder.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Shown centred as a dialog; otherwise at the bottom of the screen. */
    public boolean isDialog;
    public int titleBgColor = Color.WHITE;
    public int cancelColor = Color.parseColor("#333333");
    public int submitColor = Color.parseColor("#333333");
    public int textColorCenter = Color.parseColor("#333333");
    public int textColorOut = Color.parseColor("#999999");
    public int dividerColor = Color.LTGRAY;
    public int itemVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;

    /** Columns of the time picker: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Text after each time column's value, in the same order as type. */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
}
