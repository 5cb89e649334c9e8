package bridge

import app.context.BaseApplication
import org.json.JSONObject

object ListUtils {

    /** Sends the analytics event name with its properties. */
    @JvmStatic
    fun sendEvent(name: String, properties: JSONObject) {
        BaseApplication.getInstance().mixpanelApi.track(name, properties)
    }
}
