package sg;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.EnterpriseSearch;
import java.util.List;


/** The org and the signed-in user as the type-1 organisation call answers them: connected accounts, feature switches, search and time zone. */
public class OrganisationInfo {
    @SerializedName("addOns")
    private List<String> addOns;
    public List<String> getAddOns() { return addOns; }

    @SerializedName("allowFileUpload")
    private String allowFileUpload;
    public String getAllowFileUpload() { return allowFileUpload; }

    @SerializedName("confluenceCustomKBName")
    private String confluenceCustomKBName;
    public String getConfluenceCustomKBName() { return confluenceCustomKBName; }

    @SerializedName("enterpriseSearch")
    private EnterpriseSearch enterpriseSearch;
    public EnterpriseSearch getEnterpriseSearch() { return enterpriseSearch; }

    @SerializedName("enterpriseSearchList")
    private List<EnterpriseSearch> enterpriseSearchList;
    public List<EnterpriseSearch> getEnterpriseSearchList() { return enterpriseSearchList; }

    @SerializedName("globalSearchBaseUrl")
    private String globalSearchBaseUrl;
    public String getGlobalSearchBaseUrl() { return globalSearchBaseUrl; }

    @SerializedName("globalSearchProvider")
    private String globalSearchProvider;
    public String getGlobalSearchProvider() { return globalSearchProvider; }

    @SerializedName("harnessAPIKey")
    private String harnessAPIKey;
    public String getHarnessAPIKey() { return harnessAPIKey; }

    @SerializedName("hasAppConfigUpdated")
    private Boolean hasAppConfigUpdated;
    public Boolean getHasAppConfigUpdated() { return hasAppConfigUpdated; }

    @SerializedName("hasConnectedBoxAccount")
    private Boolean hasConnectedBoxAccount;
    public Boolean getHasConnectedBoxAccount() { return hasConnectedBoxAccount; }

    @SerializedName("hasConnectedConfluenceAccount")
    private Boolean hasConnectedConfluenceAccount;
    public Boolean getHasConnectedConfluenceAccount() { return hasConnectedConfluenceAccount; }

    @SerializedName("hasConnectedDropboxAccount")
    private Boolean hasConnectedDropboxAccount;
    public Boolean getHasConnectedDropboxAccount() { return hasConnectedDropboxAccount; }

    @SerializedName("hasConnectedGoogleDriveAccount")
    private Boolean hasConnectedGoogleDriveAccount;
    public Boolean getHasConnectedGoogleDriveAccount() { return hasConnectedGoogleDriveAccount; }

    @SerializedName("hasConnectedOneDriveAccount")
    private Boolean hasConnectedOneDriveAccount;
    public Boolean getHasConnectedOneDriveAccount() { return hasConnectedOneDriveAccount; }

    @SerializedName("hasConnectedSharePointAccount")
    private Boolean hasConnectedSharePointAccount;
    public Boolean getHasConnectedSharePointAccount() { return hasConnectedSharePointAccount; }

    @SerializedName("hasPeopleUpdated")
    private Boolean hasPeopleUpdated;
    public Boolean getHasPeopleUpdated() { return hasPeopleUpdated; }

    @SerializedName("isRecognitionUserReady")
    private Boolean isRecognitionUserReady;
    public Boolean getIsRecognitionUserReady() { return isRecognitionUserReady; }

    @SerializedName("languageLocaleKey")
    private String languageLocaleKey;
    public String getLanguageLocaleKey() { return languageLocaleKey; }

    @SerializedName("launchpadEnabled")
    private Boolean launchpadEnabled;
    public Boolean getLaunchpadEnabled() { return launchpadEnabled; }

    @SerializedName("nativeVideoEnabled")
    private Boolean nativeVideoEnabled;
    public Boolean getNativeVideoEnabled() { return nativeVideoEnabled; }

    @SerializedName("notificationCount")
    private int notificationCount;
    public int getNotificationCount() { return notificationCount; }

    @SerializedName("recognitionMasterEnabled")
    private Boolean recognitionMasterEnabled;
    public Boolean getRecognitionMasterEnabled() { return recognitionMasterEnabled; }

    @SerializedName("segmentID")
    private String segmentID;
    public String getSegmentID() { return segmentID; }

    @SerializedName("socialCampaignsFacebookAppId")
    private String socialCampaignsFacebookAppId;
    public String getSocialCampaignsFacebookAppId() { return socialCampaignsFacebookAppId; }

    @SerializedName("userTimeZone")
    private Long userTimeZone;
    public Long getUserTimeZone() { return userTimeZone; }

    @SerializedName("userTimeZoneName")
    private String userTimeZoneName;
    public String getUserTimeZoneName() { return userTimeZoneName; }

    @SerializedName("userTimezoneIso")
    private String userTimezoneIso;
    public String getUserTimezoneIso() { return userTimezoneIso; }

    @SerializedName("isAiseraIntegrationEnabled")
    private boolean aiseraIntegrationEnabled;
    public boolean isAiseraIntegrationEnabled() { return aiseraIntegrationEnabled; }

    @SerializedName("isAppManager")
    private boolean appManager;
    public boolean isAppManager() { return appManager; }

    @SerializedName("isCRMEnabled")
    private boolean cRMEnabled;
    public boolean isCRMEnabled() { return cRMEnabled; }

    @SerializedName("isEmailProductResearch")
    private Boolean emailProductResearch;
    public Boolean isEmailProductResearch() { return emailProductResearch; }

    @SerializedName("isFeedbackEnabled")
    private Boolean feedbackEnabled;
    public Boolean isFeedbackEnabled() { return feedbackEnabled; }

    @SerializedName("isHasConnectedLinkedInAccount")
    private boolean hasConnectedLinkedInAccount;
    public boolean isHasConnectedLinkedInAccount() { return hasConnectedLinkedInAccount; }

    @SerializedName("isHasConnectedTwitterAccount")
    private boolean hasConnectedTwitterAccount;
    public boolean isHasConnectedTwitterAccount() { return hasConnectedTwitterAccount; }

    @SerializedName("isMaintenanceModeEnabled")
    private boolean maintenanceModeEnabled;
    public boolean isMaintenanceModeEnabled() { return maintenanceModeEnabled; }

    @SerializedName("isMobileAppAdditionalSecurityEnabled")
    private boolean mobileAppAdditionalSecurityEnabled;
    public boolean isMobileAppAdditionalSecurityEnabled() { return mobileAppAdditionalSecurityEnabled; }

    @SerializedName("isQuestionAnswerEnabled")
    private boolean questionAnswerEnabled;
    public boolean isQuestionAnswerEnabled() { return questionAnswerEnabled; }

    @SerializedName("isSegmentationInProgress")
    private boolean segmentationInProgress;
    public boolean isSegmentationInProgress() { return segmentationInProgress; }

    @SerializedName("isSegmentsEnabled")
    private boolean segmentsEnabled;
    public boolean isSegmentsEnabled() { return segmentsEnabled; }

    @SerializedName("isSharePointFullSearchEnabled")
    private boolean sharePointFullSearchEnabled;
    public boolean isSharePointFullSearchEnabled() { return sharePointFullSearchEnabled; }

    @SerializedName("isSysAdmin")
    private boolean sysAdmin;
    public boolean isSysAdmin() { return sysAdmin; }

    @SerializedName("isUnlistedManager")
    private boolean unlistedManager;
    public boolean isUnlistedManager() { return unlistedManager; }
}
