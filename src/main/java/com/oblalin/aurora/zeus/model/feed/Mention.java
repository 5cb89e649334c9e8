package com.oblalin.aurora.zeus.model.feed;

/** A person or site mentioned in a type-2 post or reply; type is "People" or "Site". */
public class Mention {
    public String id;
    public String name;
    public String type;
}
