/*
 * Shows a site's name and a membership-request button, taking the site either from a Gson-encoded
 * PageListingResult in the arguments or from a view-model search driven by the full argument
 * bundle. Details from the arguments, from the view model's detail flow and from the separate
 * state collector all reach showSiteDetails, which picks between an enabled request button and a
 * "membership requested" marker. An event-bus emission re-runs the search and switches to the
 * requested marker, and that subscription is disposed in onDestroyView. A siteId carrying the 404
 * text with no chatterGroupId ends setup early on a not-found screen, before any collector, search
 * or subscription starts. The companion sends a site-view analytics event built from the site
 * type, the name and the "site_source" argument.
 */
package com.oblalin.aurora.sfcore.siterequest.views

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.config2.AppPreferences
import databinding.SfFragmentSiteRequestBinding
import eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import app.site.request2.SiteRequestStateCollector
import logging.Logger
import org.json.JSONObject
import analytics2.AnalyticsLogger
import analytics2.ScreenName
import app.search3.SiteSearchViewModel
import sitemodel.PageListingResult
import strings.StringUtils
import app.ui.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import viewutils.AppComponents

/**
 * Reads "siteId", "chatterGroupId", "SiteRequest" and "site_source" from its arguments, and
 * requireArguments throws if no bundle was set.
 */
class SiteRequestFragment : BaseFragment() {
    lateinit var binding: SfFragmentSiteRequestBinding
    /**
     * Background for the request button, assigned in onViewCreated before any path that can reach
     * showSiteDetails, which reads it.
     */
    private lateinit var d_btnFollow: GradientDrawable
    /**
     * Calling toString() on a missing "siteId" gives the text "null", so this is never null.
     */
    lateinit var siteid: String
    /**
     * Assigned only on the non-404 path, which is why onDestroyView checks isInitialized.
     */
    private lateinit var subscription: Disposable

    lateinit var siteRequestViewModel: SiteSearchViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_site_request, container, false)
        siteRequestViewModel = f(this, RepositoryViewModelFactory("siteRequestRepository", 0)).B(SiteSearchViewModel::class.java) as SiteSearchViewModel
        binding.viewModel = siteRequestViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        d_btnFollow = GradientDrawable()
        d_btnFollow.gradientType = GradientDrawable.RECTANGLE

        binding.toolbar.setBackgroundColor(AppPreferences.getBrandColor())
        binding.rLayoutNodataAvailable.visibility = View.GONE
        binding.backbuttonAction.setOnClickListener { activity?.onBackPressed() }
        binding.activityMainSwipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned off at once, and the reloaded data shows up through the
            // collectors rather than through the spinner.
            binding.activityMainSwipeRefreshLayout.isRefreshing = false
            siteRequestViewModel.search(requireArguments())
        }

        siteid = requireArguments().getString("siteId").toString()
        val chatterGroupId = requireArguments().getString("chatterGroupId")
        // When the 404 path is taken, only the not-found texts are shown and the method returns,
        // so no search, flow collection or bus subscription is started.
        if (chatterGroupId == null && siteid.contains(resources.getString(R.string.error_404))) {
            if (siteid.contains(resources.getString(R.string.error_404))) {
                binding.textviewHeader.text = resources.getString(R.string.error_404)
                binding.lmainlayout.visibility = View.GONE
                binding.rLayoutNodataAvailable.visibility = View.VISIBLE
                binding.noresultstextview.text = resources.getString(R.string.error_404)
                binding.noresultstextview.visibility = View.GONE
                binding.skeletonLayout.visibility = View.GONE
                binding.noresultstextviewText.visibility = View.VISIBLE
                binding.noresultstextviewText.text =
                    resources.getString(R.string.error_content_detail_not_found)
            }
            // Called on this early-return path too, so BaseFragment's onViewCreated runs on both
            // exits.
            super.onViewCreated(view, savedInstanceState)
            return
        }

        binding.lmainlayout.visibility = View.VISIBLE
        d_btnFollow = GradientDrawable()
        d_btnFollow.gradientType = GradientDrawable.RECTANGLE

        AppUtils.tintResourceDrawable(
            R.drawable.site_icon_without_border,
            requireContext()
        )
        // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels it
        // on STOP, and null emissions are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                siteRequestViewModel.getSiteDetail().collect { details ->
                    if (details != null) {
                        showSiteDetails(details)
                    }
                }
            }
        }
        // The search's states: a site open to the user goes on to its dashboard.
        viewLifecycleOwner.lifecycleScope.launch { SiteRequestStateCollector(this@SiteRequestFragment).collectResults() }
        AppUtils.tintBlack90Drawable(
            R.drawable.lock,
            requireContext()
        )

        AppUtils.tintBlack90Drawable(
            R.drawable.mandatory,
            requireContext()
        )
        binding.imageViewUserSiteAbtImage.setImageResource(R.drawable.site_icon_without_border)

        // Both the main layout and the empty state stay hidden until showSiteDetails makes the
        // main layout visible.
        binding.lmainlayout.visibility = View.GONE
        binding.rLayoutNodataAvailable.visibility = View.GONE

        val args = arguments
        // A valid "SiteRequest" string is parsed and shown directly with no search; otherwise the
        // search runs with the whole argument bundle.
        if (StringUtils.isValidString(args?.getString("SiteRequest"))) {
            val gson = Gson()
            val model = gson.fromJson(args?.getString("SiteRequest"), PageListingResult::class.java)
            showSiteDetails(model)
        } else {
            siteRequestViewModel.search(requireArguments())
        }

        // Lazily create the shared event bus instance
        if (EventBus.instance == null) {
            synchronized(EventBus::class.java) {
                // The second null check inside the lock keeps two threads that both passed the
                // outer check from each creating an instance.
                if (EventBus.instance == null) {
                    EventBus.instance = EventBus()
                }
            }
        }
        val instance = EventBus.instance!!
        // Each emission re-runs the search and shows the requested marker in place of the button.
        subscription = instance.subject
            .subscribe {
                siteRequestViewModel.search(requireArguments())
                binding.btnRequest.visibility = View.GONE
                binding.membershipRequested.visibility = View.VISIBLE
            }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Can run many times, from the argument path and from every non-null flow emission, and each
     * call redraws the screen and logs the screen view again.
     */
    fun showSiteDetails(details: PageListingResult) {
        AppComponents.hideView(binding.skeletonLayout)
        AppComponents.hideView(binding.rLayoutNodataAvailable)
        binding.lmainlayout.visibility = View.VISIBLE
        AnalyticsLogger.instance!!.runDelayed(
            requireActivity(),
            ScreenName.PrivateSite_Request.toString(),
            null
        )
        binding.textviewHeader.text = details.name
        // Visibility is reset to "not requested" first, so a repeated call never keeps the
        // previous state.
        binding.membershipRequested.visibility = View.GONE
        binding.btnRequest.visibility = View.VISIBLE
        if (details.isAccessRequested) {
            binding.membershipRequested.visibility = View.VISIBLE
            binding.btnRequest.visibility = View.GONE
        } else {
            binding.btnRequest.text =
                resources.getString(R.string.site_user_role_request_membership)
            binding.btnRequest.isEnabled = true
            binding.btnRequest.setTextColor(resources.getColor(R.color.stickwhite))
            requireContext()
            // Gives the button a 1dp grey outline, 4dp corners and a brand-color fill, using the
            // drawable made in onViewCreated.
            d_btnFollow.setStroke(
                AppUtils.dpToPixels(1.toFloat()), resources.getColor(R.color.systemgrey5)
            )
            d_btnFollow.cornerRadius = AppUtils.dipToPx(4F).toFloat()
            d_btnFollow.setColor(AppPreferences.getBrandColor())
            d_btnFollow.shape = GradientDrawable.RECTANGLE
            binding.btnRequest.background = d_btnFollow
        }
        if (details.isFeatured == true) {
            binding.imageViewFeatured.visibility = View.GONE
        } else {
            binding.imageViewFeatured.visibility = View.GONE
        }

        binding.imageViewUserSiteAbtImage.setImageResource(R.drawable.site_icon_without_border)

        binding.textViewSiteName.text = details.name
        // The click listener is set only while access is not requested, and a click hands these
        // same details to requestAccess.
        if (!details.isAccessRequested) {
            binding.btnRequest.setOnClickListener { siteRequestViewModel.requestAccess(details) }
        }
    }


    /** A view of this screen by id (null once the view is gone). */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // The guard covers the 404 path, which returns before the subscription is made.
        if (::subscription.isInitialized) subscription.dispose()
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * siteType is lowercased, so "Private" is sent as "private". A missing "site_source"
         * leaves that key out, because JSONObject.put with a null value removes the key.
         */
        fun sendSiteViewEvent(
            fragment: SiteRequestFragment,
            siteType: String,
            siteName: String
        ) {
            val jsonObject = JSONObject()
            // A failure here, such as requireArguments throwing when there is no bundle, is
            // logged, and the event is still tracked with whatever keys were added before it.
            try {
                jsonObject.put("site_type", siteType.lowercase())
                jsonObject.put("site_name", siteName)
                jsonObject.put(
                    "site_source",
                    fragment.requireArguments().getString("site_source")
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logError(e)
            }
            AnalyticsTracker.trackEvent(AnalyticsEvent.siteView, jsonObject)
        }

    }

}
