/*
 * Connects HomeWkSearchActivity to its layout. The keyword box, result list and refresh layout go
 * into the activity's fields, and the search icon and the cancel text both call onViewClicked.
 * unbind nulls those fields and removes both listeners; it throws if called a second time.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeWkSearchActivity_ViewBinding implements Unbinder {
  private HomeWkSearchActivity target;

  private View ivSearchView;

  private View tvCancelView;

  public HomeWkSearchActivity_ViewBinding(HomeWkSearchActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWkSearchActivity_ViewBinding(final HomeWkSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must hold all of them.
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWkSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call fails the check above.
    this.target = null;

    target.etSearchKeyword = null;
    target.rvSearch = null;
    target.srlLayout = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
