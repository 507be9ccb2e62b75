// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener),
// which is not served by the registry. Written from this app's callers only.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called on confirm with the chosen index of each level (0 for levels that are not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
