/*
 * Handles clicks on the page detail screen, and the action number given to the constructor decides
 * what a click does. Action 1 hands off to the fragment and action 2 shows a tooltip. Action 3
 * requests a translation of the page title and body and passes the reply back to the fragment.
 * Every other value opens the creator's profile. All state is read from and written to the given
 * PageDetailFragment, so each click relies on that fragment's view and binding being present.
 */
package app.files

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import callbacks.TooltipCallback
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import network.ApiClient
import users.FeatureSettings
import com.skydoves.balloon.ArrowOrientation
import translation.TranslationField
import ui.TooltipHelper

/**
 * Each instance has one fixed action, so one fragment can own several listeners that differ only
 * by this number.
 */
class PageDetailClickListener(private val fragment: PageDetailFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                fragment.handleActionClick()
            }
            2 -> {
                // Shows a tooltip anchored to the header text, pointing at the target view
                val anchorView = fragment.binding.contentLayout.pageLayout.headerLayout.anchorText
                val tooltipTarget = fragment.binding.tooltipTarget
                // The tooltip needs both the anchor and the target view. If either is missing, or
                // the fragment has no context, the click does nothing.
                if (anchorView != null && tooltipTarget != null) {
                    val context = fragment.context
                    if (context != null) {
                        val firstOptionEnabled = e_2.f0()
                        val secondOptionEnabled = e_2.u()
                        FeatureSettings.getInstance()
                        val allowFileUpload = FeatureSettings.getAllowFileUpload()
                        // The tooltip gets a TooltipCallback in mode 1 and an arrow pointing up.
                        // The three option values are passed through unchanged.
                        TooltipHelper.show(
                            context,
                            fragment.viewLifecycleOwner,
                            anchorView,
                            tooltipTarget,
                            false,
                            TooltipCallback(fragment, 1),
                            firstOptionEnabled,
                            secondOptionEnabled,
                            allowFileUpload,
                            ArrowOrientation.TOP
                        )
                    }
                }
            }
            // The top progress bar is shown before the request is sent. In this code only the
            // error path hides it again.
            3 -> {
                (fragment.findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.VISIBLE
                val targetLanguages = HashMap<String, String>()
                // The language pair flips with isFirstLoad. With savedSiteId "fr" and current code
                // "en", a first load sends target fr and source en, while a later click sends
                // target en and source fr. savedSiteId is force-unwrapped in both lines, so a null
                // there throws before any request is made.
                targetLanguages["targetLangCode"] = if (fragment.isFirstLoad) fragment.savedSiteId!! else fragment.currentLanguageCode()
                targetLanguages["sourceLangCode"] = if (fragment.isFirstLoad) fragment.currentLanguageCode() else fragment.savedSiteId!!
                val fields = ArrayList<TranslationField>()
                // cachedResults is sent as the page title and pendingRequests as the page body.
                fields.add(TranslationField("pageTitle", fragment.cachedResults))
                fields.add(TranslationField("pageBody", fragment.pendingRequests))
                // The request runs on the IO scheduler, and its result is handled on the main
                // thread, where views may be changed.
                val disposable = ApiClient.getService()!!.fetchTranslations(fragment.result.versionId, fragment.result.contentId, targetLanguages, fields)
                    .subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        { result ->
                            //any code after response
                            fragment.cachedLanguages = targetLanguages
                            // The language map is stored on the fragment before the translated
                            // content is applied. A reply with null data throws inside this
                            // handler.
                            fragment.populateResult(result.data!!.contentTranslate)
                        },
                        { error ->
                            //any code after error on response
                            (fragment.findCachedViewById(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.GONE
                            // A failure is logged as a false language status. The network error is
                            // shown only when the host activity is a NetworkActivity.
                            AnalyticsLogger.getInstance()
                            AnalyticsLogger.logLanguageStatus(false)
                            if (fragment.activity is NetworkActivity) {
                                val activity = fragment.activity as NetworkActivity
                                activity.showNetworkFailError(BaseCommonFragment.getErrorMessage(error))
                            }
                        }
                    )
                // Adding the subscription to the fragment's disposables keeps it with the
                // fragment's other subscriptions, so it can be cleared along with them.
                fragment.disposables.add(disposable!!)
            }
            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    // A detached fragment has a null activity, so nothing opens. A missing
                    // mustReadDetails or creator passes a null peopleId extra.
                    fragment.startActivity(
                        Intent(
                            activity,
                            DetailActivity_All::class.java
                        ).putExtra("peopleId", fragment.result.mustReadDetails?.createdBy?.peopleId)
                            .putExtra("contentType", "OtherProfile")
                    )
                }
            }
        }
    }
}
