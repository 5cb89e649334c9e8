package favouritecontent

import android.content.Context
import favoritelisting.FavoriteListing

/** Takes a loaded page of favourite contents into the view model; kind 0 is the only one used. */
class FeedbackObserverFunction(
    private val viewModel: FavouriteContentViewModel,
    private val context: Context,
    private val refresh: Boolean,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        viewModel.showPage(value as FavoriteListing, context, refresh)
    }
}
