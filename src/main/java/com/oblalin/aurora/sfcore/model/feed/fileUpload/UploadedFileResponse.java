/*
 * Holds one uploaded file's details as plain fields, each with a getter and setter; nothing is
 * checked or derived, so any string left unset stays null and the size stays 0.
 */
package com.oblalin.aurora.sfcore.model.feed.fileUpload;

/** A file stored by the type-1 upload: its id, names, link, size (bytes), type and extension. */
public class UploadedFileResponse {
    private String id;
    private String name;
    private String title;
    private String url;
    /**
     * Kept as a long so that sizes above Integer.MAX_VALUE bytes (about 2 GiB) still fit without
     * overflowing.
     */
    private long contentSize;
    private String type;
    private String fileExtension;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getContentSize() { return contentSize; }
    public void setContentSize(long contentSize) { this.contentSize = contentSize; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
}
