package appconfig;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.EnterpriseSearch;
import java.util.List;
import syncmodel.CustomField;

/** The org's app settings as the type-1 config poll answers them: features, branding, profile fields shown and service addresses. */
public class ConfigData {
    @SerializedName("addOns")
    private List<String> addOns;
    public List<String> getAddOns() { return addOns; }

    @SerializedName("aiseraMenuName")
    private String aiseraMenuName;
    public String getAiseraMenuName() { return aiseraMenuName; }

    @SerializedName("aiseraMobileURL")
    private String aiseraMobileURL;
    public String getAiseraMobileURL() { return aiseraMobileURL; }

    @SerializedName("alertBackgroundColor")
    private String alertBackgroundColor;
    public String getAlertBackgroundColor() { return alertBackgroundColor; }

    @SerializedName("alertTextColor")
    private String alertTextColor;
    public String getAlertTextColor() { return alertTextColor; }

    @SerializedName("allowFileUpload")
    private String allowFileUpload;
    public String getAllowFileUpload() { return allowFileUpload; }

    @SerializedName("appName")
    private String appName;
    public String getAppName() { return appName; }

    @SerializedName("automatedTranslationEnabled")
    private Boolean automatedTranslationEnabled;
    public Boolean getAutomatedTranslationEnabled() { return automatedTranslationEnabled; }

    @SerializedName("brandingAnchorDarkModeColor")
    private String brandingAnchorDarkModeColor;
    public String getBrandingAnchorDarkModeColor() { return brandingAnchorDarkModeColor; }

    @SerializedName("brandingAnchorPrimaryColor")
    private String brandingAnchorPrimaryColor;
    public String getBrandingAnchorPrimaryColor() { return brandingAnchorPrimaryColor; }

    @SerializedName("defaultPageSize")
    private int defaultPageSize;
    public int getDefaultPageSize() { return defaultPageSize; }

    @SerializedName("enterpriseSearch")
    private EnterpriseSearch enterpriseSearch;
    public EnterpriseSearch getEnterpriseSearch() { return enterpriseSearch; }

    @SerializedName("enterpriseSearchList")
    private List<EnterpriseSearch> enterpriseSearchList;
    public List<EnterpriseSearch> getEnterpriseSearchList() { return enterpriseSearchList; }

    @SerializedName("expertiseControlledByManager")
    private Boolean expertiseControlledByManager;
    public Boolean getExpertiseControlledByManager() { return expertiseControlledByManager; }

    @SerializedName("expertiseCreateControlledByManager")
    private Boolean expertiseCreateControlledByManager;
    public Boolean getExpertiseCreateControlledByManager() { return expertiseCreateControlledByManager; }

    @SerializedName("feedMode")
    private String feedMode;
    public String getFeedMode() { return feedMode; }

    @SerializedName("feedPlaceholder")
    private String feedPlaceholder;
    public String getFeedPlaceholder() { return feedPlaceholder; }

    @SerializedName("globalSearchBaseUrl")
    private String globalSearchBaseUrl;
    public String getGlobalSearchBaseUrl() { return globalSearchBaseUrl; }

    @SerializedName("globalSearchProvider")
    private String globalSearchProvider;
    public String getGlobalSearchProvider() { return globalSearchProvider; }

    @SerializedName("harnessAPIKey")
    private String harnessAPIKey;
    public String getHarnessAPIKey() { return harnessAPIKey; }

    @SerializedName("headerBackgroundColor")
    private String headerBackgroundColor;
    public String getHeaderBackgroundColor() { return headerBackgroundColor; }

    @SerializedName("headerPreset")
    private String headerPreset;
    public String getHeaderPreset() { return headerPreset; }

    @SerializedName("hireDate")
    private String hireDate;
    public String getHireDate() { return hireDate; }

    @SerializedName("isContentModerationEnabled")
    private Boolean isContentModerationEnabled;
    public Boolean getIsContentModerationEnabled() { return isContentModerationEnabled; }

    @SerializedName("launchpadEnabled")
    private Boolean launchpadEnabled;
    public Boolean getLaunchpadEnabled() { return launchpadEnabled; }

    @SerializedName("listenerSuiteAPIURL")
    private String listenerSuiteAPIURL;
    public String getListenerSuiteAPIURL() { return listenerSuiteAPIURL; }

    @SerializedName("logoUrl")
    private String logoUrl;
    public String getLogoUrl() { return logoUrl; }

    @SerializedName("microserviceUrl")
    private String microserviceUrl;
    public String getMicroserviceUrl() { return microserviceUrl; }

    @SerializedName("nativeVideoEnabled")
    private Boolean nativeVideoEnabled;
    public Boolean getNativeVideoEnabled() { return nativeVideoEnabled; }

    @SerializedName("newEditorEnabled")
    private Boolean newEditorEnabled;
    public Boolean getNewEditorEnabled() { return newEditorEnabled; }

    @SerializedName("onboardingContentExist")
    private Boolean onboardingContentExist;
    public Boolean getOnboardingContentExist() { return onboardingContentExist; }

    @SerializedName("onboardingEnabled")
    private Boolean onboardingEnabled;
    public Boolean getOnboardingEnabled() { return onboardingEnabled; }

    @SerializedName("peopleCategoryPlural")
    private String peopleCategoryPlural;
    public String getPeopleCategoryPlural() { return peopleCategoryPlural; }

    @SerializedName("peopleCategorySingular")
    private String peopleCategorySingular;
    public String getPeopleCategorySingular() { return peopleCategorySingular; }

    @SerializedName("peopleCustomFieldList")
    private List<CustomField> peopleCustomFieldList;
    public List<CustomField> getPeopleCustomFieldList() { return peopleCustomFieldList; }

    @SerializedName("primaryColor")
    private String primaryColor;
    public String getPrimaryColor() { return primaryColor; }

    @SerializedName("primaryDarkModeColor")
    private String primaryDarkModeColor;
    public String getPrimaryDarkModeColor() { return primaryDarkModeColor; }

    @SerializedName("recognitionMasterEnabled")
    private Boolean recognitionMasterEnabled;
    public Boolean getRecognitionMasterEnabled() { return recognitionMasterEnabled; }

    @SerializedName("recognitionUserReady")
    private Boolean recognitionUserReady;
    public Boolean getRecognitionUserReady() { return recognitionUserReady; }

    @SerializedName("releaseVersion")
    private String releaseVersion;
    public String getReleaseVersion() { return releaseVersion; }

    @SerializedName("segmentAttributeValue")
    private String segmentAttributeValue;
    public String getSegmentAttributeValue() { return segmentAttributeValue; }

    @SerializedName("segmentColumnName")
    private String segmentColumnName;
    public String getSegmentColumnName() { return segmentColumnName; }

    @SerializedName("segmentName")
    private String segmentName;
    public String getSegmentName() { return segmentName; }

    @SerializedName("siteMentionEnabled")
    private Boolean siteMentionEnabled;
    public Boolean getSiteMentionEnabled() { return siteMentionEnabled; }

    @SerializedName("tileFilterEnabled")
    private Boolean tileFilterEnabled;
    public Boolean getTileFilterEnabled() { return tileFilterEnabled; }

    @SerializedName("userTimeZoneName")
    private String userTimeZoneName;
    public String getUserTimeZoneName() { return userTimeZoneName; }

    @SerializedName("userTimezoneIso")
    private String userTimezoneIso;
    public String getUserTimezoneIso() { return userTimezoneIso; }

    @SerializedName("zeusMicroServiceUrl")
    private String zeusMicroServiceUrl;
    public String getZeusMicroServiceUrl() { return zeusMicroServiceUrl; }

    @SerializedName("isAboutEditible")
    private boolean aboutEditible;
    public boolean isAboutEditible() { return aboutEditible; }

    @SerializedName("isAboutMeDisplayOn")
    private boolean aboutMeDisplayOn;
    public boolean isAboutMeDisplayOn() { return aboutMeDisplayOn; }

    @SerializedName("isAiseraIntegrationEnabled")
    private boolean aiseraIntegrationEnabled;
    public boolean isAiseraIntegrationEnabled() { return aiseraIntegrationEnabled; }

    @SerializedName("isAlbumOn")
    private boolean albumOn;
    public boolean isAlbumOn() { return albumOn; }

    @SerializedName("isBirthDateDisplayOn")
    private boolean birthDateDisplayOn;
    public boolean isBirthDateDisplayOn() { return birthDateDisplayOn; }

    @SerializedName("isBlogOn")
    private boolean blogOn;
    public boolean isBlogOn() { return blogOn; }

    @SerializedName("isCategoryDisplayOn")
    private boolean categoryDisplayOn;
    public boolean isCategoryDisplayOn() { return categoryDisplayOn; }

    @SerializedName("isCityDisplayOn")
    private boolean cityDisplayOn;
    public boolean isCityDisplayOn() { return cityDisplayOn; }

    @SerializedName("isCountryDisplayOn")
    private boolean countryDisplayOn;
    public boolean isCountryDisplayOn() { return countryDisplayOn; }

    @SerializedName("isDepartmentDisplayOn")
    private boolean departmentDisplayOn;
    public boolean isDepartmentDisplayOn() { return departmentDisplayOn; }

    @SerializedName("isEmailProductResearch")
    private Boolean emailProductResearch;
    public Boolean isEmailProductResearch() { return emailProductResearch; }

    @SerializedName("isEmployeeAdvocacyEnabled")
    private boolean employeeAdvocacyEnabled;
    public boolean isEmployeeAdvocacyEnabled() { return employeeAdvocacyEnabled; }

    @SerializedName("isEventOn")
    private boolean eventOn;
    public boolean isEventOn() { return eventOn; }

    @SerializedName("isExtensionDisplayOn")
    private boolean extensionDisplayOn;
    public boolean isExtensionDisplayOn() { return extensionDisplayOn; }

    @SerializedName("isFeedOn")
    private boolean feedOn;
    public boolean isFeedOn() { return feedOn; }

    @SerializedName("isFeedbackEnabled")
    private Boolean feedbackEnabled;
    public Boolean isFeedbackEnabled() { return feedbackEnabled; }

    @SerializedName("isFileOn")
    private boolean fileOn;
    public boolean isFileOn() { return fileOn; }

    @SerializedName("isFirstNameDisplayOn")
    private boolean firstNameDisplayOn;
    public boolean isFirstNameDisplayOn() { return firstNameDisplayOn; }

    @SerializedName("isHomeCarouselEnabled")
    private Boolean homeCarouselEnabled;
    public Boolean isHomeCarouselEnabled() { return homeCarouselEnabled; }

    @SerializedName("isJoiningDateDisplayOn")
    private boolean joiningDateDisplayOn;
    public boolean isJoiningDateDisplayOn() { return joiningDateDisplayOn; }

    @SerializedName("isLastNameDisplayOn")
    private boolean lastNameDisplayOn;
    public boolean isLastNameDisplayOn() { return lastNameDisplayOn; }

    @SerializedName("isManagerDisplayOn")
    private boolean managerDisplayOn;
    public boolean isManagerDisplayOn() { return managerDisplayOn; }

    @SerializedName("isMobileAppAdditionalSecurityEnabled")
    private boolean mobileAppAdditionalSecurityEnabled;
    public boolean isMobileAppAdditionalSecurityEnabled() { return mobileAppAdditionalSecurityEnabled; }

    @SerializedName("isMobileDisplayOn")
    private boolean mobileDisplayOn;
    public boolean isMobileDisplayOn() { return mobileDisplayOn; }

    @SerializedName("isOrgChartEnabled")
    private boolean orgChartEnabled;
    public boolean isOrgChartEnabled() { return orgChartEnabled; }

    @SerializedName("isPageOn")
    private boolean pageOn;
    public boolean isPageOn() { return pageOn; }

    @SerializedName("isPhoneDisplayOn")
    private boolean phoneDisplayOn;
    public boolean isPhoneDisplayOn() { return phoneDisplayOn; }

    @SerializedName("isQuestionAnswerEnabled")
    private boolean questionAnswerEnabled;
    public boolean isQuestionAnswerEnabled() { return questionAnswerEnabled; }

    @SerializedName("isSiteCarouselEnabled")
    private Boolean siteCarouselEnabled;
    public Boolean isSiteCarouselEnabled() { return siteCarouselEnabled; }

    @SerializedName("isStateDisplayOn")
    private boolean stateDisplayOn;
    public boolean isStateDisplayOn() { return stateDisplayOn; }

    @SerializedName("isStreetDisplayOn")
    private boolean streetDisplayOn;
    public boolean isStreetDisplayOn() { return streetDisplayOn; }

    @SerializedName("isTimeZoneDisplayOn")
    private boolean timeZoneDisplayOn;
    public boolean isTimeZoneDisplayOn() { return timeZoneDisplayOn; }

    @SerializedName("isTitleDisplayOn")
    private boolean titleDisplayOn;
    public boolean isTitleDisplayOn() { return titleDisplayOn; }
}
