package com.oblalin.aurora.sfcore.utils.matchpercentage

/** Matching of list entries against a search text. */
object ScoreComparator {

    /** An entry matched by its text. */
    interface FieldToMatch {
        val fieldToMatch: String
    }
}
