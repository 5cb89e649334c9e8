/*
 * Widens each card of a horizontal grid to a screen-dependent share of the visible width.
 * RecyclerView consults checkLayoutParams for its children, so this override doubles as a hook
 * that writes the width before approving the params.
 */
package com.oblalin.aurora.zeus.home.view_holders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tasks.Utils
import app.util3.AppUtils
import com.simpplr.cb.envestnet.R
import holders.ContentPickedViewHolder

internal class ContentPickedLayoutManager(
    context: Context?,
    spanCount: Int,
    private val itemCount: Int,
    val holder: ContentPickedViewHolder
) : GridLayoutManager(context, spanCount, HORIZONTAL, false) {
    /**
     * Only more than three items trigger resizing; three or fewer keep the inflated width.
     * Returning true keeps the edited params instead of having new ones generated.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        if (itemCount > 3) {
            val metrics = holder.binding.root.context.resources.displayMetrics
            when {
                AppUtils.isMediumScreen(metrics) || AppUtils.isTablet(metrics) -> {
                    val availableSpace =
                        width - Utils.getDimension(holder.binding.root, R.dimen.dp_30).toInt()
                    val cardSize = ((availableSpace / 2) * 0.10).toInt()
                    // Medium example: width 1000 and dp_30 giving 90 leave 910; 910/2 truncates to
                    // 455, its 10 percent to 45, so (910-45)/2 = 432.
                    lp.width = ((availableSpace) - cardSize) / 2
                }
                AppUtils.isLargeScreen(metrics) -> {
                    val availableSpace =
                        width - Utils.getDimension(holder.binding.root, R.dimen.dp_4).toInt()
                    val cardSize = ((availableSpace / 3) * 0.10).toInt()
                    lp.width = ((availableSpace) - cardSize) / 3
                }
                else -> {
                    // One card fills the width less 10 percent and dp_10: width 1000 with dp_10 at
                    // 30 gives 1000-100-30 = 870.
                    val dimension = width * 0.10
                    lp.width = (
                            width - dimension -
                                    Utils.getDimension(holder.binding.root, R.dimen.dp_10)
                            ).toInt()
                }
            }
        }
        return true
    }
}
