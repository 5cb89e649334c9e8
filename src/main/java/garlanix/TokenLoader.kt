/*
 * Requests user details and hands each result to an email-mode ResultCollector.
 */
package garlanix

private class TokenLoader(private val viewModel: GarlanixViewModel) {

    suspend fun load() {
        viewModel.repository.getUserDetails(false)
            .collect(ResultCollector(viewModel, MODE_EMAIL))
    }
}
