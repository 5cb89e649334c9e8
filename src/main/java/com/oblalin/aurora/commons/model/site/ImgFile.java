/*
 * Gson fills the two fields from the keys id and thumbnailImg, and the getters and setters only
 * read and write them.
 */
package com.oblalin.aurora.commons.model.site;

import com.google.gson.annotations.SerializedName;

/** A site's picture: its file id and the thumbnail URL. */
public class ImgFile {
    @SerializedName("id")
    private String id;
    @SerializedName("thumbnailImg")
    private String thumbnailImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }
}
