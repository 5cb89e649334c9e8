/*
 * Holds the configuration as plain mutable properties that each start with a default: null for
 * text, lists, maps and nested objects, false for the switches, 0 for the counts and the load
 * size. Nested classes mirror the branding and custom-label parts, and nothing here validates or
 * derives any value.
 */
package appconfig

import com.oblalin.aurora.commons.model.EnterpriseSearch

/** The org's app configuration and switches (app type 2), as the back end's app-config answers it. */
class AppConfig {
    var packageVersion: String? = null
    var deploy_env: String? = null
    var harnessKey: String? = null
    var segmentID: String? = null
    /**
     * Kept as text, not as a Boolean like the switches below.
     */
    var allowFileUpload: String? = null
    var addOns: List<String>? = null
    /**
     * The element type is left open as Any, so readers must cast each recipient.
     */
    var feedbackRecipients: List<Any>? = null
    var enterpriseSearchList: List<EnterpriseSearch>? = null
    /**
     * Created by default and typed non-null, unlike the other nested fields; its values still
     * start null, so branding.values?.general?.primaryColor needs every step checked.
     */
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
    var feedPlaceholder: String? = null
    var feedMode: String? = null
    var isHomeCarouselEnabled = false
    var isSiteCarouselEnabled = false
    var isEventOn = false
    var isPageOn = false
    var isAlbumOn = false
    var isStreetDisplayOn = false
    var appName: String? = null
    /**
     * Stays 0 when not set; no minimum is applied here.
     */
    var listingLoadSize = 0
    var department: String? = null
    var isSharePointFullSearchEnabled = false
    var releaseVersion: String? = null
    var socialCampaignsSettings: Map<String, Any?>? = null
    var socialCampaignsFacebookAppId: String? = null
    var isSysAdmin = false
    var isUnlistedManager = false
    var expertiseControlledByManager = false
    var peopleCount = 0
    var notificationCount = 0
    var alertBackgroundColor: String? = null
    var alertTextColor: String? = null
    var segmentAttributeValue: String? = null
    var segmentColumnName: String? = null
    /**
     * Null unless set; both of its labels are nullable as well.
     */
    var customLabel: CustomLabel? = null

    /** The org's own names for people categories. */
    class CustomLabel {
        var peopleCategoryPlural: String? = null
        var peopleCategorySingular: String? = null
    }

    /** The org's branding: its values, of which the general colours. */
    class Branding {
        var values: Values? = null
    }

    /**
     * The branding parts; header, logo and general each start null.
     */
    class Values {
        var general: General? = null
        var header: Header? = null
        var logo: Logo? = null
    }

    class Header {
        var backgroundColor: String? = null
        var preset: String? = null
    }

    class Logo {
        var logoImage: LogoImage? = null
    }

    class LogoImage {
        var imageUrl: String? = null
    }

    /**
     * Colours are kept as raw strings; no format is checked here.
     */
    class General {
        var primaryColor: String? = null
        var primaryLinkColor: String? = null
        var primaryDarkModeColor: String? = null
        var primaryDarkModeLinkColor: String? = null
    }
}
