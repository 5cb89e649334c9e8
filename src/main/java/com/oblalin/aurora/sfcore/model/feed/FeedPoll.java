package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The poll of a type-1 post: its answers with their votes, whether the user has voted, and the
 * answer picked on screen (-1 while none is).
 */
public class FeedPoll {
    private boolean hasVoted;
    private int totalVotes;
    private int selectedPollPosition = -1;
    @SerializedName(value = "listOfAnswers", alternate = {"options"})
    private List<PollAnswer> listOfAnswers;

    public boolean getHasVoted() { return hasVoted; }
    public void setHasVoted(boolean hasVoted) { this.hasVoted = hasVoted; }
    public int getTotalVotes() { return totalVotes; }
    public void setTotalVotes(int totalVotes) { this.totalVotes = totalVotes; }
    public int getSelectedPollPosition() { return selectedPollPosition; }
    public void setSelectedPollPosition(int selectedPollPosition) { this.selectedPollPosition = selectedPollPosition; }
    public List<PollAnswer> getListOfAnswers() { return listOfAnswers; }
}
