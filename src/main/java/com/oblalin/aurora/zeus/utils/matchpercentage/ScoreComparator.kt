package com.oblalin.aurora.zeus.utils.matchpercentage

<<<<<<< HEAD
/** Matching of list entries against a search text. */
object ScoreComparator {

    /** An entry matched by its text. */
=======
/** Matching of type-2 list items against a search term, by the text each item offers. */
class ScoreComparator private constructor() {

    /** An item matched by the text of [fieldToMatch] (a person's name, for example). */
>>>>>>> main
    interface FieldToMatch {
        val fieldToMatch: String
    }
}
