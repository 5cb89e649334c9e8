/*
 * A callback that ignores its argument, hides the membership-requested label and handles a site
 * whose access marks it as restricted. For such a site it either restyles the follow button as a
 * request-membership button or emits a redirectToRequestPage event carrying the site id. kind
 * selects the rule: 0 needs "private" access and both e_2.u() and e_2.f0() to be false, while any
 * other kind accepts "private" or "unlisted" with no e_2 check. SiteActionClickListener passes it,
 * with kind 1, as the success handler of a leave-site call.
 */
package app.obvafen

import android.content.Context
import android.view.View
import android.widget.TextView
import app.sync.EventSubject
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import app.events3.TextPair
import app.network.responses.ApiResponse
import app.image.ButtonStyle

class MembershipRedirectAction(
    private val membershipRequestedView: TextView,
    private val latest: Latest,
    private val presenter: MembershipButtonPresenter,
    private val btnFollow: TextView,
    private val context: Context,
    private val screenName: String,
    private val kind: Int
) : (Any?) -> Unit {

    fun hideAndRedirect() {
        when (kind) {
            0 -> {
                membershipRequestedView.visibility = View.GONE
                if (!e_2.u() && !e_2.f0() && latest.access
                        .contains("private")
                ) {
                    // With a TERTIARY source the button is restyled in place and no event is sent;
                    // any other source only emits the event and leaves the button unchanged.
                    if (presenter.siteViewSource == ButtonStyle.TERTIARY) {
                        presenter.applyRequestMembershipStyle(btnFollow, context!!, screenName)
                    } else {
                        val textPair = TextPair()
                        textPair.first = latest.siteId
                        textPair.second = "redirectToRequestPage"
                        EventSubject.getInstance().emit(textPair)
                    }
                }
            }
            else-> {
                membershipRequestedView.visibility = View.GONE
                if (latest.access
                        .contains("private") || latest.access
                        .contains("unlisted")
                ) {
                    if (presenter.siteViewSource == ButtonStyle.TERTIARY) {
                        presenter.applyRequestMembershipStyle(btnFollow, context!!, screenName)
                    } else {
                        val textPair = TextPair()
                        textPair.first = latest.siteId
                        textPair.second = "redirectToRequestPage"
                        EventSubject.getInstance().emit(textPair)
                    }
                }
            }
        }
    }

    /**
     * The argument is never read, so any value gives the same hide-and-redirect run.
     */
    override fun invoke(p1: Any?) {
        hideAndRedirect()
    }
}
