package com.oblalin.aurora.zeus.model.feed;

import java.util.List;

/**
 * The poll of a type-2 post: its answers with their votes, whether the user has voted, and the
 * answer picked on screen (-1 while none is).
 */
public class Poll {
    public boolean hasVoted;
    public int totalVotes;
    public int selectedPollPosition = -1;
    public List<Answer> listOfAnswers;

    /** One answer of a poll; percentage is its share of all votes. */
    public static class Answer {
        public String id;
        public String title;
        public int voteCount;
        public int percentage;

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }
    }
}
