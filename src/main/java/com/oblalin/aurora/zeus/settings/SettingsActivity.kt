/*
 * Hosts SettingsFragment inside the navigation drawer shell, hiding the shared toolbar and tinting
 * the top progress bar with e_2.g(). Back normally behaves as usual. When the launch intent
 * carries an appRuningStatus other than 1, back instead starts Home_BaseActivity with the
 * dashboard extras and finishes this screen. onResume recolours the status bar, calls e_2.r() and
 * e_2.x0(1), then rebuilds the drawer menu before passing to super.
 */
package com.oblalin.aurora.zeus.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.controllers.WebViewFactoryAdapter
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

class SettingsActivity : NavigationDrawerActivity() {

    override fun onBackPressed() {
        // A missing extra reads as 1, so only launches that set appRuningStatus to another value
        // take the dashboard path.
        if(intent.getIntExtra("appRuningStatus", 1) != 1) {
            //after calling should navigate dashboard fragment
            val intent = Intent(this, Home_BaseActivity::class.java).putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        includedToolbar?.visibility = View.GONE

        // The drawer layout's top progress bar, hidden until a load shows it.
        val progressBar = findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar
        // Stored in the inherited progress_bar field so shared drawer code can show and hide it.
        progress_bar = progressBar

        // Progress, background and indeterminate tints all use one colour list, so the bar looks
        // the same in any mode.
        val brandColorList = ColorStateList.valueOf(e_2.g())
        progressBar.progressTintList = brandColorList
        progressBar.backgroundTintList = brandColorList
        progressBar.indeterminateTintList = brandColorList
        progressBar.isIndeterminate = true

        val mfragment: Fragment = SettingsFragment()
        val mFragmentManager = supportFragmentManager
        val transaction = mFragmentManager.beginTransaction()
        // Adds the fragment into fragment_container in the drawer layout.
        transaction.add(R.id.fragment_container, mfragment)
        transaction.commit()
    }

    override fun onResume() {
        val window = window
        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = e_2.g()
        }
        e_2.r()
        e_2.x0(1)
        // The drawer entries are rebuilt from the stored feature flags, which settings can change;
        // the SharePoint connection state is kept as it is.
        refreshDrawerMenu(WebViewFactoryAdapter.getCompatInstance().isConnectedSharePointAccount)
        // Window and drawer set-up runs before super.onResume rather than after it.
        super.onResume()
    }
}
