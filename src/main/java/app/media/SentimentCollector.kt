/*
 * Builds a SentimentSource from one SentimentFeedback and collects it, together with an
 * ErrorMappingFlow, into a ResultCollector.
 */
package app.media

import app.album.ContentDetailViewModel

import app.collector.ResultCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import sentiment.SentimentFeedback

class SentimentCollector(
    private val repository: ContentDetailViewModel,
    private val progress: String,
    private val data: SentimentFeedback) {
     /**
      * The ErrorMappingFlow uses kind 3 here, and the ResultCollector is given 1, the feedback and
      * the view model.
      */
     suspend fun collect() =
        d_2(i_2(SentimentSource(data, repository.repository, progress, null)),
            ErrorMappingFlow(repository.repository, 3))
            .collect(ResultCollector(1, data, repository))

}
