package io

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.home.LocalDataRepository
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import injection.DaggerSurveyComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import survey.SurveyManager
import viewmodel.ViewModelFactory

/**
 * The pulse-survey alert bar of a screen: [alertView] shows while the user has open surveys, and
 * a tap opens the survey listing. [owner] (the screen's activity or fragment) scopes the fetch.
 */
class SurveyAlertPresenter(val alertView: View?, val owner: LifecycleOwner) {

    var viewModelFactory: ViewModelFactory? = null

    init {
        DaggerSurveyComponent.builder().build().inject(this)
    }

    fun setup() = show()

    fun setUp() = show()

    fun bind(refresh: Boolean = true) = show(refresh)

    /** With [refresh], the open surveys are fetched again before the bar is shown or hidden. */
    @JvmOverloads
    fun show(refresh: Boolean = true) {
        if (alertView == null) return
        if (!refresh) {
            refreshVisibility()
            return
        }
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = LocalDataRepository().externalRestServiceAws.getSurveysListing()
                if (response.isSuccessful) {
                    SurveyManager.getInstance()
                        .setActiveSurveysCount(response.body()?.surveys?.size ?: 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) { refreshVisibility() }
        }
    }

    /** Fetches the open surveys again, then shows or hides the bar. */
    inner class SurveyRefresher {
        fun refresh() = show(true)
    }

    val surveyRepository = SurveyRefresher()

    /** Alerts held back while a request runs; dropped once it succeeds. */
    val deferredAlerts = ArrayList<Any>()

    /** Hides the bar. */
    fun dismiss() {
        alertView?.visibility = View.GONE
    }

    /** Lets the bar take taps again (true) or not while a request runs. */
    fun toggleAlertButton(enabled: Boolean) {
        alertView?.isEnabled = enabled
    }

    /** Shows the bar by the last known count of open surveys. */
    fun refreshVisibility() {
        val view = alertView ?: return
        if (SurveyManager.getInstance().getActiveSurveysCount() > 0) {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, PulseSurveyActivity::class.java)
                        .putExtra("coming_form", "surveyAlerts")
                        .putExtra("mix_panel_source", "alert_bar")
                )
            }
        } else {
            view.visibility = View.GONE
        }
    }
}
