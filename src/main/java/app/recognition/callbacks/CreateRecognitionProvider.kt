/*
 * Creates one view model for CreateRecognitionFragment through ViewModelLookup.getSharedViewModel,
 * with the fixed position choosing the class. Positions 0, 2 and 3 give the left-people, people
 * and colleague-search models, and any other position gives RecognitionViewModel. All of these use
 * the fragment's viewModelFactory. Position 1 instead builds a RepositoryViewModelFactory for
 * "mentionRepositoryNew" to get MentionsViewModel. The result is typed Any, so callers must cast
 * it to the class their position produces.
 */
package app.recognition.callbacks

import colleagues.ColleagueSearchViewModel
import app.questions.LeftPeopleViewModel
import app.people.PeopleViewModel
import app.recognition2.RecognitionViewModel
import app.lifecycle.ViewModelLookup
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import mentions.MentionsViewModel

/** Lazy initializer creating the view models of CreateRecognitionFragment; [position] selects which one. */
class CreateRecognitionProvider(private val fragment: CreateRecognitionFragment, private val position: Int) : () -> Any {
    override fun invoke(): Any {
        when (position) {
            0 -> {
                return ViewModelLookup.getSharedViewModel(
                    fragment, fragment.viewModelFactory,
                    LeftPeopleViewModel::class
                )
            }
            0x1 -> {
                // Only this position uses a factory other than the fragment's, and a new one is
                // built on each call.
                return ViewModelLookup.getSharedViewModel(
                    fragment, RepositoryViewModelFactory("mentionRepositoryNew", 0),
                    MentionsViewModel::class
                )
            }
            0x2 -> {
                return ViewModelLookup.getSharedViewModel(
                    fragment, fragment.viewModelFactory,
                    PeopleViewModel::class
                )
            }
            0x3 -> {
                return ViewModelLookup.getSharedViewModel(
                    fragment, fragment.viewModelFactory,
                    ColleagueSearchViewModel::class
                )
            }
            else -> {
                // Any position other than 0–3, negatives included, yields RecognitionViewModel.
                return ViewModelLookup.getSharedViewModel(
                    fragment, fragment.viewModelFactory,
                    RecognitionViewModel::class
                )
            }
        }
    }
}
