/*
 * Sets each selected person's share of the given total as a whole-number percentage.
 */
package app.pelrinia

import kotlin.math.roundToInt

internal class VotePercentageLambda(
    private val viewModel: RecognitionViewModel,
    private val totalVotes: Int
) {
    suspend operator fun invoke() {
        val peopleList = viewModel.selectedPeople
        for (person in peopleList) {
            val peopleItem = person ?: continue
            val votes = peopleItem.totalVotes
            // For example, 3 votes out of 8 gives 37.5, which rounds up to 38. A person with null
            // votes gets a null percentage, and null entries in the list are skipped.
            peopleItem.percentageOfVotes = (votes?.let { 
                ((it.toDouble() / totalVotes.toDouble()) * 100).roundToInt()
            })
        }
    }
}
