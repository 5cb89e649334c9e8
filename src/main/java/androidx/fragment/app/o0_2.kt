package androidx.fragment.app

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.simpplr.cb.envestnet.R

/** The app's back-press handlers; [f] picks the screen, [target] is that screen. */
class o0_2(private val target: Any, private val f: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (f) {
            14 -> {
                // Back on a survey asks first: leaving reports "discard", which closes it.
                val activity = target as PulseSurveyActivity
                val view = LayoutInflater.from(activity).inflate(R.layout.survey_leave_dialog, null)
                val dialog = AlertDialog.Builder(activity).setView(view).create()
                view.findViewById<TextView>(R.id.tvSurveyName).text = activity.binding.toolbarTitle.text
                view.findViewById<View>(R.id.tvLeaveSurvey).setOnClickListener {
                    dialog.dismiss()
                    activity.canceled("discard")
                }
                view.findViewById<View>(R.id.tvCancelSurvey).setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
            3, 16 -> {
                // Back on a page, album, blog post or event (type 1: 3, type 2: 16): a screen stacked
                // over it (authors, files, organisers, a profile) closes first, else the content
                // screen leaves to the one that opened it.
                val activity = (target as Fragment).requireActivity()
                val manager = activity.supportFragmentManager
                if (manager.backStackEntryCount > 0) manager.popBackStack() else activity.finish()
            }
            else -> throw IllegalArgumentException("No back-press handler $f")
        }
    }
}
