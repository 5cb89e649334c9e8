/*
 * Switches the "assigned to you" tile between its two lists: a click marks both tab texts and
 * indicators, selecting only this tab's, then refills the holder with the chosen list of section.
 */
package app.hometiles

import android.view.View
import app.homemodel.MustReadSection
import app.util.ListUtils

/** A tab of the "assigned to you" tile: 0 shows the must reads, 1 the on-boarding content. */
class MustReadTabClickListener(
    private val holder: ContentTabViewHolder,
    private val section: MustReadSection,
    private val tab: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = holder.binding
        ListUtils.setTabSelected(binding.txtTab1, tab == 0)
        ListUtils.setTabSelected(binding.txtTab2, tab == 1)
        app.image.setTabSelected(binding.tab1, tab == 0)
        app.image.setTabSelected(binding.tab2, tab == 1)
        // 14 and 16 go to showContent, which sets them as the section type for "show all"; an
        // unset title becomes empty.
        if (tab == 0) {
            holder.showContent(binding.title ?: "", 14, section.mustRead)
        } else {
            holder.showContent(binding.title ?: "", 16, section.onBoarding)
        }
    }
}
