package com.oblalin.aurora.commons.model.sentiment

import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/** One answer of the sentiment question: its place in sentiment_options and its label. */
data class SentimentOptions(val position: Int, val text: String) : ISearchBaseModel {
    override val typeOfModel: Int
        get() = 0
}
