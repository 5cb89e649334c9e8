package com.oblalin.aurora.sfcore.model;

/**
 * Remembers the last mention and topic queries that found no suggestions, so a longer query that
 * starts with one of them is not searched again.
 */
public class MentionLayoutController {
    private String peopleOrSiteNoSuggestionsString;
    private String topicNoSuggestionString;

    public String getPeopleOrSiteNoSuggestionsString() {
        return peopleOrSiteNoSuggestionsString;
    }

    public void setPeopleOrSiteNoSuggestionsString(String query) {
        peopleOrSiteNoSuggestionsString = query;
    }

    public String getTopicNoSuggestionString() {
        return topicNoSuggestionString;
    }

    public void setTopicNoSuggestionString(String query) {
        topicNoSuggestionString = query;
    }

    /** False only when [query] extends a query that already found nothing. */
    public boolean isToLoadSuggestion(String query, String noSuggestionsString) {
        if (query == null || noSuggestionsString == null || noSuggestionsString.isEmpty()) {
            return true;
        }
        return !query.toLowerCase().startsWith(noSuggestionsString.toLowerCase());
    }
}
