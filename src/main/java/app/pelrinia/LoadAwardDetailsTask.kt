package app.pelrinia

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/**
 * Publishes the loaded scheduled award details and their expertise and company values,
 * or reports an error when no data arrived.
 */
suspend fun LoadAwardDetailsTask(viewModel: RecognitionViewModel, it: Resource<DelegateItem>) {
    viewModel.loadingState.m(false)                 // Stop loading
    viewModel.progressState.j(2)
    // The resource must be a Resource.Success; any other kind makes this cast throw.
    val data = (it as Resource.Success).data
    if (data != null) {
        viewModel.countState.j(data)                    // Save base data model
        // Skipped when no delegate is selected; countState still receives the data.
        viewModel.selectedDelegate?.scheduleAwardDetail = data // Cache details on selected delegate

        // Expertise and company values of the scheduled award, empty when missing
        viewModel.peopleEvents.j(data.scheduledDirectAward?.expertise ?: ArrayList<ExpertiseItem>())
        viewModel.topicEvents.j(data.scheduledDirectAward?.dorlaZa ?: ArrayList<CompanyValueItem>())
    } else {
        // Loading has already stopped and progress is at 2 when this error is shown.
        viewModel.handleError(Throwable("Genric"), 0, false)
    }
}
