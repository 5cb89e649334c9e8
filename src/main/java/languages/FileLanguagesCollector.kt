/*
 * Turns each request state from a flow into updates on a FileViewModel. emit routes by the mode
 * fixed at construction: mode 0 goes to handleResult, which publishes the language list, and any
 * other mode goes to handleResult2, which reports a finished save. Both paths set loading on
 * Loading and clear it on success or Error, and they ignore any other state.
 */
package languages

import com.oblalin.aurora.zeus.model.ContentDetails.File.FileLanguagesResponse
import com.oblalin.aurora.zeus.model.ContentDetails.File.VideoFileLanguages
import kotlinx.coroutines.flow.FlowCollector
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent

/**
 * Publishes request states to [viewModel]. Mode 0 handles the language list,
 * any other mode handles a file data update.
 */
class FileLanguagesCollector(
    private val viewModel: FileViewModel,
    private val mode: Int
) : FlowCollector<FeedState<*>> {

    override suspend fun emit(value: FeedState<*>) {
        if (mode == 0) {
            handleResult(value)
        } else {
            handleResult2(value)
        }
    }

    fun handleResult(intent: FeedState<*>) {
        when (intent) {
            is Loading<*> -> viewModel.loading.j(true)
            is SearchRefreshEvent<*> -> {
                viewModel.loading.j(false)
                // data must be a FileLanguagesResponse or null, because any other type makes this
                // cast throw.
                val response = intent.data as FileLanguagesResponse?
                val result: List<VideoFileLanguages>? =
                    response?.result
                val videoFileLanguages = com.oblalin.aurora.zeus.model.ContentDetails.File.VideoFileLanguages(
                    0,
                    "Other", ""
                )
                // The "Other" entry is appended to the loaded languages
                val listOf = if (result == null) { null
                } else {
                    // Example: three loaded languages publish a list of four, with "Other" (id 0)
                    // last. A null result publishes null with no "Other", and an empty list
                    // publishes only "Other".
                    result + videoFileLanguages
                }

              viewModel. languages.j(listOf)
            }
            is Error<*> -> viewModel. loading.j(false)
            else -> {}
        }
    }

    fun handleResult2(intent: FeedState<*>) {

            if (intent is Loading<*>) {
                viewModel.loading.j(true)
            } else if (intent is SearchRefreshEvent<*>) {
               viewModel. loading.j(false)
               // An Error clears loading but never sets downloadCompleted, so only a success
               // reports completion.
               viewModel. downloadCompleted.j(true)
            } else if (intent is Error<*>) {
               viewModel. loading.j(false)
            }
    }
}
