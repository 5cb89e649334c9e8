package userinfo;

import java.util.List;

/** A type-2 person's profile as the back end returns it. */
public class UserInfo {
    public String peopleId;
    public String sfUserId;
    public String firstName;
    public String lastName;
    public String name;
    public String email;
    public String phone;
    public String mobile;
    public String title;
    public String department;
    public String company;
    public String division;
    public String location;
    public String streetAddress;
    public String about;
    public String birthday;
    public String hireDate;
    /** The person's picture, as the lists show it. */
    public String img;
    public String profileImageUrlOriginal;
    public String coverImageUrlOriginal;
    public boolean isAppManager;
    public boolean isActive;
    public boolean isFollowing;
    public boolean isFavorited;
    /** Milliseconds to add to the current time for the person's local time. */
    public Long timezoneOffset;
    public TimezoneDetails timezoneDetails;
    public UserCategory userCategory;
    public List<CustomField> listOfCustomFields;
    public List<IMDetail> listOfIMDetails;

    public static class TimezoneDetails {
        public String name;
        /** The zone's id, as TimeZone.getTimeZone takes it. */
        public String offset;
    }

    public static class UserCategory {
        public String name;
    }

    /** An instant-messaging account of the person (Slack, Teams...). */
    public static class IMDetail {
        public String instantMessagingId;
        public String instantMessagingName;
    }
}
