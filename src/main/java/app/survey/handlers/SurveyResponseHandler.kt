/*
 * Turns the result of a survey request into UI. For kind 0, arg must be a SurveyResponse: an open
 * participation window launches SurveyOpener, and a closed one builds a status of 200 with the
 * survey name and id for showErrorState. For any other kind, arg is a nullable Throwable whose
 * message may hold JSON with errorCode and msg.
 */
package app.survey.handlers

import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import app.core2.ErrorLogger
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles a loaded survey (kind 0) or a failed survey request (any other kind).
 * An open survey is shown; a closed survey or an error is passed to the error state.
 */
class SurveyResponseHandler(
    val activity: PulseSurveyActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
        val response = arg as SurveyResponse
        // A null flag is treated as closed, the same as false.
        if (response.isParticipationWindowOpen == true) {
            val activity = activity
            // SurveyOpener suspends, so it runs in a coroutine launched from the scope given by
            // ErrorLogger.lifecycleScope.
            ErrorLogger.lifecycleScope(activity).launch {
                activity.SurveyOpener(activity, response)
            }
        } else {
            val activity = activity
            val response = response
            val statusResponse = SurveyStatusResponse(
                Integer.parseInt("200"),
                null,
                null,
                response.surveyName,
                response.id
            )
            activity.showErrorState(statusResponse)
        }
            }
            else -> {
        val activity = activity
        val throwable = arg as Throwable?
        var jsonObject = JSONObject()
        var errorCode: Int? = null
        var errorMessage: String? = null

        // A null or non-JSON message makes the constructor throw; the empty object stays, so the
        // fallback branch below runs.
        try {
            jsonObject = JSONObject(throwable?.message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both keys are needed; a message such as {"errorCode":404,"msg":"Not found"} gives
        // SurveyStatusResponse(404, "Not found", null).
        if (jsonObject.has("errorCode") && jsonObject.has("msg")) {
            errorCode = jsonObject.getInt("errorCode")
            errorMessage = jsonObject.getString("msg")
            activity.showErrorState(
                SurveyStatusResponse(errorCode, errorMessage, null)
            )
        } else {
            // The throwable is passed on as is, even when null.
            val statusResponse = SurveyStatusResponse(null, null, throwable)
            activity.showErrorState(statusResponse)
        }
            }
        }
    }
}
