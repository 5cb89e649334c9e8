/*
 * Shows a screen telling the user the app language changed, naming the chosen language, and lets
 * them restart the app now or skip. onCreate routes both buttons to this activity's own onClick
 * and tints them with the brand color. It then maps the stored language code to a display name and
 * writes it into the body text. onClick either relaunches the splash screen in a fresh task and
 * ends the process, or just closes this screen.
 */
package com.oblalin.aurora.i10

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.splash.SplashActivity
import app.core2.ErrorLogger
import android.widget.TextView
import app.viewmodel4.LaunchpadSubjects
import logging.Logger
import app.settings.SessionSettings

class LocaleChangedActivity : LocaleActivity() ,View.OnClickListener{

    override fun onClick(view: View?) {
        view?.let {
            when(it.id){
                R.id.btn_restart->{
                    // App type 1 logs through Logger and any other type through ErrorLogger; the
                    // message is the same either way.
                    if (App.getAppType()==1) {
                        Logger.log(
                            "Logout",
                            "splashactivity called in localechangedactivity"
                        )
                    } else {
                        ErrorLogger.log(
                            "Logout",
                            "splashactivity called in localechangedactivity"
                        )
                    }
                    val splashIntent = Intent(this, SplashActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK makes the splash screen the root of a new
                    // task, so no screen built under the old language stays behind it.
                    splashIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(splashIntent)
                    // finishAffinity closes every activity of this task; the exit that follows
                    // ends the process after the splash launch was already requested, so the app
                    // starts over from the splash screen.
                    finishAffinity()
                    Runtime.getRuntime().exit(0)
                }
                R.id.tv_skip->{
                    // Skip closes only this screen; the app keeps running without a restart.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locale_changed)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val btn_restart = findViewById<View>(R.id.btn_restart)
        val tv_skip = findViewById<TextView>(R.id.tv_skip)
        btn_restart.setOnClickListener(this)
        btn_restart.setBackgroundColor(SessionSettings.getBrandColor())
        tv_skip.setOnClickListener(this)
        tv_skip.setTextColor(SessionSettings.getBrandColor())
        // Codes are a language plus "-r" and a region, e.g. "fr-rCA" maps to
        // language_french_canadian below.
        var langCode = LaunchpadSubjects(this).getLanguageCode()
        var localeTypeName = getString(R.string.language_english_us)

        // Any code not listed here, null included, falls back to US English.
        localeTypeName = when (langCode) {
            "en-rUS" -> getString(R.string.language_english_us)
            "en-rGB" -> getString(R.string.language_english_uk)
            "fr-rFR" -> getString(R.string.language_french)
            "fr-rCA" -> getString(R.string.language_french_canadian)
            "de-rDE" -> getString(R.string.language_german)
            "bg-rBG" -> getString(R.string.language_bulgarian)
            "hy-rAM" -> getString(R.string.language_armenian)
            "da-rDK" -> getString(R.string.language_danish)
            "nl-rNL" -> getString(R.string.language_dutch)
            "it-rIT" -> getString(R.string.language_italian)
            "ja-rJP" -> getString(R.string.language_japanese)
            "ms-rMY" -> getString(R.string.language_malay)
            "pt-rBR" -> getString(R.string.language_portuguese)
            "ro-rRO" -> getString(R.string.language_romanian)
            "th-rTH" -> getString(R.string.language_thai)
            "es-rES" -> getString(R.string.language_spanish)
            "zh-rCN" -> getString(R.string.language_chinese)
            "el-GR" -> getString(R.string.language_greek)
            else -> {
                getString(R.string.language_english_us)
            }
        }
        // The chosen name fills the placeholder of language_changed_subtitle.
        findViewById<TextView>(R.id.tv_locale_changed_body).text = resources.getString(R.string.language_changed_subtitle,localeTypeName)
    }
}
