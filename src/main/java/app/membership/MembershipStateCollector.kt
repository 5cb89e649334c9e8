/*
 * Updates the views of SiteMembershipRequestActivity from ApiResult values that arrive through a
 * flow. emit casts each value to ApiResult and routes it by type. Type 0 goes to the
 * approve/reject outcome handler, and any other type goes to the request-details renderer. Both
 * handlers follow the same steps: a loading result shows the progress bar only while the screen is
 * attached, and success or error first calls the activity's static hideProgress and then changes
 * views. Every view is reached through binding!!, so the binding must exist whenever a value
 * arrives. The details renderer also writes selectedSite and siteId back onto the activity.
 */
package app.membership

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import formatting.joinWithSpace
import kotlinx.coroutines.flow.FlowCollector
import app.config2.AppPreferences
import requests.SiteMembershipResult
import results.ApiResult
import results.ErrorResult
import results.LoadingResult
import results.SuccessResult
import strings.StringUtils
import app.callbacks2.SyncServerOperations
import app.ui.AppUtils
import app.ui.DialogDismissListener
import ui.hideView
import ui.showView

/**
 * Flow collector for the states of [SiteMembershipRequestActivity].
 *
 * `type == 0` -> handleMembershipState(value as ApiResult)   (result of approving or rejecting the request)
 * otherwise   -> updateViewForResult(value as ApiResult)     (loaded request details)
 */
class MembershipStateCollector(
    val activity: SiteMembershipRequestActivity,
    val type: Int,
) : FlowCollector<Any?> {

    /**
     * CollectMembershipStateLambda builds this collector with type 0 and
     * CollectMembershipSecondaryLambda builds it with type 1.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            // A null or non-ApiResult value makes this cast throw inside the collecting coroutine.
            0 -> handleMembershipState(value as ApiResult)
            else -> updateViewForResult(value as ApiResult)
        }
    }

    private suspend fun handleMembershipState(response: ApiResult) {
        when (response) {
            is LoadingResult -> {
                // When showLoader is false, a loading result changes nothing.
                if (response.showLoader) {
                    // The progress bar is touched only when activity.activity is non-null and
                    // isAdded is true.
                    if (activity.activity != null && activity.isAdded) {
                        activity.binding!!.progressBar.showView()
                    }
                }
            }
            is SuccessResult<*> -> {
                // Progress is hidden even when the response turns out to be null, and a null
                // response leaves every other view unchanged.
                SiteMembershipRequestActivity.hideProgress(activity)
                if ((response.response as BaseResponse<*>?) != null) {

                    // isApproved is set to true for both outcomes, approve and reject.
                    activity.binding!!.isApproved = true
                    // The match is exact and case-sensitive. "approve" shows the approved text,
                    // while "Approve", null or any other value shows the rejected text.
                    val isApproved: Boolean =
                        activity.requestAction == "approve" || activity.requestAction == "approveMembershipRequest"
                    // The status views are written only once the lifecycle reaches at least
                    // CREATED.
                    activity.lifecycleScope.launchWhenCreated {
                        if (isApproved) {
                            activity.binding!!.tvStatus.text =
                                activity.getString(R.string.site_membership_request_approved)
                        } else {
                            activity.binding!!.tvStatus.text =
                                activity.getString(R.string.site_membership_request_rejected)
                        }
                        // Organisation info is fetched again after either outcome.
                        SyncServerOperations.getInstance()
                            .fetchOrganisationInfo(activity.requireContext())
                        // The status date line fills its format string with the formatted time and
                        // the stored user name.
                        activity.binding!!.tvStatusDate.text = activity.getString(
                            R.string.site_membership_request_on_by,
                            AppUtils.formatDateTimeSentence(activity.activity, ""),
                            AppPreferences.getUserName()
                        )
                    }


                }
            }
            is ErrorResult -> {
                SiteMembershipRequestActivity.hideProgress(activity)
                // An error without a throwable only hides progress and shows no dialog.
                response.throwable?.let {
                    val context = activity.requireContext()
                    val message = activity.getString(R.string.error_something_went_wrong_try_later)
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(message)
                    builder.setCancelable(true)
                    builder.setPositiveButton(
                        context.resources.getString(R.string.common_ok),
                        DialogDismissListener(1)
                    )
                    val dialog = builder.create()
                    dialog.show()
                    // getButton is called after show(), because AlertDialog creates its buttons
                    // when it is shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
                }

            }
        }
    }
    /**
     * Renders a loaded membership request: the status block, the poster's site role and the
     * poster's location.
     */
    private fun updateViewForResult(value: ApiResult) {
        when (value) {
            is LoadingResult -> {
                if (value.showLoader) {
                    if (activity.activity != null && activity.isAdded) {
                        activity.binding!!.progressBar.showView()
                    }
                }
            }

            is SuccessResult<*> -> {
                SiteMembershipRequestActivity.hideProgress(activity)
                (value.response as BaseResponse<*>?)?.let { baseResponse ->
                    (baseResponse.result as SiteMembershipResult?)?.let { result ->
                        activity.binding!!.membershipResult = result
                        activity.binding!!.layoutMain.showView()
                        // A status that is valid and not "pending" counts as decided and hides the
                        // approve/reject buttons. A pending or invalid status shows them instead.
                        if (StringUtils.isValidString(result.status) &&
                            !result.status.equals(
                                "pending",
                                ignoreCase = true
                            )
                        ) {
                            // The comparison ignores case, so "APPROVED" and "Accepted" both take
                            // this branch.
                            if ((result.status.equals(
                                    "accepted",
                                    ignoreCase = true
                                )
                                        || result.status.equals(
                                    "approved",
                                    ignoreCase = true
                                ))
                            ) {
                                // The date line joins the common_on string with the formatted
                                // modifiedAt, separated by a space.
                                activity.binding!!.tvStatus.text = activity.getString(R.string.content_status_approved)
                                activity.binding!!.tvStatusDate.text = activity.getString(R.string.common_on).joinWithSpace(
                                    AppUtils.formatDateTimeSentence(activity.activity, result.modifiedAt)
                                        .toString())
                            } else if ((result.status.equals(
                                    "declined",
                                    ignoreCase = true
                                )
                                        || result.status.equals(
                                    "rejected",
                                    ignoreCase = true
                                ))
                            ) {
                                activity.binding!!.tvStatus.text = activity.getString(R.string.content_status_rejected)
                                activity.binding!!.tvStatusDate.text = activity.getString(R.string.common_on).joinWithSpace(
                                    AppUtils.formatDateTimeSentence(activity.activity, result.modifiedAt))
                            }
                            // Any other decided status, such as "cancelled", still swaps the
                            // sections but leaves tvStatus and tvStatusDate as they were.
                            activity.binding!!.layApproveReject.hideView()
                            activity.binding!!.layRequestSection.showView()

                        } else {
                            activity.binding!!.layRequestSection.hideView()
                            activity.binding!!.layApproveReject.showView()
                        }
                        // Owner is checked before manager, so a site with both flags shows the
                        // owner label.
                        result.site?.let { site ->
                            activity.selectedSite = site
                            activity.siteId= site.siteId
                            if (site.isOwner) {
                                activity.binding!!.tvDesignation.text = activity.getString(R.string.site_owner)
                            } else if (site.isManager) {
                                activity.binding!!.tvDesignation.text = activity.getString(R.string.site_manager)
                            } else {
                                // When the site is neither owner nor manager, the designation view
                                // is hidden instead of relabelled.
                                activity.binding!!.tvDesignation.hideView()
                            }
                        }
                        // The address is built from the person's street, city, state and country.
                        // Each part is added only if its value is valid and its display setting is
                        // on.
                        if (result.people != null) {
                            var address = ""
                            // The street setting is read straight from the "NextPageTokenPopular"
                            // preferences file, where it defaults to true. The other three
                            // settings come from AppPreferences.
                            if (BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                                .getBoolean("isStreetDisplayOn", true)
                                && StringUtils.isValidString(result.people!!.street)
                            ) {
                                address += result.people!!.street
                            }
                            if (AppPreferences.isCityDisplayOn() && StringUtils.isValidString(result.people!!.city)) {
                                // Each part after the street is prefixed with ", ", so a missing
                                // street leaves a leading comma.
                                address += ", " + result.people!!.city
                            }
                            if (AppPreferences.isStateDisplayOn() && StringUtils.isValidString(result.people!!.state)) {
                                address += ", " + result.people!!.state
                            }
                            if (AppPreferences.isCountryDisplayOn() && StringUtils.isValidString(result.people!!.country)) {
                                address += ", " + result.people!!.country
                            }
                            // Worked example: with no street, city "Pune" and country "India", the
                            // address becomes ", Pune, India". substring(2) then strips the
                            // prefix, giving "Pune, India".
                            if (StringUtils.isValidString(address)) {
                                // Strip the leading ", " and a trailing "," left by the joins above
                                if (address.startsWith(",")
                                    && address.endsWith(",")
                                ) {
                                    // This branch drops both the two-character ", " prefix and one
                                    // trailing comma. A trailing comma can come only from a field
                                    // value that itself ends in ",".
                                    address =
                                        address.substring(2, address.length - 1)
                                    activity.binding!!.textViewlocation.text = address
                                } else if (address.startsWith(",")) {
                                    address = address.substring(2)
                                    activity.binding!!.textViewlocation.text = address
                                } else if (address.endsWith(",")) {
                                    address =
                                        address.substring(0, address.length - 1)
                                    activity.binding!!.textViewlocation.text = address
                                } else {
                                    activity.binding!!.textViewlocation.text = address
                                }
                            } else {
                                // If every part was skipped, the location view is hidden.
                                activity.binding!!.textViewlocation.hideView()
                            }
                        }
                    }
                }
            }

            is ErrorResult -> {
                SiteMembershipRequestActivity.hideProgress(activity)
                // The error view is shown only when a throwable is present, and 0 is passed as
                // showErrorView's second argument.
                value.throwable?.let { throwable ->
                    activity.showErrorView(
                        throwable, 0, activity.binding!!.rLayoutNodataAvailable, activity.binding!!.noresultstextview,
                        activity.binding!!.noresultstextviewText
                    )
                }
            }
        }
    }


}
