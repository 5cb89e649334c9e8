package com.oblalin.aurora.commons.model.recognition_hub;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.people.PeopleItem;

import java.util.ArrayList;

/** A page of colleagues as the back end lists them under "results". */
public class ColleaguesList {
    @SerializedName("results")
    private ArrayList<PeopleItem> results;

    public ColleaguesList(ArrayList<PeopleItem> results) {
        this.results = results;
    }

    public ArrayList<PeopleItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<PeopleItem> results) {
        this.results = results;
    }
}
