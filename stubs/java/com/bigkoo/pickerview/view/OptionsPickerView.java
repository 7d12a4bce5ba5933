// Stand-in for Android-PickerView's OptionsPickerView<T> (com.bigkoo.pickerview.view): one to three linked columns
// of items (shown by toString()); the second and third follow the pick in the columns before them.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> follow(true));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> follow(false));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1);
        follow(true);
    }

    /** Puts the first column on this index (after setPicker). */
    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
        follow(true);
    }

    private void follow(boolean fromFirst) {
        int i = wheel1.getValue();
        if (fromFirst) fill(wheel2, options2 == null || i >= options2.size() ? null : options2.get(i));
        int j = wheel2.getValue();
        fill(wheel3, options3 == null || i >= options3.size() || j >= options3.get(i).size() ? null : options3.get(i).get(j));
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        boolean empty = items == null || items.isEmpty();
        wheel.setVisibility(empty ? View.GONE : View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(empty ? 0 : items.size() - 1);
        if (!empty) {
            String[] texts = new String[items.size()];
            // Items always show String.valueOf(item); the library first uses getPickerViewText()
            // for items that implement its IPickerViewData.
            for (int k = 0; k < texts.length; k++) texts[k] = String.valueOf(items.get(k));
            wheel.setDisplayedValues(texts);
        }
        wheel.setValue(0);
    }

    @Override
    protected void returnData() {
        if (options1 == null || options1.isEmpty()) return;
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), wheels);
    }
}
