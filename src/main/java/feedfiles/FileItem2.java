package feedfiles;

/**
 * A row of a type-1 file listing (a file or a folder) as the server sends it. A row with postType
 * "loadmore" is the footer shown while the next page loads.
 */
public class FileItem2 {
    private String id;
    private String uniqueId;
    private String contentDocumentId;
    private String title;
    private String type;
    private String fileExtension;
    private String imgTHUMB240BY180URL;
    private long size;
    private boolean isImage;
    private int isFolder;
    private boolean isDir;
    private String postType;

    public String getId() { return id; }
    public String getUniqueId() { return uniqueId; }
    public String getContentDocumentId() { return contentDocumentId; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getFileExtension() { return fileExtension; }
    public String getImgTHUMB240BY180URL() { return imgTHUMB240BY180URL; }
    public long getSize() { return size; }
    public boolean getIsImage() { return isImage; }
    public int getIsFolder() { return isFolder; }
    public boolean isDir() { return isDir; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
}
