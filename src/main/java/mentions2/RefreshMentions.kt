package mentions2

import logging.Logger

/**
 * Runs the merge inside Logger.logErrors rather than calling it directly.
 */
suspend fun HostResolver.refreshMentions(term: String) {
	Logger.logErrors { mergeSuggestions(term) }
}
