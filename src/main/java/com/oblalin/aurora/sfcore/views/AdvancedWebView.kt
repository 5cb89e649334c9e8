/*
 * Stores headers across calls and merges them into both loadUrl overloads. On a name clash,
 * headers passed to a single load override the stored ones.
 */
package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Web view that sends the headers given through [addHttpHeader] with every URL it loads.
 */
open class AdvancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val httpHeaders = HashMap<String, String>()

    fun addHttpHeader(name: String, value: String) {
        // Adding the same name again keeps only the last value.
        httpHeaders[name] = value
    }

    override fun loadUrl(url: String) {
        if (httpHeaders.isEmpty()) super.loadUrl(url) else super.loadUrl(url, httpHeaders)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        // A copy, so headers passed for one load do not stay in httpHeaders.
        val headers = HashMap(httpHeaders)
        headers.putAll(additionalHttpHeaders)
        super.loadUrl(url, headers)
    }
}
