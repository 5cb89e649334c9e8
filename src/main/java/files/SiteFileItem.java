/*
 * One row of a site or drive listing, which Gson fills straight into the public fields. The
 * getters return the fields unchanged, and uniqueId is the only field with a setter. JSON keys
 * that are missing leave strings null, size 0 and the flags false.
 */
package files;

/** A file or folder of a site or a connected drive, as the back end lists it (read with Gson). */
public class SiteFileItem {
    public String id;
    public String uniqueId;
    public String name;
    public String title;
    public String type;
    public String postType;
    public String url;
    public String provider;
    public String fileExtension;
    public String rootDirectory;
    public String version;
    /**
     * A long, so sizes over 2 GB fit; 0 when the listing omits it.
     */
    public long size;
    public String thumbnailImg;
    /**
     * isDir and isFolder are read separately; neither is derived from the other.
     */
    public boolean isDir;
    public boolean isFolder;
    public boolean isImage;

    public String getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPostType() {
        return postType;
    }

    public String getUrl() {
        return url;
    }

    public String getProvider() {
        return provider;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getRootDirectory() {
        return rootDirectory;
    }

    public String getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public boolean isDir() {
        return isDir;
    }

    public boolean isFolder() {
        return isFolder;
    }

    /**
     * Callers read this flag through getIsImage(), not an isImage() getter like the other two
     * flags.
     */
    public boolean getIsImage() {
        return isImage;
    }
}
