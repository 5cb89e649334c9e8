package app.follow

import android.view.View
import androidx.lifecycle.ViewModel
import app.home2.SiteFollowClickListener
import app.sites.list.SiteViewHolder
import app.teltavan.TeltaVanAdapter

/**
 * The follow/membership button of a site listing row: the site's actions by the button's label
 * (become member, request membership, or the follow/leave sheet). [kind] 5 is a type-1 row
 * (SiteDetails2 over the MembershipButtonBinder), 10 a type-2 row (Latest over the presenter).
 */
class ItemClickListener(
    private val holder: SiteViewHolder,
    private val adapter: TeltaVanAdapter,
    private val site: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SiteFollowClickListener(
            holder.followText, adapter.context, adapter.siteFollowMemberViewModel as ViewModel,
            adapter.screenName, holder.membershipText, site, if (kind == 5) 0 else 1
        ).onClick(v)
    }
}
