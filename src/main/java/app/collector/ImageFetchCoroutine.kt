/*
 * Fetches an image through the view model's image repository, maps each emission with
 * ImageErrorMapper, and feeds the results to a ResultCollector tagged 0 with the thumbnail.
 */
package app.collector

import app.repository.ImageErrorMapper
import app.repository.ImageFetcher
import kotlinx.coroutines.flow.map
import app.collector.DataRepository as DashboardViewModel

private suspend fun fetchImage(viewModel: DashboardViewModel, url: String, thumbnail: String) {
    val imageRepository = viewModel.imageRepository
     ImageFetcher(imageRepository, url)
        .invoke()
        .map {
             // The !! throws NullPointerException if the flow emits null.
             ImageErrorMapper
                .map(
                    it!!,
                    imageRepository
                )
        }.collect(ResultCollector(0, viewModel, thumbnail))
}
