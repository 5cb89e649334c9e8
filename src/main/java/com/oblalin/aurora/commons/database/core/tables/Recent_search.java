package com.oblalin.aurora.commons.database.core.tables;

import com.oblalin.aurora.commons.model.search.ISearchBaseModel;

import java.util.Date;

/** A recent search or a picked search result (person, site, content), as the local database keeps it. */
public class Recent_search implements ISearchBaseModel {
    /** The row kind of a recent search in the search lists; MultiTypeListAdapter refines it by type. */
    public static final int TYPE_OF_MODEL = 4;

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
    /** When the item was last picked; set on each tap before it is saved again. */
    public Date timestamp;
    /** Name and type joined with no separator, so one row stands for one picked item. */
    public String uniqueKey;
    /** True when the item came from the autocomplete results rather than the recent list. */
    public boolean isAutoComplete;
    /** The person's id when the item is a person. */
    public String peopleId;

    /** A link's address, which the row keeps as its image url. */
    public String getImg() {
        return imageUrl;
    }

    @Override
    public int getTypeOfModel() {
        return TYPE_OF_MODEL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
