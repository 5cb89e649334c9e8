package response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A topic or expertise as an endorsement names it: its id and display name. */
public final class BottomSheetBaseListener {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
