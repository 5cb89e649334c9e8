package mentionmodel;

import java.util.ArrayList;

/** A page of mention search results (people, sites or topics) as the server returns it. */
public class PeopleResult {
    public ArrayList<MentionItem> listOfItems;
    public String nextPageToken;

    public ArrayList<MentionItem> getListOfItems() {
        return listOfItems;
    }
}
