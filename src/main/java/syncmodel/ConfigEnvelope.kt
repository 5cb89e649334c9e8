package syncmodel

import com.oblalin.aurora.commons.model.EnterpriseSearch

/** The org's information answer (type 1): a status, and the signed-in user's org settings. */
class ConfigEnvelope {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    /** The user's org settings: notifications, language, connected storages and switches. */
    class Result {
        var notificationCount: Int = 0
        var languageLocaleKey: String? = null
        var hasConnectedBoxAccount: Boolean = false
        var hasConnectedDropboxAccount: Boolean = false
        var hasConnectedGoogleDriveAccount: Boolean = false
        var hasConnectedConfluenceAccount: Boolean? = null
        var hasConnectedSharePointAccount: Boolean = false
        var hasConnectedOneDriveAccount: Boolean = false
        var isCRMEnabled: Boolean = false
        var allowFileUpload: String? = null
        var isRecognitionUserReady: Boolean = false
        var recognitionMasterEnabled: Boolean = false
        var isMobileAppAdditionalSecurityEnabled: Boolean = false
        var isFeedbackEnabled: Boolean? = null
        var isEmailProductResearch: Boolean? = null
        var harnessAPIKey: String? = null
        var enterpriseSearch: EnterpriseSearch? = null
        var enterpriseSearchList: List<EnterpriseSearch>? = null

        // Kotlin names the getter of "isRecognitionUserReady" isRecognitionUserReady(); the app reads it as getIsRecognitionUserReady().
        fun getIsRecognitionUserReady(): Boolean = isRecognitionUserReady
    }
}
