package zeus.recognition.listeners

import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment

/**
 * Tapping an award chip above a person's recognition posts: that award becomes the only selected
 * one and the posts are loaded again from the first page for it.
 */
class PeopleAwardCallback(
    private val fragment: RecognitionPostFragment,
    private val items: List<AwardItem>
) : IRecyclerViewClickListener<Any?> {

    override fun onItemClick(item: Any?) {
        val award = item as? AwardItem ?: return
        items.forEach { it.isSelected = it === award }
        fragment.selectedIndex = items.indexOf(award)
        fragment.adapter?.setItems(items)

        val viewModel = fragment.viewModel
        viewModel.currentAward.value = award
        viewModel.feedItems.value = mutableListOf()
        viewModel.postIndex = 0
        viewModel.fetchFeedPage(false)
    }
}
