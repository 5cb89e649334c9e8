package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

/** One answer of a type-1 poll; percentage is its share of all votes. */
public class PollAnswer {
    private String id;
    @SerializedName(value = "title", alternate = {"text"})
    private String title;
    private int voteCount;
    private int percentage;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public int getVoteCount() { return voteCount; }
    public void setVoteCount(int voteCount) { this.voteCount = voteCount; }
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
}
