package appcontext

import android.content.Context
import app.context.BaseApplication

/** The application context, for screens that check the network before a request. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = BaseApplication.instance

    @JvmStatic
    fun get(): Context = BaseApplication.instance
}
