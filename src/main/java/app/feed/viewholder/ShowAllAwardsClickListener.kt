/*
 * Click listener that passes its item list, with the value 1, to the holder's
 * IManageAwardListener.showAllManageAward for any type value.
 */
package app.feed.viewholder

import android.view.View

class ShowAllAwardsClickListener(
    private val holder: ManageAwardViewHolder,
    private val items: ArrayList<Any>,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> holder.manageAwardListener.showAllManageAward(items, 1)
            else -> holder.manageAwardListener.showAllManageAward(items, 1)
        }
    }
}
