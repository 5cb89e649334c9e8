/*
 * Loads home tiles for one section filter. A cold flow runs TileLoader over the view model's
 * carousel and content repositories, site id, first-load state and badge flag. It is paired with
 * an ErrorMapper over the carousel repository, and the result is collected by a
 * FilteredTilesCollector given the same filter, view model, refresh flag and badge flag.
 */
package app.home2

import collector.FilteredTilesCollector
import deeplink2.ErrorMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import app.home.TileLoader
import imageloading.HomeSectionType

class `LoadFilteredTilesLambda`(
    private val viewModel: HomeViewModel,
    private val carousalUpdated: Ref.BooleanRef,
    private val showMustReadBadge: Boolean,
    private val filter: HomeSectionType,
    private val isRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    override
    /**
     * carousalUpdated.element is read once, when invoke runs. A later change to the shared Ref
     * does not reach the TileLoader that is already built.
     */
    suspend operator fun invoke(scope: CoroutineScope) = kotlinx.coroutines.flow.d_2(
        flow(
            TileLoader(
                carousalUpdated.element,
                viewModel.carousalRepository,
                viewModel.contentRepository,
                viewModel.isFirstLoad,
                viewModel.siteId,
                filter,
                showMustReadBadge
            )
        ),
        ErrorMapper(viewModel.carousalRepository, 13)
    ).collect(
        FilteredTilesCollector(filter, viewModel, isRefresh, showMustReadBadge, 2)
    )
}
