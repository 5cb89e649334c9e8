/*
 * Routes events to QuestionDetailActivity through one callback class whose caseIndex, fixed when
 * it is built, chooses how to read and handle the single argument. invoke casts the argument to
 * the type that case expects and either handles it inline or hands it to a private helper, which
 * switches on the same caseIndex again. The cases share the activity's state: the answerAdapter
 * item list, questionViewModel, postViewModel, the data binding and the isSnackbarShown flag. Any
 * caseIndex with no case of its own treats the argument as a NetworkStateEvent and posts it to the
 * UI thread.
 */
package app.dispatch3

import android.os.Handler
import android.os.Looper
import app.databinding2.QuestionDetailBindingImpl
import app.ui.ViewUtils
import app.callbacks2.SyncServerOperations
import app.dispatch4.ActionRunnable
import analytics.events.AnalyticsEvent
import androidx.core.content.ContextCompat
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import events.AlertEvent
import network.NetworkStateEvent
import io.SurveyAlertPresenter
import kotlin.jvm.internal.Lambda
import network2.AnalyticsTag
import app.util.ListUtils
import suggestions.MentionAdapter

/**
 * Each instance handles exactly one kind of event, so the argument must match the type cast for
 * its caseIndex, or the cast throws ClassCastException.
 */
class QuestionDetailHandler(private val activity: QuestionDetailActivity, private val caseIndex: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            // Cases 9 and 1 both reach onErrorEvent: 9 shows the full error view and 1 shows a
            // network-failure message.
            9 -> onErrorEvent(p1 as Throwable)
            // Cases 3, 4 and 5 share onBooleanEvent, where each reacts to a different value of the
            // flag.
            3 -> onBooleanEvent(p1 as Boolean)
            4 -> onBooleanEvent(p1 as Boolean)
            5 -> onBooleanEvent(p1 as Boolean)
            10 -> {
                val event = p1 as AlertEvent
                // Only the first true flag is handled: if refreshRequired and isDismissed are both
                // set, the snackbar is refreshed and not hidden.
                when {
                    event.refreshRequired -> {
                        QuestionDetailActivity.updateSnackbarVisibility(activity)
                        SyncServerOperations.getInstance().fetchAlertData()
                    }
                    event.isDismissed -> {
                        ViewUtils.hideView(activity.binding.snackbarTextView)
                    }
                    event.onAlertCountChanged -> {
                        QuestionDetailActivity.updateSnackbarVisibility(activity)

                    }
                }
            }
            // Both pair cases carry an index and an item: 6 replaces the item at that index and 7
            // inserts it there.
            6 -> onPairListEvent(p1 as Pair<*, *>)
            7 -> onPairListEvent(p1 as Pair<*, *>)
            8 -> {
                val position = p1 as Int
                activity.answerAdapter?.apply {
                    // The item is removed and the adapter is told at the same index, which keeps
                    // the list and the rows in step; nothing happens when the list is null or
                    // empty.
                    items.takeIf { ListUtils.isNotNullOrEmpty(it) }?.also {
                        it.removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            }
            2 -> {
                // After an answer is posted, the composer is cleared, the list scrolls and
                // createAnswers is tracked with the "coming_form" extra and the current tag
                // filter.
                val answer = p1 as Answer
                activity.apply {
                    clearAttachments()
                    postEditText.setText("")
                    postEditText.clearFocus()
                    binding.answerList.scrollToPosition(1)
                    val comingForm = activity.intent.getStringExtra("coming_form")
                    AnalyticsTag.trackEvent(AnalyticsEvent.createAnswers, comingForm, questionViewModel.tagFilter)
                }
            }
            // Cases 11 and 12 share onMentionListEvent, which handles topic suggestions for 11 and
            // people or site suggestions for 12.
            11 -> {
                onMentionListEvent((p1 as ArrayList<Any?>?))
            }
            12 -> {
                onMentionListEvent((p1 as ArrayList<Any?>?))
            }
            0 -> {
                activity.apply {
                    activityViewModel.replyList?.let {
                        ListUtils.isNotNullOrEmpty(it)
                    }
                    // openAttachedFiles runs whether or not replyList is present.
                    openAttachedFiles()
                }
            }
            1 -> {
                onErrorEvent(p1 as Throwable)
            }
            else -> {
                // For example, with caseIndex 13 the argument is cast to NetworkStateEvent and
                // handed to ActionRunnable with selector 8.
                activity.runOnUiThread(ActionRunnable(8, p1 as NetworkStateEvent, activity))
            }

        }
    }

    private fun onBooleanEvent(b: Boolean) {
        when(caseIndex) {
            3 ->{
                when{
                    b -> {
                        activity.apply {
                            QuestionDetailActivity.updateSnackbarVisibility(this)
                            binding.surveyAlertInDetails.let {
                                SurveyAlertPresenter(it, this).bind(false)
                            }
                            val comingForm = activity.intent.getStringExtra("coming_form")
                            val shouldWriteSnackBarBeShown =
                                (comingForm == "writePost" || comingForm == "siteDetailFeedWritePost") && !isSnackbarShown && activity.intent.getBooleanExtra(
                                    "ignore_toast", false
                                ).not()

                            if (shouldWriteSnackBarBeShown) {
                                ViewUtils.showView(binding.qnaToast.qnaToastParent)
                                // Store the site-detail flag, mark it dirty and request a rebind
                                val bindingImpl = binding as QuestionDetailBindingImpl
                                bindingImpl.isSiteDetailsFeedbackSnackbar = comingForm == "siteDetailFeedWritePost"
                                // The dirty bit is set while holding the binding's lock, then the
                                // property change and rebind are raised so the new flag value is
                                // applied to the views.
                                synchronized(bindingImpl) {
                                    bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 0x20000L
                                }
                                bindingImpl.notifyPropertyChanged(91)
                                bindingImpl.requestRebind()
                                ListUtils.setTint(
                                    binding.qnaToast.tickImage,
                                    ContextCompat.getColor(this,
                                    R.color.warning1
                                ))
                                // The SwitchRunnable is posted 3000 ms later on the current
                                // thread's looper; on a thread with no looper, no delayed task is
                                // posted.
                                Looper.myLooper()?.let {
                                    Handler(it).postDelayed(SwitchRunnable(activity, 0), 3000L)
                                }
                                isSnackbarShown = true
                            }
                            // viewQuestion is tracked for every true value, whether or not the
                            // toast was shown.
                            AnalyticsTag.trackEvent(AnalyticsEvent.viewQuestion, comingForm, questionViewModel.tagFilter)
                        }
                    }
                }
            }
            5 ->{
                if (b.not()){
                    // A false value closes the sort dialog if one exists; a true value does
                    // nothing.
                    activity.sortDialog?.dismiss()
                }
            }
            4 ->{
                if (b) {
                    activity.apply {
                        questionViewModel.errorVisibility.j(0)
                        // The message depends on pageLoading: true gives error404msg, while false
                        // or null gives deleted_question_message.
                        questionViewModel.errorMessage.j(
                            if (questionViewModel.pageLoading.d() == true) getString(R.string.error404msg) else getString(
                                R.string.deleted_question_message
                            )
                        )
                        questionViewModel.errorTitle.j(getString(R.string.error_404))
                        ViewUtils.makeInvisible(binding.questionPageRecyclerView)
                        questionViewModel.voteState.j(true)
                        ViewUtils.hideView(binding.postParentLayout.postMainLayout)
                    }
                }
            }
        }
    }

    private fun onErrorEvent(p1: Throwable) {
        when(caseIndex) {
            9 -> {
                activity.apply {
                questionViewModel.errorVisibility.j(0)
                // showErrorView is told whether a question detail has already loaded, so it can
                // respond differently when content is already on screen.
                BaseFragment().showErrorView(p1, questionViewModel.questionDetail != null, binding.errorLayout.noresultstextview, binding.errorLayout.noresultstextviewText)
            }}

            1 -> {
                activity.apply {
                    // Network failures are reported only once a question detail exists; before
                    // that the error is ignored.
                    if (questionViewModel.questionDetail != null) showNetworkFailError(p1)
                }
            }
        }
    }

    private fun onMentionListEvent( list: java.util.ArrayList<Any?>?) {
        when(caseIndex) {
            12 -> {
                // A non-empty list shows loading. An empty, non-null list first stores the
                // no-suggestions text for lastQuery, and both empty and null hide the mention
                // layout.
                if (ListUtils.isNotNullOrEmpty(list)) {
                    activity.postViewModel.showLoading()
                } else {
                    list?.apply {
                        activity.questionModel?.setPeopleOrSiteNoSuggestionsString(activity.postViewModel.lastQuery)
                    }
                    activity.hideMentionLayout()
                }
                // Any non-null list, even an empty one, is handed to the adapter; a null list
                // leaves the adapter unchanged.
                list?.apply {
                    (activity.mentionAdapter as MentionAdapter).updateList(this)

                }
            }
            11 -> {
                // The adapter is always refreshed from postViewModel.mentionResults, never from
                // the list argument, which only decides the branch.
                if (ListUtils.isNotNullOrEmpty(list)) {
                    (activity.mentionAdapter as MentionAdapter).updateList(activity.postViewModel.mentionResults)
                    activity.postViewModel.showLoading()
                } else {
                    list?.apply {
                        // This runs only for an empty, non-null list, and stores the
                        // no-suggestions text built from the current searchTerm.
                        activity.questionModel?.setTopicNoSuggestionString(activity.postViewModel.searchTerm)
                    }
                    (activity.mentionAdapter as MentionAdapter).updateList(activity.postViewModel.mentionResults)
                    activity.hideMentionLayout()
                }
            }
        }
    }

    private fun onPairListEvent(p1: Pair<*, *>) {
        when(caseIndex) {
            6 -> {
                activity.answerAdapter?.apply {
                    items.takeIf{ ListUtils.isNotNullOrEmpty(it) }?.also {
                        // The pair's first value is the index and its second the new item; the
                        // changed notice passes the item as the payload.
                        it.set(p1.first as Int, (p1.second as Any))
                        notifyItemChanged(p1.first as Int, p1.second)
                    }
                }
            }
            7 -> {
                activity.answerAdapter?.apply {
                    items.takeIf{ ListUtils.isNotNullOrEmpty(it) }?.also {
                        // The insert only happens when the list is already non-empty, so adding
                        // into a null or empty list does nothing.
                        it.add((p1.first as Int), (p1.second as Any))
                        notifyItemInserted(p1.first as Int)
                    }
                }
            }
        }
    }
}
