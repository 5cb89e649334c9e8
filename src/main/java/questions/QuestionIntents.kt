package questions

import android.content.Context
import android.content.Intent
import network2.AnalyticsTag

/** Intents of the question screens. */
object QuestionIntents {
    /** Opens the question [questionId] of [siteId]; [comingFrom] names the screen it was found on. */
    @JvmStatic
    fun detailIntent(context: Context, questionId: String?, comingFrom: String?, siteId: String?): Intent =
        AnalyticsTag.getQuestionDetailIntent(context, questionId, comingFrom, siteId)
}
