/*
 * Carries one page of a paged list as Gson reads it: the AuthenticatorHelper items and the token
 * for the following page. StatusResponse holds it under result.
 */
package app.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageData {
    @SerializedName("listOfItems")
    @Expose
    private List<AuthenticatorHelper> listOfItems = null;
    /**
     * As an int, this stays 0 when the JSON omits it.
     */
    @SerializedName("nextPageToken")
    @Expose
    private int nextPageToken;

    public List<AuthenticatorHelper> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<AuthenticatorHelper> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public int getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

}
