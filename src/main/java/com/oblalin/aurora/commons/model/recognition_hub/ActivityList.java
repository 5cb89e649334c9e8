package com.oblalin.aurora.commons.model.recognition_hub;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Activities as the back end lists them under "results" (those asked for by their ids). */
public class ActivityList {
    @SerializedName(value = "results", alternate = {"listOfItems"})
    private ArrayList<ActivityItem> results;

    public ActivityList(ArrayList<ActivityItem> results) {
        this.results = results;
    }

    public ArrayList<ActivityItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityItem> results) {
        this.results = results;
    }
}
