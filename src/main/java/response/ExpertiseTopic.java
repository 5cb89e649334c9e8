/*
 * A Gson model of one entry with a count, an endorsement flag and two related objects. getTopic
 * picks between the expertise and topic objects based on two stored preference values. The other
 * accessors are plain.
 */
package response;

import app.context.BaseApplication;
import app.ui.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ExpertiseTopic {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("expertise")
    @Expose
    private BottomSheetBaseListener expertise;
    @SerializedName("topic")
    @Expose
    private BottomSheetBaseListener topic;
    @SerializedName("isEndorsed")
    @Expose
    private Boolean isEndorsed;

    public BottomSheetBaseListener getTopic() {
        // Reads the NextPageTokenPopular preferences on every call and needs
        // BaseApplication.instance to be set. If either manager-control key holds a non-empty
        // string, the expertise object is returned instead of topic.
        if (AppUtils.isNonEmpty(BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("expertiseControlledByManager", null)) || AppUtils.isNonEmpty(BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("expertiseCreateControlledByManager", null))) {
            return expertise;
        } else {
            return topic;
        }

    }

    /**
     * Writes only topic, so while either key is set, getTopic keeps returning expertise.
     */
    public void setTopic(BottomSheetBaseListener topic) {
        this.topic = topic;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public BottomSheetBaseListener getExpertise() {
        return expertise;
    }

    public void setExpertise(BottomSheetBaseListener expertise) {
        this.expertise = expertise;
    }

    public Boolean getIsEndorsed() {
        return isEndorsed;
    }

    public void setIsEndorsed(Boolean isEndorsed) {
        this.isEndorsed = isEndorsed;
    }
}
