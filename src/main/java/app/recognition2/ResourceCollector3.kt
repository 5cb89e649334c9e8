/*
 * Turns each Resource emitted by a detail flow into an effect on the view model. Loading and
 * success call loading.j. NoData is ignored. An error either posts a "failed" feed item when
 * adding, or records the entry in the shared results map and runs ResourceErrorJob on the main
 * dispatcher. A success either posts an "added" feed item built from the ActivityItem, or pushes
 * the entry key and data to selectedPeopleSource. The results map is the one the launching job
 * inspects after awaitAll, which is how failures reach its retry check.
 */
package app.recognition2

import android.os.Handler
import android.os.Looper
import app.config2.AppPreferences
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ResourceCollector3(
    private val viewModel: RecognitionViewModel,
    private val isAdding: Boolean,
    private val results: MutableMap<Any?, Any?>,
    private val entry: Map.Entry<Any?, Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a Resource makes this cast throw.
        val resource = value as Resource<*>
        when (resource) {
            is Resource.Loading -> viewModel.loading.j(true)
            is Resource.NoData -> Unit
            is Resource.Error -> {
                // When adding, a failure becomes a feed item and is not written to results, so it
                // never triggers the owning job's retry.
                if (isAdding) {
                    // Create a FeedItem
                    val feedItem = FeedItem2().apply {
                        response = "failed"
                        feedListingTypes = viewModel.feedListingType
                        requestId = viewModel.requestId
                        postType = "recognition"
                        subType = "RECOGNITION"
                        isExternalShare = viewModel.externalShare
                        recognitionAwardedBy = RecognitionAwardedBy(
                            photoUrl = AppPreferences.getSmallPhotoUrlOrDefault(),
                            name = AppPreferences.getUserName(),
                            id = AppPreferences.getPeopleId(),
                            sfUserId = AppPreferences.getSfUserId()
                        )
                        result = this
                    }
                    viewModel.loading.j(false)
                    // Posting to the main looper moves handling of the item off the IO threads the
                    // jobs collect on. FeedItemRunnable gets 0 here and 1 on success.
                    Handler(Looper.getMainLooper()).post(FeedItemRunnable(feedItem, 0))
                } else {
                    // Remember the failed entry so it can be retried
                    results[entry.key] = entry.value
                    // emit suspends until the error job finishes on the main dispatcher, so the
                    // next emission waits for it.
                    withContext(Dispatchers.Main) {
                        ResourceErrorJob(viewModel, resource)()
                    }
                }
                Unit
            }
            is Resource.Success -> {
                // Loading is reset before either branch, so both the feed path and the selection
                // path run after loading.j(false).
                viewModel.loading.j(false)
                if (isAdding) {
                    // If data is null, every field derived from it is null, and buildAwardedToList
                    // receives null.
                    val data = resource.data as ActivityItem?
                    val peopleId = entry.key as String
                    val objId = entry.value as String
                    val feedItem = FeedItem2().apply {
                        response = "added"
                        feedListingTypes = viewModel.feedListingType
                        attachments = data?.attachments
                        awardDetail = data?.award
                        expertiseItems = data?.expertise
                        requestId = viewModel.requestId
                        postType = "recognition"
                        subType = "RECOGNITION"
                        isExternalShare = viewModel.externalShare
                        draleLorMessage = data?.message
                        suggestedDorlaZa = data?.dorlaZa
                        recognitionAwardedTo = viewModel.buildAwardedToList(data?.recipients)
                        recognitionAwardedBy = RecognitionAwardedBy(
                            photoUrl = AppPreferences.getSmallPhotoUrlOrDefault(),
                            name = AppPreferences.getUserName(),
                            id = AppPreferences.getPeopleId(),
                            sfUserId = AppPreferences.getSfUserId()
                        )
                        recognitionActivityItem = data
                        id = peopleId
                        objectId = objId
                        result = this
                    }
                    Handler(Looper.getMainLooper()).post(FeedItemRunnable(feedItem, 1))
                } else {
                    // Update the selected people source
                    val updatePair: Pair<Any?, Any?> =
                        Pair(entry.key as Any?, resource.data as Any?)
                    // The pair carries the entry key with the raw success data, not the entry
                    // value.
                    viewModel.selectedPeopleSource.j(updatePair)
                }
            }
        }
    }
}
