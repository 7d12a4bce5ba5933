/*
 * Binds ShareActivity's annotated view fields and its share-button click by looking each id up
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. The findRequired lookups fail with the given field or
 * method description if an id is missing or has the wrong type. unbind works once; a second call
 * throws because target has already been set to null.
 */
package com.tc.examheadlines.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept so that unbind can detach the listener from the share button.
   */
  private View shareImgView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvEncouragement = Utils.findRequiredViewAsType(source, R.id.tv_encouragement, "field 'tvEncouragement'", TextView.class);
    target.ivPosterbg = Utils.findRequiredViewAsType(source, R.id.iv_poster_bg, "field 'ivPosterbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_img, "method 'onViewClicked'");
    shareImgView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a burst of
    // taps opens one bottom sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llImg = null;
    target.tvCurrentDay = null;
    target.tvCurrentTime = null;
    target.tvEncouragement = null;
    target.ivPosterbg = null;

    shareImgView.setOnClickListener(null);
    shareImgView = null;
  }
}
