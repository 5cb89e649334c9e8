package sentiment

/** The sentiment rating model under the name the sentiment screens import. */
typealias SentimentFeedback = com.oblalin.aurora.commons.model.sentiment.SentimentCheck
