/*
 * Routes a list row tap to the screen held in target, with f choosing the cast and the action; an
 * f with no branch does nothing. Branches 0 and 7 hand the tap to the fragment itself, and 6 asks
 * the hosting activity to move on. Branches 9, 10 and 11 navigate, either through the fragment's
 * listener or by starting DetailActivity_All with extras. The casts rely on f and target being
 * paired as the branch expects; a mismatched pair throws ClassCastException.
 */
package androidx.appcompat.app

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import android.content.Intent
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** Row taps of the app's lists; [f] picks the screen that [target] is. */
class m_2<T>(private val target: Any, private val f: Int) : IRecyclerViewClickListener<T> {
    /** The screen this instance serves, for runnables that act on it. */
    @JvmField
    val s: Any = target

    override fun onItemClick(item: T) {
        when (f) {
            // The item is passed on as is, including null.
            0 -> (target as CompanyValueFragment).onItemClick(item as CompanyValueItem?)
            6 -> {
                // A chosen award moves on to its company values (or past them).
                val fragment = target as SelectAwardFragment
                // A null award sends an empty value list. A fragment with no activity skips the
                // call, since the cast is to a nullable type.
                val award = item as AwardDetail?
                (fragment.activity as ICompanyValueAndExpertiseFragmentListener?)?.openCompanyValueScreenOrSkipThis(
                    false,
                    award?.suggestedDorlaZa ?: ArrayList<CompanyValueItem>(),
                    ArrayList<Any>()
                )
            }
            // A person picked or dropped: the count and Next follow the selection.
            7 -> (target as UserSelectionFragment).updateSelectionState()
            // A page category opens its pages.
            9 -> {
                // Items that are not categories are ignored.
                val fragment = target as PageCategoryShowAllFragment
                val category = item as? PageCategoryItem
                if (category != null) {
                    // A null category name is sent as an empty string.
                    fragment.activityListener?.openPageListingFragment(category.categoryName ?: "", fragment.viewModel.siteId, category.categoryId)
                }
            }
            // A page opens its detail.
            10 -> {
                val fragment = target as PageListingFragment
                val page = item as? ContentEntity
                val activity = fragment.activity
                // Needs both a page and an attached activity. The content id falls back to the
                // item id.
                if (page != null && activity != null) {
                    activity.startActivity(
                        Intent(activity, DetailActivity_All::class.java)
                            .putExtra("contentType", "PageDetail")
                            .putExtra("showApprovreject", false)
                            .putExtra("title", page.title)
                            .putExtra("contentId", page.contentId ?: page.id)
                            .putExtra("siteId", page.siteId)
                    )
                }
            }
            // A content of a show-all list (or of the onboarding list) opens its detail, as the home tiles open theirs.
            11 -> {
                val fragment = target as Fragment
                val content = item as? ContentEntity
                val activity = fragment.activity
                if (content != null && activity != null) {
                    // The type is matched ignoring case, so "BLOG_POST" gives "BlogDetail". An
                    // unknown type sends an empty contentType.
                    val type = content.type ?: ""
                    val detail = when {
                        "album".equals(type, ignoreCase = true) -> "AlbumDetail"
                        "page".equals(type, ignoreCase = true) -> "PageDetail"
                        "BlogPost".equals(type, ignoreCase = true) || "blog_post".equals(type, ignoreCase = true) -> "BlogDetail"
                        "event".equals(type, ignoreCase = true) -> "EventDetail"
                        else -> ""
                    }
                    // Unlike branch 10, this replaces null title and id with empty strings, and
                    // mediaId is always empty.
                    activity.startActivity(
                        Intent(activity, DetailActivity_All::class.java)
                            .putExtra("contentType", detail)
                            .putExtra("showApprovreject", false)
                            .putExtra("title", content.title ?: "")
                            .putExtra("contentId", content.contentId ?: content.id ?: "")
                            .putExtra("mediaId", "")
                            .putExtra("siteId", content.siteId)
                    )
                }
            }
        }
    }
}
