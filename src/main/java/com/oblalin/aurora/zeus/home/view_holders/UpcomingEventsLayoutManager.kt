/*
 * Lays out upcoming-event cards in a horizontal list, rewriting each child's width from the screen
 * class whenever RecyclerView checks its layout params and then always accepting them. Wider
 * screens show more cards, four, five or six, after margins of dp_50, dp_60 or dp_70 are taken off
 * the width.
 */
package com.oblalin.aurora.zeus.home.view_holders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Utils
import app.util3.AppUtils
import com.simpplr.cb.envestnet.R
import models.ContentListModel
import app.hometiles.UpcomingEventsViewHolder

class UpcomingEventsLayoutManager(
    context: Context?, val holder: UpcomingEventsViewHolder,
    val content: ContentListModel
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val metrics = holder.binding.root.context.resources.displayMetrics
        // Order matters: medium wins over tablet, and both win over large, when a screen matches
        // more than one test.
        when {

            AppUtils.isMediumScreen(metrics) -> {
                val count = 4
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_50).toInt()
                val cardSize = ((availableSpace / count) * 0.10).toInt()

                lp.width = ((availableSpace) - cardSize) / count
            }

            AppUtils.isTablet(metrics) -> {
                val count = 5
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_60).toInt()
                // Tablet example: width 1500 with dp_60 at 180 leaves 1320; 1320/5 = 264, its 10
                // percent truncates to 26, so (1320-26)/5 = 258.
                val cardSize = ((availableSpace / count) * 0.10).toInt()

                lp.width = ((availableSpace) - cardSize) / count
            }
            AppUtils.isLargeScreen(metrics) -> {
                val count = 6
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_70).toInt()
                val cardSize = ((availableSpace / count) * 0.10).toInt()

                lp.width = ((availableSpace) - cardSize) / count
            }
            else -> {
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_30).toInt()
                // With null items the count is zero, so the phone branch gives exactly half of the
                // width less dp_30; more than two events take 10 percent of a half off each card.
                if ((content.items?.size ?: 0) > 2) {
                    val cardSize = ((availableSpace / 2) * 0.10).toInt()
                    lp.width = ((availableSpace) - cardSize) / 2
                } else {
                    lp.width = ((availableSpace) / 2)
                }
            }
        }
        return true
    }
}
