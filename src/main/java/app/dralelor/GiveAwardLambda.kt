/*
 * Routes values from observed LiveData into a DraleLorGiveAwardFragment, with mode deciding what
 * the value means. invoke itself handles error text, toxicity results and posted-award ids. It
 * hands booleans to onBooleanChanged and mention lists to onMentionListChanged, and both of those
 * switch on the same mode again, so a mode has to be routed consistently in both places. Several
 * paths act only while the fragment's view lifecycle is RESUMED, and they read the fragment's
 * binding, view models and adapter directly.
 */
package app.dralelor

import adapters.MentionAdapter
import androidx.lifecycle.Lifecycle
import app.ui.DialogHelper
import app.ui.ViewUtils
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import databinding.FragmentRecognitionHubGiveAwardFragmentBindingImpl
import app.util.ListUtils

class GiveAwardLambda(
    val fragment: DraleLorGiveAwardFragment,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> DialogHelper().showGenericErrorDialog(fragment.activity, value as String?)
            1 -> onBooleanChanged(value as Boolean?)
            2 -> {
                // The value must be a non-null ToxicityResult here; a null or any other type makes
                // the cast throw.
                val toxicityResult = value as ToxicityResult
                if (toxicityResult.isToxic) {
                    fragment.context?.let {
                        ViewUtils.showContentModerationDialog(
                            it, toxicityResult.reasons, RefreshActionHandler(fragment, 1)
                        )
                    }
                } else {
                    // Clearing before addAll makes authors an exact copy of the current authored
                    // items, so repeated submissions do not pile up duplicates before
                    // submitDelegate runs.
                    fragment.draleLorViewModel.authors.clear()
                    fragment.draleLorViewModel.authors.addAll(
                        fragment.mentionsViewModel.authoredItems
                    )
                    fragment.draleLorViewModel.submitDelegate()
                }
            }
            3, 4 -> onMentionListChanged(value as ArrayList<*>?)
            5, 6, 7 -> onBooleanChanged(value as Boolean?)
            else -> {
                // Any mode not listed, for example 8 or -1, treats the value as an award id. It is
                // only read while the view is RESUMED, and a null value then throws at the !!.
                val intValue = value as Int?
                if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.awardListener?.awardPostedDone(
                        intValue!!, fragment.draleLorViewModel.selectedDelegate,
                        false
                    )
                }
            }
        }
    }

    fun onBooleanChanged(value: Boolean?) {
        when (mode) {
            1 -> fragment.draleLorViewModel.loadingIndicator.value = value
            // The new value is stored, a dirty bit is set while holding the binding's lock, and a
            // rebind is requested so the layout picks up the change.
            5 -> (fragment.binding!! as FragmentRecognitionHubGiveAwardFragmentBindingImpl).apply {
                submitFlag = value
                synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
                notifyPropertyChanged(131)
                requestRebind()
            }
            6 -> setPendingFlag(value)
            else -> if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                fragment.binding!!.setFlag(value)
            }
        }
    }

    fun onMentionListChanged(value: ArrayList<*>?) {
        when (mode) {
            3 -> {
                if (ListUtils.isEmpty(value)) {
                    // In mode 3 the adapter is refilled from mentionResults in both branches; the
                    // observed list only decides between showing loading and hiding the layout.
                    fragment.mentionAdapter?.setItems(fragment.mentionsViewModel.mentionResults)
                    fragment.mentionsViewModel.showLoading()
                } else {
                    if (value != null) {
                        val suggestionsHelper = fragment.suggestionsHelper
                        if (suggestionsHelper != null) {
                            suggestionsHelper.setTopicNoSuggestionString(fragment.mentionsViewModel.searchTerm)
                        }
                    }
                    fragment.mentionAdapter?.setItems(fragment.mentionsViewModel.mentionResults)
                    fragment.hideMentionLayout()
                }
            }
            else -> {
                if (ListUtils.isEmpty(value)) {
                    fragment.mentionsViewModel.showLoading()
                } else {
                    if (value != null) {
                        val suggestionsHelper = fragment.suggestionsHelper
                        if (suggestionsHelper != null) {
                            suggestionsHelper.setPeopleOrSiteNoSuggestionsString(fragment.mentionsViewModel.lastQuery)
                        }
                    }
                    fragment.hideMentionLayout()
                }
                // In mode 4 the observed list itself becomes the adapter's items whenever it is
                // non-null.
                if (value != null) {
                    val mentionAdapter: MentionAdapter? = fragment.mentionAdapter
                    if (mentionAdapter != null) {
                        mentionAdapter.setItems(value)
                    }
                }
            }
        }
    }

    private fun setPendingFlag(value: Boolean?) {
        (fragment.binding!! as FragmentRecognitionHubGiveAwardFragmentBindingImpl).apply {
            pendingFlag = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            notifyPropertyChanged(130)
            requestRebind()
        }
    }
}
