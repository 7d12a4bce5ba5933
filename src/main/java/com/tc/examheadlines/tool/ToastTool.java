/*
 * Shows a short toast on the application context, skipping text that OtherTool.isEmpty reports as
 * empty.
 */
package com.tc.examheadlines.tool;

import android.widget.Toast;

import com.tc.examheadlines.KyApp;

/**
 * Toast 工具类
 */
public class ToastTool {
    private ToastTool() {
    }

    /**
     * 显示Toast
     */
    public static void show(String info) {
        if (!OtherTool.isEmpty(info)) {
            // The placeholder text is replaced by setText before the toast is shown.
            Toast toast = Toast.makeText(KyApp.getContext(), "11", Toast.LENGTH_SHORT);
            toast.setText(info);
            toast.show();
        }
    }
}
