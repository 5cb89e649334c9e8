/*
 * Builds a cold flow that queries tiles for the view model's site through the tiles repository. It
 * pairs that flow with a TileRefresher over the same repository and collects into an object built
 * from the view model.
 */
package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import app.home.TileQuery
import app.home.TileRefresher

class `LoadTilesLambda`(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override
    suspend operator fun invoke(scope: CoroutineScope) = kotlinx.coroutines.flow.d_2(
        flow(TileQuery(viewModel.siteId, viewModel.tilesRepository)),
        TileRefresher(viewModel.tilesRepository, 4)
    ).collect(
        androidx.databinding.r_2(viewModel, 5)
    )
}
