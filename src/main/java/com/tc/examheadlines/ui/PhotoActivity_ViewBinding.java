/*
 * Looks up the photo pager and the page-number text of PhotoActivity by id and stores them in its
 * fields. A missing view, or one of the wrong type, fails at bind time; unbind clears both fields
 * again.
 */
package com.tc.examheadlines.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.txtPage = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtPage'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Unbinding twice is an error, so each binding object clears its target only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.txtPage = null;
  }
}
