/*
 * Runs one suspending collection that builds a ContentSource from the given data and the view
 * model's content id, then hands the output to a fixed collector.
 */
package app.media

import app.album.ContentDetailViewModel

import app.recognition4.ActionCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class ContentFetcher(private val repository: ContentDetailViewModel, private val data: String) {
    /**
     * The source and the ErrorMappingFlow of kind 4 share the view model's repository.
     */
    suspend fun fetch()= d_2(i_2(ContentSource(data, repository.contentId, repository.repository, null)),
        ErrorMappingFlow(repository.repository, 4)
    ).collect(ActionCollector.KIND_8)
}
