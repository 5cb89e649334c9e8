/*
 * Hands a failed people fetch to the view model's handleError, with the number of people in the
 * shown result.
 */
package people.search

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import u.ListUtils

class ErrorHandlerLambda(
    private val viewModel: PeopleViewModel,
    private val resource: Resource<*>
) {

    suspend fun handle() {
        viewModel.errorEvent.m(null)

        // The cast throws unless resource is a Resource.Error; a null throwable stops here.
        val error = (resource as Resource.Error).throwable
        if (error == null) return

        val data = viewModel.resultLiveData.getValue() as PeopleContentResult?

        viewModel.handleError(
            error,
            ListUtils.sizeOrZero(data?.listOfItems),
            false
        )
    }
}
