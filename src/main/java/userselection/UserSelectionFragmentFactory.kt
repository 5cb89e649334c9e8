package userselection

import android.os.Bundle
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment

/** The people picker of the recognition steps; a hub award or nomination comes as [delegate]. */
object UserSelectionFragmentFactory {
    @JvmStatic
    fun newInstance(isRecognitionFlow: Boolean, delegate: DelegateItem?): UserSelectionFragment {
        val args = Bundle()
        args.putBoolean("isRecognitionFlow", isRecognitionFlow)
        if (delegate != null) args.putParcelable("delegate_item", delegate)
        return UserSelectionFragment().apply { arguments = args }
    }
}
