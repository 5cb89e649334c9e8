/*
 * Static holder of the session's settings. setSetting fills part of the fields from the stored
 * configuration row, and clearGlobals nulls them again. Every field starts null, so readers must
 * handle null until something assigns it; currentDeployEnv is the one getter that does this
 * itself.
 */
package globals;

import com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable;

/**
 * In-memory copies of the signed-in session's settings for app type 2, read before the stored
 * preferences and refreshed whenever a setting is saved.
 */
public final class AppGlobals {

    /**
     * accessToken and refreshToken come from the configuration row; within this class, token is
     * only ever cleared.
     */
    public static String accessToken;
    public static String refreshToken;
    public static String token;
    public static String baseUrl;
    public static String instanceUrl;
    public static String internalLink;
    public static String smallPhotoUrl;
    public static String splashImgUrl;
    public static String clientId;
    /**
     * Filled through setClientSecret, not by setSetting.
     */
    public static String csec;
    public static String bundleCode;
    public static String harnessKey;
    public static String enterpriseSearch;
    public static String deployEnv;
    public static String redirectUrl;
    public static String errorMessage;
    public static String orgName;
    public static String orgIdFromEmail;
    public static String orgSfInstanceUrl;
    public static String segmentId;
    public static String sfUserId;
    public static String peopleId;
    public static String fcmToken;
    public static String userName;
    public static String mydepartment;
    public static String appName;
    public static String peopleCategoryPlural;
    public static String peopleCategorySingular;
    public static String peopleCategoryNamePlural;
    public static String peopleCategoryNameSingular;
    public static String cachedFirstLoginDatetime;
    public static String feedSort;
    public static String feedFilter;
    public static String brandcolor;
    public static String primaryColor;
    public static String darkPrimaryColor;
    public static String primaryLinkColor;
    public static String primaryDarkModeLinkColor;
    public static String headerPreset;

    /**
     * The constructor is private, so the class is used only through its statics.
     */
    private AppGlobals() {
    }

    /**
     * These getters hand back the raw field, which is null before setSetting runs or after
     * clearGlobals.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getInstanceUrl() {
        return instanceUrl;
    }

    public static String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    public static String getPeopleId() {
        return peopleId;
    }

    public static String getDeployEnv() {
        return deployEnv;
    }

    /** The deploy environment in use, "" when none is known yet. */
    public static String currentDeployEnv() {
        // Turns null into "", so callers can compare without a null check; any stored value, even
        // an empty one, is returned as it is.
        return deployEnv == null ? "" : deployEnv;
    }

    /**
     * Stores into csec; there is no matching getter, so readers use the field directly.
     */
    public static void setClientSecret(String clientSecret) {
        csec = clientSecret;
    }

    /** Takes every value of the stored configuration row into memory (at start); null leaves them as they are. */
    public static void setSetting(AppConfigTable setting) {
        if (setting == null) {
            return;
        }
        // Copies 20 of the fields. token, csec, deployEnv, the feed settings, the colours other
        // than primaryColor and the remaining fields keep whatever they held.
        accessToken = setting.getAccessToken();
        refreshToken = setting.getRefreshToken();
        clientId = setting.getClientId();
        bundleCode = setting.getBundleCode();
        harnessKey = setting.getHarnessKey();
        enterpriseSearch = setting.getEnterpriseSearch();
        baseUrl = setting.getBaseUrl();
        instanceUrl = setting.getInstanceUrl();
        internalLink = setting.getInternalLink();
        smallPhotoUrl = setting.getSmallPhotoUrl();
        splashImgUrl = setting.getSplashImgUrl();
        userName = setting.getUserName();
        orgName = setting.getOrgName();
        orgIdFromEmail = setting.getOrgIdFromEmail();
        orgSfInstanceUrl = setting.getOrgSfInstanceUrl();
        segmentId = setting.getSegmentId();
        peopleId = setting.getPeopleId();
        // Only the "Name" forms of the people category are copied; peopleCategoryPlural and
        // peopleCategorySingular are separate fields that this method leaves untouched.
        peopleCategoryNameSingular = setting.getPeopleCategoryNameSingular();
        peopleCategoryNamePlural = setting.getPeopleCategoryNamePlural();
        primaryColor = setting.getPrimaryColor();
    }

    /** Forgets every copied value, so the next read goes to the stored preferences (on log-out). */
    public static void clearGlobals() {
        // Fields are reset one by one, so a field added to the class needs its own line here.
        accessToken = null;
        refreshToken = null;
        token = null;
        baseUrl = null;
        instanceUrl = null;
        internalLink = null;
        smallPhotoUrl = null;
        splashImgUrl = null;
        clientId = null;
        csec = null;
        bundleCode = null;
        harnessKey = null;
        enterpriseSearch = null;
        // deployEnv is nulled too, so currentDeployEnv returns "" afterwards.
        deployEnv = null;
        redirectUrl = null;
        errorMessage = null;
        orgName = null;
        orgIdFromEmail = null;
        orgSfInstanceUrl = null;
        segmentId = null;
        sfUserId = null;
        peopleId = null;
        userName = null;
        mydepartment = null;
        appName = null;
        peopleCategoryPlural = null;
        peopleCategorySingular = null;
        peopleCategoryNamePlural = null;
        peopleCategoryNameSingular = null;
        cachedFirstLoginDatetime = null;
        feedSort = null;
        feedFilter = null;
        brandcolor = null;
        primaryColor = null;
        darkPrimaryColor = null;
        primaryLinkColor = null;
        primaryDarkModeLinkColor = null;
        headerPreset = null;
    }
}
