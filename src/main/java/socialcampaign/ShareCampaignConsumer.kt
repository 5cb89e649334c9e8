package socialcampaign

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.simpplr.cb.envestnet.R
import events.AlertEvent
import feed.event.CampaignUpdateEvent
import io.SurveyAlertPresenter
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Bus events for the share screen [activity]; [kind] is the bus: 0 alert events (the survey
 * bar is refreshed), 1 that bus's errors, 2 campaign events (the screen closes when its campaign
 * was expired or deleted), 3 alert count changes (the alerts bar is updated).
 */
class ShareCampaignConsumer(val activity: ShareCampaignActivity, val kind: Int) : Consumer<Any?> {

    override fun accept(event: Any?) {
        when (kind) {
            0 -> if (event is AlertEvent) {
                SurveyAlertPresenter(activity.findViewById<View>(R.id.surveyAlertInSc), activity).show()
            }
            1 -> if (event is Throwable) Logger.logException(event)
            2 -> if (event is CampaignUpdateEvent && event.success &&
                event.campaignId == activity.campaignData.campaignId
            ) {
                activity.finish()
            }
            else -> activity.updateSnackbar()
        }
    }
}
