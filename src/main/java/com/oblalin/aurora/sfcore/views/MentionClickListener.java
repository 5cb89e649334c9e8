package com.oblalin.aurora.sfcore.views;

/**
 * The host of a text field with @ mentions and # topics (items of type T): asked for the people
 * or topics that match what is typed, and told where the mention or topic being typed starts and
 * ends.
 */
public interface MentionClickListener<T> {
    void getMentionedData(String query, boolean isRefresh);

    void getMentionedTopic(String query, boolean isRefresh);

    void setHashStartandEnd(int start, int end);

    void setMentionStartandEnd(int start, int end);
}
