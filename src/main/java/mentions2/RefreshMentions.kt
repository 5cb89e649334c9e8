/*
 * Runs mergeSuggestions for term inside Logger.logErrors.
 */
package mentions2

import mentions.MentionViewModel

import logging.Logger

suspend fun MentionViewModel.refreshMentions(term: String) {
	Logger.logErrors { mergeSuggestions(term) }
}
