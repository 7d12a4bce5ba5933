/*
 * Assigns the task fragment's list and refresh layout from the given view, and fails if either is
 * missing or has the wrong type. unbind nulls both fields and may be called only once.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class MineMyzTaskFragment_ViewBinding implements Unbinder {
  private MineMyzTaskFragment target;

  public MineMyzTaskFragment_ViewBinding(MineMyzTaskFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.srlTask = Utils.findRequiredViewAsType(source, R.id.srl_task, "field 'srlTask'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMyzTaskFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.srlTask = null;
  }
}
