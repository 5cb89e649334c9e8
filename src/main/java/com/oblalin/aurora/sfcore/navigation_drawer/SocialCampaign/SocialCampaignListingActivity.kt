/*
 * Hosts SocialCampaignFragment under a title bar with a back button. onCreate subscribes to the
 * notification and alert buses into the inherited compositeDisposable. It then posts an AlertEvent
 * asking for a reload and places a new fragment. updateSnackbar shows or hides the alert badge
 * based on the stored alert count.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import io.reactivex.disposables.CompositeDisposable
import events.AlertEvent
import alertbus.AlertEventBus
import alertbus.NotificationEventBus
import android.os.Bundle
import app.ui.AppUtils
import app.ui.ViewUtils
import app.databinding2.SocialCampaignListingBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import errorhandlers.ErrorCallback
import navigation.AppUtils as NavigationHelper
import app.config2.AppPreferences
import app.social.campaign.CampaignListClickListener
import app.social.campaign.FunctionConsumer
import app.social.campaign.ListingObserver

class SocialCampaignListingActivity : BaseActivity() {

    companion object {
        const val ZERO_VALUE = 0

        /**
         * A count above zero shows the badge and makes it clickable. Zero or a negative count
         * hides the view.
         */
        @JvmStatic
        fun updateSnackbar(activity: SocialCampaignListingActivity) {
            val alertCount = AppPreferences.getAlertCount()
            if (alertCount > 0) {
                AppUtils.updateAlertBadge(activity.binding.snackbarTextView)
                activity.binding.snackbarTextView.setOnClickListener(
                    CampaignListClickListener(activity, 1))
            } else {
                ViewUtils.hideView(activity.binding.snackbarTextView)
            }
        }
    }

    lateinit var binding: SocialCampaignListingBinding


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SocialCampaignListingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        compositeDisposable.add(
            NotificationEventBus.getInstance().subject
                .subscribe(FunctionConsumer(1, ListingObserver(this, 1)))
        )
        // Unlike the notification subscription, this one also passes an error consumer, so errors
        // on the alert stream go to ErrorCallback.
        compositeDisposable.add(AlertEventBus.getInstance().subject
            .subscribe(FunctionConsumer(29, ListingObserver(this, 0)), FunctionConsumer(0, ErrorCallback.INSTANCE))
        )
        // Posted only after both subscriptions exist, with reload on and opening alerts off.
        with(AlertEvent()) {
            shouldReload = true
            openAlerts = false
            AlertEventBus.getInstance().post(this)
        }

        // Each onCreate places a new fragment with empty arguments under the tag
        // "SocialCampaignFragment".
        with(SocialCampaignFragment()) {
            arguments = Bundle()
            NavigationHelper.replaceFragment(this@SocialCampaignListingActivity,
                this, "SocialCampaignFragment")
        }

        binding.titleTextView.setText(getString(R.string.navigation_social_campaign))
        binding.backButton.setOnClickListener(CampaignListClickListener(this, 0))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
