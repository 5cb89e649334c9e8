/*
 * Adds no behaviour: each constructor passes straight to WebView, so following its scrolling uses
 * the setOnScrollChangeListener that View already offers.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** Web view whose scrolling others can follow through setOnScrollChangeListener. */
class ObservableWebView : WebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
