package com.oblalin.aurora.sfcore.views;

/**
 * The host of a mention suggestion list (items of type T): told which person, site or topic the
 * user picked from it.
 */
public interface MentionClickListener<T> {
    void setSelectedMention(T data);
}
