package database

import com.oblalin.aurora.commons.database.core.tables.HelpFeedback
import android.os.AsyncTask
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable

/** Runs one query of app type 1's store off the main thread; op picks which. */
class FeedbackTask(private val manager: DatabaseManager, private val op: Int, private val extra: Int) :
    AsyncTask<Any?, Void?, Any?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Any?): Any? = when (op) {
        // the stored configuration row of the signed-in user
        11 -> readConfig()
        // the same row, read to tell whether a user is still signed in
        20 -> readConfig()
        // the tapped person of the people tab, kept as the most recent
        2 -> manager.saveRecentPerson(params[0] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel)
        // the help feedback kept to be sent later
        8 -> readHelpFeedback()
        else -> throw UnsupportedOperationException("FeedbackTask op $op")
    }

    /** The kept help feedback, or null when no message is kept. */
    private fun readHelpFeedback(): HelpFeedback? {
        val message = manager.getValue("feedbackDescriptionValue").ifEmpty { return null }
        return HelpFeedback(
            message,
            manager.getValue("feedbackHowCanWeHelp").toIntOrNull(),
            manager.getValue("feedbackEmailProductResearchValue").toIntOrNull()
        )
    }

    /** The row that manager keeps, or null when none of its columns holds a value. */
    private fun readConfig(): AppConfigTable? {
        var stored = false
        val col = { key: String -> manager.getValue(key).ifEmpty { null }?.also { stored = true } }
        val row = AppConfigTable().apply {
            accessToken = col("AccessToken")
            refreshToken = col("RefreshToken")
            clientId = col("ClientId")
            csec = col("csec")
            fcmToken = col("fcmToken")
            harnessKey = col("harnessKey")
            baseUrl = col("baseurl")
            instanceUrl = col("instance_url")
            orgSfInstanceUrl = col("OrgSfInstanceUrl")
            simpplrRestServicesBaseUrl = col("simpplrRestServicesBaseUrl")
            simpplrMicroServiceUrl = col("simpplrMicroServiceUrl")
            zeusMicroServiceUrl = col("zeusMicroServiceUrl")
            listenerSuiteApiUrl = col("listenerSuiteAPIURL")
            globalSearchBaseUrl = col("globalSearchBaseUrl")
            userName = col("userName")
            userEmail = col("userEmail")
            smallPhotoUrl = col("smallPhotoUrl")
            sfUserId = col("sfUserId")
            peopleId = col("peopleId")
            myDepartment = col("mydepartment")
            simpplrUserActive = col("SimpplrUserActive")
            orgName = col("orgName")
            orgIdFromEmail = col("OrgIdFromEmail")
            garlanixOrgId = col("garlanixOrgId")
            bundleCode = col("Bundle_code")
            packageVersion = col("PackageVersion")
            appName = col("appName")
            facebookAppId = col("facebookAppId")
            errorMessage = col("getErrorMessage")
            fileUploadAllowed = col("isFileUploadAllowd")
            enterpriseSearch = col("enterpriseSearch")
            confluenceCustomKbName = col("confluenceCustomKBName")
            segmentId = col("SegmentId")
            segmentColumnName = col("segmentColumnName")
            segmentAttributeValue = col("segmentAttributeValue")
            peopleCategoryNameSingular = col("peopleCategoryNameSingular")
            peopleCategoryNamePlural = col("peopleCategoryNamePlural")
            brandColor = col("brandcolor")
            primaryColor = col("primaryColor")
            darkPrimaryColor = col("darkPrimaryColor")
            brandingAnchorPrimaryColor = col("brandingAnchorPrimaryColor")
            brandingAnchorDarkModeColor = col("brandingAnchorDarkModeColor")
            headerPreset = col("headerPreset")
            headerBackgroundColor = col("headerBacgroundColor")
            alertTextColor = col("alerttextColor")
            alertBackgroundColor = col("alertBackgroundColor")
            splashImgUrl = col("splashImgUrl")
            feedPlaceholder = col("feedPlaceholder")
            feedMode = col("feedMode")
        }
        return if (stored) row else null
    }
}
