/*
 * Handles a content result for SiteHomeViewModel. A ContentResult2 goes to the view model's
 * listing handler, and on some refreshes it is also stored as JSON in the home cache table.
 * isLoading is cleared in every case.
 */
package app.home2

import android.content.Context
import app.config2.AppPreferences
import app.ui.AppUtils
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.modelnew.home.HomeListingModel
import content.ContentResult2
import database.DatabaseManager

class HomeCachingLambda(private val isFirstPage: Boolean, private val viewModel: SiteHomeViewModel, val context: Context, private val isRefresh: Boolean, private val siteID: String) :
        (ContentDetailsModel) -> Unit {
    override fun invoke(result: ContentDetailsModel) {
        // The existing items are cleared only when isFirstPage is false.
        if (!isFirstPage) {
            viewModel.items.clear()
        }
        if (result is ContentResult2) {
            viewModel.handleListingResponse(result!!, context)

            // The cache is written only on a refresh, with the home carousel setting off and no
            // site ID given, so a site-specific listing is never stored.
            if (!AppPreferences.isHomeCarouselOn() && isRefresh && !AppUtils.isNonEmpty(siteID))
            {
                val homeListingModel = HomeListingModel()
                homeListingModel.setListingData(result!!)
                DatabaseManager.getDatabase().insert(HomeCaching("HomeTable", Gson().toJson(homeListingModel)))
            }
        }
        // This runs for any result type, so a result that is not a ContentResult2 still ends the
        // load.
        viewModel.isLoading = false
    }
}
