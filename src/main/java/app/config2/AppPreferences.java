/*
 * Reads and writes app settings through two stores behind one static API. Flags, counters,
 * timestamps and the dark-mode choice live in the private SharedPreferences file
 * "NextPageTokenPopular". Organisation, user and theme strings live in SessionStore fields in
 * memory, and also in DatabaseManager's key-value table, but only while the stored logged-in flag
 * is true. String setters mostly skip empty or unchanged input, update SessionStore, then copy the
 * value to the database; getters read SessionStore first, then the database if logged in, else
 * return "" or a built-in default. Colour getters turn the stored brand and primary colours into
 * hex strings or ARGB ints, switching to dark-theme values whenever g_2.g is true, and a few
 * setters also download content assets, post an event, emit a photo-change signal or log
 * analytics.
 */
package app.config2;

import android.content.Context;
import android.os.Build;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.q_2;

import app.context.BaseApplication;
import app.tasks.Utils;
import app.ui.AppUtils;
import app.util.CommonUtils;
import app.bootstrap.DialogHelper;

import com.google.firebase.crashlytics.internal.common.g_2;
import com.simpplr.cb.envestnet.R;

import events.GenericEvent;
import events.Repository;

import logging.Logger;

import analytics2.AnalyticsLogger;

import java.util.regex.Pattern;

import session.SessionStore;

import okio.v;

import database.DatabaseManager;

/**
 * Declares no constructor; getInstance builds the one shared object, which is needed only for the
 * three non-static setters setBrandColor, setDarkPrimaryColor and setIsRecognitionEnabled.
 */
public final class AppPreferences {

    /**
     * Set lazily by getInstance on its first call and never reset in this class.
     */
    public static AppPreferences instance;
    /** A value that a listing screen keeps while its view lives; the screen clears it when its view goes. */
    public static Object cachedValue;

    /** The video service's address: the "kalturaUrl" setting if stored, else the service's own. */
    public static String getKalturaUrl() {
        // Every preference read and write in this class uses this same file name with
        // MODE_PRIVATE, so keys from unrelated features share one namespace and a key string must
        // match exactly between setter and getter.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getString("kalturaUrl", "https://www.kaltura.com/");
    }

    /** The video player's address: the "kalturaPlayerUrl" setting if stored, else the service's own. */
    public static String getKalturaPlayerUrl() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getString("kalturaPlayerUrl", "https://cdnapisec.kaltura.com/");
    }

    /**
     * An absent key reads as false, so the feature stays off until a true has been stored.
     */
    public static boolean isEmployeeAdvocacyEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isEmployeeAdvocacyEnabled", false);
    }

    /**
     * Unlike most flags here, this one defaults to true; isEventOn, isPageOn, isAlbumOn, isFeedOn,
     * isApex and the two carousel getters do the same, so those features count as on before any
     * value arrives.
     */
    public static boolean isFileOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isFileOn", true);
    }

    public static boolean isOnboardingEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isOnboardingEnabled", false);
    }

    public static boolean isRecognitionEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isRecognitionEnabled", false);
    }

    /**
     * Boolean setters of this kind pass Utils.saveBooleanPreference the application, the key, the
     * value, and the same file name and mode the getters read; there is no read-back and no change
     * check.
     */
    public static void setNeeSyncApi(final boolean neeSyncApi) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "neeSyncApi", neeSyncApi);
    }

    public static void setMobileAppAdditionalSecurityEnabled(final boolean mobileAppAdditionalSecurityEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "mobileAppAdditionalSecurityEnabled", mobileAppAdditionalSecurityEnabled);
    }

    public static void setVoveoSearchEnabled(final boolean voveoSearchEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isVoveoSearchEnabled", voveoSearchEnabled);
    }

    public static void setSegmentEnabled(final boolean segmentEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isSegmentEnabled", segmentEnabled);
    }

    /**
     * Reads the key setSegmentEnabled writes, false when absent.
     */
    public static boolean isSegmentEnabledStored() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isSegmentEnabled", false);
    }

    /**
     * The key is spelled "issegmentationInProgress" in both this setter and
     * isSegmentationInProgress; a rename must change both or the getter falls back to false.
     */
    public static void setSegmentationInProgress(final boolean segmentationInProgress) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "issegmentationInProgress", segmentationInProgress);
    }

    public static boolean isSegmentationInProgress() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("issegmentationInProgress", false);
    }

    public static void setConnectedTwitterAccount(final boolean connectedTwitterAccount) {
        final boolean securityEnabled = AppUtils.securityEnabled;
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "hasConnectedTwitterAccount", connectedTwitterAccount);
    }

    public static void setLinkedinConnected(final boolean linkedinConnected) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "hasConnectedLinkedinAccount", linkedinConnected);
    }

    public static void setMaintenanceModeEnabled(final boolean maintenanceModeEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isMaintenanceModeEnabled", maintenanceModeEnabled);
    }

    public static boolean isMaintenanceModeOn() {
        // Reads the key setMaintenanceModeEnabled writes, false when absent.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isMaintenanceModeEnabled", false);
    }

    public static void setBaseUrl(final String baseUrl) {
        // Skips work only when SessionStore already holds a non-empty URL equal to the argument; a
        // null or empty argument still gets through and overwrites SessionStore.baseUrl.
        if (!(AppUtils.isNonEmpty(SessionStore.baseUrl) && SessionStore.baseUrl.equals(baseUrl))) {
            // Raised before the value is stored; no method here sets it back to false.
            Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true);
            SessionStore.baseUrl = baseUrl;
            // Before sign-in the URL is held only in memory: getBaseUrl returns it until the
            // process ends and then falls back to the built-in portal address.
            if (isUserLoggedIn()) {
                DatabaseManager.getInstance().saveValue("baseurl", baseUrl);
            }
        }

    }

    public static String getDefaultPrimaryColor() {
        String color;
        // g_2.g selects the branch: when true the colour comes from the dark chain below,
        // otherwise from the colorPrimary resource.
        if (g_2.g) {
            // v.J judges the session's dark colour; when it accepts it, that string is returned
            // exactly as setDarkPrimaryColor stored it.
            if (v.J(SessionStore.darkPrimaryColor)) {
                color = SessionStore.darkPrimaryColor;
            } else if (isUserLoggedIn()) {
                // For a logged-in user the stored dark colour is tried next; if v.J rejects it,
                // the resource colour from getDarkBrandColor is returned instead.
                color = DatabaseManager.getInstance().getValue("darkPrimaryColor");
                if (!v.J(color)) {
                    return getDarkBrandColor();
                }

            } else {
                // Logged out with no accepted session colour, the result depends only on
                // resources.
                return getDarkBrandColor();
            }
        } else {
            // ContextCompat gives an ARGB int; masking with 0xffffff drops the alpha byte and %06x
            // zero-pads, so 0xFF00A0E4 becomes "#00a0e4": a '#' plus six lowercase hex digits.
            color = String.format("#%06x", ContextCompat.getColor(BaseApplication.instance, R.color.colorPrimary)
                    & 0xffffff);
        }
        return color;
    }

    public static String getDarkBrandColor() {
        String color;
        try {
            // Same format as the light branch of getDefaultPrimaryColor, e.g. 0xFF123456 gives
            // "#123456".
            color = String.format("#%06x", ContextCompat.getColor(BaseApplication.instance, R.color.dark_theme_brand_color)
                    & 0xffffff);
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            color = String.format("#%06x", ContextCompat.getColor(BaseApplication.instance, R.color.defaultPrimaryColor)
                    & 0xffffff);
        }
        return color;
    }

    public static void setPollingEnabled(final boolean isPollingEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "ispollingenabled", isPollingEnabled);
    }

    public static void setOrgIdFromEmail(final String orgIdFromEmail) {
        // Empty input is ignored, so the last non-empty id stays in place; setBaseUrl and
        // setBundleCode, by contrast, accept empty values.
        if (!AppUtils.isNonEmpty(orgIdFromEmail)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.orgIdFromEmail)
                && SessionStore.orgIdFromEmail.equals(orgIdFromEmail)) {
            return;
        }
        SessionStore.orgIdFromEmail = orgIdFromEmail;
        // Only the database copy survives a restart, and it is written only while the logged-in
        // flag is true.
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("OrgIdFromEmail", orgIdFromEmail);
        }
    }

    public static void setFeedOn(final boolean isFeedOn) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isFeedOn", isFeedOn);
    }

    public static void setAppManager(final boolean isAppManager) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAppManager", isAppManager);
    }

    public static boolean isAppManager() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isAppManager", false);
    }

    public static String getSegmentId() {
        // Looks in memory first, then in the database only when logged in, else returns "". A
        // value found in the database is returned but not copied into SessionStore, so each later
        // call queries again until setSegmentId fills the session field.
        if (AppUtils.isNonEmpty(SessionStore.segmentId)) {
            return SessionStore.segmentId;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("SegmentId");
        }

        return "";

    }

    public static void savePushNotificationEnabled() {
        // Stores the system's current notification permission as the snapshot that
        // syncPushNotification compares against later; apply() writes to disk asynchronously.
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("pushNotificationEnabled", NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled());
        prefsEditor.apply();
    }

    public static void setBundleCode(final String bundleCode) {
        // Like setBaseUrl, an empty or null bundle code is not filtered and replaces the session
        // value; getBundleCode then falls back to the database when logged in.
        if (!(AppUtils.isNonEmpty(SessionStore.bundleCode) && SessionStore.bundleCode.equals(bundleCode))) {
            SessionStore.bundleCode = bundleCode;
            if (isUserLoggedIn()) {
                DatabaseManager.getInstance().saveValue("Bundle_code", bundleCode);
            }
        }
    }

    public static void setInstanceUrl(final String instanceUrl) {
        // Same rule as setBundleCode: only a non-empty equal session value stops the write, so
        // null or "" gets through.
        if (!(AppUtils.isNonEmpty(SessionStore.instanceUrl) && SessionStore.instanceUrl.equals(instanceUrl))) {
            SessionStore.instanceUrl = instanceUrl;
            if (isUserLoggedIn()) {
                DatabaseManager.getInstance().saveValue("instance_url", instanceUrl);
            }
        }
    }

    public static void setOrgName(final String orgName) {
        if (!AppUtils.isNonEmpty(orgName)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.orgName)
                && SessionStore.orgName.equals(orgName)) {
            return;
        }
        // The stored form is the output of AppUtils.toggleSingleQuotes, while the unchanged check
        // above compares the raw argument. A name sent twice is therefore seen as unchanged only
        // when toggling leaves it as it is; getOrgName runs unescapeSingleQuotes on the way out.
        SessionStore.orgName = AppUtils.toggleSingleQuotes(orgName);
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("orgName", SessionStore.orgName);
        }
    }

    public static void setDarkMode(final int isDarkMode) {
        // Hands the mode to q_2.z under the key "darkMode"; getDarkMode reads that key from the
        // preference file as an int, with 0 when absent.
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "darkMode", isDarkMode);
    }

    public static int getDarkMode() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("darkMode", 0);
    }

    public static void setRecognitionEnabled(final boolean isRecognitionEnabled) {
        // The old flag is read before the write so that a change can be detected: false then true
        // posts one GenericEvent through DialogHelper, true then true posts none.
        // setIsRecognitionEnabled writes the same key without this event.
        boolean isOldRecognitionEnable = isRecognitionEnabled();
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isRecognitionEnabled", isRecognitionEnabled);
        if (isOldRecognitionEnable != isRecognitionEnabled) {
            DialogHelper.getInstance().post(new GenericEvent());
        }
    }

    public static boolean isSystemAdmin() {
        // Reads "systemadmin", a different key from the "isSysAdmin" key that setSysAdmin writes
        // and isSysAdmin reads, so the two flags are independent.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("systemadmin", false);
    }

    public static void setHeaderPreset(final String headerPreset) {
        if (!AppUtils.isNonEmpty(headerPreset)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.headerPreset)
                && SessionStore.headerPreset.equals(headerPreset)) {
            return;
        }
        SessionStore.headerPreset = headerPreset;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("headerPreset", headerPreset);
        }
    }

    public static void setHeaderBackgroundColor(final String headerBackgroundColor) {
        if (!AppUtils.isNonEmpty(headerBackgroundColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.headerBackgroundColor)
                && SessionStore.headerBackgroundColor.equals(headerBackgroundColor)) {
            return;
        }
        // Stored as received, with no hex check; the database key is spelled
        // "headerBacgroundColor", matching getHeaderBackgroundColor.
        SessionStore.headerBackgroundColor = headerBackgroundColor;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("headerBacgroundColor", headerBackgroundColor);
        }
    }

    public static void setAlertBackgroundColor(final String alertBackgroundColor) {
        if (!AppUtils.isNonEmpty(alertBackgroundColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.alertBackgroundColor)
                && SessionStore.alertBackgroundColor.equals(alertBackgroundColor)) {
            return;
        }
        // Stored as received, without the length and pattern check that setBrandColor applies.
        SessionStore.alertBackgroundColor = alertBackgroundColor;
        if (isUserLoggedIn()) {
            if (AppUtils.isNonEmpty(alertBackgroundColor)) {
                DatabaseManager.getInstance().saveValue("alertBackgroundColor", alertBackgroundColor);
            } else {
                DatabaseManager.getInstance().saveValue("alertBackgroundColor", "");
            }

        }
    }

    public static void setAlertTextColor(final String alertTextColor) {
        if (!AppUtils.isNonEmpty(alertTextColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.alertTextColor)
                && SessionStore.alertTextColor.equals(alertTextColor)) {
            return;
        }
        // Kept raw; getAlertTextColorInt normalises and validates it only when converting it to an
        // int.
        SessionStore.alertTextColor = alertTextColor;
        if (isUserLoggedIn()) {
            if (AppUtils.isNonEmpty(alertTextColor)) {
                DatabaseManager.getInstance().saveValue("alerttextColor", alertTextColor);
            } else {
                DatabaseManager.getInstance().saveValue("alerttextColor", "");
            }

        }
    }

    public static String getBundleCode() {
        if (AppUtils.isNonEmpty(SessionStore.bundleCode)) {
            return SessionStore.bundleCode;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("Bundle_code");
        }

        return "";

    }

    public static void setClientId(final String clientId) {
        // Unlike most setters there is no unchanged check, so each non-empty call overwrites the
        // session value and, when logged in, rewrites the database.
        if (!AppUtils.isNonEmpty(clientId)) {
            return;
        }
        SessionStore.clientId = clientId;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("ClientId", clientId);
        }

    }

    public static void setRestServicesBaseUrl(final String simpplrRestServicesBaseUrl) {
        if (!AppUtils.isNonEmpty(simpplrRestServicesBaseUrl)) {
            return;
        }
        SessionStore.simpplrRestServicesBaseUrl = simpplrRestServicesBaseUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("simpplrRestServicesBaseUrl", simpplrRestServicesBaseUrl);
        }

    }

    public static void setMicroServiceUrl(final String simpplrMicroServiceUrl) {
        // No empty or unchanged check: null or "" replaces the session value and, when logged in,
        // the stored one.
        SessionStore.simpplrMicroServiceUrl = simpplrMicroServiceUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("simpplrMicroServiceUrl", simpplrMicroServiceUrl);
        }

    }

    public static void setZeusMicroServiceUrl(final String zeusMicroServiceUrl) {
        if (!AppUtils.isNonEmpty(zeusMicroServiceUrl)) {
            return;
        }
        SessionStore.zeusMicroServiceUrl = zeusMicroServiceUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("zeusMicroServiceUrl", zeusMicroServiceUrl);
        }

    }

    public static void setUserEmail(final String userEmail) {
        if (!AppUtils.isNonEmpty(userEmail)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.userEmail)
                && SessionStore.userEmail.equals(userEmail)) {
            return;
        }
        SessionStore.userEmail = userEmail;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("userEmail", SessionStore.userEmail);
        }
    }

    public static void setAppTypeMobile() {
        final BaseApplication application = BaseApplication.instance;
        // Sets the in-memory field and passes the same value 1 to q_2.z under "app_type".
        application.appType = 1;
        q_2.z(application, "NextPageTokenPopular", Context.MODE_PRIVATE, "app_type", 1);
    }

    public static void setSfUserId(final String sfUserId) {
        if (!AppUtils.isNonEmpty(sfUserId)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.sfUserId)
                && SessionStore.sfUserId.equals(sfUserId)) {
            return;
        }
        SessionStore.sfUserId = sfUserId;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("sfUserId", sfUserId);
        }
    }

    public static void setOrgSfInstanceUrl(final String orgSfInstanceUrl) {
        if (!AppUtils.isNonEmpty(orgSfInstanceUrl)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.orgSfInstanceUrl)
                && SessionStore.orgSfInstanceUrl.equals(orgSfInstanceUrl)) {
            return;
        }
        SessionStore.orgSfInstanceUrl = orgSfInstanceUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("OrgSfInstanceUrl", orgSfInstanceUrl);
        }
    }

    public static void markEmailActivityPlayed() {
        // One-way: this class only ever writes true to this key.
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getIsEmailActivityPlayed", true);
    }

    public static void setGlobalSearchBaseUrl(final String globalSearchBaseUrl) {
        if (!AppUtils.isNonEmpty(globalSearchBaseUrl)) {
            return;
        }
        SessionStore.globalSearchBaseUrl = globalSearchBaseUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("globalSearchBaseUrl", globalSearchBaseUrl);
        }

    }

    /**
     * Reached through getInstance(). It rejects empty or unchanged input and starts a
     * content-asset download when the colour differs from the current one. It then turns the value
     * into a '#'-prefixed hex string, substituting the default primary colour for anything else,
     * and stores that in SessionStore and, when logged in, in the database.
     */
    public final void setBrandColor(final String brandColor) {
        if (!AppUtils.isNonEmpty(brandColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.brandColor)
                && SessionStore.brandColor.equals(brandColor)) {
            return;
        }
        // Read before anything is overwritten; under g_2.g this is the default colour. The
        // comparison is made against the raw argument, ignoring case, so a stored "#1a2b3c" and an
        // incoming "1A2B3C" differ by the '#' and start a download.
        String oldBranColor = getBrandColorHex();
        if (oldBranColor != null) {
            if (oldBranColor.isEmpty() && !brandColor.isEmpty() || !oldBranColor.equalsIgnoreCase(brandColor)) {
                AppUtils.downloadMobileContentAssets();
            }
        }

        if (brandColor != null) {
            // Only exactly six characters are kept: "1A2B3C" becomes "#1A2B3C" below, while
            // "#1A2B3C" (seven characters) or "ABC" (three) are replaced by the default colour.
            String sb = brandColor.length() != 6 ? getDefaultPrimaryColor() : brandColor;
            // Adds the '#' only when absent, so a default colour from the line above keeps a
            // single '#'.
            if (!sb.contains("#")) {
                sb = "#" + sb;
            }
            // Accepts '#' plus six or three hex digits; "GGGGGG" passes the length test, becomes
            // "#GGGGGG", fails here and is replaced by the default colour.
            final Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
            if (!pattern.matcher(sb).matches()) {
                sb = getDefaultPrimaryColor();
            }
            SessionStore.brandColor = sb;

            // The normalised value is what gets stored. The unchanged check at the top compares
            // against that stored form, so "1A2B3C" sent twice gets past it both times, because
            // the session then holds "#1A2B3C".
            if (isUserLoggedIn()) {
                DatabaseManager.getInstance().saveValue("brandcolor", sb);
            }
        }
    }

    /**
     * Same guard and normalisation as setBrandColor, but with no asset download; the result in
     * SessionStore.darkPrimaryColor is what getDefaultPrimaryColor returns when g_2.g is true and
     * v.J accepts it.
     */
    public final void setDarkPrimaryColor(final String primaryColor) {
        if (!AppUtils.isNonEmpty(primaryColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.darkPrimaryColor)
                && SessionStore.darkPrimaryColor.equals(primaryColor)) {
            return;
        }
        if (!(primaryColor == null)) {
            // A six-character input gets a '#'; any other length falls back to
            // getDefaultPrimaryColor, which under g_2.g may return the previous dark colour still
            // held in the session.
            String colorHexCodeWithSize = primaryColor.length() != 6 ? getDefaultPrimaryColor() : primaryColor;

            if (!colorHexCodeWithSize.contains("#")) {
                colorHexCodeWithSize = "#" + colorHexCodeWithSize;
            }
            final Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
            if (!pattern.matcher(colorHexCodeWithSize).matches()) {
                colorHexCodeWithSize = getDefaultPrimaryColor();
            }
            SessionStore.darkPrimaryColor = colorHexCodeWithSize;
            if (isUserLoggedIn()) {
                DatabaseManager.getInstance().saveValue("darkPrimaryColor", colorHexCodeWithSize);
            }
        }
    }

    public static void setFeedMode(final String feedMode) {
        if (!AppUtils.isNonEmpty(feedMode)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.feedMode)
                && SessionStore.feedMode.equals(feedMode)) {
            return;
        }
        SessionStore.feedMode = feedMode;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("feedMode", feedMode);
        }
    }

    public static void setPrimaryColor(final String primaryColor) {
        // Stored as received, with no hex normalisation; getPrimaryColor returns it unchanged when
        // g_2.g is false.
        if (!AppUtils.isNonEmpty(primaryColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.primaryColor)
                && SessionStore.primaryColor.equals(primaryColor)) {
            return;
        }
        SessionStore.primaryColor = primaryColor;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("primaryColor", primaryColor);
        }
    }

    public static void setSplashImgUrl(final String splashImgUrl) {
        // No empty check, so null or "" replaces the session URL and the stored one.
        if (AppUtils.isNonEmpty(SessionStore.splashImgUrl)
                && SessionStore.splashImgUrl.equals(splashImgUrl)) {
            return;
        }
        SessionStore.splashImgUrl = splashImgUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("splashImgUrl", splashImgUrl);
        }
    }

    public static void setNotificationCount(final int notificationCount) {
        // The count goes to q_2.z under "notificationCount"; getNotificationCount reads that key
        // as an int, 0 when absent.
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "notificationCount", notificationCount);
    }

    public static void setAlertCount(final int alertCount) {
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "alertCount", alertCount);
    }

    public static void setSegmentId(final String segmentId) {
        // The unchanged check is case-sensitive while the change flag below ignores case: after
        // "seg1", a call with "SEG1" is stored but does not raise the flag.
        if (AppUtils.isNonEmpty(SessionStore.segmentId)
                && SessionStore.segmentId.equals(segmentId)) {
            return;
        }
        // Null becomes "", so a cleared segment is stored as an empty string rather than null.
        final String sb = segmentId == null ? "" : segmentId;
        // May read the database when the session field is empty. The flag is raised only when an
        // old value exists and differs: "seg1" to "seg2" raises it, "" to "seg1" does not, and
        // "seg1" to "" does.
        String oldSegmentId = getSegmentId();
        if (AppUtils.isNonEmpty(oldSegmentId)) {
            if (!oldSegmentId.equalsIgnoreCase(sb)) {
                getInstance();
                // Only ever set to true; this method never clears it.
                Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isSegmentIDchanged_Internal", true);
            }

        }
        SessionStore.segmentId = sb;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("SegmentId", sb);
        }
    }

    public static void setSegmentAttributeValue(final String segmentAttributeValue) {
        // Empty input is ignored, so the last non-empty attribute value stays.
        if (!AppUtils.isNonEmpty(segmentAttributeValue)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.segmentAttributeValue)
                && SessionStore.segmentAttributeValue.equals(segmentAttributeValue)) {
            return;
        }
        SessionStore.segmentAttributeValue = segmentAttributeValue;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("segmentAttributeValue", segmentAttributeValue);
        }

    }

    public static void setSegmentColumnName(final String segmentColumnName) {
        // No empty check, so null or "" replaces the stored column name.
        if (AppUtils.isNonEmpty(SessionStore.segmentColumnName)
                && SessionStore.segmentColumnName.equals(segmentColumnName)) {
            return;
        }
        SessionStore.segmentColumnName = segmentColumnName;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("segmentColumnName", segmentColumnName);
        }
    }

    public static void setSmallPhotoUrl(final String smallPhotoUrl) {
        if (!AppUtils.isNonEmpty(smallPhotoUrl)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.smallPhotoUrl)
                && SessionStore.smallPhotoUrl.equals(smallPhotoUrl)) {
            return;
        }
        SessionStore.smallPhotoUrl = smallPhotoUrl;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("smallPhotoUrl", smallPhotoUrl);
        }
        // Emitted after both writes, and only when a new non-empty URL was accepted, so
        // subscribers get true for real changes and not for repeats.
        Repository.profilePhotoChanged.onNext(true);
    }

    public static void setSimpplrUserActive(final String simpplrUserActive) {
        if (!AppUtils.isNonEmpty(simpplrUserActive)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.simpplrUserActive)
                && SessionStore.simpplrUserActive.equals(simpplrUserActive)) {
            return;
        }
        SessionStore.simpplrUserActive = simpplrUserActive;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("SimpplrUserActive", simpplrUserActive);
        }

    }

    public static void setPackageVersion(final String orgPackageVersion) {
        if (!AppUtils.isNonEmpty(orgPackageVersion)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.packageVersion)
                && SessionStore.packageVersion.equals(orgPackageVersion)) {
            return;
        }
        // Must run before SessionStore.packageVersion is overwritten. getPackageVersion reads the
        // session field first, so reading it afterwards would return the new value and the
        // download below would never fire.
        final String oldPackageVersion = getPackageVersion();
        SessionStore.packageVersion = orgPackageVersion;
        if (oldPackageVersion != null) {
            // Any case-insensitive difference triggers the download, including a first value after
            // an empty one: "" to "B" and "A" to "B" both download, while "a" to "A" does not.
            if (oldPackageVersion.isEmpty() && !orgPackageVersion.isEmpty()
                    || (!oldPackageVersion.equalsIgnoreCase(orgPackageVersion))) {
                AppUtils.downloadMobileContentAssets();
            }
        }

        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("PackageVersion", orgPackageVersion);
        }
    }

    public static void setUserTimezoneIso(final String userTimezoneIso) {
        // Stored only in the preference file, never in SessionStore or the database, so it does
        // not depend on the logged-in flag; null is passed straight to putString.
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("getUserTimezoneIso", userTimezoneIso);
        prefsEditor.apply();
    }

    public static void setUserTimezoneName(final String userTimezoneName) {
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString("getUserTimezoneName", userTimezoneName);
        prefsEditor.apply();
    }

    public static void setCurrentUserTimeZone(final Long currentTimeZone) {
        // Unboxing happens at putLong, so a null argument throws NullPointerException; callers
        // must pass a value.
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putLong("CurrentUserTimeZone", currentTimeZone);
        prefsEditor.apply();
    }

    public static String getUserTimezoneIso() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("getUserTimezoneIso", "");
    }

    public static String getUserTimezoneName() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("getUserTimezoneName", "");
    }

    public static Long getCurrentUserTimeZone() {
        // Returns 0 when nothing is stored, boxed as a Long.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getLong("CurrentUserTimeZone", 0);
    }

    public static void setCurrentTime(final long currentTim) {
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putLong("currenttime", currentTim);
        prefsEditor.apply();
    }

    public static void setExpertiseCreateControlledByManager(final Boolean topics) {
        // This method and setExpertiseControlledByManagerFlag write the same key, so whichever
        // runs last wins. Values are kept as the strings "true" or "false", and putString with
        // null removes the key.
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        if (topics != null) {
            prefsEditor.putString("expertiseCreateControlledByManager", Boolean.toString(topics));
        } else {
            prefsEditor.putString("expertiseCreateControlledByManager", null);
        }
        prefsEditor.apply();
    }

    public static void setExpertiseControlledByManagerFlag(final Boolean flag) {
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        if (flag != null) {
            prefsEditor.putString("expertiseCreateControlledByManager", Boolean.toString(flag));
        } else {
            prefsEditor.putString("expertiseCreateControlledByManager", null);
        }
        prefsEditor.apply();
    }

    public static void setAppRunningStatus(final int appRunningStatus) {
        // Hands the status to q_2.z under "AppRunningStatus"; getAppRunningStatus reads it back as
        // an int, 2 when absent.
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "AppRunningStatus", appRunningStatus);
    }

    public static void setAppPausedTime(final long appPausedTime) {
        final SharedPreferences preferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putLong("AppPausedTime", appPausedTime);
        prefsEditor.apply();
    }

    public static void setNextPageTokenThisWeekCalendar(final int nextPageTokenThisWeekCalendar) {
        // Key spellings differ across the three calendar setters ("Calender" here and for this
        // month, "Calendar" for later), and readers must use them exactly as written.
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getNextPageTokenThisWeek_Calender", nextPageTokenThisWeekCalendar);
    }

    public static void setNextPageTokenLaterCalendar(final int nextPageTokenLaterCalendar) {
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getNextPageTokenLater_Calendar", nextPageTokenLaterCalendar);
    }

    public static void setNextPageTokenThisMonthCalendar(final int nextPageTokenThisMonthCalendar) {
        q_2.z(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getNextPageTokenThisMonth_Calender", nextPageTokenThisMonthCalendar);
    }

    public static void setMobileTileEnabled(final boolean mobileTileEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isMobileTileEnabled", mobileTileEnabled);
    }

    public static void setUnlistedManager(final boolean isUnlistedManager) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isUnlistedManager", isUnlistedManager);
    }

    public static void setErrorMessage(final String errorMessage) {
        // Empty messages are ignored, so the last non-empty one stays; the database key is
        // "getErrorMessage".
        if (!AppUtils.isNonEmpty(errorMessage)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.errorMessage)
                && SessionStore.errorMessage.equals(errorMessage)) {
            return;
        }
        SessionStore.errorMessage = errorMessage;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("getErrorMessage", errorMessage);
        }
    }

    public static boolean isEventOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isEventOn", true);
    }

    public static boolean isPageOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isPageOn", true);
    }

    public static boolean isAlbumOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isAlbumOn", true);
    }

    public static boolean isCategoryDisplayOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isCategoryDisplayOn", false);
    }

    public static boolean isCityDisplayOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isCityDisplayOn", false);
    }

    public static boolean isApex() {
        // Defaults to true when the key is absent.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isApex", true);
    }

    public static void setNEEnabled(final boolean isNEEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isNEEnabled", isNEEnabled);
    }

    public static void setQnAEnabled(final boolean isQnAEnabled) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isQnAEnabled", isQnAEnabled);
    }

    public static void setSysAdmin(final boolean isSysAdmin) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isSysAdmin", isSysAdmin);
    }

    public static void setPollingInitiated(final boolean isPollingInitiated) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isPollingInitiated", isPollingInitiated);
    }

    public static void setNetworkAvailable(final boolean isNetworkAvailable) {
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "NetworkAvailable", isNetworkAvailable);
    }

    public static boolean isDatabaseEnabled() {
        // So the database is used exactly when the stored logged-in flag is true.
        return isUserLoggedIn();
    }

    /** The same as isDatabaseEnabled, under the name the config answer reads. */
    public static boolean isDbAvailable() {
        return isDatabaseEnabled();
    }

    public static boolean isUserLoggedIn() {
        // Gates every database read and write in this class. It reads "setUserLoggedIn" from the
        // preference file, false when absent, so until that key is true all database-backed values
        // exist only in SessionStore.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("setUserLoggedIn", false);
    }

    public static void setFacebookAppId(final String facebookAppId) {
        if (!AppUtils.isNonEmpty(facebookAppId)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.facebookAppId)
                && SessionStore.facebookAppId.equals(facebookAppId)) {
            return;
        }
        SessionStore.facebookAppId = facebookAppId;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("facebookAppId", facebookAppId);
        }
    }

    public static void setFeedPlaceholder(final String feedPlaceholder) {
        // Quotes are toggled before both the empty check and the unchanged check, so the
        // comparison uses the stored form and the same placeholder sent twice is written once.
        final String sb = AppUtils.toggleSingleQuotes(feedPlaceholder);
        if (!AppUtils.isNonEmpty(sb)) {
            return;
        }
        if (AppUtils.isNonEmpty(SessionStore.feedPlaceholder)
                && SessionStore.feedPlaceholder.equals(sb)) {
            return;
        }
        SessionStore.feedPlaceholder = sb;
        if (isUserLoggedIn()) {
            DatabaseManager.getInstance().saveValue("feedPlaceholder", SessionStore.feedPlaceholder);
        }
    }

    public static String getFeedPlaceholder() {
        if (AppUtils.isNonEmpty(SessionStore.feedPlaceholder)) {
            // The session holds the toggled form, so unescapeSingleQuotes is applied on every
            // read, whichever store the value comes from.
            return AppUtils.unescapeSingleQuotes(SessionStore.feedPlaceholder);
        } else if (AppPreferences.isUserLoggedIn()) {
            return AppUtils.unescapeSingleQuotes(DatabaseManager.getInstance().getValue("feedPlaceholder"));
        }

        return "";

    }

    public static String getAppName() {
        if (AppUtils.isNonEmpty(SessionStore.appName)) {
            return AppUtils.unescapeSingleQuotes(SessionStore.appName);
        } else if (AppPreferences.isUserLoggedIn()) {
            return AppUtils.unescapeSingleQuotes(DatabaseManager.getInstance().getValue("appName"));
        }

        return "";

    }

    public static String getSplashImgUrl() {
        if (AppUtils.isNonEmpty(SessionStore.splashImgUrl)) {
            return SessionStore.splashImgUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("splashImgUrl");
        }

        return "";

    }

    public static boolean isFeedOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isFeedOn", true);
    }

    public static boolean isHomeCarouselOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("getisHomeCarousalOn", true);
    }

    public static boolean isSiteCarouselOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("getisSiteCarousalOn", true);
    }

    public static boolean isNEEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isNEEnabled", false);
    }

    public static boolean isRecentMentionsSelected() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("recentMentionsSelected", false);
    }

    public static boolean isPinEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("IsPinEnabled", false);
    }

    public static boolean isDepartmentDisplayOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isDepartmentDisplayOn", false);
    }

    public static boolean isStateDisplayOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isStateDisplayOn", false);
    }

    public static boolean isCountryDisplayOn() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isCountryDisplayOn", false);
    }

    public static boolean isShowContentModeration() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("showContentModeration", false);
    }

    // The settings' setters under the names the config and organisation answers use.
    public static void setMobileTilesEnabled(final boolean enabled) {
        setMobileTileEnabled(enabled);
    }

    public static void setIsMobileTileEnabled(final boolean enabled) {
        setMobileTileEnabled(enabled);
    }

    public static void setIsVoveoSearchEnabled(final boolean enabled) {
        setVoveoSearchEnabled(enabled);
    }

    public static void setIsQnAEnabled(final boolean enabled) {
        // Writes the same key as setQnAEnabled.
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isQnAEnabled", enabled);
    }

    public void setIsRecognitionEnabled(final boolean enabled) {
        // Same key as setRecognitionEnabled, but it writes without reading the old value and posts
        // no GenericEvent.
        Utils.saveBooleanPreference(BaseApplication.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isRecognitionEnabled", enabled);
    }

    public static boolean isQnAEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isQnAEnabled", false);
    }

    public static boolean isSysAdmin() {
        // Reads "isSysAdmin", the key that setSysAdmin writes.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("isSysAdmin", false);
    }

    public static boolean isInitSuccess() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("init_success", false);
    }

    public static String getPollTimestampAppConfig() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("pollTimeStamp_AppConfig", "0");
    }

    public static String getPollTimestampPeople() {
        // When nothing is stored, the default is the current time in milliseconds as a decimal
        // string, so the result differs between calls until a value is saved.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("pollTimeStamp_People", "" + System.currentTimeMillis());
    }

    public static String getMyDepartment() {
        if (AppUtils.isNonEmpty(SessionStore.myDepartment)) {
            return SessionStore.myDepartment;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("mydepartment");
        }

        return "";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The installed app's version name, "" when it can't be read. */
    public static String getAppVersion() {
        try {
            return BaseApplication.instance.getPackageManager().getPackageInfo(BaseApplication.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getReleaseVersion() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("releaseVersion", "");
    }

    public static int getAppRunningStatus() {
        // Returns 2 when the key is absent.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppRunningStatus",
                2);
    }

    public static int getNotificationCount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("notificationCount", 0);
    }

    public static String getRefreshToken() {
        if (AppUtils.isNonEmpty(SessionStore.refreshToken)) {
            return SessionStore.refreshToken;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("RefreshToken");
        }

        return "";

    }

    public static String getHeaderBackgroundColor() {
        if (AppUtils.isNonEmpty(SessionStore.headerBackgroundColor)) {
            return SessionStore.headerBackgroundColor;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("headerBacgroundColor");
        }

        return "";

    }

    public static String getGlobalSearchUrl() {
        if (AppUtils.isNonEmpty(SessionStore.globalSearchBaseUrl)) {
            // The result always ends with an added '/': a session value "X" gives "X/".
            return CommonUtils.appendTwoStrings(new StringBuilder(), SessionStore.globalSearchBaseUrl, "/");
        } else if (AppPreferences.isUserLoggedIn()) {
            String globalSearchUrl = DatabaseManager.getInstance().getValue("globalSearchBaseUrl");
            if (!AppUtils.isNonEmpty(globalSearchUrl)) {
                // An empty stored value falls back to the built-in search address; the logged-out
                // branch below returns that same address with the '/' already present.
                globalSearchUrl = "https://web.app.example/search";
            }
            return globalSearchUrl.concat("/");
        }
        return "https://web.app.example/search/";
    }

    public static String getFacebookAppId() {
        if (AppUtils.isNonEmpty(SessionStore.facebookAppId)) {
            return SessionStore.facebookAppId;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("facebookAppId");
        }

        return "";

    }

    public static String getSimpplrUserActive() {
        if (AppUtils.isNonEmpty(SessionStore.simpplrUserActive)) {
            return SessionStore.simpplrUserActive;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("SimpplrUserActive");
        }

        return "";

    }

    public static String getPeopleId() {
        if (AppUtils.isNonEmpty(SessionStore.peopleId)) {
            return SessionStore.peopleId;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("peopleId");
        }

        return "";

    }

    public static String getOrgId() {
        // Reads the id that setOrgIdFromEmail stores, under the same database key
        // "OrgIdFromEmail".
        if (AppUtils.isNonEmpty(SessionStore.orgIdFromEmail)) {
            return SessionStore.orgIdFromEmail;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("OrgIdFromEmail");
        }

        return "";

    }

    public static String getOrgName() {
        if (AppUtils.isNonEmpty(SessionStore.orgName)) {
            // setOrgName stored the toggled form, so it is unescaped here on both paths.
            return AppUtils.unescapeSingleQuotes(SessionStore.orgName);
        } else if (AppPreferences.isUserLoggedIn()) {
            return AppUtils.unescapeSingleQuotes(DatabaseManager.getInstance().getValue("orgName"));
        }

        return "";

    }

    public static String getUserName() {
        if (AppUtils.isNonEmpty(SessionStore.userName)) {
            return SessionStore.userName;
        } else if (AppPreferences.isUserLoggedIn()) {
            // A non-empty database value is copied into SessionStore so later calls skip the
            // database; an empty one is returned but not cached.
            final String user_name = DatabaseManager.getInstance().getValue("userName");
            if (AppUtils.isNonEmpty(user_name)) {
                SessionStore.userName = user_name;
            }
            return user_name;
        }

        return "";

    }

    public static String getBaseUrl() {
        if (AppUtils.isNonEmpty(SessionStore.baseUrl)) {
            return SessionStore.baseUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            String baseUrl = DatabaseManager.getInstance().getValue("baseurl");
            if (!AppUtils.isNonEmpty(baseUrl)) {
                baseUrl = "https://portal.example";
            }
            return baseUrl;
        }
        return "https://portal.example";
    }

    public static String getUserEmail() {
        if (AppUtils.isNonEmpty(SessionStore.userEmail)) {
            return SessionStore.userEmail;
        } else if (AppPreferences.isUserLoggedIn()) {
            // Logs on each database lookup, which happens on every call while the session field is
            // empty.
            Logger.log("DatabaseLog", "SharedPrefrenceManager getUserEmail");
            final String user_email = DatabaseManager.getInstance().getValue("userEmail");
            if (AppUtils.isNonEmpty(user_email)) {
                // An empty stored email falls through to "".
                return user_email;
            }
        }

        return "";

    }

    public static String getAccessToken() {
        if (AppUtils.isNonEmpty(SessionStore.accessToken)) {
            return SessionStore.accessToken;
        } else if (AppPreferences.isUserLoggedIn()) {
            // The database result is cached even when empty, but an empty session value fails the
            // isNonEmpty test, so the next call queries again.
            SessionStore.accessToken = DatabaseManager.getInstance().getValue("AccessToken");
            return SessionStore.accessToken;
        }

        return "";

    }

    public static String getPrimaryColor() {
        // Under g_2.g the default colour is returned without its '#', so "#1a2b3c" becomes
        // "1a2b3c"; otherwise the stored primary colour comes back in whatever form
        // setPrimaryColor received.
        if (g_2.g) {
            String color = getDefaultPrimaryColor();
            if (color.contains("#")) {
                return color.replace("#", "");
            } else {
                return color;
            }
        } else {

            if (AppUtils.isNonEmpty(SessionStore.primaryColor)) {
                return SessionStore.primaryColor;
            } else if (AppPreferences.isUserLoggedIn()) {
                return DatabaseManager.getInstance().getValue("primaryColor");
            }
        }
        return "";

    }

    public static String getSfUserId() {
        if (AppUtils.isNonEmpty(SessionStore.sfUserId)) {
            return SessionStore.sfUserId;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("sfUserId");
        }

        return "";

    }

    public static String getOrgSfInstanceUrl() {
        if (AppUtils.isNonEmpty(SessionStore.orgSfInstanceUrl)) {
            return SessionStore.orgSfInstanceUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("OrgSfInstanceUrl");
        }

        return "";

    }

    public static String getPackageVersion() {
        if (AppUtils.isNonEmpty(SessionStore.packageVersion)) {
            return SessionStore.packageVersion;
        } else if (AppPreferences.isUserLoggedIn()) {
            final String packageVersion = DatabaseManager.getInstance().getValue("PackageVersion");
            // An empty stored version comes back as "".
            if (AppUtils.isNonEmpty(packageVersion)) {
                return packageVersion;
            } else {
                return "";
            }
        }

        return "";

    }

    public static String getFcmToken() {
        if (AppUtils.isNonEmpty(SessionStore.fcmToken)) {
            return SessionStore.fcmToken;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("fcmToken");
        }

        return "";

    }

    public static String getSmallPhotoUrl() {
        if (AppUtils.isNonEmpty(SessionStore.smallPhotoUrl)) {
            return SessionStore.smallPhotoUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            // Same caching as getUserName: only a non-empty database value is copied into the
            // session.
            final String photoUrl = DatabaseManager.getInstance().getValue("smallPhotoUrl");
            if (AppUtils.isNonEmpty(photoUrl)) {
                SessionStore.smallPhotoUrl = photoUrl;
            }
            return photoUrl;
        }

        return "";

    }

    public static String getSmallPhotoUrlOrDefault() {
        // Same lookup as getSmallPhotoUrl, but when nothing non-empty is found it returns the
        // built-in portal address instead of "".
        if (AppUtils.isNonEmpty(SessionStore.smallPhotoUrl)) {
            return SessionStore.smallPhotoUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            final String photoUrl = DatabaseManager.getInstance().getValue("smallPhotoUrl");
            if (AppUtils.isNonEmpty(photoUrl)) {
                SessionStore.smallPhotoUrl = photoUrl;
                return photoUrl;
            }
        }

        return "https://portal.example";

    }

    public static String getBrandColorHex() {
        // Under g_2.g returns the default colour instead of any stored brand colour.
        if (g_2.g) {
            return getDefaultPrimaryColor();
        } else {
            if (AppUtils.isNonEmpty(SessionStore.brandColor)) {
                return SessionStore.brandColor;
            } else if (AppPreferences.isUserLoggedIn()) {
                return DatabaseManager.getInstance().getValue("brandcolor");
            }
        }
        return "";
    }

    /** The colour the type-1 lists tint their refresh spinners with: the brand colour. */
    public static int getThemeColor() {
        return getBrandColor();
    }

    /** The signed-in person's id, as the search lists compare it. */
    public static String getPeerId() {
        return getPeopleId();
    }

    /** The signed-in person's people id. */
    public static String getLoggedInPeopleId() {
        return getPeopleId();
    }

    /** The status bar of the type-1 detail screens: the brand colour. */
    public static int getCustomStatusBarColor() {
        return getBrandColor();
    }

    public static int getBrandColor() {
        String brandColorLocal;

        // Sources in order: the session, the database when logged in, the default colour when
        // logged out; an empty result, or g_2.g being true, replaces it with the default.
        if (AppUtils.isNonEmpty(SessionStore.brandColor)) {
            brandColorLocal = SessionStore.brandColor;
        } else if (AppPreferences.isUserLoggedIn()) {
            brandColorLocal = DatabaseManager.getInstance().getValue("brandcolor");

        } else {
            brandColorLocal = getDefaultPrimaryColor();
        }

        if (!AppUtils.isNonEmpty(brandColorLocal) || g_2.g) {
            brandColorLocal = getDefaultPrimaryColor();
        }
        // Color.parseColor takes "#RRGGBB" and gives full alpha, so "#1A2B3C" yields 0xFF1A2B3C; a
        // string without '#' or with bad digits throws IllegalArgumentException, which is not
        // caught here.
        return Color.parseColor(brandColorLocal);
    }

    public static int getBrandColorValue() {
        String brandColorLocal;

        // Same sources, same override and same result as getBrandColor.
        if (AppUtils.isNonEmpty(SessionStore.brandColor)) {
            brandColorLocal = SessionStore.brandColor;
        } else if (AppPreferences.isUserLoggedIn()) {
            brandColorLocal = DatabaseManager.getInstance().getValue("brandcolor");

        } else {
            brandColorLocal = getDefaultPrimaryColor();
        }

        if (!AppUtils.isNonEmpty(brandColorLocal) || g_2.g) {
            brandColorLocal = getDefaultPrimaryColor();
        }
        return Color.parseColor(brandColorLocal);
    }

    /** The grey of controls that cannot be used yet, such as a post button with nothing to post. */
    public static int getDisabledColor() {
        return ContextCompat.getColor(BaseApplication.instance, R.color.systemgrey2);
    }

    public static int getBrandColorInt() {
        String brandColorLocal;

        if (AppUtils.isNonEmpty(SessionStore.brandColor)) {
            brandColorLocal = SessionStore.brandColor;
        } else if (AppPreferences.isUserLoggedIn()) {
            brandColorLocal = DatabaseManager.getInstance().getValue("brandcolor");

        } else {
            brandColorLocal = getDefaultPrimaryColor();
        }

        // An empty value, or g_2.g, gives the default colour. The return then drops any '#' and
        // prefixes "33", so "#1a2b3c" becomes "#331a2b3c", which parseColor reads as AARRGGBB: an
        // alpha of 51 out of 255, about 20% opacity.
        if (!AppUtils.isNonEmpty(brandColorLocal) || g_2.g) {
            brandColorLocal = getDefaultPrimaryColor();
        }

        // Brand color with a 0x33 alpha prefix
        return Color.parseColor("#" + "33" + brandColorLocal.replace("#", ""));

    }

    public static int getAlertTextColorInt(Context context) {
        String aleartTextColorLocal = null;
        try {
            // On the session path, a value of three or more characters is passed through
            // AppUtils.normalizeHexColor, with "FFFFFF" when that yields ""; a shorter value
            // leaves the local null, so the default text colour resource is used.
            if (AppUtils.isNonEmpty(SessionStore.alertTextColor)) {
                if (AppUtils.isNonEmpty(SessionStore.alertTextColor) && SessionStore.alertTextColor.length() > 2) {
                    aleartTextColorLocal = AppUtils.normalizeHexColor(SessionStore.alertTextColor);
                    if (aleartTextColorLocal.isEmpty())
                        aleartTextColorLocal = "FFFFFF";

                }

            } else if (AppPreferences.isUserLoggedIn()) {
                // On the database path, "FFFFFF" is substituted before normalising rather than
                // after.
                aleartTextColorLocal = DatabaseManager.getInstance().getValue("alerttextColor");
                if (aleartTextColorLocal.isEmpty())
                    aleartTextColorLocal = "FFFFFF";
                aleartTextColorLocal = AppUtils.normalizeHexColor(aleartTextColorLocal);
            } else {
                return ContextCompat.getColor(context, R.color.default_text_color);
            }
            if (!AppUtils.isNonEmpty(aleartTextColorLocal)) {
                return ContextCompat.getColor(context, R.color.default_text_color);
            } else {
                // Whatever normalizeHexColor produced must be a form Color.parseColor accepts; if
                // it is not, the catch below returns the default text colour.
                return Color.parseColor(aleartTextColorLocal);
            }
        } catch (IllegalArgumentException e) {
            return ContextCompat.getColor(context, R.color.default_text_color);
        }
    }

    public static String getClientId() {
        if (AppUtils.isNonEmpty(SessionStore.clientId)) {
            return SessionStore.clientId;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("ClientId");
        }

        return "";

    }

    /** The translation service's API key of the organization, or "" before sign-in. */
    public static String getTranslationApiKey() {
        // There is no session layer: the database is queried on every call while logged in, and a
        // null result becomes "".
        if (AppPreferences.isUserLoggedIn()) {
            String key = DatabaseManager.getInstance().getValue("translationApiKey");
            return key != null ? key : "";
        }
        return "";
    }

    public static String getFeedMode() {
        if (AppUtils.isNonEmpty(SessionStore.feedMode)) {
            return SessionStore.feedMode;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("feedMode");
        }

        return "";

    }

    public static String getGarlanixOrgId() {
        if (AppUtils.isNonEmpty(SessionStore.garlanixOrgId)) {
            return SessionStore.garlanixOrgId;
        } else if (AppPreferences.isUserLoggedIn()) {
            final String garlanixOrgId = DatabaseManager.getInstance().getValue("garlanixOrgId");
            if (AppUtils.isNonEmpty(garlanixOrgId)) {
                return garlanixOrgId;
            } else {
                return "";
            }
        }

        return "";

    }

    public static String getSegmentAttributeValue() {
        if (AppUtils.isNonEmpty(SessionStore.segmentAttributeValue)) {
            return SessionStore.segmentAttributeValue;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("segmentAttributeValue");
        }

        return "";

    }

    public static String getSegmentColumnName() {
        if (AppUtils.isNonEmpty(SessionStore.segmentColumnName)) {
            return SessionStore.segmentColumnName;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("segmentColumnName");
        }

        return "";

    }

    public static String getConfluenceKbName() {
        if (AppUtils.isNonEmpty(SessionStore.confluenceCustomKbName)) {
            return SessionStore.confluenceCustomKbName;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("confluenceCustomKBName");
        }

        return "";

    }

    public static String getInstanceUrl() {
        if (AppUtils.isNonEmpty(SessionStore.instanceUrl)) {
            return SessionStore.instanceUrl;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("instance_url");
        }

        return "";

    }

    public static String getMobileContentJs() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("MobileContentJS", "");
    }

    public static String getCsec() {
        if (AppUtils.isNonEmpty(SessionStore.csec)) {
            return SessionStore.csec;
        } else if (AppPreferences.isUserLoggedIn()) {
            return DatabaseManager.getInstance().getValue("csec");
        }

        return "";

    }

    public static int getListingCount() {
        // Returns 32 when the key is absent.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("ListingCount", 32);
    }

    public static int getPeopleCount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getInt("PeopleCount", -2);
    }

    public static int getAlertCount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("alertCount", 0);
    }

    public static void syncPushNotification() {
        final SharedPreferences sPrefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);

        // Compares the snapshot saved by savePushNotificationEnabled with the system's current
        // permission. On a mismatch, say a stored false (the default) while permission is now
        // granted, true is logged to analytics and re-saved, so the next call sees no change. With
        // an empty bundle code nothing is logged or saved, and the same mismatch is found again on
        // later calls.
        final boolean pushNotificationEnabled = sPrefs.getBoolean("pushNotificationEnabled", false);

        if (pushNotificationEnabled != (NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled())) {
            getInstance();
            if (AppUtils.isNonEmpty(getBundleCode())) {
                AnalyticsLogger.getInstance();
                AnalyticsLogger.logPushNotificationStatus(
                        NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled());
                savePushNotificationEnabled();
            }
        }

    }

    /**
     * Creates the shared object on the first call; later calls return the same one.
     */
    public static AppPreferences getInstance() {
        if (instance == null)
            instance = new AppPreferences();
        return instance;
    }

}
