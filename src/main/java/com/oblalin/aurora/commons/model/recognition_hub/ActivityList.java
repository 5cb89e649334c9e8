package com.oblalin.aurora.commons.model.recognition_hub;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Recognitions picked by id, as the hub lists them under "results". */
public class ActivityList {
    @SerializedName(value = "results", alternate = {"listOfItems"})
    private ArrayList<ActivityItem> results;

    public ArrayList<ActivityItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<ActivityItem> results) {
        this.results = results;
    }
}
