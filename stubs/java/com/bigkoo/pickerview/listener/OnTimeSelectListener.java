// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener),
// which is not served by the registry. Written from this app's callers only.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called on confirm with the chosen date and time.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
