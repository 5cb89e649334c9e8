package mentionmodel;

import media.ImageFile;

/**
 * One entry of the mention suggestions: a person, a site or a topic (listType "people",
 * "sites", "topics"). A site carries its picture (imgFile) and whether it is private.
 */
public class MentionItem {
    public String id;
    public String name;
    public String url;
    public String img;
    public String listType;
    public String peopleId;
    public String sfUserId;
    public String access;
    public ImageFile imgFile;
    public Boolean isPrivate;
    public boolean isToShowPrivateSiteIcon;
    /** When it was picked, for the recent mentions. */
    public java.util.Date date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getSfUserId() {
        return sfUserId;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }
}
