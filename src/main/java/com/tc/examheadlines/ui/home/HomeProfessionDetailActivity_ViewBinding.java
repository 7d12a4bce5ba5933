/*
 * Binds the detail activity's twelve view fields (banner, text views, images, web view) by id from
 * the given root view. It also puts a debouncing click listener on the senior detail row that
 * passes the clicked view to onViewClicked. unbind nulls the target reference first, then every
 * bound field, then removes the listener, so a second call throws instead of repeating the work.
 */
package com.tc.examheadlines.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;
import com.youth.banner.Banner;

public class HomeProfessionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeProfessionDetailActivity target;

    /**
     * Held only so that unbind can remove the click listener from this view.
     */
    private View rlSeniorDetailView;

    public HomeProfessionDetailActivity_ViewBinding(HomeProfessionDetailActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public HomeProfessionDetailActivity_ViewBinding(final HomeProfessionDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required. A missing id or a view of the wrong class fails with an
        // exception that names the quoted field.
        target.bnBanner = Utils.findRequiredViewAsType(source, R.id.bn_banner, "field 'bnBanner'", Banner.class);
        target.tvProfessionTitle = Utils.findRequiredViewAsType(source, R.id.tv_profession_title, "field 'tvProfessionTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivSeniorPic = Utils.findRequiredViewAsType(source, R.id.iv_senior_pic, "field 'ivSeniorPic'", ImageView.class);
        target.tvSeniorName = Utils.findRequiredViewAsType(source, R.id.tv_senior_name, "field 'tvSeniorName'", TextView.class);
        target.ivSeniorSex = Utils.findRequiredViewAsType(source, R.id.iv_senior_sex, "field 'ivSeniorSex'", ImageView.class);
        target.tvSeniorProfession = Utils.findRequiredViewAsType(source, R.id.tv_senior_profession, "field 'tvSeniorProfession'", TextView.class);
        target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvTranspondNum = Utils.findRequiredViewAsType(source, R.id.tv_transpond_num, "field 'tvTranspondNum'", TextView.class);
        target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // The description names the handler method, so a missing row is reported against
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_senior_detail, "method 'onViewClicked'");
        rlSeniorDetailView = view;
        // The debouncing listener filters rapid repeated taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeProfessionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        target.bnBanner = null;
        target.tvProfessionTitle = null;
        target.tvPrice = null;
        target.ivSeniorPic = null;
        target.tvSeniorName = null;
        target.ivSeniorSex = null;
        target.tvSeniorProfession = null;
        target.tvAttentionNum = null;
        target.tvLikeNum = null;
        target.tvTranspondNum = null;
        target.tvIntegralNum = null;
        target.webView = null;

        rlSeniorDetailView.setOnClickListener(null);
        rlSeniorDetailView = null;
    }
}
