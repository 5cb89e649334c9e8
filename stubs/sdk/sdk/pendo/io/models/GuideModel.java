// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.models;

/** A guide: its id and its last status. */
public class GuideModel {
    public final String guideId;
    public GuideStatus status = GuideStatus.NOT_SHOWN;

    public GuideModel(String guideId) {
        this.guideId = guideId;
    }
}
