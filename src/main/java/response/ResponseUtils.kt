package response

import com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable

/** Checks on what the type-2 store hands back. */
object ResponseUtils {
    /** A stored configuration row with an access token means a signed-in user. */
    @JvmStatic
    fun isSuccessResponse(result: Any?): Boolean = result is AppConfigTable && !result.accessToken.isNullOrEmpty()
}
