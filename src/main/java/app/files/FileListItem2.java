/*
 * Holds one file as Gson fills it from JSON by the SerializedName keys; the getters return the
 * parsed fields, and only the favourite flag can be changed after parsing.
 */
package app.files;

import com.google.gson.annotations.SerializedName;

/** A file of a mixed result page ("listOfItems") or of the favourite files, parsed by Gson. */
public final class FileListItem2 {
    /**
     * The id FileItemClickListener sends as the fileid extra.
     */
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    /**
     * Sent as the context extra when the file detail is opened.
     */
    @SerializedName("context") private String context;
    @SerializedName("fileExtension") private String fileExtension;
    /**
     * Absent keys leave size at 0 and the isImage and isFavorited flags false.
     */
    @SerializedName("size") private long size;
    @SerializedName("isImage") private boolean isImage;
    @SerializedName("isFavorited") private boolean isFavorited;
    @SerializedName("imgTHUMB720BY480URL") private String imgTHUMB720BY480URL;
    /**
     * Sent by FileItemClickListener as the externalfileid extra.
     */
    @SerializedName("externalFileId") private String externalFileId;
    @SerializedName("contentDocumentId") private String contentDocumentId;
    @SerializedName("thumbnailImg") private String thumbnailImg;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getContext() { return context; }
    public String getFileExtension() { return fileExtension; }
    public long getSize() { return size; }
    public boolean isImage() { return isImage; }
    public boolean isFavorited() { return isFavorited; }
    /**
     * Setting it changes only the state held by this object.
     */
    public void setIsFavorited(boolean favorited) { isFavorited = favorited; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
    public String getExternalFileId() { return externalFileId; }
    public String getContentDocumentId() { return contentDocumentId; }
    public String getThumbnailImg() { return thumbnailImg; }
}
