/*
 * Overrides BaseActivity's setLayout so the screen's own layout is inflated into fl_base_content
 * of a shared frame. It also wires the back button to onBackClick and sends initTitle's text to
 * tv_title.
 */
package com.tc.examheadlines.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tc.examheadlines.R;

/**
 * A screen under a title bar with a back button (R.id.iv_back) and its title (R.id.tv_title).
 */
public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected void setLayout(int layoutId) {
        setContentView(R.layout.base_back_activity);
        ViewGroup content = findViewById(R.id.fl_base_content);
        // With attachToRoot true, the screen's views are added to the frame at once, before
        // ButterKnife binds them.
        LayoutInflater.from(this).inflate(layoutId, content, true);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick());
    }

    @Override
    protected void showTitle(String title) {
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    protected void onBackClick() {
        closeActivity();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }
}
