package com.oblalin.aurora.commons.database.core.tables;

import com.oblalin.aurora.commons.model.search.ISearchBaseModel;

/** A recent search or a picked search result (person, site, content), as the local database keeps it. */
public class Recent_search implements ISearchBaseModel {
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

    /** In the search list a recent search is a row of type 4. */
    @Override
    public int getTypeOfModel() {
        return 4;
    }
}
