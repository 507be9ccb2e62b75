// Stand-in for Android-PickerView's wheel item interface (com.contrarywind.interfaces.IPickerViewData),
// which is not served by the registry. Written from this app's callers only.
package com.contrarywind.interfaces;

/**
 * A picker item that gives its own text; other items show toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
