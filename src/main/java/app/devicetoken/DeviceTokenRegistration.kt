/*
 * Sends the device's push token to the server. When the shared token reference is empty, it first
 * runs FetchTokenCoroutine on Dispatchers.Default. Then, if a token is present, it builds an
 * Android ActivityRequest and hands it to FcmTokenSender, and ResultCollector collects the
 * results.
 */
package app.devicetoken

import flows.ResultCollector
import kotlin.jvm.internal.Ref
import requests.ActivityRequest
import app.sync2.AppSessionSync
import app.sync2.FcmTokenSender

class DeviceTokenRegistration(
    private val fcmTokenRef: Ref.ObjectRef<String>,
    private val repository: AppSessionSync
) {

    suspend fun register() {
        // Fetch the token first when none is known yet
        if (fcmTokenRef.element.isEmpty()) {
            okio.v.p0(kotlinx.coroutines.Dispatchers.Default, FetchTokenCoroutine(fcmTokenRef, null))
        }


        // This is checked again after the fetch step because the reference may still be null or
        // empty, and then nothing is sent.
        if (!fcmTokenRef.element.isNullOrEmpty()) {
            val activi = ActivityRequest()
            activi.setDeviceType("Android")
            activi.setDeviceToken(fcmTokenRef.element)
            activi.setBundleId("com.example.workhub")
            kotlinx.coroutines.flow.i_2(FcmTokenSender(repository, activi, null))
                .collect(ResultCollector.INSTANCE)
        }
    }
}
