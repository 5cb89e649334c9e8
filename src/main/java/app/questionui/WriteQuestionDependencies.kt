/*
 * Builds one of three fragment-scoped view models on each invoke, chosen by the type given at
 * construction. Because it is a () -> Any, an instance can serve as a lazy initializer.
 */
package app.questionui

import app.questions.LeftPeopleViewModel
import app.questions.WriteQuestionViewModel
import app.util4.AppUtils.Companion.getFragmentViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import mentions.MentionsViewModel

/**
 * Lazy providers of the view models used by [WriteQuestionFragment], selected by [type].
 */
class WriteQuestionDependencies(
    val fragment: WriteQuestionFragment,
    val type: Int
) : () -> Any {

    override fun invoke(): Any {
        // Type 0 uses the fragment's own viewModelFactory. Type 1 and every other type build a new
        // RepositoryViewModelFactory from a fixed name and 0. Any type other than 0 or 1 yields
        // MentionsViewModel.
        return when (type) {
            0 -> fragment.getFragmentViewModel(
                fragment.viewModelFactory,
                LeftPeopleViewModel::class
            ) as LeftPeopleViewModel
            1 -> fragment.getFragmentViewModel(
                RepositoryViewModelFactory("write_question_view_model", 0),
                WriteQuestionViewModel::class
            ) as WriteQuestionViewModel
            else -> fragment.getFragmentViewModel(
                RepositoryViewModelFactory("mentionRepositoryNew", 0),
                MentionsViewModel::class
            ) as MentionsViewModel
        }
    }
}
