/*
 * Shows one request to join a private site and lets a manager approve or reject it. onCreateView
 * styles the header and progress in the brand colour and hides the main layout. It then reads the
 * ids from the arguments, starts two coroutines that collect through CollectMembershipStateLambda
 * and CollectMembershipSecondaryLambda, and asks MembershipRequestRepository to load the request.
 * Clicks open the site or the requester's profile, send an action, or go back. The collectors and
 * hideProgress are handed this fragment and use its public fields.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config2.AppPreferences
import app.membership.CollectMembershipSecondaryLambda
import app.membership.CollectMembershipStateLambda
import app.membership.MembershipRequestRepository
import app.ui.AppUtils
import app.ui.hide
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.SiteMembershipRequestBinding
import kotlinx.coroutines.launch
import requests.SiteMembershipResult

/**
 * The type-1 screen of a request to join a private site: the site, who asked, and approve or
 * reject for the site's managers. The request comes in the "privateSiteRequestId" argument.
 */
class SiteMembershipRequestActivity : BaseFragment(), View.OnClickListener {

    /**
     * This is null outside the view's lifetime, and each use here checks for that.
     */
    var binding: SiteMembershipRequestBinding? = null
    var siteId: String? = null
    var selectedSite: SiteMembershipResult.Site? = null
    var peopleId: String? = null
    var privateSiteRequestId: String? = null

    /** The action last sent: "approve" or "reject". */
    var requestAction: String = "approve"

    val membershipRepository: MembershipRequestRepository by lazy {
        ViewModelProvider(this)[MembershipRequestRepository::class.java]
    }

    companion object {
        /** The progress is hidden only while the screen is attached. */
        fun hideProgress(activity: SiteMembershipRequestActivity) {
            // A detached fragment has no activity, and the safe calls also cover a binding that is
            // already null.
            if (activity.activity != null && activity.isAdded) {
                activity.binding?.progressBar?.hide()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SiteMembershipRequestBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_site_membership_request, container, false)
        this.binding = binding
        binding.headerLayout.setBackgroundColor(AppPreferences.getBrandColor())
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(AppPreferences.getBrandColor())
        binding.progressBar.isIndeterminate = true
        binding.layoutMain.visibility = View.GONE

        // Missing arguments give an empty Bundle, so each id is simply null.
        val args = arguments ?: Bundle()
        siteId = args.getString("siteId")
        peopleId = args.getString("peopleId")
        privateSiteRequestId = args.getString("privateSiteRequestId")

        // Both run in the view's lifecycle scope, so collection ends when the view is destroyed.
        // They are launched before loadRequest.
        viewLifecycleOwner.lifecycleScope.launch { CollectMembershipStateLambda(this@SiteMembershipRequestActivity).collectState() }
        viewLifecycleOwner.lifecycleScope.launch { CollectMembershipSecondaryLambda(this@SiteMembershipRequestActivity).collectSecondary() }
        // Without a request id nothing is loaded, and the main layout stays hidden.
        privateSiteRequestId?.let { membershipRepository.loadRequest(it) }

        binding.siteInfoLayout.setOnClickListener(this)
        binding.requesterLayout.setOnClickListener(this)
        binding.approveButton.setOnClickListener(this)
        binding.denyButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View) {
        val binding = binding ?: return
        // Views are compared with the binding's own views, so clicks on any other view do nothing.
        when (v) {
            binding.siteInfoLayout -> startActivity(
                Intent(requireContext(), SiteDetailBase_Activity::class.java)
                    .putExtra("contentType", "SiteRequest")
                    .putExtra("siteId", siteId).putExtra("title", "")
                    .putExtra("comingFromLink", true).putExtra("landTo", "0")
            )
            binding.requesterLayout -> {
                val intent = Intent(requireContext(), DetailActivity_All::class.java)
                // When the requester is the signed-in user, the self profile opens with no
                // peopleId extra. A null peopleId opens the other-profile screen.
                if (peopleId != null && peopleId == AppPreferences.getPeopleId()) {
                    intent.putExtra("contentType", "SelfProfile")
                } else {
                    intent.putExtra("peopleId", peopleId).putExtra("contentType", "OtherProfile")
                }
                startActivity(intent)
            }
            binding.approveButton -> submitAction("approve")
            binding.denyButton -> submitAction("reject")
            binding.backButton -> requireActivity().onBackPressed()
        }
    }

    /** Offline, the error is shown and nothing is sent. */
    private fun submitAction(action: String) {
        // With no site id nothing is sent, and no error is shown.
        val site = siteId ?: return
        if (!AppUtils.isNetworkAvailable()) {
            val binding = binding ?: return
            // The offline error goes to the no-data views through showErrorView with the kind 1.
            showErrorView(Throwable("ERROR_INTERNETCONNECTION"), 1, binding.rLayoutNodataAvailable,
                binding.noresultstextview, binding.noresultstextviewText)
            return
        }
        // This is recorded only when a request is actually sent, so an offline tap leaves the
        // earlier value.
        requestAction = action
        membershipRepository.submitAction(site, action, privateSiteRequestId)
    }

    override fun onDestroyView() {
        // Once this is null, onClick and hideProgress do nothing.
        binding = null
        super.onDestroyView()
    }
}
