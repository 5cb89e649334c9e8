/*
 * Loads one person by peopleId and hands each emission to ResourceCollector with 2.
 */
package app.pelrinia

class LoadPersonAction(private val viewModel: RecognitionViewModel, private val peopleId: String) {
    suspend fun load() {
        viewModel.repository.getPeopleItem(peopleId)
            .collect(ResourceCollector(viewModel, 2))
    }
}
