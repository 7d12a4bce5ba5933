/*
 * Binds HomeSearchAdvisoryActivity's seven views by id into its fields. Clicks on the search icon,
 * the cancel text and the delete-history icon go through debounced listeners to the activity's
 * onViewClicked. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls the activity's view fields and throws on a second call.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeSearchAdvisoryActivity_ViewBinding implements Unbinder {
  private HomeSearchAdvisoryActivity target;

  private View ivSearchView;

  private View tvCancelView;

  private View ivDeleteHistoryView;

  public HomeSearchAdvisoryActivity_ViewBinding(HomeSearchAdvisoryActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchAdvisoryActivity_ViewBinding(final HomeSearchAdvisoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // string names the field in that message.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'rvHistorySearch'", RecyclerView.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.llAllType = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'llAllType'", LinearLayout.class);
    target.rvAdvisory = Utils.findRequiredViewAsType(source, R.id.rv_advisory, "field 'rvAdvisory'", RecyclerView.class);
    target.srlCommon = Utils.findRequiredViewAsType(source, R.id.srl_common, "field 'srlCommon'", SmartRefreshLayout.class);
    // The local view variable is reused for each clickable; only the stored field keeps each
    // reference for unbind.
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
    // onViewClicked has no case for this id, so these clicks reach its default branch.
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchAdvisoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.etSearchKeyword = null;
    target.tabLayout = null;
    target.rvHistorySearch = null;
    target.rvHotSearch = null;
    target.llAllType = null;
    target.rvAdvisory = null;
    target.srlCommon = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
