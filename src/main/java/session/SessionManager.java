package session;

import android.content.Context;

import com.oblalin.aurora.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.CoveoRepository;

import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.ui.AppUtils;

/**
 * The session of the type-1 sign-in flow: the sign-in settings it reads and the state it records,
 * kept by AppPreferences and SessionStore.
 */
public final class SessionManager implements Factory<Object> {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static String getcsecId() {
        return AppPreferences.getCsec();
    }

    public static String getClientId() {
        return AppPreferences.getClientId();
    }

    public static String getBaseUrl() {
        return AppPreferences.getBaseUrl();
    }

    /** The org's sign-in host, before "services/oauth2/token". */
    public static String getLoginUrl() {
        return AppPreferences.getOrgSfInstanceUrl();
    }

    public static String getPackageVersion() {
        return AppPreferences.getPackageVersion();
    }

    /** The authorisation code of the sign-in, kept as the app's bundle code (a launch with none goes to log-in). */
    public static void setAuthCode(String code) {
        AppPreferences.setBundleCode(code);
    }

    public static String getAuthCode() {
        return AppPreferences.getBundleCode();
    }

    /** Tokens go to secure storage too while the org asks for the additional security. */
    public static boolean isSecureStorageEnabled() {
        return AppUtils.isAdditionalSecurityEnabled();
    }

    public static void setUserStatus(String status) {
        AppPreferences.setSimpplrUserActive(status);
    }

    public static void setInstanceUrl(String instanceUrl) {
        AppPreferences.setInstanceUrl(instanceUrl);
    }

    public static void setEmail(String email) {
        AppPreferences.setUserEmail(email);
    }

    public static String getUserId() {
        return AppPreferences.getSfUserId();
    }

    public static boolean isMaintenanceMode() {
        return AppPreferences.isMaintenanceModeOn();
    }

    public static boolean isSegmentationInProgress() {
        return AppPreferences.isSegmentationInProgress();
    }

    public static boolean isSegmentEnabled() {
        return AppPreferences.isSegmentEnabledStored();
    }

    public static String getSegmentId() {
        return AppPreferences.getSegmentId();
    }

    /** Marks the user logged in and keeps the session's values in the database, for the next start. */
    public static void setLoginCompleted() {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .edit().putBoolean("setUserLoggedIn", true).apply();
        // What the sign-in set before this is kept now too, as the setters keep it from here on: the
        // row that a new process reads back (FeedbackTask kind 11).
        String[][] kept = {
                {"AccessToken", SessionStore.accessToken}, {"RefreshToken", SessionStore.refreshToken},
                {"ClientId", SessionStore.clientId}, {"csec", SessionStore.csec}, {"fcmToken", SessionStore.fcmToken},
                {"harnessKey", SessionStore.harnessKey}, {"baseurl", SessionStore.baseUrl},
                {"instance_url", SessionStore.instanceUrl}, {"OrgSfInstanceUrl", SessionStore.orgSfInstanceUrl},
                {"simpplrRestServicesBaseUrl", SessionStore.simpplrRestServicesBaseUrl},
                {"simpplrMicroServiceUrl", SessionStore.simpplrMicroServiceUrl},
                {"zeusMicroServiceUrl", SessionStore.zeusMicroServiceUrl},
                {"listenerSuiteAPIURL", SessionStore.listenerSuiteApiUrl},
                {"globalSearchBaseUrl", SessionStore.globalSearchBaseUrl}, {"userName", SessionStore.userName},
                {"userEmail", SessionStore.userEmail}, {"smallPhotoUrl", SessionStore.smallPhotoUrl},
                {"sfUserId", SessionStore.sfUserId}, {"peopleId", SessionStore.peopleId},
                {"mydepartment", SessionStore.myDepartment}, {"SimpplrUserActive", SessionStore.simpplrUserActive},
                {"orgName", SessionStore.orgName}, {"OrgIdFromEmail", SessionStore.orgIdFromEmail},
                {"garlanixOrgId", SessionStore.garlanixOrgId}, {"Bundle_code", SessionStore.bundleCode},
                {"PackageVersion", SessionStore.packageVersion}, {"appName", SessionStore.appName},
                {"facebookAppId", SessionStore.facebookAppId}, {"getErrorMessage", SessionStore.errorMessage},
                {"isFileUploadAllowd", SessionStore.fileUploadAllowed},
                {"enterpriseSearch", SessionStore.enterpriseSearch},
                {"confluenceCustomKBName", SessionStore.confluenceCustomKbName},
                {"SegmentId", SessionStore.segmentId}, {"segmentColumnName", SessionStore.segmentColumnName},
                {"segmentAttributeValue", SessionStore.segmentAttributeValue},
                {"peopleCategoryNameSingular", SessionStore.peopleCategoryNameSingular},
                {"peopleCategoryNamePlural", SessionStore.peopleCategoryNamePlural},
                {"brandcolor", SessionStore.brandColor}, {"primaryColor", SessionStore.primaryColor},
                {"darkPrimaryColor", SessionStore.darkPrimaryColor},
                {"brandingAnchorPrimaryColor", SessionStore.brandingAnchorPrimaryColor},
                {"brandingAnchorDarkModeColor", SessionStore.brandingAnchorDarkModeColor},
                {"headerPreset", SessionStore.headerPreset},
                {"headerBacgroundColor", SessionStore.headerBackgroundColor},
                {"alerttextColor", SessionStore.alertTextColor},
                {"alertBackgroundColor", SessionStore.alertBackgroundColor},
                {"splashImgUrl", SessionStore.splashImgUrl}, {"feedPlaceholder", SessionStore.feedPlaceholder},
                {"feedMode", SessionStore.feedMode}
        };
        for (String[] value : kept) {
            if (AppUtils.isNonEmpty(value[1])) database.DatabaseManager.getInstance().saveValue(value[0], value[1]);
        }
    }

    /** Ends the session: the user counts as logged out and the in-memory values are dropped. */
    public static void logout() {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .edit().putBoolean("setUserLoggedIn", false).apply();
        SessionStore.clearSession();
    }

    /** Ends the session, as {@link #logout()}. */
    public void clear() {
        logout();
    }

    /** A line for the logs: whether a user is logged in and holds a token. */
    public static String getSessionState() {
        return "loggedIn=" + AppPreferences.isUserLoggedIn() + ", token=" + (SessionStore.isSessionValid() ? "present" : "none");
    }

    // The injection factory form: kind 0 builds the enterprise search repository from the
    // search, rest and external services, kind 1 the home view model.
    private final Provider first;
    private final Provider second;
    private final Provider third;
    private final int kind;

    private SessionManager() {
        this(null, null, null, -1);
    }

    public SessionManager(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            CoveoRepository repository = new CoveoRepository();
            repository.setExternalRestServiceAws((IRestAwsEnvService) first.get());
            repository.setRestService((IRestApiService) second.get());
            repository.setExternalRestService((IRestExternalApiService) third.get());
            return repository;
        }
        if (kind == 1) {
            // The home view model of type 2's factory: it reads through its own home repositories,
            // as the type-1 factory builds it.
            return new app.home2.HomeViewModel(new app.home.HomeContentBuilder(), new app.home.ContentFeeds(), new app.home.TileDataSource());
        }
        throw new IllegalStateException("No binding for kind " + kind);
    }
}
