/*
 * Extends the common site row with title, description and type, and reads its access and nullable
 * flags as plain answers for the type-2 site screens. Each is-method returns false when its flag
 * is null, and the setters pass their value straight to the common row.
 */
package com.oblalin.aurora.commons.database.zeus.tables;

/**
 * A site as the type-2 site lists and the recent-sites table keep it: the common site row with
 * its title, description and type, and the follow and membership flags as the buttons set them.
 */
public class Latest extends com.oblalin.aurora.commons.model.home.Latest {
    private String title;
    private String description;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPrivate() {
        // Matches anywhere in the lowercased access, so "Private" and "private" both count; a null
        // access is not private.
        return getAccess() != null && getAccess().toLowerCase().contains("private");
    }

    public boolean isUnlisted() {
        return getAccess() != null && getAccess().toLowerCase().contains("unlisted");
    }

    public boolean isFollowing() {
        // Boolean.TRUE.equals reads null as false, and the other is-methods below do the same.
        return Boolean.TRUE.equals(getIsFollower());
    }

    public void setFollowing(Boolean following) {
        // A null passed here is stored as is, and isFollowing then reads it as false.
        setIsFollower(following);
    }

    public void setMember(Boolean member) {
        setIsMember(member);
    }

    public void setManager(Boolean manager) {
        setIsManager(manager);
    }

    public boolean isMembershipRequested() {
        // Reads the same flag as isAccessRequested.
        return Boolean.TRUE.equals(getIsAccessRequested());
    }

    public boolean isOwner() {
        return Boolean.TRUE.equals(getIsOwner());
    }

    public boolean isManager() {
        return Boolean.TRUE.equals(getIsManager());
    }

    public boolean isContentManager() {
        return Boolean.TRUE.equals(getIsContentManager());
    }

    /** The site's privacy ("Public", "Private", "unlisted"): its access. */
    public String getPrivacy() {
        // Unlike isPrivate, this returns the raw access, which may be null and keeps its stored
        // case.
        return getAccess();
    }

    public boolean isMember() {
        return Boolean.TRUE.equals(getIsMember());
    }

    public boolean isFeatured() {
        return Boolean.TRUE.equals(getIsFeatured());
    }

    public boolean isMandatory() {
        return Boolean.TRUE.equals(getIsMandatory());
    }

    public boolean isAccessRequested() {
        return Boolean.TRUE.equals(getIsAccessRequested());
    }
}
