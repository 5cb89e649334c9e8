/*
 * Forwards a Resource.Error's throwable to the view model, with a fallback Throwable when it has
 * none.
 */
package app.media

import com.oblalin.aurora.commons.model.Resource

class ResourceErrorCoroutine(
    private val resource: Resource<*>,
    private val viewModel: AlbumMediaViewModel
) {

    fun handleResourceError() {
        // Any other Resource subtype makes the cast throw ClassCastException.
        viewModel.handleError(
            (resource as Resource.Error<*>).throwable ?: Throwable("Genric"),
            1,
            true
        )
    }
}
