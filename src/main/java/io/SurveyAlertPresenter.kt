package io

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.databinding.MultiTypeFlowCollector
import app.home.LocalDataRepository
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.envestnet.R
import injection.DaggerSurveyComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import survey.SurveyManager
import viewmodel.ViewModelFactory

/**
 * The pulse-survey alert bar of a screen: [alertView] shows while the user has open surveys, and
 * a tap opens the survey listing; a bar that can hold views names the first open survey and can
 * dismiss its alert. [owner] (the screen's activity or fragment) scopes the requests.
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
                    survey = response.body()?.surveys?.firstOrNull()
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

    /** The open survey that the bar names, from the last fetch. */
    var survey: Survey? = null

    /**
     * Dismisses the alert of [survey] at the back end; MultiTypeFlowCollector kind 17 takes the
     * answer (the bar's taps stay off and the open surveys are fetched again, or taps come back).
     */
    fun dismissAlert() {
        toggleAlertButton(false)
        owner.lifecycleScope.launch {
            flow<Resource<*>> {
                emit(try {
                    val response = LocalDataRepository().externalRestServiceAws.dismissSurveyAlert(SurveyDismissPayload(survey?.id))
                    if (response.isSuccessful) Resource.Success(response.body()) else Resource.Error<Any>(null, response.code().toString())
                } catch (e: Exception) {
                    Resource.Error<Any>(null, e.message, e)
                })
            }.collect(MultiTypeFlowCollector(this@SurveyAlertPresenter, 17))
        }
    }

    /** Hides the bar. */
    fun dismiss() {
        alertView?.visibility = View.GONE
    }

    /** Lets the bar's dismiss control (or the bar, when it has none) take taps again (true) or not while a request runs. */
    fun toggleAlertButton(enabled: Boolean) {
        (alertView?.findViewById<View>(R.id.surveyAlertDismiss) ?: alertView)?.isEnabled = enabled
    }

    /** Shows the bar by the last known count of open surveys. */
    fun refreshVisibility() {
        val view = alertView ?: return
        if (SurveyManager.getInstance().getActiveSurveysCount() > 0) {
            view.visibility = View.VISIBLE
            if (view is ViewGroup) {
                if (view.childCount == 0) LayoutInflater.from(view.context).inflate(R.layout.survey_alert_bar, view, true)
                view.findViewById<TextView>(R.id.surveyAlertTitle)?.text = survey?.name
                view.findViewById<View>(R.id.surveyAlertDismiss)?.apply { isEnabled = true; setOnClickListener { dismissAlert() } }
            }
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
