package app.help.repository

import androidx.lifecycle.h0_2
import app.context.BaseApplication
import app.zeus.db.AnalyticsTracker
import com.oblalin.aurora.application.App
import database.DatabaseManager
import features.AppFeatureFlags
import feedback.FeedbackSubmitter

/**
 * The repository of the help and feedback form: sends the feedback (v1/feedback), or keeps it
 * while offline to be sent at the next launch (read back by FeedbackTask op 8, or HelpFeedbackTask op 7 for type 2).
 */
class HelpFeedbackRepository {
    private val submitter by lazy { FeedbackSubmitter() }

    /** false once the feedback was sent, true when sending failed. */
    val submitFailed: h0_2<Boolean> get() = submitter.submitFailedLiveData

    fun submitFeedback(fields: HashMap<String, Any?>) = submitter.submitFeedback(fields)

    fun sendFeedback(fields: Map<String, Any?>) = submitFeedback(HashMap(fields))

    /** Keeps [message] on [topic] for the next launch, which sends it while the dirty flag is set. */
    fun keepForLater(message: String, topic: Int, emailProductResearch: Boolean) {
        // Each app type keeps it in its own store (type 2: the zeus store, read by HelpFeedbackTask).
        val store = if (App.getAppType() == 2) AnalyticsTracker.getInstance() else DatabaseManager.getInstance()
        store.saveValue("feedbackDescriptionValue", message)
        store.saveValue("feedbackHowCanWeHelp", topic.toString())
        store.saveValue("feedbackEmailProductResearchValue", if (emailProductResearch) "1" else "0")
        AppFeatureFlags.getInstance().preferences.edit().putBoolean("feedbackDataDirty", true).apply()
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putInt("feedbackCount", 0).apply()
    }
}
