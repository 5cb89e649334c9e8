/*
 * Handles the keyboard action key for search fields on several screens; the identifier given at
 * construction picks the fragment type that the base fragment is cast to. Only IME_ACTION_SEARCH
 * is consumed: onEditorAction returns true for it even when the text is too short to act on, and
 * false for any other action so default handling runs. Every branch hides the keyboard once the
 * field has text, and most also stop a refresh indicator; identifier 6 also runs the search
 * itself. The identifier must match the fragment's real type, or the cast throws
 * ClassCastException.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import analytics2.AnalyticsLogger
import app.awards.UiUtils
import app.devicetoken.KeyboardUtils
import app.ui.AppUtils
import app.util.CommonUtils
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment

class SearchEditorActionListener(
    private val editText: EditText, private val fragment: BaseCommonFragment,
    private val identifier: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(tv: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (identifier) {
            6 -> {
                // The cast gives smart-cast access to this fragment's members below and throws if
                // identifier 6 is paired with another fragment type; editText must likewise be an
                // AppCompatEditText.
                fragment as AutoCompleteSearchFragment
                val etSearch = editText as AppCompatEditText
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Length is measured before trimming and must exceed one, so "a " passes and
                    // searches for "a", while "a" alone is consumed with no effect.
                    if (etSearch.text.toString().length > 1) {
                        AppUtils.hideKeyboard(fragment.searchEditText)

                        fragment.mPullRefreshLayout.isRefreshing = false
                        val searchKeyWord = etSearch.text.toString().trim()
                        fragment.mPullRefreshLayout.isRefreshing = false
                        // Stops any running refresh and disables the pull gesture before the
                        // search starts.
                        fragment.mPullRefreshLayout.isEnabled = false
                        // The trimmed keyword feeds the view model search, the analytics event
                        // tagged "globalsearch" and the detail screen, in that order.
                        fragment.viewModel.onSearch(searchKeyWord)
                        AnalyticsLogger.logSearch(searchKeyWord, "globalsearch")
                        fragment.openSearchDetail(searchKeyWord)
                    }
                } else {
                    // Any action id other than search is left to the system's default handling.
                    return false
                }
            }
            5 -> {
                fragment as com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A getTextLength result above zero is enough here, unlike the more-than-one
                    // rule of identifier 6; otherwise the key is consumed with no effect.
                    if (CommonUtils.getTextLength(editText
                        ) > 0) {
                        // binding is nullable, and !! throws if it is null when the key arrives.
                        AppUtils.hideKeyboard(fragment.binding!!.editSearch)
                    }
                } else {
                    return false
                }
            }
            4 -> {
                fragment as QuesSelectSiteFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                        fragment.binding!!.swipeRefresh.isRefreshing = false
                    }
                } else {
                    return false
                }
            }
            3 -> {
                // Fully qualified to tell it apart from the imported CalriZoFragment used by
                // identifier 1.
                fragment as com.oblalin.aurora.sfcore.expertise.CalriZoFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.binding.searchLayout.searchInput)
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                } else {
                    return false
                }
            }
            2 -> {
                // This CompanyValueFragment comes from a different package than the imported one
                // used by identifier 0, so the two branches address different classes.
                fragment as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        AppUtils.hideKeyboard(fragment.mBinding.searchLayout.searchEditText)
                        fragment.mBinding.refreshLayout.isRefreshing = false
                    }
                } else {
                    return false
                }
            }
            0 -> {
                fragment as CompanyValueFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        KeyboardUtils.hideKeyboard(fragment.mBinding.searchLayout.searchEditText)
                        fragment.mBinding.refreshLayout.isRefreshing = false
                    }
                } else {
                    return false
                }
            }
            1 -> {
                fragment as CalriZoFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        KeyboardUtils.hideKeyboard(fragment.binding.searchLayout.searchInput)
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                } else {
                    return false
                }
            }
            else -> {
                // Every identifier not listed above lands here, and expects a SelectAwardFragment
                // from a different package than the one identifier 5 expects.
                fragment as com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.getTextLength(editText) > 0) {
                        fragment.binding!!.run {
                            UiUtils.hideKeyboard(searchEditText)
                        }
                    }
                } else {
                    return false
                }
            }
        }
        // Reached only for the search action, whether or not anything was done, so that key press
        // is always consumed.
        return true
    }
}
