/*
 * A WebView subclass whose constructors never pass the caller's Context up to WebView. Each one
 * first swaps in the result of getFixedContext, then calls the matching WebView constructor with
 * the other arguments unchanged.
 */
package com.tc.examheadlines.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

// WebView that is always created with a fresh configuration context
class LollipopFixedWebView : WebView {

    /**
     * All five constructors route through getFixedContext, so none of them reaches WebView with
     * the original context.
     */
    constructor(context: Context) : super(getFixedContext(context))

    constructor(context: Context, attrs: AttributeSet) : super(getFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        getFixedContext(context),
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        getFixedContext(context),
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        privateBrowsing: Boolean
    ) : super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing)

    companion object {

        fun getFixedContext(context: Context): Context {
            // Builds a new Context from the given one with a freshly constructed Configuration
            // applied. The passed-in context itself is left untouched.
            return context.createConfigurationContext(Configuration())
        }
    }
}
