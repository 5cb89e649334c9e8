/*
 * Receives `FeedState` emissions from the login flows and handles each according to the `int`
 * fixed at construction. Value 0 handles tokens, 1 user details, 2 app config, and any other value
 * org config. Each branch reacts to `Loading`, to `SearchRefreshEvent` carrying the result data,
 * and to `Error`, mostly by writing into globals, `e_2.r()`, feature flags and fields of the
 * shared login activity. The org-config branch decrypts the org info on the IO dispatcher, fills
 * activity fields and a `Bundle`, then switches to the main thread to start the login. Success
 * paths use `!!` on the activity, so it must still be set when data arrives.
 */
package app.login

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.api.ContentActions
import app.auth.OrgConfig
import app.auth.TokenResponse
import app.bootstrap.AppHelper
import appconfig.AppConfig
import app.core2.ErrorLogger
import app.util.CommonUtils
import globals.AppGlobals
import app.state2.ReloadCoroutine
import app.prefs.PrefsHolder
import features.AppFeatureFlags
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import app.user.UserDetails
import app.zeus.db.AnalyticsTracker as KeyValueStore
import com.google.gson.internal.e_2
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Each collector serves one flow; the constructor's `int` decides how every emitted state is read,
 * so it must match the data type that flow carries.
 */
internal class LoginResultCollector(activity: ZeusLoginActivity, int: Int) : FlowCollector<FeedState<*>> {

    /**
     * Nullable because the UI calls use `?.`, but token, user-detail, config and org paths
     * dereference it with `!!`.
     */
    private var mActivity: ZeusLoginActivity? = activity
    private var int: Int = int


    /**
     * Every `int` value leads to the same `handleEvent` call; the real routing happens inside
     * `handleEvent`.
     */
    override suspend fun emit(value: FeedState<*>) {
        when(int) {
            0 -> { handleEvent( value) }
            1 -> { handleEvent( value) }
            2 -> { handleEvent( value) }
            else -> { handleEvent( value) }
        }
    }

    /**
     * A null state matches none of the `is` checks, so it is ignored in every branch.
     */
    private fun handleEvent(e: FeedState<*>?) {
                    when(int) {
                        0 -> {
                            if (e is Loading<*>) {
                                val show: Boolean = e.isLoading
                                // A `Loading` with `isLoading` false hides nothing here; the
                                // loader is hidden only on the error paths.
                                if(show) {
                                    mActivity?.showLoadingView()
                                }
                            } else if (e is SearchRefreshEvent<*>) {
                                // The cast assumes this flow carries `TokenResponse`; data of any
                                // other type throws `ClassCastException`.
                                val tokenResponse: TokenResponse? = e.data as TokenResponse?
                                if (tokenResponse != null) {
                                    // Both tokens must be non-null, or the activity backs out
                                    // through `onBackPressed`. A null response does nothing at
                                    // all.
                                    if (tokenResponse.accessToken != null && tokenResponse.refreshToken != null) {
                                        val accessToken = tokenResponse.accessToken
                                        // A non-null but empty token is skipped while the flow
                                        // still goes on. For example, access "" with refresh "r1"
                                        // stores only the refresh token, yet the reload is still
                                        // launched.
                                        if (CommonUtils.isNonEmptyString(accessToken)) {
                                            AppGlobals.accessToken = accessToken
                                            // The globals are always set, but the key-value store
                                            // is written only when `e_2.P()` holds.
                                            if (e_2.P()) {
                                                KeyValueStore.getInstance()
                                                    .putValue("AccessToken", accessToken)
                                            }
                                        }
                                        val refreshToken = tokenResponse.refreshToken
                                        if (CommonUtils.isNonEmptyString(refreshToken)) {
                                            AppGlobals.refreshToken = refreshToken
                                            if (e_2.P()) {
                                                KeyValueStore.getInstance()
                                                    .putValue("RefreshToken", refreshToken)
                                            }
                                        }
                                        e_2.r().d1("Active")
                                        val viewModel = mActivity!!.apiRepository!!
                                        // Launched on the repository's `viewModelScope` with its
                                        // own dispatcher, so `emit` returns without waiting for
                                        // the reload.
                                        viewModel.viewModelScope.launch(viewModel.dispatcher) {
                                            ReloadCoroutine(viewModel).invoke()
                                        }
                                    } else {
                                        mActivity?.onBackPressed()
                                    }
                                }
                            } else if (e is Error<*>) {
                                ZeusLoginActivity.hideLoader(mActivity)
                                // Connection failures are recognised only by this exact cause
                                // message. The type passed here is 0, while branches 1 and 2 pass
                                // 1.
                                if (e.cause?.message == "ERROR_INTERNETCONNECTION") {
                                    ZeusLoginActivity.showErrorWithType(
                                        mActivity,
                                        0,
                                        e.code,
                                        e.message
                                    )
                                } else {
                                    ZeusLoginActivity.showError(mActivity, e.code, e.message)
                                }
                            }
                        }
                        1 -> {
                            if (e is SearchRefreshEvent<*>) {

                                // The cast assumes this flow carries `UserDetails`; a null payload
                                // leaves all state unchanged.
                                val userDetails = e.data as UserDetails?

                                if (userDetails != null) {

                                    e_2.r().q0(userDetails.uid)
                                    e_2.r().s0(userDetails.userName)
                                    // A locale such as "en-US" becomes "en_US" before `setLocale`;
                                    // null and empty locales are skipped.
                                    if (userDetails.locale != null && userDetails.locale != "") {
                                        val language = userDetails.locale?.replace("-", "_")
                                        AppHelper.setLocale(mActivity!!, language)
                                    }
                                    if (CommonUtils.isNonEmptyString(userDetails.timezoneIso)) {
                                        e_2.r().f1(userDetails.timezoneIso)
                                    }
                                    if (CommonUtils.isNonEmptyString(userDetails.timezoneName)) {
                                        e_2.r().g1(userDetails.timezoneName)
                                    }
                                    // The offset is widened to `Long`; when it is null, the
                                    // previously stored value is left as it is.
                                    if (userDetails.timezoneOffset != null) {
                                        e_2.r().F0(userDetails.timezoneOffset!!.toLong())
                                    }
                                    e_2.r().N0(userDetails.isAppManager)
                                    e_2.r().n0(userDetails.profileImageUrlOriginal)
                                    AppFeatureFlags.getInstance()
                                        .setConnectedGoogleDriveAccount(userDetails.isHasConnectedGoogleDriveAccount)
                                    AppFeatureFlags.getInstance()
                                        .setConnectedBoxAccount(userDetails.isHasConnectedBoxAccount)
                                    AppFeatureFlags.getInstance()
                                        .setOneDriveConnected(userDetails.isHasConnectedOneDriveAccount)
                                    PrefsHolder.setSharepointConnected(userDetails.isHasConnectedSharepointAccount)
                                    AppGlobals.feedSort = userDetails.feedSort
                                    AppGlobals.feedFilter = userDetails.feedFilter;

                                    // Called after the feed sort and filter globals have been
                                    // assigned, and before the two account flags below are
                                    // written.
                                    ContentActions.getInstance().loadInitialData();
                                    e_2.K0(userDetails.hasConnectedLinkedInAccount);
                                    e_2.r().i1(userDetails.hasConnectedTwitterAccount);
                                }
                            } else if (e is Error<*>) {
                                ZeusLoginActivity.hideLoader(mActivity)
                                if (e.cause?.message == "ERROR_INTERNETCONNECTION") {
                                    ZeusLoginActivity.showErrorWithType(
                                        mActivity,
                                        1,
                                        e.code,
                                        e.message
                                    )
                                } else {
                                    ZeusLoginActivity.showError(mActivity, e.code, e.message)
                                }
                            }
                        }
                        2 -> {
                            if (e is SearchRefreshEvent<*>) {
                                // The cast assumes a `BaseResponse`; a null response is ignored,
                                // with no loader change or error flag.
                                val baseResponse = e.data as BaseResponse<*>?
                                if (baseResponse != null) {
                                    // A missing branding gives a null map, yet the settings
                                    // coroutine still runs with it.
                                    val appConfig = baseResponse.result as AppConfig?
                                    val brandingJson = appConfig?.branding
                                    val brandingMap = brandingJson?.values
                                    // A null `AppConfig` inside a present response counts as a
                                    // failure: the loader is hidden and the view model's error
                                    // flag is set.
                                    if (appConfig != null) {
                                        ErrorLogger.getLifecycleScope(mActivity!!).launch {
                                            mActivity!!.applySettings(brandingMap, appConfig)
                                        }
                                    } else {
                                        ZeusLoginActivity.hideLoader(mActivity)
                                        mActivity?.getLoginViewModel()?.setHasError(true)
                                    }
                                }
                            } else if (e is Error<*>) {
                                ZeusLoginActivity.hideLoader(mActivity)
                                if (e.cause?.message == "ERROR_INTERNETCONNECTION") {
                                    ZeusLoginActivity.showErrorWithType(
                                        mActivity,
                                        1,
                                        e.code,
                                        e.message
                                    )
                                } else {
                                    ZeusLoginActivity.showError(mActivity, e.code, e.message)
                                }
                            }

                        }
                        else -> {
                            // For this request, a `Loading` state changes nothing on screen.
                            if (e is Loading<*>) {
                                // The loading state is not shown for this request
                                val show: Boolean = e.isLoading
                            }else if(e is SearchRefreshEvent<*>){
                                val baseResponse = e.data as BaseResponse<*>?
                                if (baseResponse != null) {
                                    // May be null; the decryption and parsing below then move off
                                    // the main thread onto `Dispatchers.IO`.
                                    val orgConfig = baseResponse.result as OrgConfig?
                                    ErrorLogger.getLifecycleScope(mActivity!!).launch(Dispatchers.IO) {
                                        // Key is the stored prefix followed by the last six characters of the org id
                                        var orgPrefix = orgConfig?.orgId
                                        // For example, an id "ORG0ABC123" (10 characters) keeps
                                        // "ABC123". Ids shorter than six characters are used
                                        // whole, and a null id becomes the text "null" when
                                        // concatenated.
                                        if (orgPrefix != null && orgPrefix.length >= 6) orgPrefix = orgPrefix.substring(orgPrefix.length - 6)
                                        orgPrefix = mActivity!!.orgPrefix + orgPrefix

                                        try {
                                            val orgInfo = orgConfig?.orgInfo
                                            // With no orgInfo the empty string reaches JSONObject,
                                            // which throws JSONException, so login is not started
                                            // and the error is reported.
                                            val orgUrlJson = if (orgInfo != null) AppHelper.decryptText(orgInfo, orgPrefix) else ""

                                            // The parse and every `getString` or `getInt` below
                                            // throw `JSONException` for bad text or a missing key,
                                            // so any absent field stops the flow before
                                            // `startLogin`.
                                            val jsonObj = JSONObject(orgUrlJson)

                                            // Only the fact is logged: the org's sign-in values stay out of the logs.
                                            ErrorLogger.log("login", "org config read, keys: " + jsonObj.length())

                                            // These three activity fields are set before the
                                            // bundle is built, so if a later key is missing they
                                            // keep the new values while login does not start.
                                            mActivity!!.orgSfOauthUrl = jsonObj.getString("org_sf_oauth_url")
                                            mActivity!!.clientId = jsonObj.getString("client_id")
                                            mActivity!!.redirectUrl = jsonObj.getString("redirect_url")
                                            // Only the value 1 means true; any other integer gives
                                            // false, and a non-numeric value throws.
                                            val loginUsingMobileBrowser = jsonObj.getInt("login_using_mobile_browser") == 1
                                            val autoFillDomain = jsonObj.getInt("auto_fill_domain") == 1

                                            // Clear the organization prefix
                                            mActivity!!.orgPrefix =""

                                            // Construct bundle
                                            val bundle = Bundle()
                                            // The keys are the names `startLogin` receives through
                                            // the activity's `bundle`. The OAuth and redirect
                                            // values are read again from the JSON, and `param5`,
                                            // `param7` and `intentExtra` are copied from the
                                            // activity.
                                            bundle.putString("param1", jsonObj.getString("org_sf_oauth_url"))
                                            bundle.putString("client_id", jsonObj.getString("client_id"))
                                            bundle.putBoolean("param4", loginUsingMobileBrowser)
                                            bundle.putString("param5", mActivity!!.param5)
                                            bundle.putBoolean("param6", autoFillDomain)
                                            bundle.putString("redirect_url", jsonObj.getString("redirect_url"))
                                            bundle.putBoolean("param7", mActivity!!.param7)
                                            bundle.putParcelable("param8", mActivity!!.intentExtra)
                                            (mActivity as ZeusLoginActivity).bundle = bundle

                                            e_2.r().y0(2)

                                            // This coroutine runs on IO, so the view-model and
                                            // view updates are posted to the main dispatcher.
                                            ErrorLogger.getLifecycleScope(mActivity!!).launch(Dispatchers.Main) {
                                                val loginViewModel = mActivity!!.getLoginViewModel()
                                                // `showLoading` may be null; `showHideLoading` then
                                                // treats it as true, while `setShowLoader(false)`
                                                // runs only when it is exactly true.
                                                loginViewModel.setLoading(mActivity!!.showLoading)
                                                (mActivity!!).showHideLoading(
                                                    mActivity!!.showLoading ?: true, false
                                                )
                                                if (mActivity!!.showLoading == true) {
                                                    mActivity!!.getLoginViewModel().setShowLoader(false)
                                                }
                                                (mActivity!!).startLogin(
                                                    (mActivity!!).bundle, false
                                                )
                                            }
                                        } catch (e: JSONException) {
                                            // Parse or missing-key failures are logged, then the
                                            // loader is hidden and the error flag set on the main
                                            // thread.
                                            ErrorLogger.logException(e)
                                            withContext(Dispatchers.Main){
                                                ZeusLoginActivity.hideLoader(mActivity)
                                                mActivity?.getLoginViewModel()?.setHasError(true)
                                            }
                                        } catch (e: NullPointerException) {
                                            // Handled like `JSONException`. This includes the
                                            // `NullPointerException` thrown by a `!!` on a cleared
                                            // activity.
                                            ErrorLogger.logException(e)
                                            withContext(Dispatchers.Main){
                                                ZeusLoginActivity.hideLoader(mActivity)
                                                mActivity?.getLoginViewModel()?.setHasError(true)
                                            }
                                        }
                                    }

                                }
                            } else if (e is Error<*>) {
                                // Unlike the other branches, an error here only sets the error
                                // flag; the loader is not hidden and no message is shown.
                                mActivity!!.getLoginViewModel().setHasError(true)
                            }
                        }
                    }
            }
}
