// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.actions;

import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.models.GuideStatus;

/** Guides are never fetched by the stand-in; {@link #e} records a status change on a guide. */
public final class GuidesManager {
    public static void e(GuideModel guide, GuideStatus status) {
        if (guide != null && status != null) {
            guide.status = status;
        }
    }
}
