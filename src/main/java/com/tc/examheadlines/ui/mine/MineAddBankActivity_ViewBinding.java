/*
 * Connects MineAddBankActivity to its views. The constructor looks up the four input views into
 * the activity's fields and routes clicks on the bank row and the add button to onViewClicked, and
 * unbind undoes all of it. Each lookup is required, so the layout must contain every id.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineAddBankActivity_ViewBinding implements Unbinder {
  private MineAddBankActivity target;

  private View view2131231197;

  private View view2131231521;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MineAddBankActivity_ViewBinding(MineAddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAddBankActivity_ViewBinding(final MineAddBankActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
    target.etAccountBank = Utils.findRequiredViewAsType(source, R.id.et_account_bank, "field 'etAccountBank'", EditText.class);
    target.etCardholder = Utils.findRequiredViewAsType(source, R.id.et_cardholder, "field 'etCardholder'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "method 'onViewClicked'");
    view2131231197 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "method 'onViewClicked'");
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAddBankActivity target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectBank = null;
    target.etAccountBank = null;
    target.etCardholder = null;
    target.etCardNumber = null;

    // Detaching the listeners drops their reference to the activity; the stored views exist only
    // so this can be done.
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
  }
}
