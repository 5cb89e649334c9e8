/*
 * Loads the "url" extra in a WebView with JavaScript, DOM storage and autoplay enabled, and keeps
 * the screen on. Connectivity callbacks toggle the offline text, and a reconnect reloads only when
 * the page has not finished. The WebView is paused, resumed and destroyed with the activity.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.envestnet.R

/**
 * Plays a video link of a post (YouTube, Vimeo, VBrick... embed address in the "url" extra) in a
 * web view. keepAwake is set while the video page is up and online, so a reconnect does not
 * reload it; going offline clears it.
 */
open class LinkVideosViewActivity : NetworkActivity() {
    @JvmField
    var keepAwake = false

    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar
    private lateinit var offlineText: TextView
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_link_videos_view_activity)
        webView = findViewById(R.id.webView)
        progress = findViewById(R.id.linkVideoProgress)
        offlineText = findViewById(R.id.linkVideoOfflineText)
        url = intent.getStringExtra("url")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Lets the embedded player start without a tap.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, loadedUrl: String?) {
                progress.visibility = View.GONE
                // Marks the page as loaded, so a later showOnlineMode won't reload it.
                keepAwake = true
            }
        }
        // The screen stays on for as long as the activity is shown, not only while a video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadVideo()
    }

    private fun loadVideo() {
        val address = url
        // A null or empty address closes the screen, and the same check runs on each reload.
        if (address.isNullOrEmpty()) {
            finish()
            return
        }
        progress.visibility = View.VISIBLE
        webView.loadUrl(address)
    }

    override fun showOnlineMode() {
        offlineText.visibility = View.GONE
        // Going offline during a load clears keepAwake, so the next online event loads the address
        // again. A page that has finished keeps playing.
        if (!keepAwake) loadVideo()
    }

    override fun showOfflineMode() {
        offlineText.visibility = View.VISIBLE
        progress.visibility = View.GONE
        keepAwake = false
    }

    override fun onPause() {
        // Forwarded so the WebView can pause its own processing while the screen is hidden.
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onDestroy() {
        // The WebView must not be used after destroy, so no callback should touch it once this
        // runs.
        webView.destroy()
        super.onDestroy()
    }
}
