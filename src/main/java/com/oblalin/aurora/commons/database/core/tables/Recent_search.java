package com.oblalin.aurora.commons.database.core.tables;

/** A recent search or a picked search result (person, site, content), as the local database keeps it. */
public class Recent_search {
    public int _id;
    public String name;
    public String imageUrl;
    public String siteId;
    public String userId;
    public String contentId;
    public String startsAt;
    public String access;
    public boolean isSearchResult;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
