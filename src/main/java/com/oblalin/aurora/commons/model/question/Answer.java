package com.oblalin.aurora.commons.model.question;

import com.google.gson.annotations.SerializedName;

/**
 * An answer to a question, with its votes. valueChanged marks an answer whose votes changed
 * since the list last showed it.
 */
public class Answer {
    @SerializedName("id")
    public String id;
    @SerializedName("body")
    public String body;
    @SerializedName("voteCount")
    public Integer voteCount;
    @SerializedName("isVoted")
    public Boolean isVoted;
    public transient boolean valueChanged;

    public boolean isValueChanged() {
        return valueChanged;
    }

    public void setValueChanged(boolean valueChanged) {
        this.valueChanged = valueChanged;
    }
}
