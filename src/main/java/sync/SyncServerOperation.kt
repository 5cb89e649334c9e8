package sync

import app.callbacks2.SyncServerOperations
import app.context.BaseApplication

/** The server calls that app type 1 needs once a user has logged in. */
class SyncServerOperation private constructor() {

    /** Fetches the org's settings and alerts and registers the device for push. */
    fun callRequiredOperation() {
        val operations = SyncServerOperations.getInstance()
        operations.fetchOrganisationInfo(BaseApplication.instance)
        operations.fetchAlertData()
        operations.sendDeviceToken(BaseApplication.instance, false)
    }

    companion object {
        private val instance = SyncServerOperation()

        @JvmStatic
        fun getInstance(): SyncServerOperation = instance
    }
}
