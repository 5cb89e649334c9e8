package media;

/** The picture of a site as a mention lists it: its file id and its thumbnail's version. */
public class ImageFile {
    public String id;
    public String imgTHUMB240BY180URL;

    public String getId() {
        return id;
    }

    public String getImgTHUMB240BY180URL() {
        return imgTHUMB240BY180URL;
    }
}
