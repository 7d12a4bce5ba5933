// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder): makes a TimePickerView with
// a start date, a range and the fields to show (year, month, day, hour, minute, second).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private Calendar start, end;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The range, in either order. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        boolean swapped = startDate.after(endDate);
        start = swapped ? endDate : startDate;
        end = swapped ? startDate : endDate;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        Calendar from = start, to = end;
        if (from == null) {
            from = Calendar.getInstance();
            from.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            to = Calendar.getInstance();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return new TimePickerView(context, listener, date, from, to, type);
    }
}
