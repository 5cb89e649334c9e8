/*
 * Handles two observed streams of SurveyQuestionFragment, and the kind fixed per instance chooses
 * which one. Kind 0 takes a Boolean and shows or dismisses a progress dialog. That dialog is kept
 * in the shared DialogHolder.dialog, so a later false can dismiss what an earlier true created.
 * Any other kind takes a submission result and either opens the completion screen through
 * showCompleteFragment or shows a generic error message.
 */
package app.survey.handlers

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.Window
import android.widget.ProgressBar
import app.bootstrap.DialogHelper
import app.image.DialogHolder
import survey.SurveyViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import analytics.events.AnalyticsEvent
import kotlinx.coroutines.a0_2

/**
 * Observer callbacks of [SurveyQuestionFragment].
 *
 * kind =
 *   0 -> shows or hides the loading dialog
 *   any other value -> handles the survey submission result
 */
class SurveySubmitHandler(
    private val surveyFragment: SurveyQuestionFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(aObj: Any?) {
        surveyFragment.apply {
            when (kind) {

                0 -> {
                    val loading = aObj as Boolean
                    if (loading) {
                        // The host must be a PulseSurveyActivity. A different or missing activity
                        // makes this cast throw.
                        val pulseSurveyActivity = activity as PulseSurveyActivity
                        // Each true builds a new dialog and overwrites the reference the holder
                        // had.
                        DialogHolder.dialog = Dialog(
                            pulseSurveyActivity,
                            android.R.style.Theme_Black
                        )
                        DialogHolder.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        val v = LayoutInflater.from(pulseSurveyActivity).inflate(
                            R.layout.remove_border, null
                        )
                        val progressBar = v.findViewById<ProgressBar>(R.id.progressBar1)
                        // One single-colour list from a0_2.w() tints the progress, background and
                        // indeterminate drawables, so the bar has that colour in either mode.
                        val stateList =
                            ColorStateList.valueOf(a0_2.w())
                        progressBar.progressTintList = stateList
                        progressBar.backgroundTintList = stateList
                        progressBar.indeterminateTintList = stateList
                        DialogHolder.dialog?.window?.setBackgroundDrawableResource(
                            R.color.semi_transparent
                        )
                        DialogHolder.dialog?.setContentView(v)
                        DialogHolder.dialog?.show()
                    } else {
                        // Dismisses whatever dialog the holder references, and does nothing when
                        // it is null.
                        DialogHolder.dialog?.dismiss()
                    }
                }

                else -> {
                    // Null and any type other than Resource.Success or Resource.Error reach the
                    // last branch.
                    when (val surveyObj = aObj) {

                        is Resource.Success<*> -> {
                            // Null data passes this nullable cast, and the let below then skips,
                            // so neither the completion screen nor an error appears.
                            val surveySubmissionResponse =
                                surveyObj.data as SurveySubmissionResponse?

                            surveySubmissionResponse?.let { resp ->
                                if (resp.success) {
                                    // A successful submission reaches the completion screen as
                                    // code 201 with an empty message and the surveyResponse name
                                    // and id. The submit analytics event is tracked only after
                                    // this call.
                                    SurveyQuestionFragment.showCompleteFragment(
                                        this,
                                        SurveyStatusResponse(
                                            code = 201,
                                            msg = "",
                                            surveyName = surveyResponse.surveyName,
                                            surveyId = surveyResponse.id
                                        )
                                    )

                                    (viewModel as SurveyViewModel).trackEvent(AnalyticsEvent.surveySubmit)
                                } else {
                                    // A false success flag shows the generic error, which is
                                    // skipped when no activity is attached.
                                    activity?.let { act ->
                                        DialogHelper.showMessage(
                                            act,
                                            getString(R.string.error_something_went_wrong_try_later),
                                            ""
                                        )
                                    }
                                }
                            }
                        }

                        is Resource.Error<*> -> {
                            // An error result also opens the completion screen, built from null,
                            // an empty string and the error's throwable.
                            SurveyQuestionFragment.showCompleteFragment(
                                this,
                                SurveyStatusResponse(null, "", surveyObj.throwable)
                            )
                        }

                        else -> {
                            // Shows the same message as a rejected submission, again only while an
                            // activity is attached.
                            activity?.let { act ->
                                DialogHelper.showMessage(
                                    act,
                                    getString(R.string.error_something_went_wrong_try_later),
                                    ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
