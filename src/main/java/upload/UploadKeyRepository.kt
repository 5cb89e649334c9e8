package upload

import app.devicetoken.AppDialogs
import repository.RestInjectTargetExt

/** The video service's upload key (a session), fetched on restApi when CallbackAdapter's default kind is subscribed. */
class UploadKeyRepository : RestInjectTargetExt() {
    init {
        AppDialogs().createApiService().inject(this)
    }
}
