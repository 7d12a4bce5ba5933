/*
 * Binds MineYzRuleActivity's WebView field to the web_pdf view and clears it again in unbind.
 * unbind throws if the bindings were already cleared.
 */
package com.tc.examheadlines.ui.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.examheadlines.R;

public class MineYzRuleActivity_ViewBinding implements Unbinder {
    private MineYzRuleActivity target;

    public MineYzRuleActivity_ViewBinding(MineYzRuleActivity target) {
        // The window's decor view is the lookup root, so the layout must be inflated before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MineYzRuleActivity_ViewBinding(MineYzRuleActivity target, View source) {
        this.target = target;

        target.webPdf = Utils.findRequiredViewAsType(source, R.id.web_pdf, "field 'webPdf'", WebView.class);
    }

    @Override
    public void unbind() {
        MineYzRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webPdf = null;
    }
}
