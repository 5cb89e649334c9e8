/*
 * Shows one private-site membership request and lets the user approve or deny it. onCreateView
 * reads the site, person and request ids from required arguments and starts two collectors on the
 * view's lifecycle scope. It then asks the view model for the request's status. One collector
 * binds the loaded request and shows its outcome if it is already decided; the other reacts to the
 * approve or deny submission. submitAction stores the chosen action in a field before sending, and
 * the second collector reads that field to pick the outcome text.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.hide
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.site.request.SiteMembershipRequestViewModel
import app.devicetoken.MyUtility as DeviceUtils
import app.analytics.AnalyticsLogger
import app.analytics.SiteScreen
import app.util.CommonUtils as NetworkErrorHandler
import databinding.SiteMembershipRequestBinding
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import requests.SiteMembershipResult
import results.SuccessResult
import kotlinx.coroutines.launch

class SiteMembershipRequestActivity : BaseFragment(), View.OnClickListener {

    private var siteId: String? = null
    private var peopleId: String? = null
    private var privateSiteRequestId: String? = null
    lateinit var binding: SiteMembershipRequestBinding
    /**
     * Defaults to "approve"; submitAction overwrites it only when the network is available.
     */
    private var action:String = "approve"

    companion object {
        /**
         * Collectors live on the view's lifecycleScope; the
         * progress bar is touched only while added and attached to an activity.
         */
        fun hideProgress(activity: SiteMembershipRequestActivity) {

            // Both collectors call this first on every emission, so the bar hides whether the
            // result succeeded or not.
            if(!(activity.activity ==null  || !activity.isAdded)){
                activity.binding.progressBar.hide()
            }
        }
    }

    /**
     * Lazy, so the view model is first fetched when the collectors launched in onCreateView read
     * it.
     */
    private val viewModel by lazy {
        f(this).B(SiteMembershipRequestViewModel::class.java)
    }


    override fun onClick(v: View) {


        // Compares the clicked view with each bound view in turn; a view matching none of them
        // does nothing.
        when (v) {

            binding.siteInfoLayout -> {
                // The site screen gets an empty title, comingFromLink true and landTo "0"
                // alongside the site id.
                requireContext().startActivity(Intent(requireContext(), SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", siteId).putExtra("title", "")
                    .putExtra("comingFromLink", true).putExtra("landTo", "0"))

            }
            binding.requesterLayout -> {
                // The null check guards the !!; when peopleId matches e_2.I(), the self-profile
                // screen opens without any peopleId extra.
                if(peopleId!=null && peopleId!!.equals(e_2.I())) {
                    requireContext().startActivity(Intent(requireContext(), DetailActivity_All::class.java)
                        .putExtra("contentType", "SelfProfile"))
                } else{
                    requireContext().startActivity(Intent(requireContext(), DetailActivity_All::class.java)
                        .putExtra("peopleId", peopleId)
                        .putExtra("contentType", "OtherProfile"))
                }

            }
            binding.approveButton -> {//approve
                submitAction("approve")
            }
            binding.denyButton -> {//deny
                submitAction("deny")
            }
            binding.backButton -> {
                requireActivity().onBackPressed()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_site_membership_request,
            container, false)

        binding.headerLayout.setBackgroundColor(e_2.g())
        val progressTintTColor = ColorStateList.valueOf(e_2.g())
        binding.progressBar.progressTintList = progressTintTColor
        binding.progressBar.backgroundTintList = progressTintTColor
        binding.progressBar.indeterminateTintList = progressTintTColor
        binding.progressBar.isIndeterminate = true
        val iconView = binding.lockIcon
        DeviceUtils.setIconTintedGray(requireContext(),iconView, R.drawable.lock)
        DeviceUtils.setIconAlpha(R.drawable.user, requireContext())
        AnalyticsLogger.getInstance().sendDelayed(activity, SiteScreen.PrivateSite_Approve_Reject.toString(), null)

        // requireArguments throws if the fragment has no arguments; an absent key only yields null
        // here.
        siteId = requireArguments().getString("siteId")
        peopleId = requireArguments().getString("peopleId")
        val contentId = requireArguments().getString("contentId")
        privateSiteRequestId = requireArguments().getString("privateSiteRequestId")
        // Launched on the view's lifecycleScope, so each pair of collectors ends when its view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestStatus.collect {
                hideProgress(this@SiteMembershipRequestActivity)
                // The request (the site and who asked), as the binding shows it.
                ((it as? SuccessResult<*>)?.response as? BaseResponse<*>)?.result?.let { result ->
                    binding.membershipResult = result as SiteMembershipResult
                    // A request decided already shows its outcome in place of the buttons, as on the type-1 screen.
                    val status = result.status?.lowercase()
                    // Matching is case-insensitive after lowercase: "Declined" becomes "declined"
                    // and shows the rejected text, while a null or "pending" status leaves the
                    // buttons in place.
                    if (status == "approved" || status == "accepted" || status == "rejected" || status == "declined") {
                        binding.isApproved = true
                        binding.tvStatus.text = getString(if (status == "approved" || status == "accepted") R.string.site_membership_request_approved else R.string.site_membership_request_rejected)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionResult.collect {
                hideProgress(this@SiteMembershipRequestActivity)
                // Once decided, the buttons give way to the outcome, as on the type-1 screen.
                if (it is SuccessResult<*>) {
                    // Only a SuccessResult flips the screen to its outcome; any other result
                    // leaves the buttons so the user can try again.
                    binding.isApproved = true
                    // The action field holds the last button pressed, so "approve" maps to the
                    // approved text and "deny" to the rejected text.
                    binding.tvStatus.text = getString(if (action == "approve") R.string.site_membership_request_approved else R.string.site_membership_request_rejected)
                }
            }
        }
        // With no request id, no status is requested, so the first collector receives nothing and
        // the bar stays visible.
        privateSiteRequestId?.let { viewModel.loadRequestStatus(it) }

        (binding.siteInfoLayout).setOnClickListener(this)
        (binding.requesterLayout).setOnClickListener(this)
        (binding.approveButton).setOnClickListener(this)
        (binding.denyButton).setOnClickListener(this)
        (binding.backButton).setOnClickListener(this)

        return binding.root
    }

    private fun submitAction(action: String) {

        // The action is recorded only on this branch, so the outcome text always matches the
        // request that was actually sent.
        if (DeviceUtils.isNetworkAvailable()) {
            this.action = action
            // siteId!! throws if the "siteId" argument was absent; request_id is sent even when it
            // is null.
            viewModel.submitSiteRequest(
                siteId!!, mapOf(
                    "action" to this.action,
                    "request_id" to privateSiteRequestId
                )
            )
        } else if (activity is NetworkActivity) {
            NetworkErrorHandler.showZeusNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
