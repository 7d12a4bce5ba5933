// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener): the picked index
// of each column (0 for unused columns).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
