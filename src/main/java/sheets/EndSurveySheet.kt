/*
 * Shows the survey's name with two choices, leave or cancel. Cancel only dismisses the sheet. The
 * leave tap goes to a ClickDispatcher built with this sheet and the survey activity.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.awards.ui.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.envestnet.R

/** Asks whether to leave the survey under way: leaving closes the sheet and the survey. */
class EndSurveySheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.survey_leave_dialog, container, false)
        // Works only when hosted by PulseSurveyActivity; any other host makes this cast throw
        // ClassCastException.
        val activity = requireActivity() as PulseSurveyActivity
        // Copies the survey activity's toolbar title, so the sheet names the survey in question.
        view.findViewById<TextView>(R.id.tvSurveyName).text = activity.binding.toolbarTitle.text
        view.findViewById<View>(R.id.tvLeaveSurvey).setOnClickListener(ClickDispatcher(17, this, activity))
        view.findViewById<View>(R.id.tvCancelSurvey).setOnClickListener { dismiss() }
        return view
    }
}
