package app.pelrinia

/**
 * Fetches one page of items for the given id and passes the results to [CommentsCollector].
 */
suspend fun CollectItemsTask(
    viewModel: RecognitionViewModel,
    awardId: String,
    page: Int,
    pageSize: Int,
    isReaction: Boolean
) {
    // pageSize and isReaction go to the collector as well as to the request.
    viewModel.repository.collectItems(awardId, page, pageSize).collect(CommentsCollector(viewModel, pageSize, isReaction))
}
