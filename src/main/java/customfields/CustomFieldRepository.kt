package customfields

import app.devicetoken.AppDialogs
import repository.RestInjectTargetExt

/** The org's custom profile fields, fetched on restApi when CallbackAdapter kind 3 is subscribed. */
class CustomFieldRepository : RestInjectTargetExt() {
    init {
        AppDialogs().createApiService().inject(this)
    }
}
