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
import kotlinx.android.synthetic.main.sf_fragment_site_request.*
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import analytics2.AnalyticsLogger
import analytics2.ScreenName
import app.search3.SiteSearchViewModel
import sitemodel.PageListingResult
import textutils.StringUtils
import app.ui.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import viewutils.AppComponents

class SiteRequestFragment : BaseFragment() {
    private lateinit var binding: SfFragmentSiteRequestBinding
    private lateinit var d_btnFollow: GradientDrawable
    private lateinit var siteid: String
    private lateinit var subscription: Disposable

    private lateinit var siteRequestViewModel: SiteSearchViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_site_request, container, false)
        siteRequestViewModel = f(this, RepositoryViewModelFactory("siteRequestRepository", 0)).B(SiteSearchViewModel::class.java) as SiteSearchViewModel
        binding.viewModel = siteRequestViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        d_btnFollow = GradientDrawable()
        d_btnFollow.gradientType = GradientDrawable.RECTANGLE

        toolbar.setBackgroundColor(AppPreferences.getBrandColor())
        rLayoutNodataAvailable.visibility = View.GONE
        backbutton_action.setOnClickListener { activity?.onBackPressed() }
        activity_main_swipe_refresh_layout.setOnRefreshListener {
            // The spinner is cleared at once, and the search reruns with the original arguments.
            activity_main_swipe_refresh_layout.isRefreshing = false
            siteRequestViewModel.search(requireArguments())
        }

        // A missing "siteId" argument becomes the literal text "null" here, not an exception.
        siteid = requireArguments().getString("siteId").toString()
        val chatterGroupId = requireArguments().getString("chatterGroupId")
        // Shows the not-found state and returns early, skipping the site-detail flow and event bus
        // subscription. This happens only when there is no chatter group id and the site id
        // contains the 404 error text.
        if (chatterGroupId == null && siteid.contains(resources.getString(R.string.error_404))) {
            if (siteid.contains(resources.getString(R.string.error_404))) {
                textviewHeader.text = resources.getString(R.string.error_404)
                lmainlayout.visibility = View.GONE
                rLayoutNodataAvailable.visibility = View.VISIBLE
                noresultstextview.text = resources.getString(R.string.error_404)
                noresultstextview.visibility = View.GONE
                skeletonLayout.visibility = View.GONE
                noresultstextviewText.visibility = View.VISIBLE
                noresultstextviewText.text =
                    resources.getString(R.string.error_content_detail_not_found)
            }
            // super is still called on the early-return path.
            super.onViewCreated(view, savedInstanceState)
            return
        }

        lmainlayout.visibility = View.VISIBLE
        d_btnFollow = GradientDrawable()
        d_btnFollow.gradientType = GradientDrawable.RECTANGLE

        AppUtils.tintResourceDrawable(
            R.drawable.site_icon_without_border,
            requireContext()
        )
        // The collector restarts each time the view reaches STARTED and stops below it. Null
        // emissions are ignored, so the skeleton stays until real details arrive.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                siteRequestViewModel.getSiteDetail().collect { details ->
                    if (details != null) {
                        showSiteDetails(details)
                    }
                }
            }
        }
        AppUtils.tintBlack90Drawable(
            R.drawable.lock,
            requireContext()
        )

        AppUtils.tintBlack90Drawable(
            R.drawable.mandatory,
            requireContext()
        )
        imageViewUserSiteAbtImage.setImageResource(R.drawable.site_icon_without_border)

        // Both layouts stay hidden until showSiteDetails makes the main layout visible.
        lmainlayout.visibility = View.GONE
        rLayoutNodataAvailable.visibility = View.GONE

        val args = arguments
        // A serialized result passed in "SiteRequest" is shown directly, without a search.
        if (StringUtils.isValidString(args?.getString("SiteRequest"))) {
            val gson = Gson()
            val model = gson.fromJson(args?.getString("SiteRequest"), PageListingResult::class.java)
            showSiteDetails(model)
        } else {
            siteRequestViewModel.search(requireArguments())
        }

        // Lazily create the shared event bus instance
        if (EventBus.instance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating a bus.
            synchronized(EventBus::class.java) {
                if (EventBus.instance == null) {
                    EventBus.instance = EventBus(0)
                }
            }
        }
        // The block above has just ensured the instance is set.
        val instance = EventBus.instance!!
        // Each emission re-runs the search and switches the UI to the requested state.
        subscription = instance.subject
            .subscribe {
                siteRequestViewModel.search(requireArguments())
                btnRequest.visibility = View.GONE
                membershipRequested.visibility = View.VISIBLE
            }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This can run more than once, from the arguments and from each flow emission, so every view
     * state it touches is set explicitly.
     */
    fun showSiteDetails(details: PageListingResult) {
        AppComponents.hideView(skeletonLayout)
        AppComponents.hideView(rLayoutNodataAvailable)
        lmainlayout.visibility = View.VISIBLE
        AnalyticsLogger.getInstance().logScreenView(
            requireActivity(),
            ScreenName.PrivateSite_Request.toString(),
            null
        )
        textviewHeader.text = details.name
        // Defaults are reset first so a later call with different details does not keep a stale
        // state.
        membershipRequested.visibility = View.GONE
        btnRequest.visibility = View.VISIBLE
        if (details.isAccessRequested) {
            membershipRequested.visibility = View.VISIBLE
            btnRequest.visibility = View.GONE
        } else {
            btnRequest.text =
                resources.getString(R.string.site_user_role_request_membership)
            btnRequest.isEnabled = true
            btnRequest.setTextColor(resources.getColor(R.color.stickwhite))
            requireContext()
            // The same drawable is reused. It gets a 1dp grey stroke, 4dp corners and the brand
            // fill.
            d_btnFollow.setStroke(
                AppUtils.dpToPixels(1.toFloat()), resources.getColor(R.color.systemgrey5)
            )
            d_btnFollow.cornerRadius = AppUtils.dipToPx(4F)
            d_btnFollow.setColor(AppPreferences.getBrandColor())
            d_btnFollow.shape = GradientDrawable.RECTANGLE
            btnRequest.background = d_btnFollow
        }
        if (details.isFeatured == true) {
            imageViewFeatured.visibility = View.GONE
        } else {
            imageViewFeatured.visibility = View.GONE
        }

        imageViewUserSiteAbtImage.setImageResource(R.drawable.site_icon_without_border)

        textViewSiteName.text = details.name
        // The request listener is attached only while access has not been requested.
        if (!details.isAccessRequested) {
            btnRequest.setOnClickListener { siteRequestViewModel.requestAccess(details) }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_STATE = 0

        fun sendSiteViewEvent(
            fragment: SiteRequestFragment,
            siteType: String,
            siteName: String
        ) {
            val jsonObject = JSONObject()
            // If a put fails, the error is logged and the event is still sent with the keys added
            // so far.
            try {
                jsonObject.put("site_type", siteType.lowercase())
                jsonObject.put("site_name", siteName)
                // In org.json, a null "site_source" removes the key rather than storing null.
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
