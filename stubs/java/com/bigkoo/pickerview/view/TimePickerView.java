// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): wheels for the shown fields of a
// date (year, month, day, hour, minute, second); the picked date is kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;
    private final NumberPicker[] wheel = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type) {
        super(context);
        this.listener = listener;
        this.date = (Calendar) date.clone();
        this.start = start;
        this.end = end;
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheel[i] = addWheel();
            wheel[i].setMinValue(min[i]);
            wheel[i].setMaxValue(max[i]);
            // Month and day wheels always span 1–12 and 1–31, and a date outside the range is only
            // pulled back to the range's ends on OK; the library narrows its wheels at the range's
            // edges.
            wheel[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void returnData() {
        Calendar picked = (Calendar) date.clone();
        int[] value = new int[6];
        for (int i = 0; i < 6; i++) {
            value[i] = wheel[i].getVisibility() == View.VISIBLE ? wheel[i].getValue() : date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, value[0]);
        picked.set(Calendar.MONTH, value[1] - 1);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(value[2], picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) picked.set(FIELDS[i], value[i]);
        if (picked.before(start)) picked = (Calendar) start.clone();
        if (picked.after(end)) picked = (Calendar) end.clone();
        listener.onTimeSelect(picked.getTime(), wheels);
    }
}
