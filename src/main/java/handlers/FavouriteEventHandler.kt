package handlers

import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import feed.event.FavouriteEvent

/**
 * Applies a person's favourite change to [fragment]'s list (kind 12). An unfavourited person is
 * removed at once when the list asks for it, else on the next resume.
 */
class FavouriteEventHandler(
    private val fragment: FavouritePeopleFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val event = value as FavouriteEvent
        val id = event.peopleId ?: return
        if (!fragment.isAdded) return
        val viewModel = fragment.viewModel
        val person = viewModel.people.firstOrNull { it?.peopleId == id } ?: return
        person.isFavorited = event.isFavourite
        if (event.isFavourite) {
            fragment.pendingPeopleIds.remove(id)
        } else if (viewModel.isRemoveFromList) {
            viewModel.people.remove(person)
            viewModel.peopleLiveData.m(viewModel.people)
        } else if (!fragment.pendingPeopleIds.contains(id)) {
            fragment.pendingPeopleIds.add(id)
        }
        fragment.binding.adapter?.d()
    }
}
