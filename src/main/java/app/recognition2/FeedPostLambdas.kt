package app.recognition2

import com.oblalin.aurora.sfcore.model.feed.FeedItem2

// The main-thread steps of posting a recognition as a feed post (see ResourceCollector2).

internal fun enableFlagLambda(viewModel: RecognitionViewModel) {
    viewModel.loading.m(true)
}

/** The post failed: the feed marks its placeholder as failed. */
internal fun loadFeedLambda(viewModel: RecognitionViewModel) {
    viewModel.loading.m(false)
    publishToFeed(FeedItem2().apply {
        response = "failed"
        feedListingTypes = viewModel.feedListingType
        requestId = viewModel.requestId
        postType = "recognition"
        subType = ""
        result = this
    })
}

/** A success without a post: nothing to add to the feed. */
internal fun refreshFeedLambda(viewModel: RecognitionViewModel) {
    viewModel.loading.m(false)
}

/** The created post replaces the feed's placeholder. */
internal fun addedFeedItemLambda(viewModel: RecognitionViewModel, result: FeedItem2) {
    viewModel.loading.m(false)
    result.response = "added"
    result.feedListingTypes = viewModel.feedListingType
    result.requestId = viewModel.requestId
    result.result = result
    publishToFeed(result)
}
