package app.answers

import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuesAnsSkeleton

/** Which rows of a question's answer list go when loading fails. */
object AnswerListPredicates {
    /** The loader row and the skeleton rows: nothing more is coming. */
    @JvmField
    val REMOVED_ON_ERROR: (Any?) -> Boolean = { it is QuesAnsSkeleton || (it is Answer && it.isLoaderUi) }
}
