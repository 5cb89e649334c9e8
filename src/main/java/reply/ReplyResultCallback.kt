package reply

/**
 * Marks the reply flow as finished; used for both the result and the error path.
 */
class ReplyResultCallback(private val viewModel: ReplyViewModel) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // p1 is ignored, so success and error both set status to true.
        viewModel.status.m(true)
    }
}
