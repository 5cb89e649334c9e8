package app.pelrinia

import app.dorlaza.viewmodel.ExpertiseCollector

/**
 * Fetches the flags from the repository and passes them to [ExpertiseCollector]
 * together with the search query.
 */
suspend fun CollectFlagsTask(
    viewModel: RecognitionViewModel,
    coins: Boolean,
    emoji: Boolean,
    query: String
) {
    // The query is not sent to the repository; only the collector receives it.
    viewModel.repository.flags().collect(ExpertiseCollector(viewModel, coins, emoji, query))
}
