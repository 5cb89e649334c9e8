package peoplefilter;

import java.util.List;

import app.people.model.PeopleListItem;

/** One page of the values of a people-directory filter (departments, locations...). */
public class PeopleTabFilterResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public List<PeopleListItem> listOfItems;
        /** Null on the last page. */
        public Integer nextPageToken;
    }
}
