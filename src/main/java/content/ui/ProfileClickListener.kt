/*
 * Turns a click on a profile screen into one action, chosen by the clickType fixed at
 * construction: opening a Teams or Slack chat, showing the profile picture full screen, following
 * or unfollowing, or offering contact actions for a mobile, landline, email, Zoom or Skype value.
 * Values come from the user record. Interactors, views and the view model come from the fragment.
 * Contact actions take a tablet path through endorsementInteractor, anchored to the clicked view
 * and an overlay view. On other devices they go through contentInteractor.
 */
package content.ui

import android.content.Intent
import android.view.View
import app.awards.UiUtils
import app.ui.AppUtils
import app.ui.DialogHelper
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import usermodel.UserInfoResponse
import java.util.WeakHashMap

/**
 * Holds only its three constructor values, which never change, so each control needing a different
 * action needs its own instance. Any clickType other than 0 to 7, including negatives, runs the
 * Slack branch.
 */
class ProfileClickListener(
    private val fragment: ProfileFragmentNew,
    private val userResult: UserInfoResponse.User,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Takes the user first and passes all three values unchanged to the primary constructor, so
     * callers may use either argument order.
     */
    constructor(userResult: UserInfoResponse.User, fragment: ProfileFragmentNew, clickType: Int) :
            this(fragment, userResult, clickType)

    /**
     * The clicked view v is used only as an anchor in the tablet contact branches.
     */
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // With a detached fragment, activity is null and the click does nothing, not even
                // the network message.
                val activity = fragment.activity
                if (activity != null) {
                    if (UiUtils.hasActiveNetwork()) {
                        // The network check comes first, so offline users see the network error
                        // even when no Teams value is set. Online, the chat opens only when
                        // okio.v.J accepts the value; otherwise a generic try-later dialog
                        // appears.
                        if (okio.v.J(userResult.microsoftTeamsConnectedAs)) {
                            UiUtils.openTeamsChat(
                                activity,
                                userResult.microsoftTeamsConnectedAs
                            )
                        } else {
                            DialogHelper().showGenericErrorDialog(
                                activity, activity.resources
                                    .getString(R.string.error_something_went_wrong_try_later)
                            )
                        }
                    } else {
                        // The cast requires the hosting activity to be a NetworkActivity, or
                        // Kotlin throws ClassCastException.
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                    }
                }
            }

            // Unless AppUtils.isNonEmpty accepts the image URL, the tap does nothing.
            1 -> if (AppUtils.isNonEmpty(userResult.profileImageUrl)) {
                // The viewer receives the URL under the extra imageUrl and the literal profile
                // under type.
                val imageIntent = Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
                imageIntent.putExtra("imageUrl", userResult.profileImageUrl)
                imageIntent.putExtra("type", "profile")
                fragment.startActivity(imageIntent)
            }

            // This branch checks AppUtils.isNetworkAvailable, while the chat branches check
            // UiUtils.hasActiveNetwork.
            2 -> if (AppUtils.isNetworkAvailable()) {
                // Built fresh on each click. sfUserId names the target user, and action names the
                // operation.
                val followMap =
                    WeakHashMap<String, String>()
                followMap.put("sfUserId", userResult.sfUserId)
                // The button's tag, not its text, sets the direction: a tag whose string is
                // exactly follow sends followUser and publishes true, and any other tag sends
                // unFollowUser and publishes false. followButton must be set, or the !! assertion
                // throws.
                if (fragment.followButton!!.tag
                        .toString() == "follow"
                ) {
                    followMap.put("action", "followUser")
                    // The event is published before the request is sent. It carries the fragment's
                    // profileId, not the sfUserId in the map.
                    AppUtils.publishContentEvent(fragment.profileId, true)
                    fragment.followViewModel!!.follow(followMap)
                } else {
                    followMap.put("action", "unFollowUser")
                    AppUtils.publishContentEvent(fragment.profileId, false)
                    fragment.followViewModel!!.follow(followMap)
                }
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    CommonUtils.showNetworkError(
                        "ERROR_INTERNETCONNECTION",
                        activity as NetworkActivity
                    )
                }
            }

            // Branches 3 to 7 share one shape. On a tablet they scroll, then show actions anchored
            // in place. Otherwise contentInteractor gets fragment.activity as it is, even when
            // null.
            3 -> if (AppUtils.isTablet()) {
                val activity = fragment.activity
                if (activity != null) {
                    var viewHolder: View? = null
                    // Both the rootView holder and what its get() returns are checked. If either
                    // is missing, viewHolder is passed on as null.
                    if (fragment.rootView != null && fragment.rootView!!.get() != null) {
                        viewHolder = (fragment.rootView!!.get() as View).findViewById(
                            R.id.transparent_view
                        )
                    }
                    fragment.scrollToMinHeight()
                    // The label Mobile tells the interactor what kind of value follows. The tablet
                    // form also gets the fragment, the clicked view and the overlay view.
                    fragment.endorsementInteractor.showContactActions(
                        activity,
                        "Mobile",
                        userResult.mobile,
                        fragment, v, viewHolder
                    )
                }
            } else {
                fragment.contentInteractor.showContactActions(
                    fragment.activity,
                    "Mobile",
                    userResult.mobile
                )
            }

            4 -> {
                // Built from phone and extension. Example: phone 5551234, extension 12 and a
                // resource text of " ext " give "5551234 ext 12". If the extension is rejected by
                // isNonEmpty, the phone is used alone.
                val extension: String
                if (AppUtils.isNonEmpty(userResult.phoneExtension)) {
                    extension = userResult.phone + fragment.getString(R.string.profile_landline_extension) + userResult.phoneExtension
                } else {
                    extension = userResult.phone
                }
                if (AppUtils.isTablet()) {
                    val activity = fragment.activity
                    if (activity != null) {
                        var viewHolder: View? = null
                        if (fragment.rootView != null && fragment.rootView!!.get() != null) {
                            viewHolder = (fragment.rootView!!.get() as View).findViewById(
                                R.id.transparent_view
                            )
                        }
                        fragment.scrollToMinHeight()
                        // Same tablet path as Mobile, but it passes the combined string under the
                        // Landline label.
                        fragment.endorsementInteractor.showContactActions(
                            activity,
                            "Landline",
                            extension, fragment, v, viewHolder
                        )
                    }
                } else {
                    fragment.contentInteractor.showContactActions(
                        fragment.activity,
                        "Landline",
                        extension
                    )
                }
            }

            5 -> if (AppUtils.isTablet()) {
                val activity = fragment.activity
                if (activity != null) {
                    var viewHolder: View? = null
                    if (fragment.rootView != null && fragment.rootView!!.get() != null) {
                        viewHolder = (fragment.rootView!!.get() as View).findViewById(
                            R.id.transparent_view
                        )
                    }
                    fragment.scrollToMinHeight()
                    fragment.endorsementInteractor.showContactActions(
                        activity,
                        "Email",
                        userResult.email,
                        fragment, v, viewHolder
                    )
                }
            } else {
                fragment.contentInteractor.showContactActions(
                    fragment.activity,
                    "Email",
                    userResult.email
                )
            }

            // Zoom and Skype both send videoCallUsername; only the label differs.
            6 -> if (AppUtils.isTablet()) {
                val activity = fragment.activity
                if (activity != null) {
                    var viewHolder: View? = null
                    if (fragment.rootView != null && fragment.rootView!!.get() != null) {
                        viewHolder = (fragment.rootView!!.get() as View).findViewById(
                            R.id.transparent_view
                        )
                    }
                    fragment.scrollToMinHeight()
                    fragment.endorsementInteractor.showContactActions(
                        activity,
                        "Zoom",
                        userResult.videoCallUsername,
                        fragment, v, viewHolder
                    )
                }
            } else {
                fragment.contentInteractor.showContactActions(
                    fragment.activity,
                    "Zoom",
                    userResult.videoCallUsername
                )
            }

            7 -> if (AppUtils.isTablet()) {
                val activity = fragment.activity
                if (activity != null) {
                    var viewHolder: View? = null
                    if (fragment.rootView != null && fragment.rootView!!.get() != null) {
                        viewHolder = (fragment.rootView!!.get() as View).findViewById(
                            R.id.transparent_view
                        )
                    }
                    fragment.scrollToMinHeight()
                    fragment.endorsementInteractor.showContactActions(
                        activity,
                        "Skype",
                        userResult.videoCallUsername,
                        fragment, v, viewHolder
                    )
                }
            } else {
                fragment.contentInteractor.showContactActions(
                    fragment.activity,
                    "Skype",
                    userResult.videoCallUsername
                )
            }

            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    if (UiUtils.hasActiveNetwork()) {
                        // Both the Slack user ID and the tenant ID must pass okio.v.J; if either
                        // fails, the generic dialog is shown. openSlackChat takes the tenant
                        // before the user.
                        if (okio.v.J(userResult.slackUserId) &&
                            okio.v.J(userResult.slackTenantId)
                        ) {
                            UiUtils.openSlackChat(
                                activity,
                                userResult.slackTenantId,
                                userResult.slackUserId
                            )
                        } else {
                            DialogHelper().showGenericErrorDialog(
                                activity, activity.resources
                                    .getString(R.string.error_something_went_wrong_try_later)
                            )
                        }
                    } else {
                        CommonUtils.showNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                    }
                }
            }
        }
    }
}
