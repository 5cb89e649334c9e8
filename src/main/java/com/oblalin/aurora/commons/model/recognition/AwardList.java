package com.oblalin.aurora.commons.model.recognition;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;

import java.util.ArrayList;

/** A page of awards as the back end lists them under "results". */
public class AwardList {
    @SerializedName("results")
    private ArrayList<AwardDetail> results;

    public AwardList(ArrayList<AwardDetail> results) {
        this.results = results;
    }

    public ArrayList<AwardDetail> getResults() {
        return results;
    }

    public void setResults(ArrayList<AwardDetail> results) {
        this.results = results;
    }
}
