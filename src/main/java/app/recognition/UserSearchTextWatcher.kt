/*
 * Turns typing in one of two search fields of UserSelectionFragment into filtering, chosen by
 * clickType: 0 watches the people-filter field in parentBinding, and any other value watches the
 * search input in mBinding. Only onTextChanged acts, and only while the network is available and
 * the watched field has focus. Both branches trim the text and then branch on the trimmed length:
 * 1 or 2 characters shows the clear controls, and 3 or more runs the search. An empty result
 * resets the search only after a deletion that passes the before/count test.
 */
package app.recognition

import android.text.Editable
import android.text.TextWatcher
import app.ui.AppUtils
import app.ui.ViewUtils
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment

class UserSearchTextWatcher(
    private val fragment: UserSelectionFragment,
    private val clickType: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (clickType) {
            0 -> {
                if (AppUtils.isNetworkAvailable()) {
                    if (fragment.parentBinding.peopleLayout.searchText.hasFocus()) {
                        // Trim leading and trailing whitespace and control characters
                        val charSequenceObj = charSequence.toString()
                        var length = charSequenceObj.length - 1
                        var startFound = false
                        var isWhitespace: Boolean
                        var startIndex = 0
                        // Worked example for "  ab ": startIndex walks from 0 to 2, where 'a' sets
                        // startFound. length then drops from 4 to 3 at the trailing space, and the
                        // loop breaks on 'b', giving subSequence(2, 4) = "ab". An empty or
                        // all-blank text leaves startIndex past length, so the result is "".
                        while (startIndex <= length) {
                            if (!startFound) {
                                isWhitespace = charSequenceObj[startIndex].code <= 32
                            } else {
                                isWhitespace = charSequenceObj[length].code <= 32
                            }
                            if (startFound) {
                                if (!isWhitespace) {
                                    break
                                }
                                length -= 1
                            } else if (!isWhitespace) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        }
                        val finalSearchQuery = charSequenceObj.subSequence(startIndex, length + 1).toString()
                        // In this field a 1- or 2-character query only shows the clear and cancel
                        // views and leaves the current filter as it is.
                        if (finalSearchQuery.length in 1..2) {
                            ViewUtils.showView(fragment.parentBinding.peopleLayout.clearFilterSearch)
                            ViewUtils.showView(fragment.parentBinding.peopleLayout.filterCancelTextView)
                        } else if (finalSearchQuery.isNotEmpty() && finalSearchQuery.length > 2) {
                            UserSelectionFragment.showFilterResults(fragment)
                            // The filter is applied only when currentFilter is non-null; otherwise
                            // the results view is shown with no new query.
                            val currentFilter = fragment.peopleViewModel.currentFilter
                            if (currentFilter != null) {
                                fragment.peopleViewModel.applyFilter(
                                    finalSearchQuery,
                                    0,
                                    currentFilter
                                )
                            }
                        } else if ((before == 3 && count == 2) || (before > 2 && before > count && count == 0)) {
                            UserSelectionFragment.showFilterResults(fragment)
                            ViewUtils.hideView(fragment.parentBinding.peopleLayout.clearFilterSearch)
                            val currentFilter = fragment.peopleViewModel.currentFilter
                            if (currentFilter != null) {
                                fragment.peopleViewModel.applyFilter(
                                    finalSearchQuery,
                                    0,
                                    currentFilter
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                if (AppUtils.isNetworkAvailable()) {
                    if (fragment.mBinding.searchInput.hasFocus()) {
                        // Trim leading and trailing whitespace and control characters
                        val charSequenceObj = charSequence.toString()
                        var length = charSequenceObj.length - 1
                        var startFound = false
                        var isWhitespace: Boolean
                        var startIndex = 0
                        while (startIndex <= length) {
                            if (!startFound) {
                                isWhitespace = charSequenceObj[startIndex].code <= 32
                            } else {
                                isWhitespace = charSequenceObj[length].code <= 32
                            }
                            if (startFound) {
                                if (!isWhitespace) {
                                    break
                                }
                                length -= 1
                            } else if (!isWhitespace) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        }
                        val finalSearchQuery = charSequenceObj.subSequence(startIndex, length + 1).toString()
                        // Unlike the filter field, a 1- or 2-character query here also calls
                        // applySearchQuery with "", so short input runs the empty search.
                        if (finalSearchQuery.length in 1..2) {
                            ViewUtils.showView(fragment.mBinding.clearSearch)
                            ViewUtils.showView(fragment.mBinding.cancelAction)
                            UserSelectionFragment.applySearchQuery(fragment, "")
                        } else if (finalSearchQuery.isNotEmpty() && finalSearchQuery.length > 2) {
                            UserSelectionFragment.applySearchQuery(fragment, finalSearchQuery)
                        } else if ((before == 3 && count == 2) || (before > 2 && before > count && count == 0)) {
                            ViewUtils.hideView(fragment.mBinding.clearSearch)
                            UserSelectionFragment.applySearchQuery(fragment, finalSearchQuery)
                        }
                    }
                }
            }
        }
    }
}
