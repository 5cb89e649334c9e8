/*
 * Marks a submission as in progress by setting the submit flag true.
 */
package app.pelrinia

internal class SetFlagTrueLambda(private val viewModel: NominateColleagueViewModel) {
    suspend operator fun invoke() {
        viewModel.isSubmit.m(true)
    }
}
