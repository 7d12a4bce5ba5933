/*
 * Finds the RecyclerView with id rv_common in the fragment's root view and assigns it to
 * HomeProfessionClassFragment's rvCommon. unbind nulls it once and throws on a second call.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeProfessionClassFragment_ViewBinding implements Unbinder {
  private HomeProfessionClassFragment target;

  public HomeProfessionClassFragment_ViewBinding(HomeProfessionClassFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming rvCommon if the layout lacks rv_common or that view is
    // not a RecyclerView.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeProfessionClassFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvCommon = null;
  }
}
