/*
 * Holds one file's details as Gson reads them from JSON, each field bound to its key by
 * @SerializedName. A Java field can be renamed freely, but if a key changes, that field stays at
 * its default. After parsing, only the languages list can be replaced. The nested Owner and Site
 * carry only an id and a name each.
 */
package com.oblalin.aurora.sfcore.model.ContentDetails.File;

import com.google.gson.annotations.SerializedName;

import app.content.ContentItem;

/** A file as its detail screen shows it: what it is, where it lives, who owns it and how the user reacted to it. */
public class FileItem2 {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    /** The provider the file lives in ("intranet", "box", "gdrive", "sharepoint", "onedrive", "crm"...). */
    @SerializedName("context") private String context;
    @SerializedName("fileType") private String fileType;
    @SerializedName("fileUrl") private String fileUrl;
    @SerializedName("externalLink") private String externalLink;
    @SerializedName("description") private String description;
    /**
     * Kept as a long, so a size above Integer.MAX_VALUE still fits; it stays 0 when the key is
     * missing.
     */
    @SerializedName("size") private long size;
    @SerializedName("createdAt") private String createdAt;
    @SerializedName("modifiedAt") private String modifiedAt;
    /**
     * Any of these flags missing from the JSON stays false, the Java default.
     */
    @SerializedName("isImage") private boolean isImage;
    @SerializedName("isBookmarked") private boolean isBookmarked;
    @SerializedName("isFavorited") private boolean isFavorited;
    @SerializedName("isLiked") private boolean isLiked;
    /**
     * likedCount and likeCount come from two different keys and are stored apart; each getter
     * returns only its own field, so a reader must use the one its answer fills.
     */
    @SerializedName("likedCount") private int likedCount;
    @SerializedName("likeCount") private int likeCount;
    @SerializedName("videoStatus") private int videoStatus;
    @SerializedName("imgFile") private ContentItem.ImageFile imgFile;
    @SerializedName("owner") private Owner owner;
    @SerializedName("site") private Site site;
    /** The languages of a video file's captions or audio. */
    @SerializedName("languages") private java.util.ArrayList<FileLanguage> languages = new java.util.ArrayList<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getContext() { return context; }
    public String getFileType() { return fileType; }
    public String getFileUrl() { return fileUrl; }
    public String getExternalLink() { return externalLink; }
    public String getDescription() { return description; }
    public long getSize() { return size; }
    public String getCreatedAt() { return createdAt; }
    public String getModifiedAt() { return modifiedAt; }
    public boolean isImage() { return isImage; }
    public boolean isBookmarked() { return isBookmarked; }
    public boolean isFavorited() { return isFavorited; }
    public boolean isLiked() { return isLiked; }
    public int getLikedCount() { return likedCount; }
    public int getLikeCount() { return likeCount; }
    public int getVideoStatus() { return videoStatus; }
    public ContentItem.ImageFile getImgFile() { return imgFile; }
    public Owner getOwner() { return owner; }
    public Site getSite() { return site; }
    /**
     * Returns the empty list set at construction when the JSON has no languages key, so iterating
     * it needs no null check in that case.
     */
    public java.util.ArrayList<FileLanguage> getLanguages() { return languages; }
    /**
     * The only setter in the class, so the languages can be replaced after parsing while every
     * other field keeps what the JSON gave.
     */
    public void setLanguages(java.util.ArrayList<FileLanguage> languages) { this.languages = languages; }

    /** The person who owns the file. */
    public static class Owner {
        @SerializedName("id") private String id;
        @SerializedName("name") private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

    /** The site the file belongs to. */
    public static class Site {
        @SerializedName("id") private String id;
        @SerializedName("name") private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
