package app.survey.handlers

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import events.AlertEvent
import ui.hideView
import ui.showView

/**
 * Handles updates for the survey listing:
 * kind 0 shows the "no active surveys" placeholder,
 * kind 1 delegates errors to [SurveyListingFragment.showError],
 * any other kind refreshes the list when the received [AlertEvent] asks for it.
 */
class SurveyListingHandler(val fragment: SurveyListingFragment, val kind: Int) : (Any?) -> Unit {
    /**
     * For kind 1, arg must be a non-null Throwable. For other kinds above 1 it must be a non-null
     * AlertEvent, or the cast throws.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
        val fragment = fragment
        // The list is hidden so only the placeholder shows. A detached fragment has a null
        // context, leaving both texts empty.
        fragment.binding.surveyRecyclerView.hideView()
        fragment.binding.rLayoutNodataAvailable.showView()
        fragment.binding.noresultstextview.setText(
            fragment.context?.getString(R.string.adhoc_survey_no_active_to_participate)
        )
        fragment.binding.noresultstextviewText.setText(
            fragment.context?.getString(R.string.adhoc_survey_no_active_detail)
        )
            }
            1 -> {
        val fragment = fragment
        val errorContainer = fragment.binding.rLayoutNodataAvailable
        val errorTitle = fragment.binding.noresultstextview
        val errorSubtitle = fragment.binding.noresultstextviewText
        // The error reuses the same placeholder container and text views as the empty state.
        fragment.showError(arg as Throwable, 0, errorContainer, errorTitle, errorSubtitle)
            }
            else -> {
        val fragment = fragment
        val event = arg as AlertEvent
        fragment.isAdded
        // Only refreshList triggers a reload. An event with just forceRefresh set is ignored here.
        if (event.refreshList) {
            fragment.refreshSurveys(true)
        }
            }
        }
    }
}
