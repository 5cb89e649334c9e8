package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail;

/** A picture or video of an album (listOfMedia of a content): whether it is the cover, its thumbnails. */
public class ContentMedia {
    public String id;
    public boolean isCover;
    public boolean isVideo;
    public String img;
    public String imgTHUMB240BY180URL;
    public String imgTHUMB720BY480URL;

    public boolean isCover() { return isCover; }
    public String getImgTHUMB240BY180URL() { return imgTHUMB240BY180URL; }
    public String getImgTHUMB720BY480URL() { return imgTHUMB720BY480URL; }
}
