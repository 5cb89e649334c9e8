package appcontext

import app.context.BaseApplication

/** The running application, under the names the profile screens read it by. */
object AppHelpers {
    @JvmStatic
    val appContext: BaseApplication
        get() = BaseApplication.instance

    @JvmStatic
    val senaryInstance: BaseApplication
        get() = BaseApplication.instance
}
