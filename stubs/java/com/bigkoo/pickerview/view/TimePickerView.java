// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView),
// which is not served by the registry. Written from this app's callers only.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for the columns switched on by setType (year, month, day, hours, minutes, seconds),
 * opening on the current date and time.
 */
public class TimePickerView extends BasePickerView {

    /**
     * The year wheel always spans 1900 to 2100 and every wheel opens on the current date and time,
     * since nothing here reads a start date or range, unlike Android-PickerView, whose builder can
     * set both through setDate and setRangDate.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Calendar now = Calendar.getInstance();

    /**
     * Wheel per column, null where the column is not shown. Each wheel's value is the field's
     * value itself (month 1-12).
     */
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        int[][] ranges = {
                {START_YEAR, END_YEAR}, {1, 12}, {1, now.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        int[] current = {
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < columns.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            columns[i] = addWheel();
            setRange(i, ranges[i][0], ranges[i][1]);
            columns[i].setValue(current[i]);
        }
        NumberPicker.OnValueChangeListener daysFollow = (picker, oldVal, newVal) -> refreshDays();
        if (columns[0] != null) {
            columns[0].setOnValueChangedListener(daysFollow);
        }
        if (columns[1] != null) {
            columns[1].setOnValueChangedListener(daysFollow);
        }
    }

    private void setRange(int column, int min, int max) {
        String label = options.labels != null && column < options.labels.length && options.labels[column] != null
                ? options.labels[column] : "";
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (column == 0 ? String.valueOf(min + i)
                    : String.format(Locale.getDefault(), "%02d", min + i)) + label;
        }
        setValues(columns[column], min, values);
    }

    /**
     * The day wheel ends on the last day of the chosen month.
     */
    private void refreshDays() {
        if (columns[2] == null) {
            return;
        }
        int day = columns[2].getValue();
        int max = monthStart().getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, 1, max);
        columns[2].setValue(Math.min(day, max));
    }

    private Calendar monthStart() {
        Calendar calendar = (Calendar) now.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (columns[0] != null) {
            calendar.set(Calendar.YEAR, columns[0].getValue());
        }
        if (columns[1] != null) {
            calendar.set(Calendar.MONTH, columns[1].getValue() - 1);
        }
        return calendar;
    }

    @Override
    void onSubmit(View v) {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar calendar = monthStart();
        int day = columns[2] != null ? columns[2].getValue() : now.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (columns[3] != null) {
            calendar.set(Calendar.HOUR_OF_DAY, columns[3].getValue());
        }
        if (columns[4] != null) {
            calendar.set(Calendar.MINUTE, columns[4].getValue());
        }
        calendar.set(Calendar.SECOND, columns[5] != null ? columns[5].getValue() : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
    }
}
