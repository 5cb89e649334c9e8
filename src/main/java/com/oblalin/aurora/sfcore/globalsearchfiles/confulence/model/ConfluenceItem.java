/*
 * Holds one Confluence search hit as Gson reads it, with each field bound to the JSON key of the
 * same name. The fields are set once and are read only through the getters.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model;

import com.google.gson.annotations.SerializedName;

/** One Confluence page or file found by the global search. */
public class ConfluenceItem {
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;
    @SerializedName("url")
    private final String url;
    @SerializedName("type")
    private final String type;
    @SerializedName("spaceName")
    private final String spaceName;
    @SerializedName("modifiedAt")
    private final String modifiedAt;

    /**
     * Lets code build an item directly; the arguments follow field order, and none is checked, so
     * any may be null.
     */
    public ConfluenceItem(String id, String title, String url, String type, String spaceName, String modifiedAt) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.type = type;
        this.spaceName = spaceName;
        this.modifiedAt = modifiedAt;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getSpaceName() { return spaceName; }
    public String getModifiedAt() { return modifiedAt; }
}
