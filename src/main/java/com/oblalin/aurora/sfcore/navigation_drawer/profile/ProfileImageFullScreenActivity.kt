/*
 * Shows one profile image full screen, taken from the "imageUrl" extra, while an indeterminate
 * progress bar in the brand color is visible. A type extra of "cover" loads the image into the
 * TouchImageView, and any other type loads it into the circular view, which also feeds pinches to
 * a ScaleGestureDetector. Each instance builds its own image loader in init, from a downloader,
 * memory cache and cleanup thread, and shuts it down in onDestroy. onResume switches to immersive
 * full screen with sensor orientation. onPause and onDestroy lock the orientation back to
 * portrait. The app running status is set to 1 on create and 2 on destroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import appcontext.AppHelpers
import app.config2.AppPreferences
import content.ImageLoadCallback
import content.ZoomGestureListener
import imagecache.ImageMemoryCache
import app.ui.AppUtils
import app.util.ViewClickListener
import com.bumptech.glide.Glide
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso.RequestTransformer
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.TouchImageView

/**
 * The touch listener is attached only to circularImage, so only the circular view drives the scale
 * detector.
 */
class ProfileImageFullScreenActivity() : BaseActivity(), View.OnTouchListener {
    var circularImage: CircleImageView? = null
    var fullScreenImage: TouchImageView? = null
    var scaleDetector: ScaleGestureDetector? = null
    var progressBar: ProgressBar? = null
    var zoomScale = 1f
    /**
     * Assigned only in the init block at the end of the class, which runs during construction,
     * before onCreate.
     */
    val picasso: c0_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setAppRunningStatus(2) in onDestroy.
        AppPreferences.setAppRunningStatus(1)
        setContentView(R.layout.sf_profile_image_fullscreen_view)
        AppUtils.tintCloseIcon(this)
        val intent = intent
        Glide.with(AppHelpers.appContext)
        progressBar = findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar
        fullScreenImage = findViewById<View>(R.id.imageViewFullScreen) as TouchImageView
        circularImage =
            findViewById<View>(R.id.imageViewFullScreenCircular) as CircleImageView
        val colorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor())
        progressBar!!.setProgressTintList(colorStateList)
        progressBar!!.setBackgroundTintList(colorStateList)
        progressBar!!.setIndeterminateTintList(colorStateList)
        progressBar!!.setIndeterminate(true)
        (findViewById<View>(R.id.lLayoutCloseAlbumDetail) as LinearLayout).setOnClickListener(
            ViewClickListener(this, 20))
        progressBar!!.setVisibility(View.VISIBLE)
        // getExtras() is force-unwrapped, so starting this activity without extras throws here.
        val imageType = intent.getExtras()!!.getString("type")
        // The comparison is exact and case-sensitive, so only "cover" picks the full-screen view,
        // and "Cover" falls to the circular branch.
        if (imageType.contentEquals("cover")) {
            fullScreenImage!!.setVisibility(View.VISIBLE)
            circularImage!!.setVisibility(View.GONE)
            val imageUrl = intent.getExtras()!!.getString("imageUrl")
            picasso.d(imageUrl).f(fullScreenImage, ImageLoadCallback(this, 0))
        } else {
            fullScreenImage!!.setVisibility(View.GONE)
            circularImage!!.setVisibility(View.VISIBLE)
            val imageUrl = intent.getExtras()!!.getString("imageUrl")
            picasso.d(imageUrl).f(circularImage, ImageLoadCallback(this, 1))
        }
        // The detector is built after the load is started but before touch is enabled, so onTouch
        // never sees a null detector.
        scaleDetector = ScaleGestureDetector(this, ZoomGestureListener(this, 0))
        circularImage!!.setOnTouchListener(this)
    }

    override fun onDestroy() {
        AppPreferences.setAppRunningStatus(2)
        // Undoes the sensor orientation that onResume requested.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // The loader belongs to this instance alone, so it is shut down together with the
        // activity.
        picasso.shutdown()
        super.onDestroy()
    }

    override fun onPause() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onPause()
    }

    override fun onResume() {
        // Sticky immersive mode hides the status bar, and a swipe shows it only for a moment
        // before it hides again.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = AppPreferences.getBrandColor()
        // Rotation follows the device only while the activity is resumed; onPause returns to
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // The detector's return value is passed back as the listener's result; returning true
        // consumes the event, and then the view's own touch handling does not run.
        return scaleDetector!!.onTouchEvent(event)
    }

    /**
     * This overload has a View parameter, so it matches a click-handler signature; it ignores the
     * view and closes the activity.
     */
    fun finish(view: View?) {
        finish()
    }

    protected override fun onStop() {
        super.onStop()
    }

    /**
     * Construction throws IllegalArgumentException if the app context is not yet available. Each
     * activity instance gets its own loader, memory cache and cleanup thread, shut down in onDestroy.
     */
    init {
        val instance = AppHelpers.appContext
        if (instance == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        // The application context is used, so the loader does not hold a reference to this
        // activity.
        val context = instance.applicationContext
        val downloader: OkHttp3Downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = ImageMemoryCache(context)
        val stats = f0_2()
        val l1 = RequestTransformer.IDENTITY
        val cleanupThread = k0_2(cache)
        // The same cache and cleanupThread objects go to both k_2 and c0_2, so both parts of the
        // loader share one memory cache.
        picasso = c0_2(
            context,
            k_2(
                context,
                stats,
                c0_2.m,
                downloader,
                cache,
                cleanupThread
            ),
            cache,
            null,
            l1,
            cleanupThread
        )
    }
}
