/*
 * Hands false to the view model's refresh state, nothing more.
 */
package questiondetail

suspend fun ResetRefreshLambda(viewModel: QuestionDetailViewModel) {
    viewModel.refreshState.m(false)
}
