/*
 * Gives each card of a horizontal grid a width based on screen class, rewriting it whenever
 * RecyclerView checks a child's layout params and always accepting them.
 */
package com.oblalin.aurora.zeus.home.view_holders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Utils
import app.util3.AppUtils
import com.simpplr.cb.envestnet.R
import models.ContentListModel
import app.hometiles.LatestViewHolder

internal class LatestContentLayoutManager(
    context: Context?,
    spanCount: Int,
    val content: ContentListModel, val holder: LatestViewHolder
) : GridLayoutManager(context, spanCount, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // The item count is read on every check, so widths follow the current model; null items
        // count as zero and leave the inflated width.
        val size = content.items?.size ?: 0
        if (size > 3) {
            val metrics = holder.binding.root.context.resources.displayMetrics
            when {
                // Medium or tablet is tested before large, so a screen matching both takes the
                // two-card branch.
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

                    lp.width = ((availableSpace) - cardSize) / 3
                }
                else -> {
                    // Unlike the other grid managers, the 10 percent is taken after subtracting
                    // dp_10: width 1000 with dp_10 at 30 gives 970, then 873.
                    val cardSize =
                        (width - holder.binding.root.context.resources.getDimension(R.dimen.dp_10))
                    lp.width = (cardSize - 0.10 * cardSize).toInt()
                }
            }
        }
        return true
    }
}
