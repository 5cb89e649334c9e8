/*
 * Applies the result of a Retrofit configuration request to the app's local state, with the mode
 * field choosing between two payload shapes. In mode 0 a successful, non-error ConfigResponse is
 * unpacked into many stores: the "NextPageTokenPopular" SharedPreferences file, the AppPreferences
 * singleton, PrefsHolder, static SessionStore fields, DatabaseManager string entries and the
 * WebViewFactoryAdapter compat instance. Changes that screens must react to are announced with
 * RefreshEvent posts through AppEventManager and with events pushed into RxJava PublishSubjects.
 * Any other mode reads a ConfigEnvelope carrying notification count, locale and account-connection
 * flags. Failed calls in either mode are only printed, so earlier stored settings stay in place.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.q_2;

import app.awards.UiUtils;
import app.bootstrap.AppHelper;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.controllers.AppEventManager;
import app.controllers.WebViewFactoryAdapter;
import app.dispatch.CleanupTask;
import app.evaluation.SchedulerHolder;
import app.events.EventBus;

import appconfig.ConfigData;
import appconfig.ConfigResponse;

import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable;
import com.oblalin.aurora.commons.model.EnterpriseSearch;

import database.DatabaseManager;

import events.AuthResultCallback;
import eventbus.EmployeeSettingsBus;
import events.LaunchpadSubjects;

import feed.event.ActionEvent;
import feed.event.EmployeeEvent;
import feed.event.FeedModeEvent;
import feed.event.FeedbackEvent;
import feed.event.LaunchpadEvent;
import feed.event.RefreshEvent;

import io.reactivex.subjects.PublishSubject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.a0_2;

import logging.Logger;

import okio.v;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import session.SessionStore;

import app.prefs.PrefsHolder;

import storage.PrefWriter;

import syncmodel.ConfigEnvelope;
import syncmodel.CustomField;

import app.ui.AppUtils;

/**
 * Retrofit callback whose behaviour is fixed at construction by the mode value; the presenter is
 * written to only in mode 0, and the context is read only in the other mode.
 */
public final class ConfigCallback implements Callback {
    /**
     * 0 routes responses to the ConfigResponse branch; every other value, not just 1, falls to the
     * default ConfigEnvelope branch.
     */
    public final int mode;
    /**
     * Receives the feed-changed flag in its loading field and the splash image download request;
     * both happen only in mode 0.
     */
    public final SyncServerOperations presenter;
    /**
     * Read only by the default branch, where it is handed to AppHelper.setLocale when the server
     * sends a locale key.
     */
    public final Context context;

    /**
     * Dispatches on mode, then writes each server setting to its store in a fixed order; later
     * steps read values written by earlier ones (the content moderation add-on flag, the stored
     * feed-on flag), so reordering changes results. Responses that are unsuccessful, carry an
     * error body or report status "error" are ignored without any write.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        int mode = this.mode;
        // Stays empty when neither the session cache nor the database holds a brand color, so a
        // non-empty incoming primary color such as "#1A2B3C" compares unequal to it and triggers a
        // refresh.
        String currentColor = "";
        SyncServerOperations presenter = this.presenter;
        switch (mode) {
            case 0:
                // Anything other than a 2xx response with no error body skips straight to the
                // break, leaving every stored setting unchanged.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    ConfigResponse body = (ConfigResponse) response.body();
                    // The status comparison ignores case, so "ERROR" and "Error" are also
                    // rejected.
                    if(!body.getStatus().equalsIgnoreCase("error") ){
                        // An empty or null timestamp leaves the previous pollTimeStamp_AppConfig
                        // value in place instead of erasing it; mode 0 here is
                        // Context.MODE_PRIVATE.
                        if (body.getResult().getRequestTimeStamp() != null && !body.getResult().getRequestTimeStamp().isEmpty()) {
                            // The returned instance is discarded, here and in the many identical
                            // calls below; the work is done by the static calls that follow.
                            AppPreferences.getInstance();
                            SharedPreferences.Editor timeStampEditor = BaseApplication.appContext
                                    .getSharedPreferences("NextPageTokenPopular", 0).edit();
                            timeStampEditor.putString("pollTimeStamp_AppConfig", body.getResult().getRequestTimeStamp());
                            timeStampEditor.apply();
                        }
                        // Every setting applied for the rest of this branch is read from this
                        // ConfigData.
                        ConfigData configResult = body.getResult().getListOfItems();
                        String brand = configResult.getPrimaryColor();
                        AppPreferences.getInstance().setBrandColor(brand);
                        boolean isFilter = configResult.getTileFilterEnabled();
                        // Stored in the PrefsHolder preferences, not in the "NextPageTokenPopular"
                        // file used by most other flags.
                        PrefsHolder.getPrefs().edit().putBoolean("isFilterSupported", isFilter).apply();
                        // When the add-on list is null, isOnboardingEnabled is not written at all
                        // and keeps its last value; a non-null but empty list lands in the else
                        // branch and writes false.
                        if (configResult.getAddOns() != null) {
                            // All four must hold: the "contentonboarding" add-on, a hire date,
                            // existing onboarding content and onboarding switched on; any one
                            // missing writes false.
                            if (configResult.getAddOns().contains("contentonboarding") && configResult.getHireDate() != null &&
                                    configResult.getOnboardingContentExist() && configResult.getOnboardingEnabled()) {
                                //process isOnboardingEnabled
                                AppPreferences.getInstance();
                                String hireDate = configResult.getHireDate();
                                // Parses the hire date as a calendar day in the device's default
                                // time zone, so the day count below starts from local midnight.
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                boolean isOnboardingAllowed;
                                try {
                                    Date date = format.parse(hireDate);
                                    // Works on a fresh Date holding the same instant as the parsed
                                    // hire date.
                                    Date joiningDate = new Date(date.getTime());
                                    // Onboarding applies only within 30 days of the hire date
                                    if ((AppUtils.getServerDate().getTime() - joiningDate.getTime()) / 86400000L <= 30L) {
                                        // The day count is integer division of milliseconds, so 30
                                        // days and 23 hours truncates to 30 and is allowed, while
                                        // 31 full days is not; a hire date later than the server
                                        // date gives a negative count and is also allowed.
                                        isOnboardingAllowed = true;
                                    } else {
                                        isOnboardingAllowed = false;
                                    }
                                } catch (Exception e) {
                                    // Any parse or date failure, such as a hire date not in
                                    // yyyy-MM-dd form, is logged and falls back to onboarding
                                    // disabled rather than aborting the rest of the config.
                                    e.printStackTrace();
                                    Logger.logException(e);
                                    isOnboardingAllowed = false;
                                }
                                // Written through PrefWriter into the same "NextPageTokenPopular"
                                // file as the timestamp above.
                                PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isOnboardingEnabled", isOnboardingAllowed);
                            } else {
                                //process isOnboardingEnabled
                                AppPreferences.getInstance();
                                // Reached when the add-on list exists but any onboarding condition
                                // fails, so the flag is actively cleared rather than left over
                                // from an earlier response.
                                PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isOnboardingEnabled", false);
                            }
                        }
                        // These four add-on flags change only when at least one add-on is listed;
                        // an empty list keeps their previous values, unlike the onboarding flag
                        // above.
                        if (configResult.getAddOns() != null && configResult.getAddOns().size() > 0) {
                            // set mode to global value as well shared pref
                            AppPreferences.getInstance().setMobileTileEnabled(configResult.getAddOns().contains("mobile_tiles"));
                            AppPreferences.getInstance();
                            // This stored value is read back further down when deciding
                            // showContentModeration, so it must be written before that step.
                            PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isContentModerationEnabled",
                                    configResult.getAddOns().contains("content_moderation"));
                            // Each add-on flag is a plain membership test on the list, so the
                            // names must match exactly, including case.
                            PrefsHolder.setListenerSuiteEnabled(configResult.getAddOns().contains("listener_suite"));
                            AppPreferences.getInstance().setRecognitionEnabled(configResult.getAddOns().contains("recognition"));
                        }
                        // Check for global search provider and set the value
                        boolean isGarlanix = false;
                        // The provider name is compared ignoring case; a blank provider or any
                        // other name leaves the flag false.
                        if (UiUtils.hasText(configResult.getGlobalSearchProvider())) {
                            isGarlanix = configResult.getGlobalSearchProvider().equalsIgnoreCase("Garlanix");
                            // Save the Global Search API Url to pref
                            if (isGarlanix) {
                                // The base URL is stored only for the matched provider; otherwise
                                // the previously stored URL is kept.
                                AppPreferences.getInstance().setGlobalSearchBaseUrl(configResult.getGlobalSearchBaseUrl());
                            }
                        }
                        // Written on every response, so a blank or different provider turns the
                        // search flag off.
                        AppPreferences.getInstance().setVoveoSearchEnabled(isGarlanix);
                        AppPreferences.getInstance().setQnAEnabled(configResult.isQuestionAnswerEnabled());
                        // When both the g_2.g check and the v.J check on the dark-mode color pass,
                        // the dark color path runs; otherwise the primary color path runs, and
                        // only if a primary color was sent.
                        if (com.google.firebase.crashlytics.internal.common.g_2.g && v.J(configResult.getPrimaryDarkModeColor())) {
                            // Read before the dark color is stored, so the comparison below uses
                            // what getBrandColorHex returned ahead of this update.
                            String existingColorCode = AppPreferences.getBrandColorHex();
                            /**
                             *Set primaryDarkModeColor as our color
                             */
                            AppPreferences.getInstance().setDarkPrimaryColor(configResult.getPrimaryDarkModeColor());
                            // The refresh of type 0 is posted only when the color differs ignoring
                            // case, so repeated identical configs do not redraw screens.
                            if (!existingColorCode.equalsIgnoreCase(configResult.getPrimaryDarkModeColor())) {
                                RefreshEvent refreshEvent = new RefreshEvent();
                                refreshEvent.type = 0;
                                AppEventManager.getInstance().postEvent(refreshEvent);
                            }
                        } else if (configResult.getPrimaryColor() != null) {
                            // Despite its name, this holds the incoming primary color, which is
                            // compared against the cached one.
                            String existingColorCode = configResult.getPrimaryColor();
                            AppPreferences.getInstance();
                            // The in-memory session value wins; the database is consulted only
                            // when the session value is empty and the database is available.
                            if (AppUtils.isNonEmpty(SessionStore.brandColorInternal)) {
                                currentColor = SessionStore.brandColorInternal;
                            } else if (AppPreferences.isDbAvailable()) {
                                currentColor = DatabaseManager.getInstance().getString("BrandColor_Internal");
                            }
                            // Example: cached "#ff0000" and incoming "#FF0000" compare equal
                            // ignoring case, so no refresh; incoming "#00FF00" posts a type 0
                            // refresh.
                            if (!existingColorCode.equalsIgnoreCase(currentColor)) {
                                RefreshEvent refreshEvent = new RefreshEvent();
                                refreshEvent.type = 0;
                                AppEventManager.getInstance().postEvent(refreshEvent);
                            }
                        }
                        AppPreferences.getInstance();
                        String primaryColor = configResult.getPrimaryColor();
                        // The cache is replaced when it is empty or differs exactly (case matters
                        // here, unlike above); the database copy is written only for a non-null
                        // color while the database is available.
                        if (!AppUtils.isNonEmpty(SessionStore.brandColorInternal) || !SessionStore.brandColorInternal.equals(primaryColor)) {
                            SessionStore.brandColorInternal = primaryColor;
                            if (primaryColor != null && AppPreferences.isDbAvailable()) {
                                DatabaseManager.getInstance().putString("BrandColor_Internal", primaryColor);
                            }
                        }
                        AppPreferences.getInstance();
                        // The on-screen flag needs both the add-on flag written earlier in this
                        // response (or kept from before when the add-on list was empty) and the
                        // server's own moderation switch.
                        boolean showContentModeration = BaseApplication.appContext.getSharedPreferences("NextPageTokenPopular", 0)
                                .getBoolean("isContentModerationEnabled", false)
                                && configResult.getIsContentModerationEnabled();
                        SharedPreferences.Editor moderationEditor = BaseApplication.appContext
                                .getSharedPreferences("NextPageTokenPopular", 0).edit();
                        moderationEditor.putBoolean("showContentModeration", showContentModeration);
                        moderationEditor.apply();

                        //Home Carousal
                        AppPreferences.getInstance();
                        // Example: stored false and incoming true writes true and posts a refresh
                        // of type 101; equal values are simply rewritten with no event.
                        if (AppPreferences.isHomeCarouselOn() != configResult.isHomeCarouselEnabled().booleanValue()) {
                            AppPreferences.getInstance();
                            boolean isHomeCarouselEnabled = configResult.isHomeCarouselEnabled();
                            SharedPreferences.Editor homeCarouselEditor = BaseApplication.appContext
                                    .getSharedPreferences("NextPageTokenPopular", 0).edit();
                            homeCarouselEditor.putBoolean("getisHomeCarousalOn", isHomeCarouselEnabled);
                            homeCarouselEditor.apply();
                            RefreshEvent refreshEvent = new RefreshEvent();
                            refreshEvent.type = 101;
                            AppEventManager.getInstance().postEvent(refreshEvent);
                        } else {
                            AppPreferences.getInstance();
                            PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "getisHomeCarousalOn",
                                    configResult.isHomeCarouselEnabled());
                        }


                        //Site Carousal
                        AppPreferences.getInstance();
                        // Same pattern as the home carousel, but with its own key and a refresh of
                        // type 102.
                        if (AppPreferences.isSiteCarouselOn() != configResult.isSiteCarouselEnabled().booleanValue()) {
                            AppPreferences.getInstance();
                            boolean isSiteCarouselEnabled = configResult.isSiteCarouselEnabled();
                            SharedPreferences.Editor siteCarouselEditor = BaseApplication.appContext
                                    .getSharedPreferences("NextPageTokenPopular", 0).edit();
                            siteCarouselEditor.putBoolean("getisSiteCarousalOn", isSiteCarouselEnabled);
                            siteCarouselEditor.apply();
                            RefreshEvent refreshEvent = new RefreshEvent();
                            refreshEvent.type = 102;
                            AppEventManager.getInstance().postEvent(refreshEvent);
                        } else {
                            AppPreferences.getInstance();
                            PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "getisSiteCarousalOn",
                                    configResult.isSiteCarouselEnabled());
                        }


                        AppPreferences.getInstance();
                        String listenerSuiteAPIURL = configResult.getListenerSuiteAPIURL();
                        // The session URL is replaced unconditionally, even when the config sends
                        // none, while the database copy is written only if the database is
                        // available.
                        SessionStore.listenerSuiteApiUrl = listenerSuiteAPIURL;
                        if (AppPreferences.isDbAvailable()) {
                            DatabaseManager.getInstance().putString("listenerSuiteAPIURL", listenerSuiteAPIURL);
                        }
                        // Only non-empty URLs replace the stored ones, so an empty field keeps the
                        // URL from an earlier response.
                        if (AppUtils.isNonEmpty(configResult.getMicroserviceUrl())) {
                            AppPreferences.getInstance().setMicroServiceUrl(configResult.getMicroserviceUrl());
                        }
                        if (AppUtils.isNonEmpty(configResult.getZeusMicroServiceUrl())) {
                            AppPreferences.getInstance().setZeusMicroServiceUrl(configResult.getZeusMicroServiceUrl());
                        }
                        //set people custom field feature
                        AppPreferences.getInstance();
                        // Profile field visibility switches follow; each is written
                        // unconditionally from the config, so a false value always turns a field
                        // off.
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isOrgChartEnabled",
                                configResult.isOrgChartEnabled());
                        SharedPreferences.Editor releaseEditor = BaseApplication.appContext
                                .getSharedPreferences("NextPageTokenPopular", 0).edit();
                        // The release version string is stored as sent, including null.
                        releaseEditor.putString("releaseVersion", configResult.getReleaseVersion());
                        releaseEditor.apply();
                        //Expert section changes
                        AppPreferences.getInstance().setExpertiseControlledByManagerFlag(configResult.getExpertiseCreateControlledByManager());
                        AppPreferences.getInstance().setExpertiseCreateControlledByManager(configResult.getExpertiseControlledByManager());

                        AppPreferences.getInstance();
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isOrgChartEnabled",
                                configResult.isOrgChartEnabled());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isTitleDisplayOn",
                                configResult.isTitleDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isEmployeeAdvocacyEnabled",
                                configResult.isEmployeeAdvocacyEnabled());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isTimeZoneDisplayOn",
                                configResult.isTimeZoneDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isStateDisplayOn",
                                configResult.isStateDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isPhoneDisplayOn",
                                configResult.isPhoneDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isMobileDisplayOn",
                                configResult.isMobileDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isManagerDisplayOn",
                                configResult.isManagerDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isLastNameDisplayOn",
                                configResult.isLastNameDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isJoiningDateDisplayOn",
                                configResult.isJoiningDateDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isFirstNameDisplayOn",
                                configResult.isFirstNameDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isExtensionDisplayOn",
                                configResult.isExtensionDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isDepartmentDisplayOn",
                                configResult.isDepartmentDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isCountryDisplayOn",
                                configResult.isCountryDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isCityDisplayOn",
                                configResult.isCityDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isCategoryDisplayOn",
                                configResult.isCategoryDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isBirthDateDisplayOn",
                                configResult.isBirthDateDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isAboutMeDisplayOn",
                                configResult.isAboutMeDisplayOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isStreetDisplayOn",
                                configResult.isStreetDisplayOn());
                        String peopleCategorySingular = configResult.getPeopleCategorySingular();
                        // The singular label changes only when the incoming value is non-empty and
                        // differs from the session cache; the database copy follows only when
                        // available.
                        if (AppUtils.isNonEmpty(peopleCategorySingular)
                                && (!AppUtils.isNonEmpty(SessionStore.peopleCategorySingular)
                                || !SessionStore.peopleCategorySingular.equals(peopleCategorySingular))) {
                            SessionStore.peopleCategorySingular = peopleCategorySingular;
                            if (AppPreferences.isDbAvailable()) {
                                DatabaseManager.getInstance().putString("peopleCategoryNameSingular", peopleCategorySingular);
                            }
                        }
                        AppPreferences.getInstance();
                        String peopleCategoryPlural = configResult.getPeopleCategoryPlural();
                        // The incoming plural label has no emptiness check, so any value that
                        // differs from the cache replaces it, and an empty cache is always
                        // replaced.
                        if (!AppUtils.isNonEmpty(SessionStore.peopleCategoryPlural)
                                || !SessionStore.peopleCategoryPlural.equals(peopleCategoryPlural)) {
                            SessionStore.peopleCategoryPlural = peopleCategoryPlural;
                            if (AppPreferences.isDbAvailable()) {
                                DatabaseManager.getInstance().putString("peopleCategoryNamePlural", peopleCategoryPlural);
                            }
                        }
                        // Feed mode and placeholder are passed straight through with no null or
                        // empty guard.
                        AppPreferences.getInstance().setFeedMode(configResult.getFeedMode());
                        AppPreferences.getInstance().setFeedPlaceholder(configResult.getFeedPlaceholder());
                        //New Editor Flag
                        if (configResult.getNewEditorEnabled() != null)
                            AppPreferences.getInstance().setNEEnabled(configResult.getNewEditorEnabled());
                        //File Upload policy
                        if (AppUtils.isNonEmpty(configResult.getAllowFileUpload())) {
                            // The upload policy is applied only for a non-empty value; the default
                            // branch sets it without this guard.
                            WebViewFactoryAdapter.getCompatInstance().setFileUploadAllowed(configResult.getAllowFileUpload());
                        }
                        /* Get user time preference */
                        if (AppUtils.isNonEmpty(configResult.getUserTimezoneIso())) {
                            // Time zone ISO code and display name are each updated only when
                            // non-empty, so either can keep an older value independently.
                            AppPreferences.getInstance().setUserTimezoneIso(configResult.getUserTimezoneIso());
                        }
                        if (AppUtils.isNonEmpty(configResult.getUserTimeZoneName())) {
                            AppPreferences.getInstance().setUserTimezoneName(configResult.getUserTimeZoneName());
                        }
                        /* Get Launchpad segement Attributes */
                        AppPreferences.getInstance().setSegmentAttributeValue(configResult.getSegmentAttributeValue());

                        // The segment name that follows is fetched but its result is not used.
                        AppPreferences.getInstance().setSegmentColumnName(configResult.getSegmentColumnName());
                        AppPreferences.getInstance();
                        configResult.getSegmentName();
                        a0_2.x0(configResult.getBrandingAnchorPrimaryColor());
                        a0_2.w0(configResult.getBrandingAnchorDarkModeColor());

                        // Header and alert appearance values and the additional security flag are
                        // applied as sent, with no guards.
                        AppPreferences.getInstance().setHeaderBackgroundColor(configResult.getHeaderBackgroundColor());
                        AppPreferences.getInstance().setHeaderPreset(configResult.getHeaderPreset());
                        AppPreferences.getInstance().setAlertTextColor(configResult.getAlertTextColor());
                        AppPreferences.getInstance().setAlertBackgroundColor(configResult.getAlertBackgroundColor());
                        AppPreferences.getInstance().setMobileAppAdditionalSecurityEnabled(configResult.isMobileAppAdditionalSecurityEnabled());

                        //Aisera Mobile Chat Enabled Flag
                        boolean aiseraIntegrationEnabled = configResult.isAiseraIntegrationEnabled();
                        // The integration flag, URL and menu name go to the PrefsHolder
                        // preferences; a null URL or menu name keeps the stored one, while an
                        // empty string overwrites it.
                        SharedPreferences integrationPrefs = PrefsHolder.getPrefs();
                        SharedPreferences.Editor aiseraEditor = integrationPrefs.edit();
                        aiseraEditor.putBoolean("isAiseraIntegrationEnabled", aiseraIntegrationEnabled);
                        aiseraEditor.apply();
                        String aiseraMobileURL = configResult.getAiseraMobileURL();
                        if (aiseraMobileURL != null) {
                            SharedPreferences.Editor urlEditor = integrationPrefs.edit();
                            urlEditor.putString("aiseraMobileURL", aiseraMobileURL);
                            urlEditor.apply();
                        }
                        String aiseraMenuName = configResult.getAiseraMenuName();
                        if (aiseraMenuName != null) {
                            SharedPreferences.Editor menuEditor = integrationPrefs.edit();
                            menuEditor.putString("aiseraMenuName", aiseraMenuName);
                            menuEditor.apply();
                        }
                        // A page size of 0 is replaced by 16 before being passed to q_2.z under
                        // "ListingCount"; any other value, such as 25, is passed as is.
                        if (configResult.getDefaultPageSize() == 0) {
                            AppPreferences.getInstance();
                            q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "ListingCount", 16);
                        } else {
                            AppPreferences.getInstance();
                            q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "ListingCount", configResult.getDefaultPageSize());
                        }


                        AppPreferences.getInstance();
                        // The editability flag of the profile's about section is written
                        // unconditionally.
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isAboutEditible", configResult.isAboutEditible());

                        // The app name is handled only when non-empty; the value after
                        // toggleSingleQuotes is what is compared and cached, with the database
                        // written only if available.
                        if (configResult.getAppName() != null && !configResult.getAppName().isEmpty()) {
                            AppPreferences.getInstance();
                            String appName = AppUtils.toggleSingleQuotes(configResult.getAppName());
                            if (!AppUtils.isNonEmpty(SessionStore.appName) || !SessionStore.appName.equals(appName)) {
                                SessionStore.appName = appName;
                                if (AppPreferences.isDbAvailable()) {
                                    DatabaseManager.getInstance().putString("appName", appName);
                                }
                            }
                        }

                        /*Check for changes in feed on/off */
                        // If different than current value then set loading to true
                        presenter.loading = AppPreferences.isFeedOn() != configResult.isFeedOn();
                        /*Changes Regarding FeedOn/Off*/
                        AppPreferences.getInstance().setFeedOn(configResult.isFeedOn());
                        // presenter.loading now records whether the feed switch changed, and
                        // AppPreferences already holds the new value; the content type switches
                        // below are written unconditionally.
                        AppPreferences.getInstance();
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isFileOn",
                                configResult.isFileOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isBlogOn",
                                configResult.isBlogOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isEventOn",
                                configResult.isEventOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isAlbumOn",
                                configResult.isAlbumOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isPageOn",
                                configResult.isPageOn());
                        PrefWriter.putBoolean(BaseApplication.appContext, "NextPageTokenPopular", 0, "isPageOn", configResult.isPageOn());
                        /*Harness API Key*/
                        if (v.J(configResult.getHarnessAPIKey())) {
                            // Guarded by the v.J check on the key; when it passes, the key goes to
                            // a0_2.n0 and the shared retry policy is reset right after.
                            a0_2.n0(configResult.getHarnessAPIKey());
                            SchedulerHolder.retryPolicy.reset();
                        }
                        // Recognition readiness and master switch are passed as sent, with no null
                        // guard.
                        PrefsHolder.setRecognitionUserReady(configResult.getRecognitionUserReady());
                        PrefsHolder.setRecognitionMasterEnabled(configResult.getRecognitionMasterEnabled());

                        /*
                         * Code for saving people custom filter
                         * starts here
                         * */
                        if (configResult.getPeopleCustomFieldList() != null && configResult.getPeopleCustomFieldList().size() > 0) {
                            // Each CustomField becomes one CustomFilterTable row in list order,
                            // with booleans stored as 1 or 0; for example onOff true, editable
                            // false and display filter true give 1, 0 and 1.
                            List<CustomFilterTable> customFilterTables = new ArrayList<>();
                            List<CustomField> customFieldList = configResult.getPeopleCustomFieldList();
                            for (int i = 0; i < customFieldList.size(); i++) {
                                customFilterTables.add(new CustomFilterTable(customFieldList.get(i).getSyncSource(),
                                        customFieldList.get(i).getSingular(),
                                        customFieldList.get(i).getPlural(),
                                        customFieldList.get(i).getOnOff() ? 1 : 0,
                                        customFieldList.get(i).getItemOrder(),
                                        customFieldList.get(i).isEditable() ? 1 : 0,
                                        customFieldList.get(i).getFieldName(),
                                        customFieldList.get(i).getDisplayPeopleFilter() ? 1 : 0,
                                        customFieldList.get(i).getColumnName()));
                            }
                            // The rows are saved on a new thread that nobody waits for, so the
                            // steps below run before the save finishes.
                            new Thread(new CustomFieldSaver(customFilterTables, 0)).start();
                        } else if (configResult.getPeopleCustomFieldList() != null) {
                            // A present but empty list runs CleanupTask(8) on its own thread,
                            // while a null list leaves the stored filters untouched.
                            new Thread(new CleanupTask(8)).start();
                        }
                        /*custom filter code ends here*/
                        if (configResult.isFeedbackEnabled() != null) {
                            // The event is emitted with no fields set; the booleanValue call below
                            // has no effect beyond unboxing.
                            FeedbackEvent feedbackEvent = new FeedbackEvent();
                            configResult.isFeedbackEnabled().booleanValue();
                            WebViewFactoryAdapter.getCompatInstance().setFeedbackEnabled(configResult.isFeedbackEnabled());
                            /**
                             * Post the subject
                             */
                            ((PublishSubject) AuthResultCallback.getInstance().subject).onNext(feedbackEvent);
                        }
                        if (configResult.getLaunchpadEnabled() != null) {
                            LaunchpadEvent event = new LaunchpadEvent();
                            configResult.getLaunchpadEnabled().booleanValue();
                            WebViewFactoryAdapter.getCompatInstance().setLaunchpadEnabled(configResult.getLaunchpadEnabled());
                            // Creates the LaunchpadSubjects singleton under a class lock if no
                            // instance exists yet, so the emit below always has a subject.
                            if (LaunchpadSubjects.instance == null) {
                                synchronized (LaunchpadSubjects.class) {
                                    if (LaunchpadSubjects.instance == null) {
                                        LaunchpadSubjects.instance = new LaunchpadSubjects();
                                    }
                                }
                            }
                            /**
                             * Post the subject
                             */
                            ((PublishSubject) LaunchpadSubjects.instance.subject).onNext(event);
                        }
                        // Null flags in this group leave the adapter's or PrefsHolder's previous
                        // values unchanged.
                        if (configResult.getNativeVideoEnabled() != null) {
                            WebViewFactoryAdapter.getCompatInstance().setNativeVideoEnabled(configResult.getNativeVideoEnabled());
                        }
                        if (configResult.getAutomatedTranslationEnabled() != null) {
                            PrefsHolder.setAutomatedTranslation(configResult.getAutomatedTranslationEnabled());
                        }
                        if (configResult.isEmailProductResearch() != null) {
                            WebViewFactoryAdapter.getCompatInstance().setEmailProductResearch(configResult.isEmailProductResearch());
                        }
                        //Site mention feature
                        AppPreferences.getInstance();
                        // A missing site mention flag counts as false, so it is written on every
                        // response.
                        boolean isSiteMentionEnabled = configResult.getSiteMentionEnabled() != null
                                ? configResult.getSiteMentionEnabled().booleanValue() : false;
                        SharedPreferences.Editor siteMentionEditor = BaseApplication.appContext
                                .getSharedPreferences("NextPageTokenPopular", 0).edit();
                        // The preference key starts with "sSite", so readers must use this exact
                        // key.
                        siteMentionEditor.putBoolean("sSiteMentionEnabled", isSiteMentionEnabled);
                        siteMentionEditor.apply();

                        // Emitted on every successful response with the event, feed and advocacy
                        // flags, whether or not they changed.
                        EmployeeEvent employeeEvent = new EmployeeEvent();
                        employeeEvent.eventOn = configResult.isEventOn();
                        employeeEvent.feedOn = configResult.isFeedOn();
                        employeeEvent.employeeAdvocacyEnabled = configResult.isEmployeeAdvocacyEnabled();
                        ((PublishSubject) EmployeeSettingsBus.getInstance().subject).onNext(employeeEvent);
                        /*If any changes in the Feed on/off adjust them accordingly*/
                        if (presenter.loading) {
                            // Runs only when the feed switch changed: turning the feed off sends
                            // loading true, turning it on sends loading false. Example: stored on
                            // and config off gives loading true and feedOn false.
                            if (!configResult.isFeedOn()) {
                                FeedModeEvent event = new FeedModeEvent();
                                event.loading = true;
                                event.feedOn = configResult.isFeedOn();
                                /*Post the event*/
                                ((PublishSubject) EventBus.getInstance().subject).onNext(event);
                            } else {
                                FeedModeEvent event = new FeedModeEvent();
                                event.loading = false;
                                event.feedOn = configResult.isFeedOn();
                                ((PublishSubject) EventBus.getInstance().subject).onNext(event);
                            }
                        }
                        AppPreferences.getInstance();
                        // The fixed value 48020 is passed to q_2.z under "AppVersionPolling" on
                        // every successful response.
                        q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "AppVersionPolling", 48020);

                        /*
                         * For logo in force upgrade screen
                         * */
                        if (AppUtils.isNonEmpty(configResult.getLogoUrl())) {
                            // The splash image is downloaded only when the logo URL differs,
                            // ignoring case, from the stored splash URL.
                            String logoUrl = configResult.getLogoUrl();
                            if (!logoUrl.equalsIgnoreCase(AppPreferences.getInstance().getSplashImgUrl())) {
                                presenter.downloadSplashImage(configResult.getLogoUrl());
                            }
                        }

                        /*
                         * Code for enterprise search
                         * */
                        EnterpriseSearch currentTileData = configResult.getEnterpriseSearch();
                        // The current enterprise search tile and the full list go to the shared
                        // static saver, also used by the default branch.
                        List<EnterpriseSearch> enterpriseSearchList = configResult.getEnterpriseSearchList();
                        SyncServerOperations.saveEnterpriseSearches(currentTileData, enterpriseSearchList);
                    }
                }
                break;
            default:
                // Same response gate as mode 0; the body is read as a ConfigEnvelope instead.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    Object object = response.body();
                    ConfigEnvelope body = null;
                    // The "error" status check again ignores case.
                    if(!((ConfigEnvelope) object).getStatus().equalsIgnoreCase("error") ){
                        body = (ConfigEnvelope) object;
                        if (body != null && body.getResult() != null) {
                            // Any exception in the steps below is logged and ends processing, so
                            // later flags keep their previous values.
                            try {

                                // Cleared first, before any of the other values are applied.
                                AppPreferences.getInstance().setNeeSyncApi(false);

                                AppPreferences.getInstance().setNotificationCount(body.getResult().getNotificationCount());

                                /*For regional support*/
                                if (body.getResult().getLanguageLocaleKey() != null
                                        && !body.getResult().getLanguageLocaleKey()
                                        .equals("")) {
                                    // The locale changes only for a non-null, non-empty key, using
                                    // the context passed at construction.
                                    AppHelper.setLocale(context,
                                            body.getResult().getLanguageLocaleKey());
                                }
                                // Account connection flags are copied into the compat adapter as
                                // sent.
                                WebViewFactoryAdapter.getCompatInstance().setConnectedBoxAccount(body.getResult().getHasConnectedBoxAccount());
                                WebViewFactoryAdapter.getCompatInstance().setConnectedDropBoxAccount(body.getResult().getHasConnectedDropboxAccount());
                                WebViewFactoryAdapter.getCompatInstance().setConnectedGoogleDriveAccount(body.getResult().getHasConnectedGoogleDriveAccount());
                                // When this flag is present, its value goes to
                                // setConnectedOneDriveAccount and setFuji becomes true; when
                                // absent, both are set to false.
                                if (body.getResult().getHasConnectedConfluenceAccount() != null) {
                                    WebViewFactoryAdapter.getCompatInstance().setConnectedOneDriveAccount(body.getResult().getHasConnectedConfluenceAccount());
                                    WebViewFactoryAdapter.getCompatInstance().setFuji(true);
                                } else {
                                    WebViewFactoryAdapter.getCompatInstance().setFuji(false);
                                    WebViewFactoryAdapter.getCompatInstance().setConnectedOneDriveAccount(false);
                                }
                                WebViewFactoryAdapter.getCompatInstance().setConnectedSharePointAccount(body.getResult().getHasConnectedSharePointAccount());

                                // The OneDrive flag has its own setter, separate from the
                                // connection flag set above.
                                WebViewFactoryAdapter.getCompatInstance().setOneDriveConnectedFlag(body.getResult().getHasConnectedOneDriveAccount());
                                WebViewFactoryAdapter.getCompatInstance().setCrmEnabled(body.getResult().isCRMEnabled());

                                WebViewFactoryAdapter.getCompatInstance().setFileUploadAllowed(body.getResult().getAllowFileUpload());
                                //mobile additional security
                                AppPreferences.getInstance().setMobileAppAdditionalSecurityEnabled(body.getResult().isMobileAppAdditionalSecurityEnabled());

                                PrefsHolder.setRecognitionUserReady(body.getResult().getIsRecognitionUserReady());
                                PrefsHolder.setRecognitionMasterEnabled(body.getResult().getRecognitionMasterEnabled());
                                // The notification fetch request goes through the delegate of
                                // getInstance(), not the compat instance; a failing emit is caught
                                // here, so the remaining steps still run.
                                ActionEvent event = new ActionEvent();
                                event.fetchNotification = true;
                                WebViewFactoryAdapter adapter = WebViewFactoryAdapter.getInstance();
                                try {
                                    ((PublishSubject) adapter.delegate).onNext(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.logException(e);
                                }
                                WebViewFactoryAdapter.getCompatInstance().setFeedbackEnabled(body.getResult().isFeedbackEnabled());
                                WebViewFactoryAdapter.getCompatInstance().setEmailProductResearch(body.getResult().isEmailProductResearch());
                                // Unlike mode 0, the feedback event is emitted unconditionally
                                // here.
                                FeedbackEvent feedbackEvent = new FeedbackEvent();
                                ((PublishSubject) AuthResultCallback.getInstance().subject).onNext(feedbackEvent);
                                /*
                                 * Code for enterprise search
                                 * */
                                EnterpriseSearch currentTileData = body.getResult().getEnterpriseSearch();
                                List<EnterpriseSearch> enterpriseSearchList = body.getResult().getEnterpriseSearchList();
                                // Saves the enterprise search data the same way as mode 0.
                                SyncServerOperations.saveEnterpriseSearches(currentTileData, enterpriseSearchList);

                                // Same key handling as mode 0: guarded by v.J, then the key goes
                                // to a0_2.n0 and the retry policy is reset.
                                if (v.J(body.getResult().getHarnessAPIKey())) {
                                    a0_2.n0(body.getResult().getHarnessAPIKey());
                                    SchedulerHolder.retryPolicy.reset();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.logException(e);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Both modes only print the stack trace; nothing is stored, emitted or retried, so earlier
     * settings stay in effect.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (mode) {
            case 0:
                throwable.printStackTrace();
                break;
            default:
                throwable.printStackTrace();
                break;
        }
    }

    /**
     * The third argument becomes mode: pass 0 for the full ConfigResponse handling, any other
     * value for the ConfigEnvelope handling.
     */
    public ConfigCallback(SyncServerOperations presenter, Context context, int n) {
        this.mode=n;this.presenter=presenter;this.context=context;
    }
}
