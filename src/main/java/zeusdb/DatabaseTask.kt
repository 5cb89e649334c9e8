package zeusdb

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable
import database.DatabaseManager

/** Runs one query of app type 2's store off the main thread; op picks which. */
class DatabaseTask(private val manager: DatabaseManager, private val op: Int, private val extra: Int) :
    AsyncTask<Any?, Void?, Any?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Any?): Any? = when (op) {
        // the stored configuration row of the signed-in user
        10 -> readConfig()
        // the same row, read to tell whether a user is still signed in
        18 -> readConfig()
        else -> throw UnsupportedOperationException("DatabaseTask op $op")
    }

    /** The row that manager keeps, or null when none of its columns holds a value. */
    private fun readConfig(): AppConfigTable? {
        var stored = false
        val col = { key: String -> manager.getValue(key).ifEmpty { null }?.also { stored = true } }
        val row = AppConfigTable().apply {
            accessToken = col("AccessToken")
            refreshToken = col("RefreshToken")
            clientId = col("ClientId")
            bundleCode = col("Bundle_code")
            harnessKey = col("harnessKey")
            enterpriseSearch = col("enterpriseSearch")
            baseUrl = col("baseurl")
            instanceUrl = col("instance_url")
            internalLink = col("baseurl_internal_link")
            smallPhotoUrl = col("smallPhotoUrl")
            splashImgUrl = col("splashImgUrl")
            userName = col("userName")
            orgName = col("orgName")
            orgIdFromEmail = col("OrgIdFromEmail")
            orgSfInstanceUrl = col("OrgSfInstanceUrl")
            segmentId = col("SegmentId")
            peopleId = col("peopleId")
            peopleCategoryNameSingular = col("peopleCategoryNameSingular")
            peopleCategoryNamePlural = col("peopleCategoryNamePlural")
            primaryColor = col("primaryColor")
        }
        return if (stored) row else null
    }
}
