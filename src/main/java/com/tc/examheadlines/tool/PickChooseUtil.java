package com.tc.examheadlines.tool;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 单列选择器
 */
public class PickChooseUtil {
    private PickChooseUtil() {
    }

    /** Shows items in one column; confirming reports the chosen text and its index. An empty list shows nothing. */
    public static void showSinglePickView(Context context, List<String> items, ChooseListener listener) {
        if (OtherTool.isListEmpty(items)) {
            return;
        }
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context,
                (options1, options2, options3, v) -> listener.chooseContent(items.get(options1), options1)).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    public interface ChooseListener {
        void chooseContent(String content, int position);
    }
}
