package com.oblalin.aurora.commons.database.zeus.tables;

import java.util.Date;

/** A person of the people tab as it is kept for recent taps: who, and when last opened. */
public class PeopleTabModel {
    private String peopleId = "";
    private String sfUserId;
    private Date lastAccessed;

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public String getSfUserId() {
        return sfUserId;
    }

    public void setSfUserId(String sfUserId) {
        this.sfUserId = sfUserId;
    }

    public Date getLastAccessed() {
        return lastAccessed;
    }

    public void setLastAccessed(Date lastAccessed) {
        this.lastAccessed = lastAccessed;
    }
}
