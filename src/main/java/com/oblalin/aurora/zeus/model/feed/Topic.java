package com.oblalin.aurora.zeus.model.feed;

/** A topic tagged in a type-2 post or reply. */
public class Topic {
    public String id;
    public String name;
    public String url;
}
