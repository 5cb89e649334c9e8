package com.oblalin.aurora.zeus.utils.matchpercentage

/** Matching of type-2 list items against a search term, by the text each item offers. */
class ScoreComparator private constructor() {

    /** An item matched by the text of [fieldToMatch] (a person's name, for example). */
    interface FieldToMatch {
        val fieldToMatch: String
    }
}
