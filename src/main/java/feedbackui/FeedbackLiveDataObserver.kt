package feedbackui

import android.widget.Button
import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import com.simpplr.cb.envestnet.R

/**
 * The help and feedback form's state: mode 0 follows sendEnabled onto the submit button, mode 1
 * turns isValid and a chosen type into sendEnabled.
 */
class FeedbackLiveDataObserver(private val activity: HelpFeedbackActivity, private val mode: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        when (mode) {
            0 -> activity.findViewById<Button>(R.id.submit).isEnabled = value == true
            else -> activity.viewModel.sendEnabled.value = value == true && activity.viewModel.selectedType != -1
        }
    }
}
