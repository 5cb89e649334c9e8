package peoplemention;

import java.util.ArrayList;

import mentionmodel.MentionItem;

/** A page of mention suggestions (people or topics) as the server returns it. */
public class MentionsResult {
    public ArrayList<MentionItem> listOfItems;
    public String nextPageToken;

    public ArrayList<MentionItem> getListOfItems() {
        return listOfItems;
    }
}
