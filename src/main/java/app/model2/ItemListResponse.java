/*
 * Wraps the listOfItems array of TopicItem entries for Gson.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final  class ItemListResponse {

    @SerializedName("listOfItems")
    @Expose
    private List<TopicItem> listOfItems = null;

    public List<TopicItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<TopicItem> listOfItems) {
        this.listOfItems = listOfItems;
    }
}
