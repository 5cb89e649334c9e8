/*
 * Carries a person's profile answer: status and message beside result, a User whose plain public
 * fields a JSON mapper such as Gson fills by matching names. Nested classes give the shapes of the
 * cover file, the permissions and the category. The Microsoft Teams flag is the only field whose
 * JSON key differs from its Java name.
 */
package usermodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A type-1 person's profile as the back end returns it (result), with the request's status. */
public class UserInfoResponse {
    public String status;
    public String message;
    /**
     * Starts as an empty User, so code reading result's fields does not meet null when the answer
     * omits result; a JSON null still replaces it.
     */
    public User result = new User();

    public static class User {
        public String peopleId;
        public String sfUserId;
        public String name;
        public String email;
        public String phone;
        public String phoneExtension;
        public String mobile;
        public String title;
        public String department;
        public String departmentId;
        public String img;
        public String locationId;
        public String company;
        public String division;
        public String location;
        public String streetAddress;
        public String about;
        public String birthday;
        public String hireDate;
        /** Milliseconds to add to UTC for the person's local time. */
        public Long timezoneOffset;
        public String timezoneName;
        public String profileImageUrl;
        public String coverImageUrl;
        public CoverImageFile coverImageFile;
        public boolean isActive;
        public boolean isFavorited;
        public boolean isFollowing;
        public boolean canFollow;
        public String videoCallProvider;
        public String videoCallUsername;
        public String slackUserId;
        public String slackTenantId;
        public boolean hasConnectedSlackAccount;
        public String microsoftTeamsConnectedAs;
        /**
         * The JSON key is named here because it differs from the Java field name.
         */
        @SerializedName("hasConnectedMicrosoftTeamsAccount")
        public boolean isHasConnectedMicrosoftTeamsAccount;
        public Permissions permissions = new Permissions();
        public UserCategory userCategory;
        /**
         * Each row is a Field, which maps its own keys fieldLabel, value, isHtml and fieldName.
         */
        public List<Field> listOfCustomFields;
    }

    public static class CoverImageFile {
        public String id;
    }

    public static class Permissions {
        public boolean isAppManager;
    }

    public static class UserCategory {
        public String name;
    }
}
