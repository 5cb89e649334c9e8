package app.album

import com.oblalin.aurora.commons.model.Resource
import java.io.IOException

/** A failed album save: no connection goes to noNetworkError, anything else to albumError. */
class ContentSource(private val resource: Resource<*>, private val viewModel: AlbumMediaViewModel) {

    fun run() {
        val error = resource.throwable
        if (error is IOException) {
            viewModel.noNetworkError.j(true)
        } else {
            viewModel.albumError.j(error ?: Throwable(resource.message))
        }
    }
}
