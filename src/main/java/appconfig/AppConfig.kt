package appconfig

import com.oblalin.aurora.commons.model.EnterpriseSearch

/** The org's app configuration and switches (app type 2), as the back end's app-config answers it. */
class AppConfig {
    var packageVersion: String? = null
    var deploy_env: String? = null
    var harnessKey: String? = null
    var segmentID: String? = null
    var allowFileUpload: String? = null
    var addOns: List<String>? = null
    var feedbackRecipients: List<Any>? = null
    var enterpriseSearchList: List<EnterpriseSearch>? = null
    var branding = Branding()
    var isMaintenanceModeEnabled = false
    var isSegmentationInProgress = false
    var isSegmentsEnabled = false
    var isFeedEnabled = false
    var isMobileAppAdditionalSecurityEnabled = false
    var hasConnectedBoxAccount = false
    var hasConnectedDropboxAccount = false
    var hasConnectedGoogleDriveAccount = false
    var hasConnectedOneDriveAccount = false
    var isSharepointEnabled = false
    var isCRMEnabled = false
    var launchpadEnabled = false
    var isAutomatedTranslationEnabled = false
    var isEmailProductResearch = false
    var isNewTiptapEnabled = false
    var microsoftTeamsEnabled = false
    var isRecognitionUserReady = false

    /** The org's branding: its values, of which the general colours. */
    class Branding {
        var values: Values? = null
    }

    class Values {
        var general: General? = null
    }

    class General {
        var primaryColor: String? = null
        var primaryLinkColor: String? = null
        var primaryDarkModeColor: String? = null
        var primaryDarkModeLinkColor: String? = null
    }
}
