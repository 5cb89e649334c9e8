package injection

import app.feed3.AppComponentBuilder

/** Entry to app type 1's network component. */
object AppComponents {
    @JvmStatic
    fun builder(): AppComponentBuilder = AppComponentBuilder()
}
