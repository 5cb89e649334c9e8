/*
 * Reacts to text edits on several search and compose screens, choosing its behavior from the
 * integer type given at construction. onTextChanged switches on type. The search branches (0, 1,
 * 2, 4, 5, 7) store the query in the fragment's view model, push it or an empty string into the
 * PublishSubject held in subject, and show or hide the clear and cancel controls. Branch 3 and the
 * default branch relabel a Button using a content fragment's strings, and branch 6 changes the
 * question field's typeface. afterTextChanged acts only for type 6. The casts of viewInstance and
 * subject must match the type, or they throw ClassCastException.
 */
package app.ui.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import fonts.TypefaceCache
import io.reactivex.subjects.PublishSubject
import okio.v
import retrofit2.a_2
import state.DataState
import state.LoadingState

/**
 * Text watcher shared by several screens. [type] selects the screen, [viewInstance] is its
 * fragment or button and [subject] is its search subject or content fragment.
 */
class MultiTextWatcher(
    val type: Int,
    val viewInstance: Any,
    val subject: Any
) : TextWatcher {

    /** The question composer's watcher (type 6). */
    constructor(fragment: WriteQuestionFragment, subject: Any) : this(6, fragment, subject)

    /**
     * Nothing is needed before an edit; all the work happens in onTextChanged and
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Called on every edit with the full current text s. Any type outside 0 to 7 falls through to
     * the else branch.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                val companyValueView = viewInstance as CompanyValueFragment
                // Skips all work unless the fragment is added and not detached, because the
                // binding and view model are reached through the fragment; every fragment branch
                // repeats this guard.
                if (companyValueView.isAdded && !companyValueView.isDetached) {
                    // When v.G(s) returns true, the text is handled as a live query; otherwise the
                    // search is reset to an empty query.
                    if (v.G(s)) {
                        companyValueView.viewModel.lastSearchTitle = s.toString()
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        // With a query present, both the clear and cancel controls are shown; the
                        // reset path below hides only the clear control and leaves cancel as it
                        // was.
                        with(companyValueView.mBinding!!.searchLayout) {
                            ViewUtils.showView(clearSearch)
                            ViewUtils.showView(cancelAction)
                        }
                    } else {
                        // On reset, subscribers of subject also receive an empty string, so
                        // downstream code sees the reset as an emitted value rather than as
                        // silence.
                        companyValueView.viewModel.lastSearchTitle = ""
                        with(companyValueView.mBinding!!) {
                            ViewUtils.hideView(searchLayout.clearSearch)
                            // Stops any running refresh indicator when the search is cleared.
                            refreshLayout.setRefreshing(false)
                        }
                        (subject as PublishSubject<String>).onNext("")
                    }
                }
            }

            1 -> {
                // Same flow as branch 0, but the query is kept in viewModel.query and the binding
                // is used without a non-null assertion.
                val writeQuestionFragment = viewInstance as CalriZoFragment
                if (writeQuestionFragment.isAdded && !writeQuestionFragment.isDetached) {
                    if (v.G(s)) {
                        writeQuestionFragment.viewModel.query = s.toString()
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        with(writeQuestionFragment.binding.searchLayout) {
                            ViewUtils.showView(clearSearch)
                            ViewUtils.showView(cancelAction)
                        }
                    } else {
                        writeQuestionFragment.viewModel.query = ""
                        with(writeQuestionFragment.binding) {
                            ViewUtils.hideView(searchLayout.clearSearch)
                            refreshLayout.setRefreshing(false)
                        }
                        (subject as PublishSubject<String>).onNext("")
                    }
                }
            }

            2 -> {
                // Branch 2 uses a different CompanyValueFragment class from branch 0 and keeps its
                // query in viewModel.lastQuery.
                val companyValueFragment =
                    viewInstance as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
                if (companyValueFragment.isAdded && !companyValueFragment.isDetached) {
                    if (v.G(s)) {
                        companyValueFragment.viewModel.lastQuery = s.toString()
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        with(companyValueFragment.mBinding!!.searchLayout) {
                            ViewUtils.showView(clearSearch)
                            ViewUtils.showView(cancelAction)
                        }
                    } else {
                        companyValueFragment.viewModel.lastQuery = ""
                        with(companyValueFragment.mBinding!!) {
                            ViewUtils.hideView(searchLayout.clearSearch)
                            refreshLayout.setRefreshing(false)
                        }
                        (subject as PublishSubject<String>).onNext("")
                    }
                }
            }

            3 -> {
                // Relabels the Button in viewInstance with strings from the BaseContentFragment in
                // subject. Any non-empty text, even whitespace, selects the feedback label. A null
                // s becomes the string "null" through toString, so it also selects the feedback
                // label.
                if (s.toString().isNotEmpty())
                    (viewInstance as Button).text =
                        (subject as BaseContentFragment).getString(R.string.sentiment_submit_button_feedback)
                else
                    (viewInstance as Button).text =
                        (subject as BaseContentFragment).getString(R.string.sentiment_submit_button_no_feedback)
            }

            4 -> {
                // Type 4 repeats the flow of type 1 with the same fragment class.
                val calriZoFragment =
                    viewInstance as com.oblalin.aurora.sfcore.expertise.CalriZoFragment
                if (calriZoFragment.isAdded && !calriZoFragment.isDetached) {
                    if (v.G(s)) {
                        calriZoFragment.viewModel.query = s.toString()
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        with(calriZoFragment.binding.searchLayout) {
                            ViewUtils.showView(clearSearch)
                            ViewUtils.showView(cancelAction)
                        }
                    } else {
                        calriZoFragment.viewModel.query = ""
                        with(calriZoFragment.binding) {
                            ViewUtils.hideView(searchLayout.clearSearch)
                            refreshLayout.setRefreshing(false)
                        }
                        (subject as PublishSubject<String>).onNext("")
                    }
                }
            }

            5 -> {
                val selectSiteFragment = viewInstance as QuesSelectSiteFragment
                if (selectSiteFragment.isAdded && !selectSiteFragment.isDetached) {
                    if (v.G(s)) {
                        selectSiteFragment.viewModel.searchTerm = s.toString()
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        // Here the binding holds clearSearch and cancelAction directly rather than
                        // inside a searchLayout, and its refresh view is swipeRefresh.
                        with(selectSiteFragment.binding!!) {
                            ViewUtils.showView(clearSearch)
                            ViewUtils.showView(cancelAction)
                        }
                    } else {
                        selectSiteFragment.viewModel.searchTerm = ""
                        with(selectSiteFragment.binding!!) {
                            ViewUtils.hideView(clearSearch)
                            swipeRefresh.setRefreshing(false)
                        }
                        (subject as PublishSubject<String>).onNext("")
                    }
                }
            }

            6 -> {
                val questionFragment = viewInstance as WriteQuestionFragment
                if (questionFragment.isAdded && !questionFragment.isDetached) {
                    // Type 6 never uses subject in this method. The question field switches
                    // between the medium and regular faces from TypefaceCache depending on v.G(s),
                    // and postButton is passed to a_2.i or a_2.h.
                    if (v.G(s)) {
                        questionFragment.requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion)
                            .typeface =
                            TypefaceCache.getInstance(questionFragment.context!!).getTypeface("Roboto-Medium.ttf")
                        with(questionFragment.mBinding!!) {
                            a_2.i(this.postButton)
                        }
                    } else {
                        questionFragment.requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion)
                            .typeface =
                            TypefaceCache.getInstance(questionFragment.context!!).getTypeface("Roboto-Regular.ttf")
                        with(questionFragment.mBinding!!) {
                            a_2.h(this.postButton)
                        }
                        // Clearing the question also calls cancelPostJob on the fragment.
                        WriteQuestionFragment.cancelPostJob(questionFragment)
                    }
                }
            }

            7 -> {
                val autoCompleteSearchView = viewInstance as AutoCompleteSearchFragment
                if (autoCompleteSearchView.isAdded && !autoCompleteSearchView.isDetached) {
                    // This branch tests isNullOrBlank directly, so text made only of whitespace
                    // counts as empty and takes the reset path.
                    if (!s.isNullOrBlank()) {
                        autoCompleteSearchView.viewModel.query = s.toString()
                        // On the first character, for example typing 'a' into an empty box, the
                        // results show a LoadingState and m receives an empty list before the
                        // query is emitted; later characters skip this step.
                        if (s.length == 1) {
                            autoCompleteSearchView.viewModel.resultsLiveData.setValue(LoadingState())
                            autoCompleteSearchView.viewModel.resultsListLiveData.m(arrayListOf())
                        }
                        (subject as PublishSubject<String>).onNext(s?.toString() ?: "")
                        autoCompleteSearchView.clearSearchButton?.visibility = View.VISIBLE
                    } else {
                        autoCompleteSearchView.viewModel.query = ""
                        autoCompleteSearchView.clearSearchButton?.visibility = View.GONE
                        // An empty box cancels the pending task instead of emitting to subject, so
                        // unlike the other search branches no empty string reaches subscribers
                        // here.
                        autoCompleteSearchView.cancelPendingTask()
                        autoCompleteSearchView.mPullRefreshLayout.setRefreshing(false)

                        // Rebuilds the default list from resultsByType, putting recent entries
                        // first and then suggestions. Missing or empty groups are skipped, so 2
                        // recent entries and 3 suggestions give a DataState holding 5 items in
                        // that order.
                        val bFinalList: ArrayList<Any> = arrayListOf()
                        val autoList = autoCompleteSearchView.viewModel.resultsByType

                        val recentList = autoList[autoCompleteSearchView.viewModel.recentKey]
                        if (!recentList.isNullOrEmpty()) {
                            bFinalList.addAll(recentList)
                        }

                        val suggestionList = autoList[autoCompleteSearchView.viewModel.suggestionKey]
                        if (!suggestionList.isNullOrEmpty()) {
                            bFinalList.addAll(suggestionList)
                        }

                        autoCompleteSearchView.viewModel.resultsLiveData.setValue(DataState(bFinalList, null))
                    }
                }
            }

            else -> {
                // Same labeling as type 3, but subject must be the BaseContentFragment from the
                // zeus package; every type without its own branch ends up here.
                if (s.toString().isNotEmpty())
                    (viewInstance as Button).text =
                        (subject as com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment)
                            .getString(R.string.sentiment_submit_button_feedback)
                else
                    (viewInstance as Button).text =
                        (subject as com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment)
                            .getString(R.string.sentiment_submit_button_no_feedback)
            }
        }
    }

    /**
     * Runs after the edit is applied and, unlike onTextChanged, may change s. Only type 6 has
     * behavior; every other type returns without doing anything.
     */
    override fun afterTextChanged(s: Editable?) {
        when (type) {
            6 -> {
                val itemInstance = viewInstance as WriteQuestionFragment
                with(itemInstance) {
                    // isPressed records that a trailing newline was consumed, so the same edit
                    // does not also run the suggestion logic below.
                    var isPressed = false
                    if (s!!.length > 0) {
                        // A newline at the end, for example from the Enter key, opens the
                        // description input and is removed, so "What?\n" becomes "What?". The
                        // deletion makes the framework call this watcher again, and on that pass
                        // no newline remains.
                        if (s[s.length - 1] == '\n') {
                            isPressed = true
                            itemInstance.showDescriptionInput()
                            s.delete(s.length - 1, s.length)
                        }
                    }
                    if (!isPressed) {
                        // Suggestions react only while the question field has focus. Text longer
                        // than 2 characters, for example "Why", is emitted to subject, while 0 to
                        // 2 characters hide the auto question list.
                        if (itemInstance.mBinding.inputTextQuestion.isFocused) {
                            if (s.length > 2) {
                                (this@MultiTextWatcher.subject as PublishSubject<String>).onNext(s.toString())
                            } else {
                                itemInstance.hideAutoQuestionList()
                            }
                        }
                    }
                }
            }
        }
    }
}
