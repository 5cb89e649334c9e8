/*
 * Builds one of three view models for the give-award fragment, chosen by mode, and returns it as
 * Any, so the caller must cast it.
 */
package app.dralelor

import app.pelrinia.RecognitionViewModel
import app.lifecycle.ViewModelLookup
import app.viewmodel.RepositoryViewModelFactory
import colleagues.ColleagueSearchViewModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import mentions.MentionsViewModel

class GiveAwardViewModelProvider(val fragment: DraleLorGiveAwardFragment, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Only mode 0 uses getViewModel with a fresh RepositoryViewModelFactory; the other
            // modes go through getSharedViewModel with the fragment's own viewModelFactory.
            0 -> ViewModelLookup.getViewModel(fragment,
                    RepositoryViewModelFactory("mentionRepositoryNew", 0), MentionsViewModel::class)
            1 -> ViewModelLookup.getSharedViewModel(fragment,
                    fragment.viewModelFactory,
                    ColleagueSearchViewModel::class)
            else -> ViewModelLookup.getSharedViewModel(fragment,
                    fragment.viewModelFactory,
                    RecognitionViewModel::class)
        }
    }
}
