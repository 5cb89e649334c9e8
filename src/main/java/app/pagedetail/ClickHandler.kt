/*
 * Routes attachment and list-click callbacks to one of several fragments. The kind integer given
 * at construction chooses the behavior, so kind must match the concrete fragment type, or the
 * unconditional casts throw ClassCastException. The attachment callbacks treat kind 0 as one
 * PageDetailFragment class and any other kind as the other. onItemClick has seven branches: two
 * push a clicked item with its list index into the fragment's view model, one updates a
 * single-user selection, and the rest navigate to a detail screen and then report the click
 * through AnalyticsTracker.
 */
package app.pagedetail

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.home.model.page.PageCategoryItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.zeus.home.model.site.SiteItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment
import analytics.events.AnalyticsTracker

/**
 * Implements both callback interfaces, so one instance can be passed wherever either is expected,
 * and the same kind value picks the branch in every method.
 */
class ClickHandler(val fragment: BaseCommonFragment, val kind: Int) :
    IAttachmentDialogCallback, IRecyclerViewClickListener<Any> {

    /**
     * Opens the attachment at position with no permission check of its own, so it belongs on the
     * path taken once permission is already granted.
     */
    override fun afterPermissionGrantedStartIntent(position: Int) {
        when (kind) {
            0 -> (fragment as PageDetailFragment).openAlbumAttachment(position)
            else -> (fragment as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment).openAlbumAttachment(
                position
            )
        }
    }

    override fun afterPermissionDenied(position: Int) {
        // no-op
    }

    /**
     * Opens at once only when checkAttachmentPermission returns true, so a false result opens
     * nothing here. This handler is passed in as the callback, whose
     * afterPermissionGrantedStartIntent opens the same position.
     */
    override fun onClickOfAttachmentOptionItem(position: Int) {
        when (kind) {
            0 -> {
                val frag = fragment as PageDetailFragment
                if (frag.checkAttachmentPermission(position, this)) {
                    frag.openAlbumAttachment(position)
                }
            }
            else -> {
                val frag = fragment as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
                if (frag.checkAttachmentPermission(position, this)) {
                    frag.openAlbumAttachment(
                        position
                    )
                }
            }
        }
    }

    override fun onItemClick(data: Any?) {
        when (kind) {
            0 -> {
                val value = data as CompanyValueItem
                val frag = fragment as CompanyValueFragment
                val companyValueId = value.companyValueId
                val vm = frag.viewModel
                // indexOfFirst matches on companyValueId and yields -1 when no displayed item has
                // that id, so the pair can carry -1.
                val index = vm.displayItems.indexOfFirst { it?.companyValueId == companyValueId }
                vm.valueClicks.j(Pair(index, value))
            }
            1 -> {
                val value = data as ExpertiseItem
                val frag = fragment as CalriZoFragment
                val expertiseId = value.id
                val vm = frag.viewModel
                // Same lookup against resultList by id, again giving -1 when the clicked item is
                // absent.
                val index = vm.resultList.indexOfFirst { it.id == expertiseId }
                vm.messages.j(Pair(index, value))
            }
            2 -> {
                // The cast is to the nullable type, so a null click is allowed and means the
                // selection is cleared.
                val value = data as PeopleItem?
                val frag = fragment as UserSelectionFragment
                if (value == null) {
                    frag.peopleViewModel.selectedUsers.clear()
                } else {
                    // Every pick is stored under the single key nominate_user and replaces any
                    // earlier one, so this path leaves at most one entry in the map.
                    frag.peopleViewModel.selectedUsers["nominate_user"] = value
                }
                // Refreshes the fragment's selection state after either the clear or the put.
                UserSelectionFragment.updateSelectionState(frag as UserSelectionFragment)
            }
            3 -> {
                val frag = fragment as ContentFragment
                val item = data as ContentEntity
                // A null type, title or contentId falls back to an empty string, so these extras
                // and the analytics arguments are never null.
                val contentType = item.type ?: ""
                val title = item.title ?: ""
                val contentId = item.contentId ?: ""
                val originalSource = item.source
                val siteId = item.siteId
                // Maps the type case-insensitively to a detail screen name. For example, blog_post
                // or BLOGPOST gives BlogDetail, while an unmatched type such as video gives an
                // empty string.
                val altType = when {
                    contentType.equals("album", ignoreCase = true) -> "AlbumDetail"
                    contentType.equals("page", ignoreCase = true) -> "PageDetail"
                    contentType.equals("BlogPost", ignoreCase = true) ||
                        contentType.equals("blog_post", ignoreCase = true) ->
                        "BlogDetail"
                    contentType.equals("event", ignoreCase = true) -> "EventDetail"
                    else -> ""
                }
                val activity = frag.activity
                // Launches only while the fragment is attached to an activity; the analytics call
                // below runs either way.
                if (activity != null) {
                    val newIntent = Intent(activity, DetailActivity_All::class.java)
                    newIntent.putExtra("contentType", altType)
                    newIntent.putExtra("showApprovreject", false)
                    newIntent.putExtra("title", title)
                    newIntent.putExtra("contentId", contentId)
                    newIntent.putExtra("mediaId", "")
                    newIntent.putExtra("screenName", "home_dashbaord")
                    newIntent.putExtra("siteId", siteId)
                    frag.startActivity(newIntent)
                }
                val meta = AnalyticsTracker.mapContentType(contentType)
                val sourceType = AnalyticsTracker.mapSource(originalSource)
                // custom_content, custom_catogories and custom_links all count as dynamic and any
                // other mapped source as fix, so a source mapped to news would be tracked as fix.
                val mappedType = when (sourceType) {
                    "custom_content" -> "dynamic"
                    "custom_catogories", "custom_links" -> "dynamic"
                    else -> "fix"
                }
                AnalyticsTracker.trackClick(contentId, mappedType, meta, sourceType, frag.viewModel.tileId)
            }
            4 -> {
                val frag = fragment as PageCategoryShowAllFragment
                val value = data as PageCategoryItem
                // listener is nullable, so with no listener nothing opens but the click is still
                // tracked below; a null categoryName becomes an empty title.
                frag.listener?.openPageListingFragment(
                    value.categoryName ?: "",
                    frag.viewModel.tileId,
                    value.categoryId
                )
                // Category clicks are always recorded as dynamic with fixed type and source
                // labels.
                AnalyticsTracker.trackClick(
                    value.categoryId ?: "",
                    "dynamic",
                    "custom_catogories_page",
                    "custom_catogories",
                    frag.viewModel.tileId
                )
            }
            // Builds the same DetailActivity_All launch as kind 3, but its analytics always use
            // dynamic and custom_pages and pass the view model's siteId where kind 3 passes
            // tileId.
            5 -> {
                val frag = fragment as PageListingFragment
                val item = data as ContentEntity
                val contentType = item.type ?: ""
                val title = item.title ?: ""
                val contentId = item.contentId ?: ""
                val siteId = item.siteId
                val altType = when {
                    contentType.equals("album", ignoreCase = true) -> "AlbumDetail"
                    contentType.equals("page", ignoreCase = true) -> "PageDetail"
                    contentType.equals("BlogPost", ignoreCase = true) ||
                        contentType.equals("blog_post", ignoreCase = true) ->
                        "BlogDetail"
                    contentType.equals("event", ignoreCase = true) -> "EventDetail"
                    else -> ""
                }
                val activity = frag.activity
                if (activity != null) {
                    val newIntent = Intent(activity, DetailActivity_All::class.java)
                    newIntent.putExtra("contentType", altType)
                    newIntent.putExtra("showApprovreject", false)
                    newIntent.putExtra("title", title)
                    newIntent.putExtra("contentId", contentId)
                    newIntent.putExtra("mediaId", "")
                    newIntent.putExtra("screenName", "home_dashbaord")
                    newIntent.putExtra("siteId", siteId)
                    frag.startActivity(newIntent)
                }
                val meta = AnalyticsTracker.mapContentType(contentType)
                AnalyticsTracker.trackClick(
                    contentId,
                    "dynamic",
                    meta,
                    "custom_pages",
                    frag.viewModel.siteId
                )
            }
            else -> {
                // Any kind other than 0 to 5 lands here, expecting a SiteCategoryFragment and a
                // SiteItem.
                val frag = fragment as SiteCategoryFragment
                val value = data as SiteItem
                // listType is fixed at 5, and a null siteId becomes an empty categoryId, while a
                // null name is passed on as null.
                val args = Bundle()
                args.putString("categoryName", value.name)
                args.putString("categoryId", value.siteId ?: "")
                args.putInt("listType", 5)
                args.putString("site_source", "home_dashbaord")
                args.putString("comingFrom", "site_show_all")
                val nextFragment: Fragment = TeltaVanFragment()
                nextFragment.arguments = args
                // add rather than replace keeps the current fragment in the container beneath the
                // new one, and addToBackStack lets Back remove it. commit only schedules the
                // transaction, so it runs after this method returns.
                frag.parentFragmentManager.beginTransaction().apply {
                    add(
                        R.id.fragment_container,
                        nextFragment
                    )
                    addToBackStack(TeltaVanFragment::class.java.name)
                    commit()
                }
                // The title is set right away, before the scheduled transaction runs, and a null
                // name gives an empty title.
                frag.listener?.setActivityTitle(value.name ?: "")
                AnalyticsTracker.trackClick(
                    value.siteId ?: "",
                    "dynamic",
                    "custom_category_site",
                    "custom_catogories",
                    frag.viewModel.tileId
                )
            }
        }
    }
}
