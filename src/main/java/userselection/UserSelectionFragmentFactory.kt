package userselection

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment

/** The people picker of the recognition steps, as the fragment's own [UserSelectionFragment.getInstance]; a hub award or nomination comes as [delegate]. */
object UserSelectionFragmentFactory {
    @JvmStatic
    fun newInstance(isSkippable: Boolean, delegate: DelegateItem?): UserSelectionFragment =
        UserSelectionFragment.getInstance(isSkippable, delegate)
}
