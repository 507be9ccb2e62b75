// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView),
// which is not served by the registry. Written from this app's callers only.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One to three linked wheels: the second level lists options2Items.get(options1), the third
 * options3Items.get(options1).get(options2).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<? extends List<?>> options2Items;

    private List<? extends List<? extends List<?>>> options3Items;

    private NumberPicker wheel1;

    private NumberPicker wheel2;

    private NumberPicker wheel3;

    private int option1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        // Each level is a platform NumberPicker here, whereas Android-PickerView draws its own
        // WheelView wheels; the wheels are removed and rebuilt on every setPicker call.
        wheel1 = addWheel();
        wheel2 = options2Items == null ? null : addWheel();
        wheel3 = options2Items == null || options3Items == null ? null : addWheel();
        setValues(wheel1, 0, texts(options1Items));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel2());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel3());
        }
        setSelectOptions(option1);
    }

    /**
     * Opens the first wheel on this index.
     */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        if (wheel1 != null) {
            wheel1.setValue(option1);
            refreshLevel2();
        }
    }

    private void refreshLevel2() {
        if (wheel2 == null) {
            return;
        }
        setValues(wheel2, 0, texts(item(options2Items, wheel1.getValue())));
        wheel2.setValue(0);
        refreshLevel3();
    }

    private void refreshLevel3() {
        if (wheel3 == null) {
            return;
        }
        setValues(wheel3, 0, texts(item(item(options3Items, wheel1.getValue()), wheel2.getValue())));
        wheel3.setValue(0);
    }

    @Override
    void onSubmit(View v) {
        if (options.optionsSelectListener == null || wheel1 == null) {
            return;
        }
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }

    /**
     * The sublist at index, or null when there is none.
     */
    private static List<?> item(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size() ? (List<?>) list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
