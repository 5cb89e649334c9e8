package app.people.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PeopleResultList {

    @SerializedName("listOfItems")
    @Expose
    private List<PersonItem> listOfItems = null;

    public List<PersonItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<PersonItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

}
