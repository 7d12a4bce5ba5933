/*
 * Binds HomeWkDetailDirectoryFragment's chapter list from the fragment's view and clears it again
 * in unbind, which throws if called a second time.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeWkDetailDirectoryFragment_ViewBinding implements Unbinder {
  private HomeWkDetailDirectoryFragment target;

  public HomeWkDetailDirectoryFragment_ViewBinding(HomeWkDetailDirectoryFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_wk_directory view or if that view is not a RecyclerView,
    // naming the field in the message.
    target.rvWkDirectory = Utils.findRequiredViewAsType(source, R.id.rv_wk_directory, "field 'rvWkDirectory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeWkDetailDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWkDirectory = null;
  }
}
