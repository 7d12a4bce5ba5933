/*
 * Finds the webview_content container under the given root, or under the window's decor view, and
 * assigns it to NewWebViewActivity. unbind clears that field and throws if it is called a second
 * time.
 */
package com.tc.examheadlines.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class NewWebViewActivity_ViewBinding implements Unbinder {
  private NewWebViewActivity target;

  public NewWebViewActivity_ViewBinding(NewWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWebViewActivity_ViewBinding(NewWebViewActivity target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webViewContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
  }
}
