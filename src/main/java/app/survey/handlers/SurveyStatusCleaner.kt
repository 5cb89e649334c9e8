package app.survey.handlers

import app.bootstrap.AppBootstrap
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import app.core2.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes the stored status of the completed survey from the local database,
 * then publishes a refresh event on the main dispatcher.
 */
suspend fun SurveyCompleteFragment.SurveyStatusCleaner() {
    // A null database or DAO skips the delete, but the refresh below is still published.
    AppBootstrap.commonDatabase?.surveyAlertDao()?.deleteSurveyStatus(
        this.surveyStatusResponse.surveyId
    )
    // Main.immediate runs the publish at once when already on the main thread.
    ErrorLogger.lifecycleScope(this).launch(Dispatchers.Main.immediate) { SurveyRefreshPublisher() }
}

/** The same clean-up of [fragment] as a block to launch ([completion] is unused). */
fun SurveyStatusCleaner(fragment: SurveyCompleteFragment, completion: Any?): suspend (kotlinx.coroutines.CoroutineScope) -> Unit =
    { fragment.SurveyStatusCleaner() }
