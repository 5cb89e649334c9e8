/*
 * Posts false to loadingState and sets navigationEvents to null.
 */
package app.pelrinia

class ResetStateLambda(private val viewModel: RecognitionViewModel) {

    operator fun invoke() {

        viewModel.loadingState.postValue(false)
        viewModel.navigationEvents.value = null
    }
}
