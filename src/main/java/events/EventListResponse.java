package events;

import java.util.List;
import model2.EventItem;

/**
 * A page of a site's events, bucketed as this week, this month and later; each bucket carries the
 * token of its next page (0 or less when there is none).
 */
public class EventListResponse {
    public String status;
    public String message;
    public Result result;

    public static class Result {
        public int nextPageTokenThisWeek;
        public int nextPageTokenThisMonth;
        public int nextPageTokenLater;
        public List<EventItem> listOfThisWeekEvents;
        public List<EventItem> listOfThisMonthEvents;
        public List<EventItem> listOfLaterEvents;
    }
}
