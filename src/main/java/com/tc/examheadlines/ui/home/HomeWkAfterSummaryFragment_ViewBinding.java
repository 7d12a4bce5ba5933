/*
 * Assigns each of the summary fragment's nine annotated view fields from the given root view by id
 * and expected type, and sets every one of them back to null on unbind.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tc.examheadlines.R;

public class HomeWkAfterSummaryFragment_ViewBinding implements Unbinder {
  private HomeWkAfterSummaryFragment target;

  /**
   * Each lookup needs the id to be present under source and the view to be of the stated class.
   * The quoted field name is used only to describe the failure when a lookup fails.
   */
  public HomeWkAfterSummaryFragment_ViewBinding(HomeWkAfterSummaryFragment target,
      View source) {
    this.target = target;

    target.rvWkAfterSummary = Utils.findRequiredViewAsType(source, R.id.rv_wk_after_summary, "field 'rvWkAfterSummary'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.tvPublishQuestion = Utils.findRequiredViewAsType(source, R.id.tv_publish_question, "field 'tvPublishQuestion'", TextView.class);
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
    target.llPublishSummary = Utils.findRequiredViewAsType(source, R.id.ll_publish_summary, "field 'llPublishSummary'", LinearLayout.class);
    target.tvNoticeBuy = Utils.findRequiredViewAsType(source, R.id.tv_notice_buy, "field 'tvNoticeBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWkAfterSummaryFragment target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, in the same order, so none of them
    // keeps a reference to the old views.
    target.rvWkAfterSummary = null;
    target.refreshLayout = null;
    target.tvPublishTime = null;
    target.webView = null;
    target.etQuestion = null;
    target.tvPublishQuestion = null;
    target.llSummary = null;
    target.llPublishSummary = null;
    target.tvNoticeBuy = null;
  }
}
