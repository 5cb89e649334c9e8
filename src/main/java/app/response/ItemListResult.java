/*
 * Gson model for a result body holding one list of MentionItem read from the listOfItems key; the
 * list stays null when the key is absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mentionmodel.MentionItem;

public final class ItemListResult {

    @SerializedName("listOfItems")
    @Expose
    private List<MentionItem> listOfItems = null;

    public List<MentionItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<MentionItem> listOfItems) {
        this.listOfItems = listOfItems;
    }
}
