/*
 * Builds one of three objects for QuestionDetailActivity on each call, picked by caseIndex: 0
 * yields the QuestionDetailViewModel made from the activity's own viewModelFactory, 1 a new
 * MentionAdapter, and any other value a MentionsViewModel made through a
 * RepositoryViewModelFactory.
 */
package app.dispatch3

import app.util4.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import kotlin.jvm.internal.Lambda
import mentions.MentionsViewModel
import questiondetail.QuestionDetailViewModel
import adapters.MentionAdapter

class QuestionDetailFactory(private val activity: QuestionDetailActivity, private val caseIndex: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when(caseIndex) {
            0 -> {
                var viewModelFactory = activity.viewModelFactory
                // The untyped result of getLocaleActivityViewModel is cast back to the requested
                // class, so a mismatch throws ClassCastException here.
                AppUtils.run { activity.getLocaleActivityViewModel(viewModelFactory, QuestionDetailViewModel::class) } as QuestionDetailViewModel

            }
            1 -> {
                MentionAdapter(activity)
            }
            else -> {
                AppUtils.run { activity.getLocaleActivityViewModel(RepositoryViewModelFactory("mentionRepositoryNew", 0), MentionsViewModel::class) } as MentionsViewModel
            }
        }
    }
}
