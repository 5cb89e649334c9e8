/*
 * Keeps the session values as public static fields that other classes read and write directly.
 * setSetting copies one AppConfigTable row into most of them, and clearSession sets every one to
 * null. The getters only return fields. The instance side is separate: it wraps the preferences
 * file behind getEditor, and load creates a shared instance without a context.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.AppPreferences;
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable;

/**
 * In-memory copies of the session values. AppPreferences and the callers read these first and
 * fall back to DatabaseManager; clearSession() drops them all at logout. An instance wraps the
 * preferences file that keeps the signed-in state ("setUserLoggedIn"), which log-out clears.
 */
public final class SessionStore {

    /**
     * Created in load with a check both outside and inside the lock; volatile, so another thread
     * that sees the reference also sees the built object.
     */
    public static volatile SessionStore instance;

    /**
     * Null until setSetting or a direct write; getAccessToken and getToken both return this field.
     */
    public static String accessToken;
    public static String refreshToken;
    /**
     * setSetting does not fill this field or sessionKey, so they hold only what is written to them
     * directly; clearSession nulls them.
     */
    public static String storedJwtToken;
    public static String sessionKey;
    public static String clientId;
    public static String csec;
    public static String fcmToken;
    public static String harnessKey;

    public static String baseUrl;
    public static String instanceUrl;
    public static String orgSfInstanceUrl;
    /**
     * setSetting does not fill restServicesBaseUrl or staticRestServicesEndpoint, so their getters
     * return null after a start from the stored row unless something writes them directly.
     */
    public static String restServicesBaseUrl;
    public static String staticRestServicesEndpoint;
    public static String simpplrRestServicesBaseUrl;
    public static String simpplrMicroServiceUrl;
    public static String zeusMicroServiceUrl;
    public static String listenerSuiteApiUrl;
    public static String globalSearchBaseUrl;

    public static String userName;
    public static String userEmail;
    public static String smallPhotoUrl;
    public static String sfUserId;
    public static String peopleId;
    public static String myDepartment;
    public static String simpplrUserActive;
    public static String orgName;
    public static String orgIdFromEmail;
    /**
     * setSetting leaves organizationId untouched; only clearSession resets it.
     */
    public static String organizationId;
    public static String garlanixOrgId;
    public static String bundleCode;
    public static String packageVersion;
    public static String appName;
    public static String facebookAppId;
    public static String errorMessage;
    public static String fileUploadAllowed;
    public static String enterpriseSearch;
    public static String confluenceCustomKbName;

    public static String segmentId;
    public static String segmentColumnName;
    public static String segmentAttributeValue;
    /**
     * Of the four people-category fields, only the Name pair is read from the stored row.
     */
    public static String peopleCategorySingular;
    public static String peopleCategoryPlural;
    public static String peopleCategoryNameSingular;
    public static String peopleCategoryNamePlural;

    public static String brandColor;
    /** The org's primary colour as the config sync last gave it ("BrandColor_Internal"). */
    public static String brandColorInternal;
    public static String primaryColor;
    public static String darkPrimaryColor;
    public static String brandingAnchorPrimaryColor;
    public static String brandingAnchorDarkModeColor;
    public static String headerPreset;
    public static String headerBackgroundColor;
    public static String alertTextColor;
    public static String alertBackgroundColor;
    public static String splashImgUrl;
    public static String feedPlaceholder;
    public static String feedMode;

    /**
     * Null when the store is built without a context, as the shared instance from load is.
     */
    private final SharedPreferences preferences;

    public SessionStore() {
        // load builds the shared instance this way, so getEditor on it returns null.
        this(null);
    }

    public SessionStore(Context context) {
        // The same file that SessionManager writes its setUserLoggedIn flag into, so an editor
        // from here reaches that flag.
        preferences = context == null ? null : context.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
    }

    /** The editor of the session preferences file; null for the shared in-memory instance. */
    public SharedPreferences.Editor getEditor() {
        // Each call gives a new editor, and nothing is written until apply or commit is called on
        // it.
        return preferences == null ? null : preferences.edit();
    }

    /** Makes sure the shared instance exists. */
    public static void load() {
        // The unlocked check keeps later calls from taking the lock; the check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SessionStore.class) {
                if (instance == null) {
                    instance = new SessionStore();
                }
            }
        }
    }

    public static boolean isLoggedIn() {
        // The logged-in state comes from AppPreferences, not from the fields here.
        return AppPreferences.isUserLoggedIn();
    }

    public static boolean isSessionValid() {
        // Needs both the flag and a token with text, so a user flagged as logged in whose token
        // was nulled by clearSession gives false.
        return isLoggedIn() && accessToken != null && !accessToken.isEmpty();
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getToken() {
        return accessToken;
    }

    /**
     * Returns storedJwtToken, which is a separate field from accessToken.
     */
    public static String getStoredToken() {
        return storedJwtToken;
    }

    public static void setClientSecret(String clientSecret) {
        // Only the in-memory csec changes here; nothing is written to preferences or the database.
        csec = clientSecret;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getInstanceUrl() {
        return instanceUrl;
    }

    public static String getRestServicesBaseUrl() {
        return restServicesBaseUrl;
    }

    public static String getStaticRestServicesEndpoint() {
        return staticRestServicesEndpoint;
    }

    public static String getUserEmail() {
        return userEmail;
    }

    public static String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    /** Takes every value of the stored configuration row into memory (at start, for a logged-in user). */
    public static void setSetting(AppConfigTable setting) {
        // Each field takes the row's value as it stands, so a null column also replaces an earlier
        // value; a null setting throws at this first getter.
        accessToken = setting.getAccessToken();
        refreshToken = setting.getRefreshToken();
        clientId = setting.getClientId();
        csec = setting.getCsec();
        fcmToken = setting.getFcmToken();
        harnessKey = setting.getHarnessKey();
        baseUrl = setting.getBaseUrl();
        instanceUrl = setting.getInstanceUrl();
        orgSfInstanceUrl = setting.getOrgSfInstanceUrl();
        simpplrRestServicesBaseUrl = setting.getSimpplrRestServicesBaseUrl();
        simpplrMicroServiceUrl = setting.getSimpplrMicroServiceUrl();
        zeusMicroServiceUrl = setting.getZeusMicroServiceUrl();
        listenerSuiteApiUrl = setting.getListenerSuiteApiUrl();
        globalSearchBaseUrl = setting.getGlobalSearchBaseUrl();
        userName = setting.getUserName();
        userEmail = setting.getUserEmail();
        smallPhotoUrl = setting.getSmallPhotoUrl();
        sfUserId = setting.getSfUserId();
        peopleId = setting.getPeopleId();
        myDepartment = setting.getMyDepartment();
        simpplrUserActive = setting.getSimpplrUserActive();
        orgName = setting.getOrgName();
        orgIdFromEmail = setting.getOrgIdFromEmail();
        garlanixOrgId = setting.getGarlanixOrgId();
        bundleCode = setting.getBundleCode();
        packageVersion = setting.getPackageVersion();
        appName = setting.getAppName();
        facebookAppId = setting.getFacebookAppId();
        errorMessage = setting.getErrorMessage();
        fileUploadAllowed = setting.getFileUploadAllowed();
        enterpriseSearch = setting.getEnterpriseSearch();
        confluenceCustomKbName = setting.getConfluenceCustomKbName();
        segmentId = setting.getSegmentId();
        segmentColumnName = setting.getSegmentColumnName();
        segmentAttributeValue = setting.getSegmentAttributeValue();
        peopleCategoryNameSingular = setting.getPeopleCategoryNameSingular();
        peopleCategoryNamePlural = setting.getPeopleCategoryNamePlural();
        // brandColorInternal is not in the row, so it keeps whatever was written to it before.
        brandColor = setting.getBrandColor();
        primaryColor = setting.getPrimaryColor();
        darkPrimaryColor = setting.getDarkPrimaryColor();
        brandingAnchorPrimaryColor = setting.getBrandingAnchorPrimaryColor();
        brandingAnchorDarkModeColor = setting.getBrandingAnchorDarkModeColor();
        headerPreset = setting.getHeaderPreset();
        headerBackgroundColor = setting.getHeaderBackgroundColor();
        alertTextColor = setting.getAlertTextColor();
        alertBackgroundColor = setting.getAlertBackgroundColor();
        splashImgUrl = setting.getSplashImgUrl();
        feedPlaceholder = setting.getFeedPlaceholder();
        feedMode = setting.getFeedMode();
    }

    /** Drops every in-memory session value. */
    public static void clearSession() {
        // Each chained assignment nulls its whole group, including the fields setSetting never
        // fills, such as storedJwtToken and sessionKey.
        accessToken = refreshToken = storedJwtToken = sessionKey = clientId = csec = fcmToken = harnessKey = null;
        baseUrl = instanceUrl = orgSfInstanceUrl = restServicesBaseUrl = staticRestServicesEndpoint = null;
        simpplrRestServicesBaseUrl = simpplrMicroServiceUrl = zeusMicroServiceUrl = listenerSuiteApiUrl = globalSearchBaseUrl = null;
        userName = userEmail = smallPhotoUrl = sfUserId = peopleId = myDepartment = simpplrUserActive = null;
        orgName = orgIdFromEmail = organizationId = garlanixOrgId = bundleCode = packageVersion = appName = null;
        facebookAppId = errorMessage = fileUploadAllowed = enterpriseSearch = confluenceCustomKbName = null;
        segmentId = segmentColumnName = segmentAttributeValue = null;
        peopleCategorySingular = peopleCategoryPlural = peopleCategoryNameSingular = peopleCategoryNamePlural = null;
        // brandColorInternal is nulled here too, although setSetting never sets it.
        brandColor = brandColorInternal = primaryColor = darkPrimaryColor = brandingAnchorPrimaryColor = brandingAnchorDarkModeColor = null;
        headerPreset = headerBackgroundColor = alertTextColor = alertBackgroundColor = null;
        // The shared instance and its preferences file stay as they are; only the static values
        // are cleared.
        splashImgUrl = feedPlaceholder = feedMode = null;
    }
}
