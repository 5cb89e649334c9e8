/*
 * Handles the results of several different Retrofit requests in one callback class. The integer
 * `type` fixed at construction picks the branch, and each branch casts the shared `owner`,
 * `label`, `payload` and `refresh` fields to the types it needs. Types 0 and 4 decrypt an org
 * record with a key built from the label and the org id, persist its settings, emit an event and
 * report a yes/no analytics status. Types 1 and 5 record the outcome of a toggle in a one-element
 * boolean array, and types 2 and 6 republish the like state on error. Type 3 and every other value
 * refresh a page-list fragment's views.
 */
package app.callbacks2;

import android.view.View;

import androidx.fragment.app.q_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.zeus.HttpRequestActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;
import analytics2.AnalyticsLogger;
import app.api.ContentActions;
import app.config2.AppPreferences;
import app.content.ContentType;
import app.controllers.ConnectivityChecker;
import app.context.BaseApplication;
import app.core2.ErrorLogger;
import app.devicetoken.MyUtility;
import app.feed8.FeedResponse;
import app.sitepages.PageListAdapter;
import app.util.CommonUtils;
import app.util3.AppUtils;

import events.AppEventBus;
import favorite.ProfileFavoriteResponse;
import globals.AppGlobals;
import java.io.Serializable;
import logging.Logger;
import org.json.JSONObject;
import pages.PagesResponse;
import recognition.RecognitionInjectTarget;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sfmodels.BasicStatusResponse;
import sfmodels.OrgInfoResponse;
import ts.StatusEvent2;
import database.DatabaseManager;


import zeusmodels.ContentStatusResponse;
import zeusmodels.OrgConfigResponse;

/**
 * Every branch trusts that the constructor arguments match `type`. A mismatched owner or payload
 * fails with ClassCastException only when the response or failure arrives, not at construction.
 */
public final class ResponseCallback implements Callback {
    /**
     * Selects the branch in both callbacks: 0 to 6 have explicit cases, and every other value
     * falls into `default`.
     */
    public final int type;
    /**
     * Cast to SyncServerOperations in branch 0, to ContentActions in 4 to 6, and to one of two
     * page-detail fragment classes in 3 and `default`; branches 1 and 2 call only static methods
     * and never read it.
     */
    public final Object owner;
    /**
     * Prefix of the decryption key in branches 0 and 4, id passed to the publish methods in 1, 2,
     * 5 and 6, and adapter argument in 3 and `default`.
     */
    public final String label;
    /**
     * A String email in 0 and 4, a boolean[] result flag in 1 and 5, a ContentType in 2 and 6, and
     * a String adapter argument in 3 and `default`; any of these fits because arrays, Strings and
     * enums are Serializable.
     */
    public final Serializable payload;
    /**
     * In 0 and 4, true means only analytics is notified after success; in 1, 2, 5 and 6 its
     * negation is what gets republished; in 3 and `default`, true updates the existing adapter
     * instead of reattaching it.
     */
    public final boolean refresh;

    /**
     * Stores the arguments unchanged, with no check that their types suit `type`.
     */
    public ResponseCallback(Object owner, String label, Serializable payload, boolean refresh, int type) {
        this.type = type;
        this.owner = owner;
        this.label = label;
        this.payload = payload;
        this.refresh = refresh;
    }

    /**
     * Called for transport failures (no HTTP response). Every branch prints the stack trace first,
     * and some also undo or report the attempted action.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        int type = this.type;
        String query = this.label;
        boolean refresh = this.refresh;
        Serializable ids = this.payload;
        Object repo = this.owner;
        // Branches 2 and 6 only log here, while their onResponse counterparts republish the
        // negated state on an error status.
        switch (type) {
            case 0: {
                t.printStackTrace();
                // Reports status "no" for the email held in the payload, then passes the throwable
                // on through the event below.
                SyncServerOperations.sendStatusEmail(((SyncServerOperations) repo), AnalyticsEvent.workEmailLogin, (String) ids, "no");
                // The throwable is set on the event before it is emitted, so listeners receive the
                // failure cause.
                com.google.gson.internal.e_2 currentUser = new com.google.gson.internal.e_2(2, null);
                currentUser.A = t;
                ConnectivityChecker.getInstance().emit(currentUser);
                break;
            }
            case 1: {
                t.printStackTrace();
                // Republishes the negated refresh value for this label, and the flag written next
                // tells the caller the toggle failed.
                SyncServerOperations.publishSiteFavorite(query, !refresh);
                ((boolean[]) ids)[0] = false;
                break;
            }
            case 2:
                t.printStackTrace();
                break;
            case 3: {
                t.printStackTrace();
                // The fragment is touched only while hostContext is set and it is still added;
                // otherwise its views may be gone and the failure is only logged.
                Sites_DashBoard_Pages_PageDetail_Activity activity = (Sites_DashBoard_Pages_PageDetail_Activity) repo;
                if (activity.hostContext != null && activity.isAdded()) {
                    activity.hideProgress();
                    if (activity.swipeRefreshLayout != null) {
                        // Re-enabling swipe and clearing the spinner lets the user pull to retry
                        // after the failure.
                        activity.swipeRefreshLayout.setEnabled(true);
                        activity.swipeRefreshLayout.setRefreshing(false);
                    }
                    // The error message comes from the host activity only when it is an
                    // HttpRequestActivity; for any other host the spinner stops with no message
                    // shown.
                    if (activity.getActivity() instanceof HttpRequestActivity) {
                        activity.showError(((HttpRequestActivity) activity.getActivity()).getFailureError(t), activity.pageList.size(), activity.emptyView, activity.errorView, activity.errorText);
                    }
                }
                break;
            }
            case 4: {
                t.printStackTrace();
                // Same flow as branch 0, but routed through ContentActions and AppEventBus with
                // event code 9.
                ContentActions.sendStatusCallback(((ContentActions) repo), AnalyticsEvent.workEmailLogin, (String) ids, "no");
                com.google.firebase.database.core.view.e_2 sessionEvent = new com.google.firebase.database.core.view.e_2(9);
                sessionEvent.A = t;
                AppEventBus.getInstance().post(sessionEvent);
                break;
            }
            case 5: {
                t.printStackTrace();
                ContentActions contentActions = (ContentActions) repo;
                ContentActions instance = ContentActions.getInstance();
                contentActions.getClass();
                // Same revert as branch 1, using ContentActions.publishSiteUpdate instead.
                ContentActions.publishSiteUpdate(query, !refresh);
                ((boolean[]) ids)[0] = false;
                break;
            }
            case 6:
                t.printStackTrace();
                break;
            default: {
                t.printStackTrace();
                // Same handling as branch 3 for the second page-detail fragment class.
                com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity activity = (com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity) repo;
                if (activity.hostContext != null && activity.isAdded()) {
                    activity.hideProgress();
                    if (activity.swipeRefreshLayout != null) {
                        activity.swipeRefreshLayout.setEnabled(true);
                        activity.swipeRefreshLayout.setRefreshing(false);
                    }
                    if (activity.getActivity() instanceof com.oblalin.aurora.zeus.HttpRequestActivity) {
                        activity.showError(((com.oblalin.aurora.zeus.HttpRequestActivity) activity.getActivity()).getFailureError(t), activity.pageList.size(), activity.emptyView, activity.errorView, activity.errorText);
                    }
                }
                break;
            }
        }
    }

    /**
     * Called for every HTTP response, including error statuses. Each branch treats a response as
     * usable only when it is non-null, isSuccessful() is true and errorBody() is null; most
     * branches also reject a body whose status is "error" in any letter case.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        OrgInfoResponse orgInfoResponse;
        int type = this.type;
        String key = this.label;
        boolean success = this.refresh;
        Serializable value = this.payload;
        Object model = this.owner;
        switch (type) {
            case 0: {
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    Object body = response.body();
                    // The cast result is assigned inside the condition, so orgInfoResponse is set
                    // only when the body is non-null; a status of "Success" also passes because
                    // the comparison ignores case.
                    if (body != null && (orgInfoResponse = (OrgInfoResponse) body).getStatus() != null && orgInfoResponse.getStatus().equalsIgnoreCase("success")) {
                        // The encrypted org string and the key built below are the two inputs to
                        // AppUtils.decryptPayload.
                        String decryptionKey = orgInfoResponse.getResult().getOrgInfo();
                        String orgId = orgInfoResponse.getResult().getOrgId();
                        // Key is the label followed by at most the last six characters of the org id
                        if (orgId.length() >= 6) {
                            // For label "k" and org id "00AB123456", the last six characters
                            // "123456" give key "k123456"; for org id "A12" the whole id is
                            // appended, giving "kA12".
                            key = CommonUtils.newBuilder(key).append(orgId.substring(orgId.length() - 6)).toString();
                        } else {
                            key = CommonUtils.concatPlain(key, orgId);
                        }
                        try {
                            // Decryption errors, malformed JSON, a missing key, or a non-integer
                            // flag in getInt all throw and end in the catch below.
                            JSONObject org = new JSONObject(AppUtils.decryptPayload(decryptionKey, key));
                            orgInfoResponse.getResult().setOrgId(org.getString("org_id"));
                            orgInfoResponse.getResult().setOrg_name(org.getString("org_name"));
                            orgInfoResponse.getResult().setSimpplrHomeUrl(org.getString("simpplr_home_url"));
                            orgInfoResponse.getResult().setSimpplrBaseUrl(org.getString("simpplr_base_url"));
                            orgInfoResponse.getResult().setSimpplr_rest_services_base_url(org.getString("simpplr_rest_services_base_url"));
                            orgInfoResponse.getResult().setOrgSfOauthUrl(org.getString("org_sf_oauth_url"));
                            orgInfoResponse.getResult().setOrgSfInstanceUrl(org.getString("org_sf_instance_url"));
                            orgInfoResponse.getResult().setClientId(org.getString("client_id"));
                            orgInfoResponse.getResult().setClientSecret(org.getString("client_secret"));
                            // Only the integer 1 maps to true; 0, 2 or any other value gives
                            // false.
                            orgInfoResponse.getResult().setAutoFillDomain(org.getInt("auto_fill_domain") == 1);
                            orgInfoResponse.getResult().setLoginUsingMobileBrowser(org.getInt("login_using_mobile_browser") == 1);
                            orgInfoResponse.getResult().setMobile_app_pulse_image_url(org.getString("mobile_app_pulse_image_url"));
                            orgInfoResponse.getResult().setMobile_app_splash_image_url(org.getString("mobile_app_splash_image_url"));
                        } catch (Exception exception) {
                            Logger.logException(exception);
                            exception.printStackTrace();
                            com.google.gson.internal.e_2 currentUser = new com.google.gson.internal.e_2(2, null);
                            currentUser.A = new Throwable("DECRIPTION_ERROR");
                            ConnectivityChecker.getInstance().emit(currentUser);
                            return;
                        }
                        AppPreferences.getInstance().getClass();
                        AppPreferences.markEmailActivityPlayed();
                        AppPreferences.getInstance();
                        // Settings are persisted only after every field decrypted, so a partial
                        // record is never written.
                        AppPreferences.setClientId(orgInfoResponse.getResult().getClientId());
                        AppPreferences.getInstance().setOrgSfInstanceUrl(orgInfoResponse.getResult().getOrgSfOauthUrl());
                        AppPreferences.getInstance().setOrgIdFromEmail(orgInfoResponse.getResult().getOrgId());
                        AppPreferences.getInstance().setOrgName(orgInfoResponse.getResult().getOrg_name());
                        AppPreferences.getInstance().setRestServicesBaseUrl(orgInfoResponse.getResult().getSimpplr_rest_services_base_url());
                        AppPreferences.getInstance().setBaseUrl(orgInfoResponse.getResult().getSimpplrBaseUrl());
                        // The payload email is stored alongside the org settings.
                        AppPreferences.getInstance().setUserEmail((String) value);
                        // A refresh only notifies analytics. A first lookup instead emits the
                        // populated response so listeners can act on the org data.
                        if (success) {
                            AnalyticsLogger.getInstance().getClass();
                            AnalyticsLogger.onOrgInfoRefreshed();
                        } else {
                            com.google.gson.internal.e_2 currentUser = new com.google.gson.internal.e_2(2, null);
                            currentUser.s = orgInfoResponse;
                            ConnectivityChecker.getInstance().emit(currentUser);
                        }
                        // Reports "yes" only on this fully decrypted and persisted path.
                        SyncServerOperations.sendStatusEmail((SyncServerOperations) model, AnalyticsEvent.workEmailLogin, (String) value, "yes");
                        return;
                    }
                    // Reached when the body is null or its status is anything but "success"; the
                    // event carries the body, which may be null.
                    com.google.gson.internal.e_2 currentUser = new com.google.gson.internal.e_2(2, null);
                    currentUser.s = (OrgInfoResponse) body;
                    ConnectivityChecker.getInstance().emit(currentUser);
                    // With a body, the analytics event is built here so it can include the
                    // server's error code and message, not just "no". JSONObject.put may throw
                    // JSONException, which is caught, so trackEvent still runs with whichever
                    // fields were added.
                    if (body != null) {
                        SyncServerOperations syncServerOperations = (SyncServerOperations) model;
                        AnalyticsEvent workEmailLogin = AnalyticsEvent.workEmailLogin;
                        syncServerOperations.getClass();
                        JSONObject task = new JSONObject();
                        try {
                            task.put("status", "no");
                            task.put("email", (String) value);
                            task.put("error_code", ((OrgInfoResponse) body).getErrorCode());
                            task.put("error_message", ((OrgInfoResponse) body).getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logException(e);
                        }
                        AnalyticsTracker.trackEvent(workEmailLogin, task);
                        return;
                    }
                    // A null body has no error details, so only the plain "no" status is sent.
                    SyncServerOperations.sendStatusEmail((SyncServerOperations) model, AnalyticsEvent.workEmailLogin, (String) value, "no");
                    return;
                }
                // A null or unsuccessful HTTP response in this branch emits an event without a
                // body and reports the plain "no" status.
                com.google.gson.internal.e_2 failedLookup = new com.google.gson.internal.e_2(2, null);
                ConnectivityChecker.getInstance().emit(failedLookup);
                SyncServerOperations.sendStatusEmail((SyncServerOperations) model, AnalyticsEvent.workEmailLogin, (String) value, "no");
                break;
            }
            case 1: {
                // A null body passes this test, because only an explicit "error" status is
                // rejected here.
                if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((ProfileFavoriteResponse) response.body()).status != null && ((ProfileFavoriteResponse) response.body()).status.equalsIgnoreCase("error"))) {
                    // Only a "success" status with a non-empty label sets the flag true; with a
                    // null or empty label the flag is left as the caller set it. For example,
                    // "SUCCESS" sets true, "error" reverts through the outer else, and a null
                    // status or "pending" reverts at the next step.
                    if (response.body() != null && (((ProfileFavoriteResponse) response.body()).status != null && ((ProfileFavoriteResponse) response.body()).status.equalsIgnoreCase("success"))) {
                        if (key != null && !key.isEmpty()) {
                            ((boolean[]) value)[0] = true;
                            return;
                        }
                        return;
                    }
                    // A null body or a status other than success/error is handled the same as an
                    // error: the negated state is republished and the flag is cleared.
                    SyncServerOperations.publishSiteFavorite(key, !success);
                    ((boolean[]) value)[0] = false;
                    return;
                }
                SyncServerOperations.publishSiteFavorite(key, !success);
                ((boolean[]) value)[0] = false;
                break;
            }
            case 2: {
                // Any usable, non-error response counts as success, with nothing to update.
                if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((BasicStatusResponse) response.body()).getStatus() != null && ((BasicStatusResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                    return;
                }
                // On an error, republishes the negated refresh value for this label and content
                // type.
                SyncServerOperations.publishLikeState(!success, key, (ContentType) value);
                break;
            }
            case 3: {
                Sites_DashBoard_Pages_PageDetail_Activity activity = (Sites_DashBoard_Pages_PageDetail_Activity) model;
                // Unlike onFailure, this guard checks getActivity() instead of hostContext before
                // touching views.
                if (activity.getActivity() != null && activity.isAdded()) {
                    // isLoaded is set before the response is checked, so an error response still
                    // marks the fragment as loaded.
                    activity.isLoaded = true;
                    activity.hideProgress();
                    if (activity.swipeRefreshLayout != null) {
                        activity.swipeRefreshLayout.setEnabled(true);
                        activity.swipeRefreshLayout.setRefreshing(false);
                    }
                    if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((PagesResponse) response.body()).getStatus() != null && ((PagesResponse) response.body()).getStatus().equalsIgnoreCase("error"))) {
                        if (response.body() != null) {
                            PagesResponse pagesResponse = (PagesResponse) response.body();
                            if (pagesResponse.getResult() != null) {
                                // The positive next-page token is passed on, while zero and
                                // negative tokens are replaced by -1. For example, token 3 passes
                                // through, and 0 becomes -1.
                                if (pagesResponse.getResult().getNextPageToken() > 0) {
                                    AppPreferences.getInstance().getClass();
                                    q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_ObvaFen", pagesResponse.getResult().getNextPageToken());
                                } else {
                                    AppPreferences.getInstance().getClass();
                                    q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_ObvaFen", -1);
                                }
                                // The category heading is taken from the first item only, and only
                                // when the list is non-empty and that item has a name.
                                if (pagesResponse.getResult().getListOfItems().size() > 0 && pagesResponse.getResult().getListOfItems().get(0).getCategoryName() != null) {
                                    activity.categoryNameText.setText(pagesResponse.getResult().getListOfItems().get(0).getCategoryName());
                                }
                                // With no pageList nothing is rendered, and the method returns
                                // without touching visibility.
                                if (activity.pageList != null) {
                                    activity.pageList.clear();
                                    activity.pageList.addAll(pagesResponse.getResult().getListOfItems());
                                    // The adapter is created once and reused by later responses,
                                    // because it wraps the same pageList instance that was just
                                    // refilled.
                                    if (activity.pageAdapter == null) {
                                        activity.pageAdapter = new PageListAdapter(activity.pageList, activity.hostContext, activity.recyclerView, this.label, (String) value);
                                    }
                                    // A first load clears recycled views and attaches the adapter.
                                    // A refresh only notifies the existing adapter and gives it
                                    // the stored token, read with a default of -2 when the key is
                                    // absent.
                                    if (!success) {
                                        activity.recyclerView.getRecycledViewPool().clear();
                                        activity.recyclerView.setAdapter(activity.pageAdapter);
                                    } else {
                                        activity.pageAdapter.notifyDataSetChanged();
                                        PageListAdapter pageListAdapter = activity.pageAdapter;
                                        pageListAdapter.getClass();
                                        pageListAdapter.nextPageToken = BaseApplication
                                                .appContext.getSharedPreferences("NextPageTokenPopular", 0)
                                                .getInt("nextPageTokenPagesListing_Site_ObvaFen", -2);
                                    }
                                    // With items, the list is shown and the empty view hidden.
                                    // With zero items, only the empty view is made visible, and
                                    // the list's visibility is left as it was.
                                    if (activity.pageList != null && activity.pageList.size() > 0) {
                                        activity.recyclerView.setVisibility(View.VISIBLE);
                                        activity.recyclerView.setAdapter(activity.pageAdapter);
                                        activity.emptyView.setVisibility(View.GONE);
                                        return;
                                    }
                                    activity.emptyView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // An error status shows the host activity's response message. With a null
                    // response, or a host that is not an HttpRequestActivity, only the spinner is
                    // stopped.
                    if (response != null && activity.getActivity() instanceof HttpRequestActivity) {
                        activity.showError(((HttpRequestActivity) activity.getActivity()).getResponseError(response), activity.pageList.size(), activity.emptyView, activity.errorView, activity.errorText);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                // Org config lookup: same acceptance and decryption flow as branch 0, but it
                // reports through ContentActions and AppEventBus.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    Object body = response.body();
                    if (body != null && (((OrgConfigResponse)body).getStatus() != null && ((OrgConfigResponse)body).getStatus().equalsIgnoreCase("success"))) {
                        String orgConfigString = ((OrgConfigResponse)body).getResult().getOrgInfo();
                        String orgId = ((OrgConfigResponse)body).getResult().getOrgId();
                        // Key is the label followed by at most the last six characters of the org id
                        String org_id = CommonUtils.concatPlain(key, "");
                        if (orgId.length() >= 6) {
                            org_id = CommonUtils.newBuilder(org_id).append(orgId.substring(orgId.length() - 6)).toString();
                        } else {
                            org_id = CommonUtils.concatPlain(org_id, orgId);
                        }
                        try {
                            // This record must also contain "redirect_url", and a missing key
                            // throws into the catch; unlike branch 0, it does not read
                            // login_using_mobile_browser.
                            JSONObject config = new JSONObject(AppUtils.decryptPayload(orgConfigString, org_id));
                            ((OrgConfigResponse)body).getResult().setOrgId(config.getString("org_id"));
                            ((OrgConfigResponse)body).getResult().setOrg_name(config.getString("org_name"));
                            ((OrgConfigResponse)body).getResult().setSimpplrHomeUrl(config.getString("simpplr_home_url"));
                            ((OrgConfigResponse)body).getResult().setSimpplrBaseUrl(config.getString("simpplr_base_url"));
                            ((OrgConfigResponse)body).getResult().setSimpplr_rest_services_base_url(config.getString("simpplr_rest_services_base_url"));
                            ((OrgConfigResponse)body).getResult().setOrgSfOauthUrl(config.getString("org_sf_oauth_url"));
                            ((OrgConfigResponse)body).getResult().setOrgSfInstanceUrl(config.getString("org_sf_instance_url"));
                            ((OrgConfigResponse)body).getResult().setClientId(config.getString("client_id"));
                            ((OrgConfigResponse)body).getResult().setRedirect_url(config.getString("redirect_url"));
                            ((OrgConfigResponse)body).getResult().setClientSecret(config.getString("client_secret"));
                            ((OrgConfigResponse)body).getResult().setAutoFillDomain(config.getInt("auto_fill_domain") == 1);
                            ((OrgConfigResponse)body).getResult().setMobile_app_pulse_image_url(config.getString("mobile_app_pulse_image_url"));
                            ((OrgConfigResponse)body).getResult().setMobile_app_splash_image_url(config.getString("mobile_app_splash_image_url"));
                        } catch (Exception e) {
                            // Returns before any setting is stored and before any status is
                            // reported, as in branch 0.
                            ErrorLogger.logException(e);
                            e.printStackTrace();
                            com.google.firebase.database.core.view.e_2 sessionEvent = new com.google.firebase.database.core.view.e_2(9);
                            sessionEvent.A = new Throwable("DECRIPTION_ERROR");
                            AppEventBus.getInstance().post(sessionEvent);
                            return;
                        }
                        com.google.gson.internal.e_2.r().getClass();
                        com.google.gson.internal.e_2.O0();
                        com.google.gson.internal.e_2.r();
                        com.google.gson.internal.e_2.D0(((OrgConfigResponse)body).getResult().getClientId());
                        com.google.gson.internal.e_2.r().getClass();
                        com.google.gson.internal.e_2.W0(((OrgConfigResponse)body).getResult().getOrgSfOauthUrl());
                        com.google.gson.internal.e_2.r().getClass();
                        com.google.gson.internal.e_2.U0(((OrgConfigResponse)body).getResult().getOrgId());
                        com.google.gson.internal.e_2.r().getClass();
                        com.google.gson.internal.e_2.V0(((OrgConfigResponse)body).getResult().getOrg_name());
                        com.google.gson.internal.e_2.r().getClass();
                        ((OrgConfigResponse)body).getResult().getSimpplr_rest_services_base_url();
                        com.google.gson.internal.e_2.r().getClass();
                        com.google.gson.internal.e_2.k0(((OrgConfigResponse)body).getResult().getSimpplr_rest_services_base_url());
                        com.google.gson.internal.e_2.r().getClass();
                        String redirectUrl = ((OrgConfigResponse)body).getResult().getRedirect_url();
                        // A blank redirect URL is ignored. A non-empty one replaces
                        // AppGlobals.redirectUrl when the global is blank or different, and is
                        // written to DatabaseManager only when P() returns true.
                        if (MyUtility.isNonEmptyString(redirectUrl)) {
                            if (!(MyUtility.isNonEmptyString(AppGlobals.redirectUrl))||!AppGlobals.redirectUrl.equals(redirectUrl)) {
                                AppGlobals.redirectUrl = redirectUrl;
                                if (com.google.gson.internal.e_2.P()) {
                                    DatabaseManager.getInstance().putString("redirectUrl", redirectUrl);
                                }
                            }
                        }
                        // A refresh only notifies analytics; otherwise the decrypted config
                        // response is posted for listeners.
                        if (success) {
                            AnalyticsLogger.getInstance().getClass();
                            AnalyticsLogger.onOrgInfoRefreshed();
                        } else {
                            com.google.firebase.database.core.view.e_2 sessionEvent = new com.google.firebase.database.core.view.e_2(9);
                            sessionEvent.s = ((OrgConfigResponse)body);
                            AppEventBus.getInstance().post(sessionEvent);
                        }
                        // Status "yes" is reported only after the config decrypted and was
                        // applied.
                        ContentActions.sendStatusCallback(((ContentActions) model), AnalyticsEvent.workEmailLogin, (String) value, "yes");
                        return;
                    }
                    // Reached when the body is null or its status is not "success"; the posted
                    // event carries that body, which may be null.
                    com.google.firebase.database.core.view.e_2 sessionEvent = new com.google.firebase.database.core.view.e_2(9);
                    sessionEvent.s = (OrgConfigResponse) body;
                    AppEventBus.getInstance().post(sessionEvent);
                    // A non-null body lets the analytics event include the server's error code and
                    // message. A failing put is caught, so tracking still happens.
                    if (body != null) {
                        ContentActions contentActions = (ContentActions) model;
                        AnalyticsEvent workEmailLogin = AnalyticsEvent.workEmailLogin;
                        OrgConfigResponse orgInfoResponse1 = ((OrgConfigResponse)body);
                        ContentActions instance = ContentActions.getInstance();
                        contentActions.getClass();
                        JSONObject task = new JSONObject();
                        try {
                            task.put("status", "no");
                            task.put("email", (String) value);
                            task.put("error_code", orgInfoResponse1.getErrorCode());
                            task.put("error_message", orgInfoResponse1.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorLogger.logException(e);
                        }
                        AnalyticsTracker.trackEvent(workEmailLogin, task);
                        return;
                    }
                    // With a null body only the plain "no" status is sent.
                    ContentActions.sendStatusCallback(((ContentActions) model), AnalyticsEvent.workEmailLogin, (String) value, "no");
                    return;
                }
                // A null or unsuccessful HTTP response posts an event without a body and reports
                // the plain "no" status.
                com.google.firebase.database.core.view.e_2 failedConfig = new com.google.firebase.database.core.view.e_2(9);
                AppEventBus.getInstance().post(failedConfig);
                ContentActions.sendStatusCallback(((ContentActions) model), AnalyticsEvent.workEmailLogin, (String) value, "no");
                break;
            }
            case 5: {
                // Same rules as branch 1 for a StatusEvent2 body: a null body passes here, and
                // only a "success" status with a non-empty label sets the flag.
                if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((StatusEvent2)response.body()).getStatus() != null && ((StatusEvent2)response.body()).getStatus().equalsIgnoreCase("error"))) {
                    if (response.body() != null&&(((StatusEvent2)response.body()).getStatus() != null && ((StatusEvent2)response.body()).getStatus().equalsIgnoreCase("success"))) {
                        if (key != null && !key.isEmpty()) {
                            ((boolean[]) value)[0] = true;
                            return;
                        }
                        return;
                    }
                    ContentActions contentActions = (ContentActions) model;
                    ContentActions instance = ContentActions.getInstance();
                    contentActions.getClass();
                    // A null body or a status other than success/error is treated like an error:
                    // the negated state is republished through ContentActions.
                    ContentActions.publishSiteUpdate(key, !success);
                    ((boolean[]) value)[0] = false;
                    return;
                }
                ContentActions.publishSiteUpdate(key, !success);
                ((boolean[]) value)[0] = false;
                break;
            }
            case 6: {
                // A non-error response needs no action; on an error the negated like state is
                // republished for this label and content type.
                if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((ContentStatusResponse)response.body()).getStatus() != null && ((ContentStatusResponse)response.body()).getStatus().equalsIgnoreCase("error"))) {
                    return;
                }
                ContentActions contentActions = (ContentActions) model;
                ContentActions instance = ContentActions.getInstance();
                contentActions.getClass();
                ContentActions.publishLikeUpdate(!success, key, (ContentType) value);
                break;
            }
            default: {
                // Same flow as branch 3 for a FeedResponse body, filling the second fragment class
                // with a RecognitionInjectTarget adapter.
                com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity activity = (com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity) model;
                if (activity.getActivity() != null && activity.isAdded()) {
                    activity.isLoaded = true;
                    activity.hideProgress();
                    if (activity.swipeRefreshLayout != null) {
                        activity.swipeRefreshLayout.setEnabled(true);
                        activity.swipeRefreshLayout.setRefreshing(false);
                    }
                    if (response != null && response.isSuccessful() && response.errorBody() == null && !(response.body() != null && ((FeedResponse)response.body()).getStatus() != null && ((FeedResponse)response.body()).getStatus().equalsIgnoreCase("error"))) {
                        if (response.body() != null) {
                            FeedResponse pagesResponse = (FeedResponse)response.body();
                            if (pagesResponse.getResult() != null) {
                                // As in branch 3, the positive token is passed on, and zero or
                                // negative tokens become -1.
                                if (pagesResponse.getResult().getNextPageToken() > 0) {
                                    com.google.gson.internal.e_2.r().getClass();
                                    q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_ObvaFen", pagesResponse.getResult().getNextPageToken());
                                } else {
                                    com.google.gson.internal.e_2.r().getClass();
                                    q_2.z(BaseApplication.appContext, "NextPageTokenPopular", 0, "nextPageTokenPagesListing_Site_ObvaFen", -1);
                                }
                                if (pagesResponse.getResult().getListOfItems().size() > 0 && pagesResponse.getResult().getListOfItems().get(0).getCategoryName() != null) {
                                    activity.categoryNameText.setText(pagesResponse.getResult().getListOfItems().get(0).getCategoryName());
                                }
                                if (activity.pageList != null) {
                                    activity.pageList.clear();
                                    activity.pageList.addAll(pagesResponse.getResult().getListOfItems());
                                    if (activity.pageAdapter == null) {
                                        // Created only when absent, so later responses refill the
                                        // same list behind this adapter.
                                        activity.pageAdapter = new RecognitionInjectTarget(activity.pageList, activity.hostContext, activity.recyclerView, this.label, (String) value);
                                    }
                                    // A first load reattaches the adapter; a refresh notifies it
                                    // and gives it the stored token, defaulting to -2.
                                    if (!success) {
                                        activity.recyclerView.getRecycledViewPool().clear();
                                        activity.recyclerView.setAdapter(activity.pageAdapter);
                                    } else {
                                        activity.pageAdapter.notifyDataSetChanged();
                                        RecognitionInjectTarget recognizationPageRecyclerAdapter2 = activity.pageAdapter;
                                        recognizationPageRecyclerAdapter2.getClass();
                                        recognizationPageRecyclerAdapter2.nextPageToken = BaseApplication
                                                .appContext.getSharedPreferences("NextPageTokenPopular", 0)
                                                .getInt("nextPageTokenPagesListing_Site_ObvaFen", -2);
                                    }
                                    // Zero items shows only the empty view; otherwise the list is
                                    // shown and the empty view hidden.
                                    if (activity.pageList != null && activity.pageList.size() > 0) {
                                        activity.recyclerView.setVisibility(View.VISIBLE);
                                        activity.recyclerView.setAdapter(activity.pageAdapter);
                                        activity.emptyView.setVisibility(View.GONE);
                                        return;
                                    }
                                    activity.emptyView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Error messages come from the host activity only when it is an
                    // HttpRequestActivity and the response is non-null.
                    if (response != null && activity.getActivity() instanceof com.oblalin.aurora.zeus.HttpRequestActivity) {
                        activity.showError(((com.oblalin.aurora.zeus.HttpRequestActivity) activity.getActivity()).getResponseError(response), activity.pageList.size(), activity.emptyView, activity.errorView, activity.errorText);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Same fields as the first constructor with the arguments in a different order; its Enum
     * payload suits branches 2 and 6, which cast the payload to ContentType.
     */
    public ResponseCallback(Object owner, boolean refresh, String label, Enum payload, int type) {
        this.type = type;
        this.owner = owner;
        this.refresh = refresh;
        this.label = label;
        this.payload = payload;
    }
    /**
     * Fixes `type` to 4, the org-config branch, with a ContentActions owner and the user's email
     * as payload, as that branch's casts need.
     */
    public ResponseCallback(ContentActions contentActions, String label, boolean b, String email) {
        this.type = 4;
        this.owner = contentActions;
        this.label = label;
        this.refresh = b;
        this.payload = email;
    }
}
