/*
 * Gson reads a category's name and takes its id from either categoryId or id. itemType has no
 * annotation, so Gson can fill it only from a key of that exact name.
 */
package com.oblalin.aurora.commons.model.site;

import com.google.gson.annotations.SerializedName;

/** A site category; the category list adds a "progress" row of its own, marked by itemType. */
public class Category {
    @SerializedName("name")
    private String name;
    @SerializedName(value = "categoryId", alternate = {"id"})
    private String categoryId;
    private String itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the same field as getCategoryId, whichever of the two keys supplied it.
     */
    public String getId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
