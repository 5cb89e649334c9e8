// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.e9;

import org.json.JSONObject;

/** Guide data handling; the stand-in keeps the last data and flag it was handed. */
public final class a_2 {
    public static JSONObject lastData;
    public static Boolean lastFlag;

    public static void e(JSONObject data, Boolean flag) {
        lastData = data;
        lastFlag = flag;
    }
}
