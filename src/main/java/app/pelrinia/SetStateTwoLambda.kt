/*
 * Ends a submission by clearing the submit flag, then sets submit state 2.
 */
package app.pelrinia

internal class SetStateTwoLambda(private val viewModel: NominateColleagueViewModel) {
    suspend operator fun invoke() {
        viewModel.isSubmit.m(false)
        viewModel.submitState.j(2)
    }
}
