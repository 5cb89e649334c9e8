/*
 * Reacts to a callback, whose argument it ignores, by hiding a given view. For a user who is
 * neither an app manager nor a system admin and is viewing a restricted site, it then either
 * restyles the follow button into a membership request or posts a redirect event on the bus.
 */
package app.home2

import android.content.Context
import android.view.View
import android.widget.TextView
import bus.RxBus
import feed.event.SiteActivityEvent
import app.video.UpdateVideoStatusResponse
import app.site.model.SiteDetails2
import app.image.ButtonStyle
import app.config2.AppPreferences

class PrivateSiteRedirectAction(
   private val view: TextView,
   private val resultData: SiteDetails2,
   private val owner: MembershipButtonBinder,
   private val btnFollow: TextView,
   private val context: Context,
   private val screenName: String,
   private val mode: Int) :
    (Any?) -> Unit {
  fun redirectIfAccessRestricted() {
   // Mode 0 counts only "private" access as restricted. Any other mode also counts "unlisted", and
   // both comparisons ignore case.
   when(mode){

    0->{   view.visibility = View.GONE
     if (!AppPreferences.isAppManager() &&
      !AppPreferences.isSystemAdmin() && resultData.access.equals("private", ignoreCase = true)
     ) {
      // A TERTIARY view source restyles the button in place through the owner instead of posting
      // the redirectToRequestPage event.
      if (owner.siteViewSource ==ButtonStyle.TERTIARY ){
       owner.styleRequestMembershipButton( btnFollow,context , screenName)
      }
      else{
       val eventPayload: SiteActivityEvent = SiteActivityEvent()
       eventPayload.siteId = resultData.siteId
       eventPayload.action = "redirectToRequestPage"
       RxBus.getInstance().post(eventPayload)
      }
    }}
    else->{  view.visibility = View.GONE
     if (!AppPreferences.isAppManager() && !AppPreferences.isSystemAdmin() && (resultData.access.equals("private", ignoreCase = true) || resultData.access.equals("unlisted", ignoreCase = true))) {
      if (owner.siteViewSource ==ButtonStyle.TERTIARY ){
       owner.styleRequestMembershipButton(btnFollow,context , screenName)
      }
      else{
       val eventPayload: SiteActivityEvent = SiteActivityEvent()
       eventPayload.siteId = resultData.siteId
       eventPayload.action = "redirectToRequestPage"
       RxBus.getInstance().post(eventPayload)
      }
    }}
   }
  }
  /**
   * The argument is ignored, so every invocation reruns the check against the current preferences
   * and site data.
   */
  override fun invoke(p1: Any?) {
   redirectIfAccessRestricted()
  }
}
