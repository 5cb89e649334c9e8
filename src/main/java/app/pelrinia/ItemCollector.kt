package app.pelrinia

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// The direct award's submit (kind 3): loading on, then step 2 when sent or step 3 when it failed.
class ItemCollector(
    private val viewModel: RecognitionViewModel,
    private val kind: Int
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        if (kind != 3) return
        withContext(Dispatchers.Main) {
            when (value) {
                is Resource.Loading<*> -> SetLoadingTrueLambda(viewModel)
                is Resource.Error<*> -> ShowStepThreeLambda(viewModel)
                is Resource.Success<*> -> ShowStepTwoLambda(viewModel)
                else -> {}
            }
        }
    }
}
