/*
 * Ends a submission by clearing the submit flag, then sets submit state 3.
 */
package app.pelrinia

internal class SetStateThreeLambda(private val viewModel: NominateColleagueViewModel) {
    suspend operator fun invoke() {
        viewModel.isSubmit.m(false)
        viewModel.submitState.j(3)
    }
}
