/*
 * Holds one attachment as mutable public fields, some with setters and a few getters. Every field
 * starts as null, false or 0, except fileId, which starts as a non-null string. The object plays
 * no part in its own upload: the upload's progress lives in mediaUploadState, and mediaParams is
 * only stored here. Code outside the class reads and writes the fields directly or through the
 * accessors, with no checks on the values.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.oblalin.aurora.commons.model.feed.UriFileDescriptor;

import files.SiteFileItem;
import upload.MediaParams;

/**
 * A file attached to a type-2 post or reply: a local file or media picked on the device, or a
 * file chosen from a connected drive, with the state of its upload.
 */
public class AttachedFileItem {
    public String id;
    public String uniqueId;
    /**
     * Starts non-null, unlike the other String fields, so reading it before setFileId is called
     * yields an empty string rather than null.
     */
    public String fileId = "";
    public String title;
    public String name;
    public String type;
    public String url;
    public String provider;
    public String rootDirectory;
    public String version;
    /**
     * A long, so sizes beyond the Int range fit.
     */
    public long size;
    public String filePath;
    public String fileExtension;
    public String attachmentUri;
    public String thumbnail;
    public String entryId;
    public boolean image;
    public boolean video;
    public boolean local;
    public boolean highlight;
    public boolean compressionRequired;
    public int albumMediaListPosition;
    /**
     * Only this field has a setter; kalturaFileObject and uriFileDescriptor are assigned directly.
     */
    public SiteFileItem gdriveFileObject;
    public KalturaFileObject kalturaFileObject;
    public UriFileDescriptor uriFileDescriptor;
    // The upload's state object (uploading with its progress, done, failed...); the uploaders set it.
    public Object mediaUploadState;
    public MediaParams mediaParams;

    /**
     * Reads and writes of uniqueId go through this getter and its setter; neither method checks
     * the value.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRootDirectory(String rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getAttachmentUri() {
        return attachmentUri;
    }

    /**
     * image and video are separate flags, and the class does not tie one to the other.
     */
    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    // Sets whether the image is compressed before upload.
    public void isCompressionRequired(boolean compressionRequired) {
        // Writes the flag; the class has no getter for it, so readers use the compressionRequired
        // field.
        this.compressionRequired = compressionRequired;
    }

    public void setGdriveFileObject(SiteFileItem gdriveFileObject) {
        this.gdriveFileObject = gdriveFileObject;
    }
}
