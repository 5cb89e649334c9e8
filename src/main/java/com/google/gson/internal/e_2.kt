package com.google.gson.internal

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat
import app.context.BaseApplication
import globals.AppGlobals
import kotlinx.coroutines.a0_2

/**
 * The stored settings of app type 2 (the counterpart of AppPreferences for type 1), kept in the
 * "NextPageTokenPopular" preferences under the same keys as type 1. Values that the session layer
 * (a0_2) keeps are read through it. r() gives the same object for instance-style calls.
 * An instance is the event of a type-1 login lookup: [A] what it failed with, [s] the org info it answered.
 */
class e_2(@JvmField val kind: Int, @JvmField var value: Any?) {
    @JvmField
    var A: Any? = null

    @JvmField
    var s: Any? = null

    companion object {

        private val prefs: SharedPreferences
            get() = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

        private fun string(key: String): String = prefs.getString(key, "") ?: ""

        private fun putString(key: String, value: String?) {
            prefs.edit().putString(key, value ?: "").apply()
        }

        private fun putBoolean(key: String, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }

        private fun putInt(key: String, value: Int) {
            prefs.edit().putInt(key, value).apply()
        }

        /** A colour stored as "#RRGGBB" (or without '#'), else the fallback. */
        private fun color(key: String, fallback: Int): Int {
            val value = string(key)
            if (value.isEmpty()) return fallback
            return try {
                Color.parseColor(if (value.startsWith("#")) value else "#$value")
            } catch (e: IllegalArgumentException) {
                fallback
            }
        }

        /** Released by the screens that set it, when their views go. */
        @JvmField
        var X: Any? = null

        @JvmStatic
        fun r(): Companion = this

        // Session values kept by a0_2

        /** The access token. */
        @JvmStatic
        fun b(): String? = a0_2.t()

        /** The access token, as the auth token the launch checks. */
        @JvmStatic
        fun n(): String? = a0_2.t()

        @JvmStatic
        fun e(): String? = a0_2.u()

        @JvmStatic
        fun getBaseUrl(): String? = a0_2.u()

        /** The Salesforce instance URL. */
        @JvmStatic
        fun F(): String? = a0_2.H()

        /** The login code (bundle code); empty when logged out. */
        @JvmStatic
        fun k(): String = a0_2.B()

        @JvmStatic
        fun T(): String? = a0_2.c0()

        /** The signed-in user's people id. */
        @JvmStatic
        fun I(): String = a0_2.S() ?: ""

        /** The user id sent with analytics events. */
        @JvmStatic
        fun h0(): String = a0_2.d0() ?: ""

        /** The brand colour. */
        @JvmStatic
        fun g(): Int = a0_2.w()

        /** The brand colour as "#RRGGBB". */
        @JvmStatic
        fun i(): String = String.format("#%06X", 0xFFFFFF and g())

        /** The link colour, else the brand colour. */
        @JvmStatic
        fun a(): Int = color("primaryLinkColor", g())

        /** The status-bar colour: the header background, else the brand colour. */
        @JvmStatic
        fun h(): Int = color("headerBacgroundColor", g())

        /** The header background colour without '#'. */
        @JvmStatic
        fun q(): String = string("headerBacgroundColor").removePrefix("#")

        @JvmStatic
        fun O(): String? = a0_2.Z()

        // Org settings

        /** The REST services base URL. */
        @JvmStatic
        fun f(): String = a0_2.Y() ?: ""

        @JvmStatic
        fun k0(url: String?) {
            a0_2.q0(url)
        }

        @JvmStatic
        fun s(): String = string("assetBaseUrl")

        @JvmStatic
        fun B0(url: String?) = putString("assetBaseUrl", url)

        @JvmStatic
        fun j(): String = string("ClientId")

        @JvmStatic
        fun D0(clientId: String?) {
            AppGlobals.clientId = clientId
            putString("ClientId", clientId)
        }

        @JvmStatic
        fun E(): String = string("OrgIdFromEmail")

        @JvmStatic
        fun getOrgIdFromEmail(): String = E()

        @JvmStatic
        fun U0(orgId: String?) {
            AppGlobals.orgIdFromEmail = orgId
            putString("OrgIdFromEmail", orgId)
        }

        @JvmStatic
        fun c(): String = string("orgName")

        @JvmStatic
        fun V0(orgName: String?) {
            AppGlobals.orgName = orgName
            putString("orgName", orgName)
        }

        @JvmStatic
        fun W0(url: String?) {
            AppGlobals.orgSfInstanceUrl = url
            putString("OrgSfInstanceUrl", url)
        }

        @JvmStatic
        fun O0() = putBoolean("getIsEmailActivityPlayed", true)

        /** The Facebook app id of social campaigns. */
        @JvmStatic
        fun m(): String = string("facebookAppId")

        @JvmStatic
        fun H0(appId: String?) = putString("facebookAppId", appId)

        @JvmStatic
        fun G(): String = string("PackageVersion")

        @JvmStatic
        fun p0(version: String?) = putString("PackageVersion", version)

        @JvmStatic
        fun r0(color: String?) {
            AppGlobals.primaryColor = color
            putString("primaryColor", color)
        }

        /** The brand colour, kept as "#RRGGBB" (the org sends it without '#'), the form its readers parse, as type 1's setBrandColor keeps it. */
        @JvmStatic
        fun C0(color: String?) {
            if (!color.isNullOrEmpty()) putString("brandcolor", if (color.startsWith("#")) color else "#$color")
        }

        @JvmStatic
        fun L0(color: String?) = putString("headerBacgroundColor", color)

        @JvmStatic
        fun M0(preset: String?) {
            AppGlobals.headerPreset = preset
            putString("headerPreset", preset)
        }

        @JvmStatic
        fun t0(color: String?) = app.config2.AppPreferences.setAlertBackgroundColor(color)

        @JvmStatic
        fun v0(color: String?) = app.config2.AppPreferences.setAlertTextColor(color)

        @JvmStatic
        fun e1(url: String?) {
            AppGlobals.splashImgUrl = url
            putString("splashImgUrl", url)
        }

        @JvmStatic
        fun J0(placeholder: String?) = putString("feedPlaceholder", placeholder)

        /** The org's feed placeholder (the composer's hint). */
        @JvmStatic
        fun getFeedPlaceholder(): String = string("feedPlaceholder")

        @JvmStatic
        fun o(): String = string("feedMode")

        @JvmStatic
        fun I0(mode: String?) = putString("feedMode", mode)

        /** The listing page size. */
        @JvmStatic
        fun z(): Int = prefs.getInt("ListingCount", 16)

        @JvmStatic
        fun m0(size: Int) = putInt("ListingCount", size)

        @JvmStatic
        fun D(): Int = prefs.getInt("notificationCount", 0)

        @JvmStatic
        fun o0(count: Int) = putInt("notificationCount", count)

        // Segments

        @JvmStatic
        fun L(): String = string("SegmentId")

        @JvmStatic
        fun b1(segmentId: String?) {
            AppGlobals.segmentId = segmentId
            putString("SegmentId", segmentId)
        }

        /** The segment attribute value. */
        @JvmStatic
        fun J(): String = string("segmentAttributeValue")

        @JvmStatic
        fun Z0(value: String?) = putString("segmentAttributeValue", value)

        /** The segment column name ("Department", "Country"...). */
        @JvmStatic
        fun K(): String = string("segmentColumnName")

        @JvmStatic
        fun a1(name: String?) = putString("segmentColumnName", name)

        @JvmStatic
        fun c0(): Boolean = prefs.getBoolean("isSegmentEnabled", false)

        @JvmStatic
        fun m1(enabled: Boolean) = putBoolean("isSegmentEnabled", enabled)

        @JvmStatic
        fun g0(): Boolean = prefs.getBoolean("issegmentationInProgress", false)

        @JvmStatic
        fun o1(inProgress: Boolean) = putBoolean("issegmentationInProgress", inProgress)

        @JvmStatic
        fun a0(): Boolean = prefs.getBoolean("isMaintenanceModeEnabled", false)

        @JvmStatic
        fun l1(enabled: Boolean) = putBoolean("isMaintenanceModeEnabled", enabled)

        // The signed-in user

        @JvmStatic
        fun P(): Boolean = prefs.getBoolean("setUserLoggedIn", false)

        /** The active status ("Active" / "InActive"). */
        @JvmStatic
        fun N(): String = string("SimpplrUserActive")

        @JvmStatic
        fun d1(status: String?) = putString("SimpplrUserActive", status)

        @JvmStatic
        fun Q(): String = string("userName")

        @JvmStatic
        fun s0(userName: String?) {
            AppGlobals.userName = userName
            putString("userName", userName)
        }

        @JvmStatic
        fun q0(uid: String?) {
            AppGlobals.peopleId = uid
            // Kept in the type-2 store, where a0_2 and the next start read it back.
            app.zeus.db.AnalyticsTracker.getInstance().setValue("peopleId", uid ?: "")
        }

        /** The profile image URL. */
        @JvmStatic
        fun A(): String = string("profileImageUrl")

        @JvmStatic
        fun n0(url: String?) = putString("profileImageUrl", url)

        @JvmStatic
        fun C(): String = string("mydepartment")

        @JvmStatic
        fun S0(department: String?) {
            AppGlobals.mydepartment = department
            putString("mydepartment", department)
        }

        @JvmStatic
        fun H(): String = string("location")

        @JvmStatic
        fun E0(email: String?) = putString("userEmail", email)

        @JvmStatic
        fun R(): String = string("getUserTimezoneIso")

        @JvmStatic
        fun f1(iso: String?) = putString("getUserTimezoneIso", iso)

        @JvmStatic
        fun S(): String = string("getUserTimezoneName")

        @JvmStatic
        fun g1(name: String?) = putString("getUserTimezoneName", name)

        /** The user's time-zone offset in milliseconds. */
        @JvmStatic
        fun l(): Long = prefs.getLong("CurrentUserTimeZone", 0)

        @JvmStatic
        fun F0(offset: Long) {
            prefs.edit().putLong("CurrentUserTimeZone", offset).apply()
        }

        @JvmStatic
        fun u(): Boolean = prefs.getBoolean("isAppManager", false)

        @JvmStatic
        fun N0(isAppManager: Boolean) = putBoolean("isAppManager", isAppManager)

        @JvmStatic
        fun f0(): Boolean = prefs.getBoolean("systemadmin", false)

        @JvmStatic
        fun y(): Boolean = prefs.getBoolean("isSysAdmin", false)

        @JvmStatic
        fun K0(connected: Boolean) = putBoolean("hasConnectedLinkedinAccount", connected)

        @JvmStatic
        fun i1(connected: Boolean) = putBoolean("hasConnectedTwitterAccount", connected)

        /** Facebook, LinkedIn and Twitter sharing of social campaigns. */
        @JvmStatic
        fun P0(facebook: Boolean, linkedin: Boolean, twitter: Boolean) {
            prefs.edit()
                .putBoolean("facebookIntegrationEnabled", facebook)
                .putBoolean("linkedinIntegrationEnabled", linkedin)
                .putBoolean("twitterIntegrationEnabled", twitter)
                .apply()
        }

        @JvmStatic
        fun G0(controlledByManager: Boolean) =
            putString("expertiseCreateControlledByManager", controlledByManager.toString())

        // Features

        @JvmStatic
        fun Y(): Boolean = prefs.getBoolean("isEventOn", true)

        @JvmStatic
        fun b0(): Boolean = prefs.getBoolean("isPageOn", true)

        @JvmStatic
        fun U(): Boolean = prefs.getBoolean("isAlbumOn", true)

        @JvmStatic
        fun i0(): Boolean = prefs.getBoolean("isFeedOn", true)

        @JvmStatic
        fun j1(on: Boolean) = putBoolean("isFeedOn", on)

        /** Social campaigns (employee advocacy). */
        @JvmStatic
        fun v(): Boolean = prefs.getBoolean("isEmployeeAdvocacyEnabled", false)

        @JvmStatic
        fun j0(): Boolean = prefs.getBoolean("isRecognitionEnabled", false)

        @JvmStatic
        fun l0(enabled: Boolean) = putBoolean("isRecognitionEnabled", enabled)

        @JvmStatic
        fun Z(): Boolean = prefs.getBoolean("getisHomeCarousalOn", true)

        @JvmStatic
        fun k1(on: Boolean) = putBoolean("getisHomeCarousalOn", on)

        @JvmStatic
        fun d0(): Boolean = prefs.getBoolean("getisSiteCarousalOn", true)

        @JvmStatic
        fun n1(on: Boolean) = putBoolean("getisSiteCarousalOn", on)

        @JvmStatic
        fun B(): Boolean = prefs.getBoolean("recentMentionsSelected", false)

        /** The pin lock, as type 1's isPinEnabled reads it (false unless set). */
        @JvmStatic
        fun w(): Boolean = prefs.getBoolean("IsPinEnabled", false)

        /** People filters shown: department, city, country, state. */
        @JvmStatic
        fun X(): Boolean = prefs.getBoolean("isDepartmentDisplayOn", false)

        @JvmStatic
        fun V(): Boolean = prefs.getBoolean("isCityDisplayOn", false)

        @JvmStatic
        fun W(): Boolean = prefs.getBoolean("isCountryDisplayOn", false)

        @JvmStatic
        fun e0(): Boolean = prefs.getBoolean("isStateDisplayOn", false)

        @JvmStatic
        fun X0(enabled: Boolean) = putBoolean("mobileAppAdditionalSecurityEnabled", enabled)

        // App state

        /** 0 follows the system, 1 light, 2 dark. */
        @JvmStatic
        fun M(): Int = prefs.getInt("darkMode", 0)

        @JvmStatic
        fun setDarkMode(mode: Int) = putInt("darkMode", mode)

        /** Sets the app's running status ("AppRunningStatus", read by [d]), as screens record it. */
        @JvmStatic
        fun x0(status: Int) = putInt("AppRunningStatus", status)

        @JvmStatic
        fun d(): Int = prefs.getInt("AppRunningStatus", 0)

        /** Sets the app type on the application and under "app_type". */
        @JvmStatic
        fun y0(type: Int) {
            BaseApplication.instance.appType = type
            putInt("app_type", type)
        }

        @JvmStatic
        fun T0(needSync: Boolean) = putBoolean("isNeedSyncApi", needSync)

        @JvmStatic
        fun Q0(available: Boolean) = putBoolean("NetworkAvailable", available)

        /** The time the app last went to the background (0 after the security check passed). */
        @JvmStatic
        fun h1(time: Long) {
            prefs.edit().putLong("currenttime", time).apply()
        }

        /** Stores whether the system lets the app post notifications. */
        @JvmStatic
        fun R0() = putBoolean("pushNotificationEnabled", notificationsEnabled())

        /** Stores the notification permission again when it changed, once a login code exists. */
        @JvmStatic
        fun x() {
            val enabled = notificationsEnabled()
            if (prefs.getBoolean("pushNotificationEnabled", false) != enabled && k().isNotEmpty()) {
                putBoolean("pushNotificationEnabled", enabled)
            }
        }

        private fun notificationsEnabled(): Boolean =
            NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled()
    }
}
