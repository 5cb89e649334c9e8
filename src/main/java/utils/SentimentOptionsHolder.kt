package utils

/** The flag the type-1 page screen shares with its related-content callback. */
typealias SentimentOptionsHolder = SelectionState
