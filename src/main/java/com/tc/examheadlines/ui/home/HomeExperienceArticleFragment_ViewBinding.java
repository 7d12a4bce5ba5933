/*
 * Fills HomeExperienceArticleFragment's list field from the given view and clears it once in
 * unbind.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeExperienceArticleFragment_ViewBinding implements Unbinder {
  private HomeExperienceArticleFragment target;

  public HomeExperienceArticleFragment_ViewBinding(HomeExperienceArticleFragment target,
      View source) {
    this.target = target;

    // Throws, with the quoted description, if the layout has no matching RecyclerView.
    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeExperienceArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
  }
}
