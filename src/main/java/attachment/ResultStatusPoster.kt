package attachment

/**
 * Posts [status] to the view model's result status.
 */
class ResultStatusPoster(
    private val vm:     AttachmentViewModel,
    private val status: Int,
) {
    fun postStatus() {
        // Every call posts the same status fixed at construction.
        vm.resultStatus.m(status)
    }
}
