/*
 * Streams one activity by id into an ActivityCollector in mode 0.
 */
package app.pelrinia

class LoadActivityAction(private val viewModel: RecognitionViewModel, private val id: String) {
    suspend fun load() {
        viewModel.repository.getActivity(id)
            .collect(ActivityCollector(viewModel, id, 0))
    }
}
