/*
 * Holds the ids mentioned in a hub message, with one list each for users, sites and topics,
 * written under those same keys.
 */
package com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Ids of the people, sites and topics mentioned in a message. */
public class Mentions {
    /**
     * Each list stays null until it is set, and each setter stores the given list itself, not a
     * copy.
     */
    @SerializedName("users")
    private List<String> users;
    @SerializedName("sites")
    private List<String> sites;
    @SerializedName("topics")
    private List<String> topics;

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public List<String> getSites() {
        return sites;
    }

    public void setSites(List<String> sites) {
        this.sites = sites;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }
}
