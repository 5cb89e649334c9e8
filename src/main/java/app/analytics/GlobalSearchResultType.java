/*
 * Five constants naming global search result groups, including the no-results case.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum GlobalSearchResultType {
    GlobalSearch_Site,GlobalSearch_People,GlobalSearch_Content,
    GlobalSearch_Files,GlobleSearch_NoResults;
}
