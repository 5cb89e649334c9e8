package com.oblalin.aurora.commons.model.feed;

import java.util.Date;

/**
 * A person, site or topic as a post names it: its author, or an entry picked in the mention list.
 * type tells which kind; mentionLength is the length of the mention text once inserted.
 */
public class AuthoredBy {
    public String id;
    public String peopleId;
    public String userId;
    public String name;
    public String title;
    public String department;
    public String img;
    public String url;
    public String type;
    public int isPrivateSite;
    public int mentionLength;
    public Date date;

    public String getPeopleId() {
        return peopleId;
    }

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

    public String getUserId() {
        return userId;
    }

    public String getDepartment() {
        return department;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsPrivateSite(int isPrivateSite) {
        this.isPrivateSite = isPrivateSite;
    }
}
