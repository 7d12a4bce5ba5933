/*
 * Wires HomeYzSureOrderActivity to its layout in ButterKnife's generated form. The constructor
 * looks up five required views and assigns them to the activity's fields. It also attaches
 * debouncing click listeners to the balance icon and the pay button, and both listeners forward to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, and it
 * may run only once.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class HomeYzSureOrderActivity_ViewBinding implements Unbinder {
	private HomeYzSureOrderActivity target;

	/**
	 * Held so that unbind can detach the listeners; the activity keeps no field for these two
	 * views.
	 */
	private View viewIvSelectBalance;
	private View viewTvPay;

	/**
	 * Uses the window's decor view as the root, so every id is looked up across the whole activity
	 * layout.
	 */
	public HomeYzSureOrderActivity_ViewBinding(HomeYzSureOrderActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public HomeYzSureOrderActivity_ViewBinding(final HomeYzSureOrderActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with an exception that names the field if the id is missing
		// or the view has a different type.
		target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
		target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
		target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_select_balance, "method 'onViewClicked'");
		viewIvSelectBalance = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// which keeps a quick double tap from sending two BUY_GOODS requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
		viewTvPay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		HomeYzSureOrderActivity target = this.target;
		// A second unbind throws instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivGoodsCover = null;
		target.tvOrderTitle = null;
		target.tvPrice = null;
		target.tvBalance = null;
		target.tvYz = null;

		viewIvSelectBalance.setOnClickListener(null);
		viewIvSelectBalance = null;
		viewTvPay.setOnClickListener(null);
		viewTvPay = null;
	}
}
