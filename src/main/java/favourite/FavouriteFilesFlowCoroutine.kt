/*
 * Loads one page of favourite files for the given page token. A FetchFilesBlock is turned into a
 * flow, its errors go through ErrorMapper, and a ResourceCollector bound to this view model and
 * the refresh flag consumes the results.
 */
package favourite

import app.recognition4.ResourceCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import deeplink2.ErrorMapper
import repository.FetchFilesBlock

suspend fun FavouriteFilesViewModel.favouriteFilesFlowCoroutine(
    filesPageToken: String,
    isRefresh: Boolean
) {
    val filesRepository = repository
    val fetchBlock = FetchFilesBlock(filesRepository, filesPageToken, null)
    val filesFlow = i_2(fetchBlock)
    val errorMapper = ErrorMapper(filesRepository, null, 7)
    val mappedFlow = d_2(filesFlow, errorMapper)
    mappedFlow.collect(ResourceCollector(2, this, isRefresh))
}
