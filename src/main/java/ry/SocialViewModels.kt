package ry

import app.network.results.RequestCacheState
import java.util.WeakHashMap
import valueviewmodel.DetailViewModel
import valueviewmodel.ExtraViewModel
import valueviewmodel.PrimaryViewModel
import valueviewmodel.SecondaryViewModel
import valueviewmodel.SharedViewModel

/** Connecting a type-2 network account: asks how to connect (the OAuth page), CallbackAdapter kind 18. */
class ConnectAppViewModel : PrimaryViewModel() {
    /** [state] comes back on the OAuth redirect and must match; [appName] is "twitter" or "linkedin". */
    fun connectApp(state: Long, appName: String) {
        val params = WeakHashMap<String, Any?>()
        params["appName"] = appName
        params["state"] = state.toString()
        loadListInput.m(RequestCacheState().also {
            it.key = appName
            it.cache = params
        })
    }
}

/** A LinkedIn access token from its token URL, CallbackAdapter kind 19. */
class LinkedinAccessTokenViewModel : SecondaryViewModel() {
    fun getAccessToken(tokenUrl: String) {
        loadListInput.m(RequestCacheState().also { it.key = tokenUrl })
    }
}

/** Saving a connected account's token, CallbackAdapter kind 20. */
class SaveAppTokenViewModel : SharedViewModel() {
    fun saveToken(appName: String, token: String?) {
        val params = WeakHashMap<String, Any?>()
        params["appName"] = appName
        params["token"] = token
        loadListInput.m(RequestCacheState().also {
            it.key = appName
            it.cache = params
        })
    }
}

/** The type-2 campaign list, CallbackAdapter kind 22: the screen fills [requestState]'s params and posts it. */
class CampaignViewModel : ExtraViewModel() {
    val requestState = RequestCacheState()
}

/** One type-2 campaign, CallbackAdapter kind 21: the screen fills [requestParams]' params and posts it. */
class ContentTabViewModel : DetailViewModel() {
    val requestParams = RequestCacheState()
}
