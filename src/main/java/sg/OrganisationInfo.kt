package sg

import com.oblalin.aurora.commons.model.EnterpriseSearch

/**
 * The org's settings for the signed-in user (type 1): roles, add-ons, search, connected
 * storages and social accounts, time zone, segments, and whether the configuration or the people
 * changed since the last poll. Absent optional switches stay null so that the stored value is kept.
 */
class OrganisationInfo {
    var addOns: List<String>? = null
    var isQuestionAnswerEnabled: Boolean = false
    var globalSearchProvider: String? = null
    var globalSearchBaseUrl: String? = null
    var isAppManager: Boolean = false
    var isSysAdmin: Boolean = false
    var isUnlistedManager: Boolean = false
    var notificationCount: Int = 0
    var languageLocaleKey: String? = null
    var confluenceCustomKBName: String? = null
    var isFeedbackEnabled: Boolean? = null
    var nativeVideoEnabled: Boolean? = null
    var launchpadEnabled: Boolean? = null
    var isEmailProductResearch: Boolean? = null
    var hasConnectedBoxAccount: Boolean = false
    var hasConnectedDropboxAccount: Boolean = false
    var hasConnectedGoogleDriveAccount: Boolean = false
    var hasConnectedConfluenceAccount: Boolean? = null
    var hasConnectedSharePointAccount: Boolean = false
    var hasConnectedOneDriveAccount: Boolean = false
    var isSharePointFullSearchEnabled: Boolean = false
    var isHasConnectedLinkedInAccount: Boolean = false
    var isHasConnectedTwitterAccount: Boolean = false
    var socialCampaignsFacebookAppId: String? = null
    var isCRMEnabled: Boolean = false
    var allowFileUpload: String? = null
    var isMaintenanceModeEnabled: Boolean = false
    var isSegmentationInProgress: Boolean = false
    var isSegmentsEnabled: Boolean = false
    var userTimezoneIso: String? = null
    var userTimeZoneName: String? = null
    var userTimeZone: Long? = null
    var segmentID: String? = null
    var hasAppConfigUpdated: Boolean = false
    var hasPeopleUpdated: Boolean = false
    var isAiseraIntegrationEnabled: Boolean = false
    var isRecognitionUserReady: Boolean = false
    var recognitionMasterEnabled: Boolean = false
    var isMobileAppAdditionalSecurityEnabled: Boolean = false
    var harnessAPIKey: String? = null
    var enterpriseSearch: EnterpriseSearch? = null
    var enterpriseSearchList: List<EnterpriseSearch>? = null

    // Kotlin names the getter of "isRecognitionUserReady" after the property; the app reads it as getIsRecognitionUserReady().
    fun getIsRecognitionUserReady(): Boolean = isRecognitionUserReady
}
