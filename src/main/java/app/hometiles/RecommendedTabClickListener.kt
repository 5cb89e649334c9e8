/*
 * Switches the "top picks" tile between recommended and popular content: a click selects only this
 * tab's text and indicator, then has the holder show the matching list from section.
 */
package app.hometiles

import android.view.View
import app.homemodel.RecommendedSection
import app.util.ListUtils

/** A tab of the "top picks" tile: 0 shows the recommended content, 1 the popular content. */
class RecommendedTabClickListener(
    private val holder: RecommendedViewHolder,
    private val section: RecommendedSection,
    private val tab: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = holder.binding
        ListUtils.setTabSelected(binding.txtTab1, tab == 0)
        ListUtils.setTabSelected(binding.txtTab2, tab == 1)
        app.image.setTabSelected(binding.tab1, tab == 0)
        app.image.setTabSelected(binding.tab2, tab == 1)
        // The boolean picks the list inside showContent, and 17 or 15 becomes the section type for
        // "show all"; a missing title becomes empty.
        if (tab == 0) {
            holder.showContent(section, true, 17, binding.title ?: "")
        } else {
            holder.showContent(section, false, 15, binding.title ?: "")
        }
    }
}
