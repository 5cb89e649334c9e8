/*
 * Tracks one attachment from the moment it is picked to the end of its upload: its identity and
 * names, the objects that describe where its bytes come from, and the flags and state the upload
 * writes back. It is a mutable bean with a getter and a setter per field and no logic. It keeps no
 * invariant between fields: nothing here checks that only one source object is set, or that the
 * flags agree with the upload state.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.oblalin.aurora.zeus.model.feed.KalturaFileObject;
import com.oblalin.aurora.commons.model.feed.UriFileDescriptor;

import drive.DriveFile;
import upload.GetUploadedToken;
import upload.MediaParams;

/**
 * A file attached to a type-1 post, reply or album: a local image, video or file picked on the
 * device, or a file chosen from a connected drive, with the state of its upload.
 */
public class AttachedFile {
    private String id;
    /**
     * id, uniqueId, fileId, contentDocumentId and entryId are five separate identifiers; no method
     * copies one into another, so each must be set by whoever knows it.
     */
    private String uniqueId;
    private String fileId = ""; // empty until uploaded, as the composer checks it
    private String contentDocumentId;
    private String entryId;
    private String name;
    private String title;
    private String type;
    private String url;
    private String provider;
    private String rootDirectory;
    private String version;
    private String thumbnail;
    private String filePath;
    private String fileExtension;
    private String attachmentUri;
    /**
     * A long, so sizes above Integer.MAX_VALUE fit; 0 until set.
     */
    private long size;
    private boolean isImage;
    private boolean isVideo;
    /**
     * isImage, isVideo and isLocal are independent flags that all start false.
     */
    private boolean isLocal;
    /**
     * Read through isCompressionRequired() and written through its boolean overload
     * isCompressionRequired(boolean); there is no setCompressionRequired.
     */
    private boolean compressionRequired;
    /** True once the file's upload failed. */
    private boolean error;
    /**
     * Defaults to 0, which is also the first position, so an item whose position was never set
     * looks like the first slot.
     */
    private int albumMediaListPosition;
    /**
     * gdriveFileObject, kalturaFileObject, uriFileDescriptor and mediaParams each stay null until
     * set, and the class holds them side by side rather than as one choice.
     */
    private DriveFile gdriveFileObject;
    private KalturaFileObject kalturaFileObject;
    private UriFileDescriptor uriFileDescriptor;
    private MediaParams mediaParams;
    private GetUploadedToken uploadedToken;
    // The upload's state object (uploading with its progress, done, failed...); the uploaders set it.
    private Object mediaUploadState;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }
    /**
     * A fresh object returns the empty string here, not null; passing null to setFileId makes it
     * return null.
     */
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getContentDocumentId() { return contentDocumentId; }
    public void setContentDocumentId(String contentDocumentId) { this.contentDocumentId = contentDocumentId; }
    public String getEntryId() { return entryId; }
    public void setEntryId(String entryId) { this.entryId = entryId; }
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
    public String getRootDirectory() { return rootDirectory; }
    public void setRootDirectory(String rootDirectory) { this.rootDirectory = rootDirectory; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileExtension() { return fileExtension; }
    public void setFileExtension(String fileExtension) { this.fileExtension = fileExtension; }
    public String getAttachmentUri() { return attachmentUri; }
    public void setAttachmentUri(String attachmentUri) { this.attachmentUri = attachmentUri; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public boolean isImage() { return isImage; }
    public void setImage(boolean image) { this.isImage = image; }
    public boolean isVideo() { return isVideo; }
    public void setVideo(boolean video) { this.isVideo = video; }
    public boolean isLocal() { return isLocal; }
    public void setLocal(boolean local) { this.isLocal = local; }
    /**
     * Stays true until setError(false) is called; no other method here changes it.
     */
    public boolean isError() { return error; }
    public void setError(boolean error) { this.error = error; }
    public boolean isCompressionRequired() { return compressionRequired; }
    public void isCompressionRequired(boolean compressionRequired) { this.compressionRequired = compressionRequired; }
    public int getAlbumMediaListPosition() { return albumMediaListPosition; }
    public void setAlbumMediaListPosition(int position) { this.albumMediaListPosition = position; }
    public DriveFile getGdriveFileObject() { return gdriveFileObject; }
    public void setGdriveFileObject(DriveFile gdriveFileObject) { this.gdriveFileObject = gdriveFileObject; }
    public KalturaFileObject getKalturaFileObject() { return kalturaFileObject; }
    public void setKalturaFileObject(KalturaFileObject kalturaFileObject) { this.kalturaFileObject = kalturaFileObject; }
    public UriFileDescriptor getUriFileDescriptor() { return uriFileDescriptor; }
    public void setUriFileDescriptor(UriFileDescriptor uriFileDescriptor) { this.uriFileDescriptor = uriFileDescriptor; }
    public MediaParams getMediaParams() { return mediaParams; }
    public void setMediaParams(MediaParams mediaParams) { this.mediaParams = mediaParams; }
    /** The upload token of a video being uploaded in chunks (read as getUploadedToken). */
    public GetUploadedToken getGetUploadedToken() { return uploadedToken; }
    /**
     * Writes the uploadedToken field that getGetUploadedToken returns.
     */
    public void setGetUploadedToken(GetUploadedToken uploadedToken) { this.uploadedToken = uploadedToken; }
    /**
     * Typed as Object, so a caller must check and cast it to the state class it expects.
     */
    public Object getMediaUploadState() { return mediaUploadState; }
    public void setMediaUploadState(Object mediaUploadState) { this.mediaUploadState = mediaUploadState; }
}
