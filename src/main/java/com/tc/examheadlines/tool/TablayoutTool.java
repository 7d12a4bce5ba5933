/*
 * Makes each TabLayout tab fit its label by reaching private fields through reflection and
 * narrowing each tab view with side margins, so the indicator drawn under it matches the text
 * width.
 */
package com.tc.examheadlines.tool;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/*反射修改TabLayout的指示器长度*/
public class TablayoutTool {
    public static void fitIndicatorToText(final TabLayout tabLayout){
        // post defers the work until after the pending layout pass, so tab widths have usually
        // been measured by then.
        tabLayout.post(()->{
            // Fields are looked up on the runtime classes; if a field name is absent, the catch
            // below only logs, and tabs already adjusted keep their margins.
            try {
                //拿到tabLayout的mTabStrip属性
                @SuppressLint("DiscouragedPrivateApi")
                Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStrip.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) mTabStrip.get(tabLayout);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View tabView = linearLayout.getChildAt(i);
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    int width = tabView.getWidth();
                    // A tab that has not been laid out falls back to its label's measured width.
                    if (width == 0) {
                        tabView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // Half the spare width goes to each side: a 200 px tab with an 80 px label
                    // gets 60 px left and right margins.
                    params.leftMargin = params.rightMargin = (width - mTextView.getWidth()) / 2;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
