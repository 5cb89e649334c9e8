package peoplelist;

import java.util.List;

import model.PeopleItem2;

/** One page of the type-1 people directory: the people and the token of the next page. */
public class PeopleListResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public List<PeopleItem2> listOfItems;
        /** Null on the last page. */
        public Integer nextPageToken;
        public Integer totalRecords;
    }
}
