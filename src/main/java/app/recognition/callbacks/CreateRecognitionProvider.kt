package app.recognition.callbacks

import app.colleagues.ColleagueSearchViewModel
import app.questions.LeftPeopleViewModel
import app.people.PeopleViewModel
import app.recognition2.RecognitionViewModel
import app.util4.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import mentions.MentionsViewModel

/** Lazy initializer creating the view models of CreateRecognitionFragment; [position] selects which one. */
class CreateRecognitionProvider(private val fragment: CreateRecognitionFragment, private val position: Int) : () -> Any {
    /**
     * Returns Any, so callers must cast to the view model type that matches their position.
     */
    override fun invoke(): Any {
        when (position) {
            0 -> {
                return AppUtils.getSharedActivityViewModel<LeftPeopleViewModel>(
                    fragment, fragment.getViewModelFactory(),
                    LeftPeopleViewModel::class
                )
            }
            0x1 -> {
                // Position 1 uses a dedicated RepositoryViewModelFactory instead of the fragment's
                // factory.
                return AppUtils.getSharedActivityViewModel<MentionsViewModel>(
                    fragment, RepositoryViewModelFactory("mentionRepositoryNew", 0),
                    MentionsViewModel::class
                )
            }
            0x2 -> {
                return AppUtils.getSharedActivityViewModel<PeopleViewModel>(
                    fragment, fragment.getViewModelFactory(),
                    PeopleViewModel::class
                )
            }
            0x3 -> {
                return AppUtils.getSharedActivityViewModel<ColleagueSearchViewModel>(
                    fragment, fragment.getViewModelFactory(),
                    ColleagueSearchViewModel::class
                )
            }
            else -> {
                // Any position other than 0–3 yields RecognitionViewModel.
                return AppUtils.getSharedActivityViewModel<RecognitionViewModel>(
                    fragment, fragment.getViewModelFactory(),
                    RecognitionViewModel::class
                )
            }
        }
    }
}
