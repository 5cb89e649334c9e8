/*
 * Holds the org's settings as plain mutable fields. Strings and lists start null, most flags start
 * false, and four flags are nullable Booleans that start null.
 */
package orginfo

import com.oblalin.aurora.commons.model.EnterpriseSearch

/** The org's basic info and switches (app type 1), as the data server's getBasicOrgInfo answers it. */
class OrgInfo {
    var packageVersion: String? = null
    var isMaintenanceModeEnabled = false
    var isSegmentationInProgress = false
    var isSegmentsEnabled = false
    var segmentID: String? = null
    var primaryColor: String? = null
    var primaryDarkModeColor: String? = null
    var brandingAnchorPrimaryColor: String? = null
    var brandingAnchorDarkModeColor: String? = null
    var languageLocaleKey: String? = null
    var microserviceUrl: String? = null
    var zeusMicroServiceUrl: String? = null
    var globalSearchProvider: String? = null
    var globalSearchBaseUrl: String? = null
    var harnessAPIKey: String? = null
    var allowFileUpload: String? = null
    /**
     * Stays null until it is set; it is not an empty list.
     */
    var addOns: List<String>? = null
    var enterpriseSearch: EnterpriseSearch? = null
    /**
     * A single enterprise search setting and a list of them are kept side by side.
     */
    var enterpriseSearchList: List<EnterpriseSearch>? = null
    var isFeedEnabled = false
    var isMobileAppAdditionalSecurityEnabled = false
    var hasConnectedBoxAccount = false
    var hasConnectedDropboxAccount = false
    var hasConnectedGoogleDriveAccount = false
    var hasConnectedSharePointAccount = false
    var hasConnectedOneDriveAccount = false
    /**
     * Nullable, unlike the other connected-account flags, so an unset value stays null rather than
     * false.
     */
    var hasConnectedConfluenceAccount: Boolean? = null
    var isCRMEnabled = false
    var isFeedbackEnabled = false
    var launchpadEnabled = false
    var isNativeVideoEnabled = false
    var isAutomatedTranslationEnabled = false
    var isEmailProductResearch = false
    /**
     * These three are nullable too, so readers must treat null apart from false.
     */
    var isQuestionAnswerEnabled: Boolean? = null
    var isQuestionEnabledForContent: Boolean? = null
    var isNewEditorEnabled: Boolean? = null
    var isRecognitionUserReady = false
    var isRecognitionMasterEnabled = false
}
