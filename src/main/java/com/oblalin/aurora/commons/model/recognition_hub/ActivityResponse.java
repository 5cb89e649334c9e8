package com.oblalin.aurora.commons.model.recognition_hub;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of activities as the back end lists them under "results". */
public class ActivityResponse {
    @SerializedName("results")
    private ArrayList<ActivityItem> results;

    public ActivityResponse(ArrayList<ActivityItem> results) {
        this.results = results;
    }

    public ArrayList<ActivityItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityItem> results) {
        this.results = results;
    }
}
