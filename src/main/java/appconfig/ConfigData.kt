/*
 * Holds the configuration as plain mutable properties, one per setting, with no logic besides one
 * getter; ConfigResponse.Result carries it as listOfItems. Switches typed Boolean? can be null,
 * but those typed Boolean start false and the Int starts 0, so for those an unset value reads the
 * same as off or zero.
 */
package appconfig

import com.oblalin.aurora.commons.model.EnterpriseSearch
import syncmodel.CustomField

/**
 * The org's app configuration (type 1): branding, the features and add-ons switched on, which
 * profile fields show, search and service URLs, segments and the people's custom fields. Absent
 * optional switches stay null so that the stored value is kept.
 */
class ConfigData {
    var addOns: List<String>? = null
    var aiseraMenuName: String? = null
    var aiseraMobileURL: String? = null
    var alertBackgroundColor: String? = null
    var alertTextColor: String? = null
    /**
     * Kept as a String rather than a Boolean, so callers compare its text instead of testing a
     * flag.
     */
    var allowFileUpload: String? = null
    var appName: String? = null
    var automatedTranslationEnabled: Boolean? = null
    var brandingAnchorDarkModeColor: String? = null
    var brandingAnchorPrimaryColor: String? = null
    /**
     * Starts at 0, so if the configuration leaves it unset, a page size of zero reaches any caller
     * that pages with it.
     */
    var defaultPageSize: Int = 0
    var enterpriseSearch: EnterpriseSearch? = null
    var enterpriseSearchList: List<EnterpriseSearch>? = null
    var expertiseControlledByManager: Boolean? = null
    var expertiseCreateControlledByManager: Boolean? = null
    var feedMode: String? = null
    var feedPlaceholder: String? = null
    var globalSearchBaseUrl: String? = null
    var globalSearchProvider: String? = null
    var harnessAPIKey: String? = null
    var headerBackgroundColor: String? = null
    var headerPreset: String? = null
    /**
     * The hire date arrives as text; no date format is parsed or checked here.
     */
    var hireDate: String? = null
    /**
     * A plain Boolean starting false, so unset cannot be told apart from switched off.
     */
    var isContentModerationEnabled: Boolean = false
    var launchpadEnabled: Boolean? = null
    var listenerSuiteAPIURL: String? = null
    var logoUrl: String? = null
    var microserviceUrl: String? = null
    var nativeVideoEnabled: Boolean? = null
    var newEditorEnabled: Boolean? = null
    var onboardingContentExist: Boolean = false
    var onboardingEnabled: Boolean = false
    var peopleCategoryPlural: String? = null
    var peopleCategorySingular: String? = null
    var peopleCustomFieldList: List<CustomField>? = null
    var primaryColor: String? = null
    var primaryDarkModeColor: String? = null
    var recognitionMasterEnabled: Boolean = false
    var recognitionUserReady: Boolean = false
    var releaseVersion: String? = null
    var segmentAttributeValue: String? = null
    var segmentColumnName: String? = null
    var segmentName: String? = null
    var siteMentionEnabled: Boolean? = null
    var tileFilterEnabled: Boolean = false
    /**
     * Two time-zone values sit side by side, one a name and one in ISO form, as separate strings
     * that are not checked against each other.
     */
    var userTimeZoneName: String? = null
    var userTimezoneIso: String? = null
    var zeusMicroServiceUrl: String? = null
    /**
     * From here to isTitleDisplayOn every switch is a non-null Boolean starting false, so each
     * feature or profile field stays hidden until the configuration turns it on.
     */
    var isAboutEditible: Boolean = false
    var isAboutMeDisplayOn: Boolean = false
    var isAiseraIntegrationEnabled: Boolean = false
    var isAlbumOn: Boolean = false
    var isBirthDateDisplayOn: Boolean = false
    var isBlogOn: Boolean = false
    var isCategoryDisplayOn: Boolean = false
    var isCityDisplayOn: Boolean = false
    var isCountryDisplayOn: Boolean = false
    var isDepartmentDisplayOn: Boolean = false
    var isEmployeeAdvocacyEnabled: Boolean = false
    var isEventOn: Boolean = false
    var isExtensionDisplayOn: Boolean = false
    var isFeedOn: Boolean = false
    var isFileOn: Boolean = false
    var isFirstNameDisplayOn: Boolean = false
    var isJoiningDateDisplayOn: Boolean = false
    var isLastNameDisplayOn: Boolean = false
    var isManagerDisplayOn: Boolean = false
    var isMobileAppAdditionalSecurityEnabled: Boolean = false
    var isMobileDisplayOn: Boolean = false
    var isOrgChartEnabled: Boolean = false
    var isPageOn: Boolean = false
    var isPhoneDisplayOn: Boolean = false
    var isQuestionAnswerEnabled: Boolean = false
    var isStateDisplayOn: Boolean = false
    var isStreetDisplayOn: Boolean = false
    var isTimeZoneDisplayOn: Boolean = false
    var isTitleDisplayOn: Boolean = false
    /**
     * These last four switches are Boolean? and start null, unlike the block above.
     */
    var isEmailProductResearch: Boolean? = null
    var isFeedbackEnabled: Boolean? = null
    var isHomeCarouselEnabled: Boolean? = null
    var isSiteCarouselEnabled: Boolean? = null

    // Kotlin names the getter of "isContentModerationEnabled" after the property; the app reads it as getIsContentModerationEnabled().
    fun getIsContentModerationEnabled(): Boolean = isContentModerationEnabled
}
