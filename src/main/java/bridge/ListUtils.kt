package bridge

import app.context.BaseApplication
import org.json.JSONObject

object ListUtils {

    /** Sends the analytics event name with its properties. */
    @JvmStatic
    fun sendEvent(name: String, properties: JSONObject) {
        BaseApplication.getInstance().mixpanelApi.track(name, properties)
    }

    /** Forgets the signed-out user's analytics identity and super properties. */
    @JvmStatic
    fun reset() {
        BaseApplication.getInstance().mixpanelApi?.reset()
    }
}
