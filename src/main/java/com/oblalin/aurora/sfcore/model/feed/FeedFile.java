/*
 * Describes one file of a post or reply as a mutable bean, with a getter and a setter for every
 * field and no logic. How the file is shown depends on what callers read from it, not on anything
 * computed here.
 */
package com.oblalin.aurora.sfcore.model.feed;

/**
 * A file of a type-1 post or reply as the server lists it: context is where it lives
 * ("native_video" for an uploaded video, a drive's name...).
 */
public class FeedFile {
    private String id;
    private String name;
    private String title;
    private String type;
    private String url;
    private String provider;
    /**
     * Kept apart from provider; both are plain strings and neither is derived from the other.
     */
    private String context;
    private String rootDirectory;
    private String fileExtension;
    /**
     * Set beside isVideo for a video; nothing here ties videoId to that flag, so either can be set
     * without the other.
     */
    private String videoId;
    private String thumbnail;
    /**
     * A long, so sizes above Integer.MAX_VALUE fit; 0 when never set.
     */
    private long size;
    /**
     * isImage and isVideo are independent and both start false, so a file can carry neither or
     * both.
     */
    private boolean isImage;
    private boolean isVideo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getRootDirectory() { return rootDirectory; }
    public void setRootDirectory(String rootDirectory) { this.rootDirectory = rootDirectory; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public boolean isImage() { return isImage; }
    public void setImage(boolean image) { this.isImage = image; }
    public boolean isVideo() { return isVideo; }
    public void setVideo(boolean video) { this.isVideo = video; }
}
