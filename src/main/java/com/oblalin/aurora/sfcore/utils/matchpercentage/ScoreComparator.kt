package com.oblalin.aurora.sfcore.utils.matchpercentage

/** Matching of type-1 list items against a search term, by the text each item offers. */
class ScoreComparator private constructor() {

    /** An item matched by the text of [fieldToMatch]. */
    interface FieldToMatch {
        val fieldToMatch: String
    }
}
