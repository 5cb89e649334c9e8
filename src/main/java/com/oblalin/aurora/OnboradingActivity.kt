/*
 * Runs the full-screen onboarding screen. It reads five titles, subtitles, images and backgrounds
 * from resources into models and hands them to the pager adapter. It draws a row of five dots with
 * the first marked selected. It also seeds a network flag, observes network changes and wires the
 * Get Started button. When the activity is launched with a true appUpdate extra, it shows a
 * forced-update alert.
 */
package com.oblalin.aurora

import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsLogger
import app.callbacks3.CallbackDispatcher
import app.ralvalin.DialogClickListener
import app.ralvalin.LiveDataObserver
import app.ralvalin.PageChangeListener
import app.ui.AppUtils
import app.ui.DialogHelper
import app.util.ViewClickListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.base.NetworkActivity
import network.NetworkLiveData
import models.OnboardingModel

class OnboradingActivity : NetworkActivity() {

    /**
     * Network state stream, created and observed in onCreate for this activity's lifecycle.
     */
    private lateinit var connectionLiveData: NetworkLiveData

    /**
     * View Pager used to display Intro screens
     */
    lateinit var viewPager: ViewPager
    /**
     * Defines pager view adapter
     */
    private lateinit var pagerAdapter: OnboardingViewPagerAdapter
    /**
     * List of ImageView for pagerDots
     */
    lateinit var ivArrayDotsPager: ArrayList<ImageView>
    /**
     * Linear Layout to add pager dots View
     */
    private lateinit var llPagerDots: LinearLayout

    var isNetworkAvailable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.content_onborading)
        val tvbuttonGetStarted: AppCompatTextView = findViewById(R.id.btnGetStarted)

        connectionLiveData = NetworkLiveData(this, 0)
        isNetworkAvailable = if (AppUtils.isOnline()) {
            true
        } else {
            false
        }
        connectionLiveData.observe(this, LiveDataObserver(0, CallbackDispatcher(this, 3)))

        tvbuttonGetStarted.setOnClickListener(ViewClickListener(this, 4))

        viewPager = findViewById(R.id.viewPager)

        val onboardingScreenArrayList = ArrayList<OnboardingModel>()

        val title = resources.getStringArray(R.array.onboarding_screen_title)
        val subTitle = resources.getStringArray(R.array.onboarding_screen_subtitle)

        val images = resources.obtainTypedArray(R.array.onboarding_screen_images)
        val background = resources.obtainTypedArray(R.array.onboarding_screen_background)


        // Reads indices 0 to 4, so each of the four arrays must hold at least five entries;
        // getResourceId gives -1 for an entry that is not a resource.
        for (i in 0 until 5) {
            val model = OnboardingModel(title[i], images.getResourceId(i, -1), subTitle[i] , background.getResourceId(i, -1))

            onboardingScreenArrayList.add(model)
        }
        // The ids are already copied into the models as ints, so the typed arrays are released
        // here and not touched again.
        images.recycle()
        background.recycle()

        pagerAdapter = OnboardingViewPagerAdapter(supportFragmentManager, this, onboardingScreenArrayList)
        viewPager.adapter = pagerAdapter
        // The template yields "screen1", logged for the first page shown.
        AnalyticsLogger.logOnboarding("screen${1}")

        llPagerDots = findViewById(R.id.llPagerDots)

        ivArrayDotsPager = ArrayList()

        for (i in 0 until 5) {
            ivArrayDotsPager.add(ImageView(this))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins are in pixels, five on each side, so neighbouring dots sit ten pixels apart.
            params.setMargins(5, 0, 5, 0)
            ivArrayDotsPager[i].layoutParams = params
            ivArrayDotsPager[i].setImageResource(R.drawable.tab_unselected)
            llPagerDots.addView(ivArrayDotsPager[i])
            // Raises the dot row above its sibling views in its parent.
            llPagerDots.bringToFront()
        }
        // Page 0 is shown first, so its dot starts selected.
        ivArrayDotsPager[0].setImageResource(R.drawable.tab_selected)
        viewPager.addOnPageChangeListener(PageChangeListener(this, 0))


        // The alert appears only when the extra is present and true; a false or missing extra
        // skips it.
        if (intent != null && intent.hasExtra("appUpdate") && intent.getBooleanExtra("appUpdate", false)) {
            val dialogListener = DialogClickListener(this, 0)
            DialogHelper.getInstance().showAlert(
                this,
                getString(R.string.app_update_force_update_title),
                getString(R.string.app_update_force_update_message),
                getString(R.string.app_update_update), null, dialogListener, null, null
            )
        }

    }
}
