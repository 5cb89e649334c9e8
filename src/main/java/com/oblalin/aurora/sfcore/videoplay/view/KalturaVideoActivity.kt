/*
 * Plays a video in a web view, with a player layout whose visibility and margins follow the
 * screen. onCreate reads the entry ID and status from the intent and configures the web view. It
 * asks the view model to loadAlbums at start and on each web view tap, and observes its token and
 * status states with StateObserver. A bus subscription seeks the player when a playback event for
 * the same entry arrives. On focus, the window enters immersive mode, and the player and offline
 * banner are placed below any display cutout.
 */
package com.oblalin.aurora.sfcore.videoplay.view

import app.lanletec.LanleTecViewModel
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import bindings.ActivityKalturaVideoBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import app.ui.AppUtils
import events.RxBus
import io.reactivex.disposables.CompositeDisposable
import player.KalturaChromeClient
import player.StateObserver
import player.AppState
import player.playerCustom
import app.awards.UiUtils
import app.viewmodel.RepositoryViewModelFactory
import app.webview2.WebClientHandler

class KalturaVideoActivity : BaseActivity() {
    /**
     * Stays 0 unless the intent carries "VIDEO_STAUS".
     */
    var videoStatus = 0
    lateinit var viewModel: LanleTecViewModel
    lateinit var binding: ActivityKalturaVideoBinding
    /** The player's path on the video CDN (the "kalturaPlayerUrl" setting). */
    val baseUrl: String = app.config2.AppPreferences.getKalturaPlayerUrl() + "p"
    /**
     * Matched against playback events on the bus; it stays empty when the intent has no
     * "ENTERY_ID".
     */
    var entryId: String = ""
    var mGestureDetector: GestureDetector? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation: Int = getResources().getConfiguration().orientation
        // Phones in landscape hide the player layout, while tablets in landscape and any device in
        // another orientation show it. The orientation comes from the resources' current
        // configuration, not from newConfig.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!UiUtils.isTablet()) {
                binding.videoPlayerLayout.visibility = View.GONE
            } else
                binding.videoPlayerLayout.visibility = View.VISIBLE
        } else {
            binding.videoPlayerLayout.visibility = View.VISIBLE
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.sf_activity_kaltura_video
        )
        if (intent.hasExtra("ENTERY_ID")) {
            entryId = intent.getStringExtra("ENTERY_ID").toString()
        }
        if (intent.hasExtra("VIDEO_STAUS"))
            videoStatus = intent.getIntExtra("VIDEO_STAUS", DEFAULT_VALUE)
        viewModel = f(this, RepositoryViewModelFactory("lanleTecRepository", 0)).B(LanleTecViewModel::class.java)
        binding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(false)
        binding.webView.settings.setLoadsImagesAutomatically(true)
        binding.webView.setWebChromeClient(KalturaChromeClient(this))
        binding.webView.setWebViewClient(object : WebClientHandler(this) {
        })
        binding.webView.settings.setLoadWithOverviewMode(true)
        binding.webView.settings.setUseWideViewPort(true)
        // With no cache, every load of the page goes to the network.
        binding.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        binding.webView.settings.setDatabaseEnabled(true)
        binding.webView.setVerticalScrollBarEnabled(false)
        binding.webView.setHorizontalScrollBarEnabled(false)
        binding.webView.settings.setAllowFileAccess(true)

        // Each tap repeats the album load, on top of the one made on creation.
        binding.webView.setOnClickListener {
            viewModel.loadAlbums()
        }
        viewModel.loadAlbums()
        viewModel.kalturaTokenState.observe(this, StateObserver(this))
        // The anonymous subclass only calls super, so the status state gets the same handling as
        // the token state.
        viewModel.videoStatusState.observe(this, object:StateObserver(this){
            override fun onChanged(state: AppState?) {
                super.onChanged(state)
            }
        })
        binding.videoPlayerLayout.setOnClickListener {
        }
        val onEvent: (Any) -> Unit = {
            try {
                // Any other bus event is ignored. A playback event seeks only when its entryId is
                // a valid string equal to this screen's entryId, and a null elapsed time seeks
                // using 0.
                if (it is VideoStartPlayBackEvent) {
                    val playbackElapsedTimeEvent: VideoStartPlayBackEvent? = it
                    if (AppUtils.isValidString(playbackElapsedTimeEvent?.entryId)
                            && playbackElapsedTimeEvent?.entryId == entryId
                    ) {
                        binding.videoPlayerLayout.playerCustom?.seekTo(
                            ConverterUtil.msToSeconds(
                                playbackElapsedTimeEvent?.playbackElapsedTimeInMs ?: 0F
                            ).toLong()
                        )
                    }
                }
            } catch (ex: Exception) {
            }
        }
        // The bus subscription is kept in the base screen's compositeDisposable.
        compositeDisposable.add(RxBus.getInstance().subject.subscribe(onEvent))
    }

    // Hides the navigation and status bars whenever the window gains focus
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = this.window.decorView
            // In non-sticky immersive mode a swipe brings the bars back, and they are hidden again
            // on the next focus gain.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            // Called with shouldSetTopMargin false, so the player's top margin depends on network
            // availability.
            applyCutoutMargins()
        }
    }
    /**
     * Applies dynamic top margins to the video layout and offline banner based on the display cutout inset.
     * If the device is below API 28 or no cutout is found, the default margins remain unchanged.
     *
     * @param shouldSetTopMargin If true, the video layout gets no top margin while the offline banner is visible;
     * otherwise it gets none while the network is unavailable.
     */
    fun applyCutoutMargins(shouldSetTopMargin: Boolean = false) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.P) {
            val rootWindowInsets = window.decorView.rootWindowInsets
            // rootWindowInsets is null when the decor view is not attached, which also leaves the
            // margins as they are.
            if (rootWindowInsets != null) {
                val cutout = rootWindowInsets.displayCutout
                if (cutout != null) {
                    val notchHeight = cutout.safeInsetTop
                    // The banner view is looked up once and kept for later calls.
                    if (textViewOfflineText == null) {
                        textViewOfflineText = findViewById(R.id.textViewOfflineText)
                    }
                    // The offline banner always sits just below the cutout.
                    textViewOfflineText!!.layoutParams =
                        (textViewOfflineText!!.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            setMargins(0, notchHeight, 0, 0)
                        }
                    // Example with a 90 px cutout: by default, online gives 90 and offline gives
                    // 0. With shouldSetTopMargin true, a visible banner gives 0 and a hidden one
                    // gives 90.
                    val topMargin = when {
                        shouldSetTopMargin    -> if (textViewOfflineText!!.visibility == View.VISIBLE) 0 else notchHeight
                        !AppUtils.isNetworkAvailable()                         -> 0
                        else                  -> notchHeight
                    }
                    (binding.videoPlayerLayout.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(0, topMargin, 0, 0)
                    // Assigning the params back makes the view lay itself out again with the new
                    // margin.
                    binding.videoPlayerLayout.layoutParams = binding.videoPlayerLayout.layoutParams
                }
            }
        }
    }


    fun showErrorState() {
        // Hides the loading views and the content, then shows the generic error message with the
        // retry button.
        binding.loadingLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.errorMessage.text = getString(R.string.error_something_went_wrong)
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The value getIntExtra returns for videoStatus when no int extra is found under the key.
         */
        const val DEFAULT_VALUE = 0
    }
}
