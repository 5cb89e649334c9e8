/*
 * A plain Gson model of one person: three string fields, each read from the JSON key of the same
 * name, with bare getters and setters.
 */
package app.people;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A person in a site's follower or member list: id, name and photo. */
public class PeopleFavouriteItem {
    @SerializedName("peopleId") @Expose private String peopleId;
    @SerializedName("name") @Expose private String name;
    @SerializedName("img") @Expose private String img;

    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
