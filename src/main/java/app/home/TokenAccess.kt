package app.home

import android.util.Log
import auth.TokenManager
import kotlinx.coroutines.a0_2

/** The tokens that the repository's token flow hands out, by token type. */
object tokenManager {
    /** The token type that asks for the graph token rather than the access token. */
    const val GraphToken = "GraphToken"

    /** The signed-in user's access token. */
    val accessToken: String?
        get() = a0_2.t()

    /** The token handed in; without one (a retry), a fresh one is fetched. */
    fun getGraphToken(token: String?): String? =
        if (!token.isNullOrEmpty()) token else TokenManager.getInstance()?.fetchSyncedToken()
}

/** Error log of the repository's flows. */
object OceanLog {
    fun e(message: String) {
        Log.e("LocalDataRepository", message)
    }
}
