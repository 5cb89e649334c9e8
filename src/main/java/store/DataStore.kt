package store

import com.google.gson.internal.e_2
import model.ResponseResult

/**
 * Keeps the type-1 app configuration in the app's settings (e_2), where the screens read the
 * branding, feed and listing settings. One shared instance.
 */
class DataStore private constructor() {

    /** Stores each setting the configuration carries; absent (null) settings keep their value. */
    fun save(config: ResponseResult) {
        config.orgName?.let { e_2.V0(it) }
        config.packageVersion?.let { e_2.p0(it) }
        config.brandColor?.let { e_2.C0(it) }
        config.primaryColor?.let { e_2.r0(it) }
        config.headerBackgroundColor?.let { e_2.L0(it) }
        config.headerPreset?.let { e_2.M0(it) }
        config.alertBackgroundColor?.let { e_2.t0(it) }
        config.alertTextColor?.let { e_2.v0(it) }
        config.splashImgUrl?.let { e_2.e1(it) }
        config.assetBaseUrl?.let { e_2.B0(it) }
        config.feedMode?.let { e_2.I0(it) }
        config.feedPlaceholder?.let { e_2.J0(it) }
        config.listingCount?.let { e_2.m0(it) }
        config.facebookAppId?.let { e_2.H0(it) }
        config.isMaintenanceModeEnabled?.let { e_2.l1(it) }
        config.isSegmentEnabled?.let { e_2.m1(it) }
    }

    companion object {
        private val instance = DataStore()

        @JvmStatic
        fun getInstance(): DataStore = instance
    }
}
