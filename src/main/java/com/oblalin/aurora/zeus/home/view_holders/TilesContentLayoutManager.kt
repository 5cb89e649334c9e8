/*
 * Sizes cards in a horizontal tiles grid: when the tile model holds more than three items, each
 * child's width is set from the screen class as RecyclerView checks its params, which are then
 * always accepted.
 */
package com.oblalin.aurora.zeus.home.view_holders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Utils
import app.util3.AppUtils
import com.simpplr.cb.envestnet.R
import app.tiles.ContentTileModel
import app.hometiles.TilesContentViewHolder

internal class TilesContentLayoutManager(
    context: Context?,
    spanCount: Int,
    val content: ContentTileModel, val holder: TilesContentViewHolder
) : GridLayoutManager(context, spanCount, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Null items count as zero, which leaves the inflated width untouched.
        val size = content.items?.size ?: 0
        if (size > 3) {
            val metrics = holder.binding.root.context.resources.displayMetrics
            when {
                AppUtils.isMediumScreen(metrics) || AppUtils.isTablet(metrics) -> {
                    val availableSpace =
                        width - Utils.getDimension(holder.binding.root, R.dimen.dp_30).toInt()
                    val cardSize = ((availableSpace / 2) * 0.10).toInt()

                    lp.width = ((availableSpace) - cardSize) / 2
                }
                AppUtils.isLargeScreen(metrics) -> {
                    val availableSpace =
                        width - Utils.getDimension(holder.binding.root, R.dimen.dp_4).toInt()
                    val cardSize = ((availableSpace / 3) * 0.10).toInt()

                    // Large example: width 1200 with dp_4 at 12 leaves 1188; 1188/3 = 396, its 10
                    // percent truncates to 39, so (1188-39)/3 = 383.
                    lp.width = ((availableSpace) - cardSize) / 3
                }
                else -> {
                    // Phone case: one card per width less 10 percent and dp_10, for example
                    // 1000-100-30 = 870.
                    val cardSize = (width * 0.10)
                    lp.width = (width - cardSize -
                            Utils.getDimension(holder.binding.root, R.dimen.dp_10)).toInt()
                }
            }
        }
        return true
    }
}
