package com.tc.examheadlines.tool;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 金额输入
 */
public class MoneyEditUtils {
    private MoneyEditUtils() {
    }

    /**
     * Lets the field hold only an amount: digits with at most one dot and two digits after it.
     * An edit that would break this is dropped, so "12.34" stays when a third decimal is typed.
     */
    public static void afterDotTwo(EditText editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : dest.subSequence(dstart, dend);
        }});
    }
}
