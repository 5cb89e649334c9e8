package com.oblalin.aurora.sfcore.model.Activity.Carousal_new;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The carousel answer of the type-1 home or a site: status ("error" when it failed), the error
 * message, and the result: the layout ("Standard" or another) and the listed items.
 */
public class Carousal {
    @SerializedName("status") private String status;
    @SerializedName("message") private String errorMessage;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public String getErrorMessage() { return errorMessage; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("layout") private String layout;
        @SerializedName("listOfItems") private List<ListOfItem> listOfItems;

        public String getLayout() { return layout; }
        public List<ListOfItem> getListOfItems() { return listOfItems; }
    }
}
