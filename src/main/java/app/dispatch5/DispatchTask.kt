/*
 * Runs one of several actions picked by the integer key given at construction, so one Runnable
 * type covers many call sites. Key 0 reads a network state event from target and updates the
 * offline banner of the KalturaVideoActivity passed as argument. Keys 1 to 5 and every other value
 * hand target and argument to a static function of another class. Each branch casts target and
 * argument to the types it expects, so a mismatched pair throws ClassCastException when run
 * executes, not when the task is built.
 */
package app.dispatch5

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import network.NetworkState
import network.NetworkStateEvent
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import io.harness.cfsdk.CfClient
import video.BannerRunnable
import io.harness.cfsdk.cloud.oksse.model.StatusEvent
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.VisualGuideBase
import sdk.pendo.io.listeners.glide.GlideListener
import sdk.pendo.io.views.custom.videoplayer.PendoYoutubePlayer

/**
 * key selects the branch in run; target and argument are untyped and are checked only by the casts
 * inside that branch.
 */
class DispatchTask(private val key: Int, private val target: Any, private val argument: Any?) : Runnable {
    override fun run() {
        when (key) {
            0 -> { // network state change
                val detail = (target as NetworkStateEvent).state

                // Any other NetworkState value falls into the empty branch and leaves the banner
                // unchanged.
                when (detail) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        val activity = argument as KalturaVideoActivity
                        // Repeated connected events are ignored while the activity's
                        // alreadyconnected flag is true.
                        if (!activity.alreadyconnected) {
                            // The TextView is looked up once and cached on the activity, so later
                            // events reuse the same view.
                            if (activity.textViewOfflineText == null)
                                activity.textViewOfflineText =
                                    activity.findViewById<View>(R.id.textViewOfflineText) as TextView

                            e_2.r().Q0(true)
                            activity.textViewOfflineText!!.visibility = View.VISIBLE
                            activity.textViewOfflineText!!.setBackgroundColor(
                                activity.getColor(
                                    R.color.warning1
                                )
                            )
                            activity.textViewOfflineText!!.text = activity.resources.getString(R.string.common_connected)
                            // BannerRunnable with key 1 runs 2000 ms later, after the connected
                            // text has been shown.
                            activity.textViewOfflineText!!.postDelayed(BannerRunnable(activity, 1), 2000)
                            activity.onConnectivityChanged(true)
                        }
                    }
                    // Unlike the connected branch, this runs on every not-connected event with no
                    // guard, reusing the same TextView with a black background and the offline
                    // text.
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        val activity = argument as KalturaVideoActivity
                        if (activity.textViewOfflineText == null)
                            activity.textViewOfflineText =
                                activity.findViewById(R.id.textViewOfflineText)
                        e_2.r().Q0(false)
                        activity.textViewOfflineText!!.visibility = View.VISIBLE
                        activity.textViewOfflineText!!.setBackgroundColor(Color.BLACK)
                        activity.textViewOfflineText!!.text = activity.resources.getString(R.string.common_offline)
                        activity.onConnectivityChanged(false)
                    }
                    else -> {}
                }
            }
            1 -> {
                return CfClient.a(target as CfClient, argument as StatusEvent)
            }
            2 -> {
                return VisualGuideBase.a(target as VisualGuideBase, argument as PendoCommand)
            }
            3 -> {
                return sdk.pendo.io.f9.c_2.b(
                    target as View,
                    argument as sdk.pendo.io.f9.c_2
                )
            }
            4 -> {
                // The Intent cast is nullable, so a null argument is accepted here, unlike keys 1,
                // 2, 3 and 5.
                return sdk.pendo.io.g9.c_2.e(target as Activity, argument as Intent?)
            }
            5 -> {
                return GlideListener.a(
                    target as GlideListener,
                    argument as Drawable
                )
            }
            else -> {
                // Any key outside 0 to 5, including negative values, lands here; the String cast
                // is nullable.
                return PendoYoutubePlayer.a(target as PendoYoutubePlayer, argument as String?)
            }
        }
    }
}
