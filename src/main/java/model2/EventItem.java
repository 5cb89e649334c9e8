package model2;

import com.google.gson.annotations.SerializedName;

import app.calendar.model.EventDetailDateModel;

/**
 * An event of the events listing, as the calendar list call sends it. [standardizedEvent] is not
 * sent: the listing works it out in the user's time zone for events that name one.
 */
public class EventItem {
    @SerializedName(value = "contentId", alternate = {"id"})
    private String contentId;
    private String title;
    private String startsAt;
    private String endsAt;
    /** The day the listing groups the event under; the start when the call sends none. */
    private String groupDate;
    private String timezoneIso;
    private String timezoneName;
    private int timezoneOffset;
    private boolean isAllDay;
    private boolean isMultiDay;
    private boolean isMustRead;
    private boolean hasRead;
    private transient EventDetailDateModel standardizedEvent;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public String getGroupDate() {
        return groupDate != null ? groupDate : startsAt;
    }

    public String getTimezoneIso() {
        return timezoneIso;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public boolean getIsAllDay() {
        return isAllDay;
    }

    public boolean getIsMultiDay() {
        return isMultiDay;
    }

    public boolean getIsMustRead() {
        return isMustRead;
    }

    public boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public EventDetailDateModel getStandardizedEvent() {
        return standardizedEvent;
    }

    public void setStandardizedEvent(EventDetailDateModel standardizedEvent) {
        this.standardizedEvent = standardizedEvent;
    }
}
