package favouritecontent

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import favoritelisting.FavoriteListing

/** Takes a loaded page of favourite contents into the view model; kind 0 is the only one used. */
class FeedbackObserverFunction(
    private val viewModel: FavouriteContentViewModel,
    private val context: Context,
    private val refresh: Boolean,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The favourites answer comes as JSON, since people and contents share its endpoint.
        val listing = Gson().fromJson(value as JsonElement, FavoriteListing::class.java)
        viewModel.showPage(listing, context, refresh)
    }
}
