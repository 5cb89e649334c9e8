/*
 * Sets the width of each link tile in a horizontal list so a fixed number fit across the visible
 * width, the number rising with screen class. The width is written each time RecyclerView checks a
 * child's params, and the params are always kept. Only the default branch looks at the item count.
 */
package com.oblalin.aurora.zeus.home.view_holders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Utils
import app.util3.AppUtils
import com.simpplr.cb.envestnet.R
import app.tiles.ContentTileModel
import holders.TilesLinkViewHolder

internal class TilesLinkLayoutManager(
    context: Context?, val holder: TilesLinkViewHolder,
    val content: ContentTileModel
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val metrics = holder.binding.root.context.resources.displayMetrics
        when {

            // Branches are tested in the order medium, tablet, large, so a screen matching several
            // takes the first; each larger count also takes a wider margin off first.
            AppUtils.isMediumScreen(metrics) -> {
                val count = 4
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_50).toInt()
                val cardSize = ((availableSpace / count) * 0.10).toInt()

                // Example: width 1000 with dp_50 at 150 leaves 850; 850/4 = 212, its 10 percent
                // truncates to 21, so (850-21)/4 = 207.
                lp.width = ((availableSpace) - cardSize) / count
            }

            AppUtils.isTablet(metrics) -> {
                val count = 5
                val availableSpace =
                    width - Utils.getDimension(holder.binding.root, R.dimen.dp_60).toInt()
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
                // More than two links get slightly under half the width so a third peeks in; two
                // or fewer get exactly half, for example 455 instead of 432 out of 910.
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
