/*
 * Handles a tap on the request-membership row of the site sheet. Without network it only reports a
 * network error through the owner and leaves the sheet open. With network, an app manager or
 * system admin joins the site directly through the owner's bindMemberState. Everyone else gets an
 * alert, a background membership request through the owner's repository and a bus event. In both
 * network cases the sheet in the shared reference is then dismissed.
 */
package app.home2

import analytics.events.AnalyticsEvent
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import bus.RxBus
import feed.event.SiteActivityEvent
import kotlin.jvm.internal.Ref
import app.ui.sheet.ActionSheetDialog
import app.site.model.SiteDetails2
import app.ui.AppUtils
import app.ui.DialogHelper
import app.config2.AppPreferences
import java.util.WeakHashMap

class RequestMembershipClickListener(
    private  val requestMembershipButtonLayout: LinearLayout,
    private val owner: MembershipButtonBinder,
    private val screenName: String,
    private val  btnFollow: TextView,
    private val membershipRequested: TextView,
    private val requestMembershipButton: TextView,
    private val resultData: SiteDetails2,
    private val context: Context,
    private val dialog: Ref.ObjectRef<ActionSheetDialog>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.isNetworkAvailable()) {
            // Privileged roles skip the request flow: the row is hidden, the action is logged as
            // become_member and membership is bound at once.
            if (AppPreferences.isAppManager() || AppPreferences.isSystemAdmin()) {
                requestMembershipButtonLayout.visibility =View.GONE
                owner.logSiteAction(AnalyticsEvent.siteActions, ObvaFenBaseFragment.titlehere, "become_member" ,screenName)
                owner.bindMemberState( btnFollow, membershipRequested,requestMembershipButton,resultData, context,screenName)
            } else {
                // The requested label is shown before the call completes. The error callback hides
                // it again, so a failed request leaves it hidden, while success keeps it visible.
                membershipRequested.visibility = View.VISIBLE
                DialogHelper().showMessageDialog(
                    context,
                    R.string.site_membership_request_alert_title,
                    R.string.site_membership_request_alert_description
                )
                // The request body carries the site id under the key "data".
                val postBody = WeakHashMap<String, String>()
                postBody["data"] = resultData.siteId
                owner.logSiteAction(AnalyticsEvent.siteActions,  ObvaFenBaseFragment.titlehere, "request_membership" ,screenName)
                // The request is subscribed on the io scheduler and observed on the ui scheduler.
                // The subscription is handed to the owner's addToDisposable.
                owner.addToDisposable(
                    owner.siteMembershipRepository.siteMembershipLiveData(postBody)
                        .subscribeOn(owner.schedulerProvider.io())
                        .observeOn(owner.schedulerProvider.ui()).subscribe(
                            {
                                membershipRequested.visibility = View.VISIBLE
                            },
                            {
                                membershipRequested.visibility = View.GONE
                            }
                        )
                )
                // The model is marked as requested as soon as the call is started, whatever its
                // later outcome. The requestmember event then carries this site id to bus
                // listeners.
                resultData.setIsAccessRequested(true)
                val eventPayload: SiteActivityEvent = SiteActivityEvent()
                eventPayload.siteId = resultData.siteId
                eventPayload.action = "requestmember"
                RxBus.getInstance().post(eventPayload)
            }
            // Runs for both privileged and regular users. If the reference holds null, nothing is
            // dismissed.
            dialog.element?.dismiss()
        } else {
            owner.showNetworkFailError(
                context,
                Throwable("ERROR_INTERNETCONNECTION")
            )
        }
    }
}
