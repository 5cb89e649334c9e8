/*
 * Gson-mapped person row for people lists, also serving as a ScoreComparator item matched by
 * display name. Server fields come from the keys in each @SerializedName, while listType, score
 * and the private-site icon flag are local state set through setters. getName prefers the name key
 * and otherwise joins first and last name, and getIsPrivate reports false when the flag is absent.
 */
package app.people.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.zeus.utils.matchpercentage.ScoreComparator;

import app.devicetoken.StringHelper;

public final class PersonItem implements ScoreComparator.FieldToMatch {

    @SerializedName("access")
    @Expose
    private String access;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("profileImageUrlOriginal")
    @Expose
    private String img;
    @SerializedName("isPrivate")
    @Expose
    private Boolean isPrivate;
    @SerializedName("lastName")
    @Expose
    private String lastName;

    private String listType = "";
    /**
     * transient, so Gson neither reads nor writes it; it is false on every parsed item.
     */
    private transient boolean isToShowPrivateSiteIcon = false;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("peopleId")
    @Expose
    private String peopleId;
    /**
     * Also transient; stays 0.0 until setScore stores a match score.
     */
    private transient double score;
    @SerializedName("url")
    @Expose
    private String url;

    public Boolean getIsPrivate() {
        // An absent isPrivate reads as FALSE, so unboxing the result never throws.
        return isPrivate == null ? Boolean.FALSE : isPrivate;
    }

    public String getName() {
        if (StringHelper.isNonEmptyString(name)) {
            return name;
        } else {
            // Plain concatenation prints null parts literally: firstName "Ana" with lastName null
            // gives "Ana null", and both null give "null null".
            return this.firstName + " " + this.lastName;
        }
    }

    public String getAccess() {
        return access;
    }

    @Override
    public String getFieldToMatch() {
        // Matching runs on getName, so items without a name key are matched on the first-and-last
        // fallback.
        return getName();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLastName() {
        return lastName;
    }

    public String getListType() {
        return listType;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public double getScore() {
        return score;
    }

    public String getUrl() {
        return url;
    }

    public boolean isToShowPrivateSiteIcon() {
        return isToShowPrivateSiteIcon;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setisToShowPrivateSiteIcon(boolean isToShowPrivateSiteIcon) {
        this.isToShowPrivateSiteIcon = isToShowPrivateSiteIcon;
    }

    /** The person a direct-report row shows. */
    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

    /** A person as the org chart answers them. */
    public static final class User {
        @SerializedName("profileImageUrlOriginal")
        public String img;
        @SerializedName("name")
        public String name;
        @SerializedName("title")
        public String title;
        @SerializedName("department")
        public String department;
        @SerializedName("location")
        public String location;
    }
}
