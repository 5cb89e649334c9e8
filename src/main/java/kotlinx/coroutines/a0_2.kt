@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlinx.coroutines

import androidx.lifecycle.whenStateAtLeast
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.os.Process
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect

import androidx.core.content.FileProvider
import androidx.core.view.KeyEventDispatcher.Component
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener

import com.google.firebase.crashlytics.internal.common.g_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.model.MediaFileItemsForDelta
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.commons.model.recognition.save_recognition.sales_force.RecognitionBody
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.KalturaFileObject
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.sfcore.utils.BaseFragment

import app.zeus.db.AnalyticsTracker
import app.context.BaseApplication
import app.util.CommonUtils
import app.config2.AppPreferences
import content.BodyJsonBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import database.DatabaseManager
import com.google.android.material.badge.BadgeDrawable
import events.Repository
import globals.AppGlobals
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import app.util.ListUtils
import app.core2.ErrorLogger
import prefs.PrefsHolder
import session.SessionStore
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.Guideline
import androidx.constraintlayout.core.widgets.HelperWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget as Widget
import app.ui.AppUtils as UiAppUtils
import app.awards.UiUtils

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.UUID
import java.util.regex.Pattern
import java.util.zip.ZipException

import kotlin.coroutines.Continuation

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object a0_2 {

    // whether the action bar's onMenuKeyEvent method has been looked up
    @JvmField
    var a = false

    /**
     * Cached reflective handle to the action bar's onMenuKeyEvent(KeyEvent), filled by q on the
     * first menu key; it stays null when the lookup failed, and a keeps q from searching again.
     */
    @JvmField
    var b: Method? = null

    // whether the dialog's mOnKeyListener field has been looked up
    @JvmField
    var c = false

    /**
     * Cached, accessibility-enabled Dialog field mOnKeyListener, looked up once by q; it stays
     * null when the field is absent, and c records that the lookup already ran.
     */
    @JvmField
    var d: Field? = null

    // last image capture file and its content uri
    @JvmField
    var f_2: File? = null

    // last video capture file and its content uri
    @JvmField
    var g: File? = null

    /**
     * Content Uri for f_2 under the app's "<package>.provider" FileProvider authority, set by x
     * and z0; reading it before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var h: Uri

    /**
     * Content Uri for g under the same provider authority, set by A0 and y; like h it is lateinit
     * and must be written before it is read.
     */
    lateinit var i: Uri

    /**
     * Chooses what B0 offers. True adds only the camera capture intent, and only when camera
     * permission is not missing. False adds only the gallery picker.
     */
    @JvmField
    var n: Boolean = false

    @JvmField
    val j: Any = kotlinx.coroutines.internal.Symbol("REMOVED_TASK")

    @JvmField
    val k: Any = kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY")

    @JvmField
    val l_2 = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

    @JvmField
    val m = intArrayOf(android.R.attr.name, android.R.attr.tag)

    /**
     * Returns the client id. With launch count 1 it prefers a non-empty SessionStore.clientId,
     * else the DatabaseManager value under "ClientId". Otherwise it prefers AppGlobals.clientId,
     * else the AnalyticsTracker value under the same key. A store is read only when enabled, and
     * its value is returned as is.
     */
    @JvmStatic
    fun A(): String? {
        // A launch count of exactly 1 selects the SessionStore/DatabaseManager pair; any other
        // count, including 0, selects AppGlobals/AnalyticsTracker.
        val launchCount = BaseApplication.instance.launchCount
        // Stays "" when the in-memory value is empty and the store is disabled.
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.clientId != null && UiUtils.isNonEmpty(SessionStore.clientId)) {
                baseUrl = SessionStore.clientId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("ClientId")
            }
        } else {
            if (AppGlobals.clientId != null && UiUtils.isNonEmpty(AppGlobals.clientId)) {
                baseUrl = AppGlobals.clientId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("ClientId")
            }
        }
        return baseUrl
    }

    /**
     * Starts video capture into a new "<millis>.mp4" in the app's external files dir, keeping the
     * file in g and its Uri in i for the result handler. It uses request code 257. A given
     * fragment launches it so the fragment receives the result; otherwise the activity launches
     * it, and runCatching swallows any failure, such as no app handling the intent.
     */
    @JvmStatic
    fun A0(activity: Activity, fragment: BaseFragment?) {
        g = File(activity.getExternalFilesDir(null), "${System.currentTimeMillis()}.mp4")
        // getUriForFile throws IllegalArgumentException when the file's directory is not covered
        // by the provider's configured paths.
        i = FileProvider.getUriForFile(activity, activity.application.packageName + ".provider", g!!)

        val callCameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // EXTRA_OUTPUT makes the capturing app write to the provider Uri, so the result handler
        // reads the file through g/i rather than from the result intent.
        callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, i)
        if (fragment != null) {
            fragment.startActivityForResult(callCameraIntent, 257)
        } else {
            runCatching { activity.startActivityForResult(callCameraIntent, 257) }
        }
    }

    /**
     * Same two-branch lookup as A under the key "Bundle_code", returning "" when no source
     * supplies a value.
     */
    @JvmStatic
    fun B(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl = ""
        if (launchCount == 1) {
            if (SessionStore.bundleCode != null && UiUtils.isNonEmpty(SessionStore.bundleCode)) {
                baseUrl = SessionStore.bundleCode
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("Bundle_code")
            }
        } else {
            if (AppGlobals.bundleCode != null && UiUtils.isNonEmpty(AppGlobals.bundleCode)) {
                baseUrl = AppGlobals.bundleCode
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("Bundle_code")
            }
        }
        return baseUrl
    }

    /**
     * Shows an image source chooser with request code 200, delivered to the activity. The intent
     * offered depends on n and on whether the manifest requests CAMERA without it being granted.
     * With n true and the permission missing, nothing is collected and the chooser wraps an empty
     * Intent.
     */
    @JvmStatic
    fun B0(activity: Activity?) {
        // Installs a VmPolicy built with no detections, replacing any VM policy already set for
        // the process.
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // activity!! throws NullPointerException here, before any intent is built, when no
        // activity is given.
        val title: String = activity!!.getString(R.string.pick_image_intent_chooser_title)

        val allIntents: MutableList<Intent> = ArrayList<Intent>()
        activity.getPackageManager()

        // check whether the app requests the camera permission
        var requestingCamPermission: Boolean = false
        // Reads the permissions the app's own manifest requests. NameNotFoundException is logged
        // and leaves requestingCamPermission false.
        try {
            val permissions: Array<String>? = activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions
            if (permissions != null && permissions.size > 0) {
                for (permission: String in permissions) {
                    // Compared ignoring case; the first match ends the scan.
                    if (permission.equals(Manifest.permission.CAMERA, ignoreCase = true)) {
                        requestingCamPermission = true
                        break
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorLogger.logException(e)
        }

        // camera permission is requested but not granted
        val missingCamPermission: Boolean = requestingCamPermission &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

        // A permission counts as missing only when the manifest requests CAMERA and it is not
        // granted, so an app that never declares CAMERA still gets the capture intent.
        if (!missingCamPermission && n) {
            // z gives the same "pickImageResult.jpg" Uri in the external cache on every call, so
            // each capture overwrites the previous one.
            val outputFileUri: Uri? = z(activity)
            val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            }
            allIntents.add(intent)
        }

        // collect all gallery intents
        if (!n) {
            // Single-item image picker; the read grant lets the receiving side open the returned
            // content Uri.
            val galleryIntent: Intent = Intent()
            galleryIntent.type = "image/*"
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            galleryIntent.action = Intent.ACTION_GET_CONTENT
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            allIntents.add(galleryIntent)
        }

        // the main intent is the last in the list
        var mainIntent: Intent = Intent()
        // The last collected intent becomes the chooser's target and the rest go to
        // EXTRA_INITIAL_INTENTS. The camera and gallery branches need opposite values of n, so at
        // most one intent is collected and that extra array is always empty.
        if (!allIntents.isEmpty()) {
            mainIntent = allIntents[allIntents.size - 1]
            allIntents.removeAt(allIntents.size - 1)
        }

        // Create a chooser from the main intent
        val chooserIntent: Intent = Intent.createChooser(mainIntent, title)

        // Add all other intents
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            allIntents.toTypedArray<Parcelable>()
        )

        // Request code 200 comes back to this activity's onActivityResult.
        activity.startActivityForResult(chooserIntent, 200)
    }

    /**
     * Returns the edge effect's current stretch distance on API 31 (S) and later, where
     * EdgeEffect.getDistance exists; earlier versions report 0.
     */
    @JvmStatic
    fun C(effect: EdgeEffect): Float {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            effect.distance
        } else 0f
    }

    /**
     * Builds a debug label for a continuation. DispatchedContinuation uses its own toString.
     * Others try "<toString>@<hex identity hash>", and if their toString throws, fall back to
     * "<class name>@<hash>".
     */
    @JvmStatic
    fun C0(continuation: Continuation<*>): String {
        if (continuation !is kotlinx.coroutines.internal.DispatchedContinuation<*>) {
            return runCatching { "$continuation@${G(continuation)}" }
                .getOrElse { "${continuation.javaClass.name}@${G(continuation)}" }
        }
        return continuation.toString()
    }

    /**
     * Parses the stored enterprise search config only when the prefs flag "isEnterpriseSearch" is
     * true. Data comes from SessionStore/DatabaseManager on launch count 1, else
     * AppGlobals/AnalyticsTracker. An empty in-memory value with the store disabled yields an
     * empty list. A JSON array parses straight to the list, and other JSON becomes a one-element
     * list.
     */
    @JvmStatic
    fun D(): ArrayList<EnterpriseSearch>? {
        var data: String? = ""
        val gson = Gson()
        val searchItem = ArrayList<EnterpriseSearch>()
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (PrefsHolder.prefs.getBoolean("isEnterpriseSearch", false)) {
                if (UiUtils.isNonEmpty(SessionStore.enterpriseSearch)) {
                    data = SessionStore.enterpriseSearch
                } else if (PrefsHolder.isDatabaseEnabled()) {
                    data = DatabaseManager.getInstance().getValue("enterpriseSearch")
                } else {
                    return searchItem
                }
                // The anonymous TypeToken subclass keeps the generic ArrayList<EnterpriseSearch>
                // type available to Gson at runtime.
                val type: Type = object : TypeToken<ArrayList<EnterpriseSearch>>() {}.type
                try {
                    try {
                        // Gson returns null for null or empty input, so this return can also be
                        // null.
                        return gson.fromJson(data, type)
                    } catch (e: JsonSyntaxException) {
                        // not a list, parsed below as a single object
                    }
                } catch (e: Exception) {
                    // Any failure other than a syntax error in the list parse returns null rather
                    // than an empty list.
                    return null
                }
                // For example, data "{...}" fails the list parse with JsonSyntaxException
                // (expected an array) and lands here. Malformed text fails again here, and that
                // exception reaches the caller because this parse has no catch.
                val singleObject: EnterpriseSearch = gson.fromJson(data, EnterpriseSearch::class.java)
                searchItem.add(singleObject)
                return searchItem
            }
        } else {
            // Same flow as the launch-count-1 branch, reading AppGlobals and AnalyticsTracker.
            if (PrefsHolder.prefs.getBoolean("isEnterpriseSearch", false)) {
                if (UiUtils.isNonEmpty(AppGlobals.enterpriseSearch)) {
                    data = AppGlobals.enterpriseSearch
                } else if (PrefsHolder.isDatabaseEnabled()) {
                    data = AnalyticsTracker.getInstance().getValue("enterpriseSearch")
                } else {
                    return searchItem
                }
                val type: Type = object : TypeToken<ArrayList<EnterpriseSearch>>() {}.type
                try {
                    try {
                        return gson.fromJson(data, type)
                    } catch (e: JsonSyntaxException) {
                        // not a list, parsed below as a single object
                    }
                } catch (e: Exception) {
                    return null
                }
                val singleObject: EnterpriseSearch = gson.fromJson(data, EnterpriseSearch::class.java)
                searchItem.add(singleObject)
                return searchItem
            }
        }
        // Reached only when the "isEnterpriseSearch" flag is false.
        return null
    }

    // true when either preferred behaviour can be used as is
    @JvmStatic
    fun D0(
        horizontalDimensionBehaviour: DimensionBehaviour,
        verticalDimensionBehaviour: DimensionBehaviour,
        preferredHorizontalBehaviour: DimensionBehaviour,
        preferredVerticalBehaviour: DimensionBehaviour
    ): Boolean {
        // A preference is usable when it is FIXED or WRAP_CONTENT, or when it is MATCH_PARENT and
        // that axis's current behaviour is not WRAP_CONTENT; MATCH_CONSTRAINT never qualifies. For
        // example, preferred horizontal MATCH_PARENT with current horizontal WRAP_CONTENT fails
        // that axis, leaving the result to the vertical pair.
        val isHorizontalBehaviourFixed = preferredHorizontalBehaviour == DimensionBehaviour.FIXED ||
                preferredHorizontalBehaviour == DimensionBehaviour.WRAP_CONTENT ||
                (preferredHorizontalBehaviour == DimensionBehaviour.MATCH_PARENT &&
                        horizontalDimensionBehaviour != DimensionBehaviour.WRAP_CONTENT)
        val isVerticalBehaviourFixed = preferredVerticalBehaviour == DimensionBehaviour.FIXED ||
                preferredVerticalBehaviour == DimensionBehaviour.WRAP_CONTENT ||
                (preferredVerticalBehaviour == DimensionBehaviour.MATCH_PARENT &&
                        verticalDimensionBehaviour != DimensionBehaviour.WRAP_CONTENT)
        // OR rather than AND: one usable axis is enough for true.
        return isHorizontalBehaviourFixed || isVerticalBehaviourFixed
    }

    /**
     * Serializes the attachment's gdriveFileObject into the external-file object used by i, with
     * keys fileId, type, context (from provider), size, title and url. A null attachedFile or
     * gdriveFileObject throws NullPointerException.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun E(attachedFile: AttachedFile?): JSONObject {
        val file = JSONObject()
        file.put("fileId", attachedFile!!.gdriveFileObject!!.id)
        file.put("type", attachedFile.gdriveFileObject!!.type)
        file.put("context", attachedFile.gdriveFileObject!!.provider)
        file.put("size", attachedFile.gdriveFileObject!!.size)
        file.put("title", attachedFile.gdriveFileObject!!.title)
        file.put("url", attachedFile.gdriveFileObject!!.url)
        return file
    }

    /**
     * Runs block only while lifecycle is at least STARTED, suspending until then, and returns
     * block's result. Execution pauses whenever the lifecycle drops below STARTED.
     */
    @JvmStatic
    suspend fun <T> E0(lifecycle: androidx.lifecycle.Lifecycle, block: suspend CoroutineScope.() -> T): T =
        lifecycle.whenStateAtLeast(androidx.lifecycle.Lifecycle.State.STARTED, block)

    /**
     * Returns the harnessKey. Unlike A it checks only for null, so an empty in-memory string is
     * returned instead of falling back to the store.
     */
    @JvmStatic
    fun F(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.harnessKey != null) {
                baseUrl = SessionStore.harnessKey
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("harnessKey")
            }
        } else {
            if (AppGlobals.harnessKey != null) {
                baseUrl = AppGlobals.harnessKey
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("harnessKey")
            }
        }
        return baseUrl
    }

    /**
     * Returns the instance URL under the store key "instance_url", using the same split as A. The
     * null check reads the instanceUrl property, while the emptiness test and the returned value
     * go through getInstanceUrl().
     */
    @JvmStatic
    fun H(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.instanceUrl != null && UiUtils.isNonEmpty(SessionStore.getInstanceUrl())) {
                baseUrl = SessionStore.getInstanceUrl()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("instance_url")
            }
        } else {
            if (AppGlobals.instanceUrl != null && UiUtils.isNonEmpty(AppGlobals.getInstanceUrl())) {
                baseUrl = AppGlobals.getInstanceUrl()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("instance_url")
            }
        }
        return baseUrl
    }

    /**
     * Serializes the attachment's kalturaFileObject with the same six keys as E. fileId comes from
     * kaltuaraEntryId and context from contextType. A null object throws NullPointerException.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun I(attachedFile: AttachedFile?): JSONObject {
        val file = JSONObject()
        file.put("fileId", attachedFile!!.kalturaFileObject!!.kaltuaraEntryId)
        file.put("type", attachedFile.kalturaFileObject!!.objectType)
        file.put("context", attachedFile.kalturaFileObject!!.contextType)
        file.put("size", attachedFile.kalturaFileObject!!.fileSize)
        file.put("title", attachedFile.kalturaFileObject!!.fileName)
        file.put("url", attachedFile.kalturaFileObject!!.kalturaUrl)
        return file
    }

    /**
     * Returns the small photo URL. The gate null-checks baseUrl but tests and returns
     * getSmallPhotoUrl(). A store value replaces "" only when it is non-empty.
     */
    @JvmStatic
    fun J(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl = ""
        if (launchCount == 1) {
            if (SessionStore.baseUrl != null && UiUtils.isNonEmpty(SessionStore.getSmallPhotoUrl())) {
                baseUrl = SessionStore.getSmallPhotoUrl()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                val smallPhotoUrl = DatabaseManager.getInstance().getValue("smallPhotoUrl")
                if (UiUtils.isNonEmpty(smallPhotoUrl)) baseUrl = smallPhotoUrl
            }
        } else {
            if (AppGlobals.baseUrl != null && UiUtils.isNonEmpty(AppGlobals.getSmallPhotoUrl())) {
                baseUrl = AppGlobals.getSmallPhotoUrl()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                val smallPhotoUrl = AnalyticsTracker.getInstance().getValue("smallPhotoUrl")
                if (UiUtils.isNonEmpty(smallPhotoUrl)) baseUrl = smallPhotoUrl
            }
        }
        return baseUrl
    }

    /**
     * Returns the OrgIdFromEmail value with the same split and fallbacks as A.
     */
    @JvmStatic
    fun K(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.orgIdFromEmail != null && UiUtils.isNonEmpty(SessionStore.orgIdFromEmail)) baseUrl =
                SessionStore.orgIdFromEmail else if (PrefsHolder.isDatabaseEnabled()) baseUrl =
                DatabaseManager.getInstance().getValue("OrgIdFromEmail")
        } else {
            if (AppGlobals.orgIdFromEmail != null && UiUtils.isNonEmpty(AppGlobals.orgIdFromEmail)) baseUrl =
                AppGlobals.orgIdFromEmail else if (PrefsHolder.isDatabaseEnabled()) baseUrl =
                AnalyticsTracker.getInstance().getValue("OrgIdFromEmail")
        }
        return baseUrl
    }

    /**
     * Returns the organization name. The in-memory value is orgName, but the store fallback reads
     * the "userName" key. Either result passes through UiUtils.stripDoubleQuotes, and the method
     * returns "" when no source applies.
     */
    @JvmStatic
    fun L(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.orgName != null && UiUtils.isNonEmpty(SessionStore.orgName)) {
                baseUrl = UiUtils.stripDoubleQuotes(SessionStore.orgName)
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = UiUtils.stripDoubleQuotes(
                    DatabaseManager.getInstance()
                        .getValue("userName")
                )
            }
        } else {
            if (AppGlobals.orgName != null && UiUtils.isNonEmpty(AppGlobals.orgName)) {
                baseUrl = UiUtils.stripDoubleQuotes(AppGlobals.orgName)
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl =
                    UiUtils.stripDoubleQuotes(AnalyticsTracker.getInstance().getValue("userName"))
            }
        }
        return baseUrl
    }

    /**
     * Returns the OrgSfInstanceUrl value, with the same split as A, or "" when no source applies.
     */
    @JvmStatic
    fun M(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl = ""
        if (launchCount == 1) {
            if (SessionStore.orgSfInstanceUrl != null && UiUtils.isNonEmpty(SessionStore.orgSfInstanceUrl)) {
                baseUrl = SessionStore.orgSfInstanceUrl
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("OrgSfInstanceUrl")
            }
        } else {
            if (AppGlobals.orgSfInstanceUrl != null && UiUtils.isNonEmpty(AppGlobals.orgSfInstanceUrl)) {
                baseUrl = AppGlobals.orgSfInstanceUrl
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("OrgSfInstanceUrl")
            }
        }
        return baseUrl
    }

    /**
     * Resolves the Up-navigation intent for activity. NavUtils' answer wins when present;
     * otherwise the parent name comes from P. Returns null when no parent is declared. A
     * NameNotFoundException for the activity itself becomes IllegalArgumentException.
     */
    @JvmStatic
    fun N(activity: Activity?): Intent? {
        val parentIntent = androidx.core.app.NavUtils.getParentActivityIntent(activity!!)
        if (parentIntent != null) {
            return parentIntent
        }
        val parentActivity: String
        // The Elvis return applies to the whole try expression, so a null parent name ends the
        // method before a ComponentName is built.
        parentActivity = try {
            P(activity, activity.getComponentName()!!)
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalArgumentException(e)
        } ?: return null
        // ComponentName(Context, String) takes the package from the activity's own context.
        val target = ComponentName(activity, parentActivity)

        // Now we should recheck that the component name for the parent activity makes sense.
        return try {
            // A parent that declares no parent of its own is treated as a root and gets a
            // MAIN/LAUNCHER intent from makeMainActivity; otherwise a plain explicit intent is
            // returned.
            if (P(activity, target) == null) {
                Intent.makeMainActivity(target)
            } else {
                Intent().setComponent(target)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A parent name the package manager cannot resolve is logged and yields null instead
            // of throwing.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentActivity' in manifest")
            null
        }
    }

    /**
     * Same parent resolution as N's fallback, but for any component. The parent is built in name's
     * package, and NameNotFoundException from either P call reaches the caller.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun O(context: Context?, name: ComponentName): Intent? {
        val parentActivity = P(context, name) ?: return null

        // Now we should recheck that the component name for the parent activity makes sense.
        val target = ComponentName(name.getPackageName(), parentActivity)
        return if (P(context, target) == null) {
            Intent.makeMainActivity(target)
        } else {
            Intent().setComponent(target)
        }
    }

    /**
     * Finds a component's declared parent activity. It uses the manifest's parentActivityName when
     * set, else the "android.support.PARENT_ACTIVITY" meta-data. A leading '.' is expanded with
     * the calling context's package, so ".Main" becomes "<package>.Main". Returns null when
     * neither source is present, and unknown components throw NameNotFoundException.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun P(context: Context?, componentName: ComponentName): String? {
        val pm = context!!.packageManager
        // getActivityInfo query flags are chosen per API level (29+, 24+, older) and passed
        // through unchanged.
        val flags = if (Build.VERSION.SDK_INT >= 29) {
            269222528
        } else if (Build.VERSION.SDK_INT >= 24) {
            787072
        } else {
            640
        }
        val info = pm.getActivityInfo(componentName, flags)
        if (info.parentActivityName != null) {
            return info.parentActivityName
        }
        if (info.metaData != null) {
            var parentClassName = info.metaData.getString("android.support.PARENT_ACTIVITY")
            if (parentClassName != null) {
                if (parentClassName[0] == '.') {
                    parentClassName = context.packageName + parentClassName
                }
                return parentClassName
            }
        }
        return null
    }

    /**
     * Returns the plural people-category name. The in-memory value is kept when okio.v.J accepts
     * it; otherwise the store value is used when enabled, else "" is returned.
     */
    @JvmStatic
    fun Q(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var value: String?
        if (launchCount == 1) {
            value = SessionStore.peopleCategoryNamePlural
            if (!okio.v.J(value)) {
                if (PrefsHolder.isDatabaseEnabled()) {
                    value = DatabaseManager.getInstance()
                        .getValue("peopleCategoryNamePlural")
                } else {
                    return ""
                }
            }
        } else {
            value = AppGlobals.peopleCategoryNamePlural
            if (!okio.v.J(value)) {
                if (PrefsHolder.isDatabaseEnabled()) {
                    value =
                        AnalyticsTracker.getInstance().getValue("peopleCategoryNamePlural")
                } else {
                    return ""
                }
            }
        }
        return value
    }

    /**
     * Returns the singular people-category name with the same split and fallbacks as A.
     */
    @JvmStatic
    fun R(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.peopleCategoryNameSingular != null && UiUtils.isNonEmpty(SessionStore.peopleCategoryNameSingular)) {
                baseUrl = SessionStore.peopleCategoryNameSingular
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl =
                    DatabaseManager.getInstance().getValue("peopleCategoryNameSingular")
            }
        } else {
            if (AppGlobals.peopleCategoryNameSingular != null && UiUtils.isNonEmpty(AppGlobals.peopleCategoryNameSingular)) {
                baseUrl = AppGlobals.peopleCategoryNameSingular
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl =
                    AnalyticsTracker.getInstance().getValue("peopleCategoryNameSingular")
            }
        }
        return baseUrl
    }

    /**
     * Returns the people id. The second branch null-checks the peopleId property but tests and
     * returns getPeopleId().
     */
    @JvmStatic
    fun S(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.peopleId != null && UiUtils.isNonEmpty(SessionStore.peopleId)) {
                baseUrl = SessionStore.peopleId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("peopleId")
            }
        } else {
            if (AppGlobals.peopleId != null && UiUtils.isNonEmpty(AppGlobals.getPeopleId())) {
                baseUrl = AppGlobals.getPeopleId()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("peopleId")
            }
        }
        return baseUrl
    }

    /**
     * Returns the primary color for launch counts other than 1; launch count 1 always returns "".
     * When g_2.g is set, it uses g_2.r() with every '#' removed. Otherwise it uses
     * AppGlobals.primaryColor, then the store's "primaryColor".
     */
    @JvmStatic
    fun T(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var value: String? = ""
        if (launchCount != 1) {
            if (g_2.g) {
                var color: String = g_2.r()
                // replace strips every '#', so "#1a2b3c" becomes "1a2b3c".
                if (color.contains("#")) {
                    color = color.replace("#", "")
                }
                value = color
            } else if (AppGlobals.primaryColor != null && UiUtils.isNonEmpty(AppGlobals.primaryColor)) {
                value = AppGlobals.primaryColor
            } else if (PrefsHolder.isDatabaseEnabled()) {
                value = AnalyticsTracker.getInstance().getValue("primaryColor")
            }
        }
        return value
    }

    /**
     * Returns the dark primary color. On launch count 1 with g_2.g set, it tries SessionStore,
     * then the store value (each kept only if okio.v.J accepts it), then o(). On launch count 1
     * with g_2.g unset, it formats the colorPrimary resource. Other launch counts return g_2.r()
     * directly.
     */
    @JvmStatic
    fun U(): String {
        val launchCount = BaseApplication.instance.launchCount
        var value = ""
        if (launchCount == 1) {
            if (g_2.g) {
                value =
                    if (SessionStore.darkPrimaryColor != null && okio.v.J(SessionStore.darkPrimaryColor)) {
                        SessionStore.darkPrimaryColor
                    } else if (PrefsHolder.isDatabaseEnabled()) {
                        val darkPrimaryColor =
                            DatabaseManager.getInstance().getValue("darkPrimaryColor")
                        if (okio.v.J(darkPrimaryColor)) darkPrimaryColor else o()
                    } else {
                        o()
                    }
            } else {
                // Masking with 0xffffff drops alpha so "%06x" gives exactly six digits; opaque
                // 0xFF3366CC becomes "#3366cc".
                val colorInt = androidx.core.content.ContextCompat.getColor(
                    BaseApplication.instance,
                    R.color.colorPrimary
                ) and 0xffffff
                value = String.format("#%06x", colorInt)
            }
        } else {
            value = g_2.r()
        }
        return value
    }

    /**
     * Builds the recognitionBody object. Recipients come from feedItem.recognitionAwardedTo when a
     * feedItem is given, else from mentionedUsers' values. Award fields may be null, and the
     * sender is AppPreferences.getPeopleId(). Gson serializes a RecognitionBody, and the string is
     * parsed back into a JSONObject.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun V(
        mentionedUsers: Map<String, PeopleItem?>?,
        awardDetail: AwardDetail?,
        feedItem: FeedItem?
    ): JSONObject {
        val peopleIdList: ArrayList<String> = ArrayList<String>()

        if (feedItem == null) {
            if (mentionedUsers != null) {
                for (value in mentionedUsers.values) {
                    // A null person contributes "", so ids "p1", null and "p2" join as "p1::p2";
                    // order follows the map's iteration order.
                    val peopleId = value?.peopleId ?: ""
                    peopleIdList.add(peopleId)
                }
            }
        } else {
            val awardedTo = feedItem.recognitionAwardedTo
            if (awardedTo != null) {
                for (recognitionAwardedTo: RecognitionAwardedTo? in awardedTo) {
                    val peopleId = recognitionAwardedTo?.peopleId ?: ""
                    peopleIdList.add(peopleId)
                }
            }
        }
        val recognitionBody = RecognitionBody(
            awardDetail?.description,
            awardDetail?.awardIcon,
            awardDetail?.id,
            awardDetail?.awardName,
            AppPreferences.getPeopleId(),
            peopleIdList.joinToString(":")
        )
        val gson = Gson()
        val json: String = gson.toJson(recognitionBody, RecognitionBody::class.java)
        // Gson leaves out null fields by default, so missing award values are absent from the
        // object rather than JSON null.
        val jsonobj = JSONObject(json)

        return jsonobj
    }

    /**
     * Returns the refresh token under the store key "RefreshToken", with the same split as A, or
     * "".
     */
    @JvmStatic
    fun W(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl = ""
        if (launchCount == 1) {
            if (SessionStore.refreshToken != null && UiUtils.isNonEmpty(SessionStore.refreshToken)) {
                baseUrl = SessionStore.refreshToken
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("RefreshToken")
            }
        } else {
            if (AppGlobals.refreshToken != null && UiUtils.isNonEmpty(AppGlobals.refreshToken)) {
                baseUrl = AppGlobals.refreshToken
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("RefreshToken")
            }
        }
        return baseUrl
    }

    /**
     * Returns the segment id under the store key "SegmentId", with the same split as A, or "".
     */
    @JvmStatic
    fun X(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl = ""
        if (launchCount == 1) {
            if (SessionStore.segmentId != null && UiUtils.isNonEmpty(SessionStore.segmentId)) {
                baseUrl = SessionStore.segmentId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("SegmentId")
            }
        } else {
            if (AppGlobals.segmentId != null && UiUtils.isNonEmpty(AppGlobals.segmentId)) {
                baseUrl = AppGlobals.segmentId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("SegmentId")
            }
        }
        return baseUrl
    }

    /**
     * Returns the REST services base URL, but only on launch count 1; other counts return "". A
     * non-empty store value under the REST services key is returned directly. Otherwise a fixed
     * fallback URL is used, whether or not the store is enabled.
     */
    @JvmStatic
    fun Y(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.restServicesBaseUrl != null && UiUtils.isNonEmpty(SessionStore.getRestServicesBaseUrl())) {
                baseUrl = SessionStore.getRestServicesBaseUrl()
            } else {
                if (PrefsHolder.isDatabaseEnabled()) {
                    val databaseValue = DatabaseManager.getInstance().getValue("simpplrRestServicesBaseUrl")
                    if (UiUtils.isNonEmpty(databaseValue)) return databaseValue
                }
                baseUrl = "https://intranet.example"
            }
        }
        return baseUrl
    }

    /**
     * Returns the splash image URL under the store key "splashImgUrl", with the same split as A.
     */
    @JvmStatic
    fun Z(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.splashImgUrl != null && UiUtils.isNonEmpty(SessionStore.splashImgUrl)) {
                baseUrl = SessionStore.splashImgUrl
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("splashImgUrl")
            }
        } else {
            if (AppGlobals.splashImgUrl != null && UiUtils.isNonEmpty(AppGlobals.splashImgUrl)) {
                baseUrl = AppGlobals.splashImgUrl
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("splashImgUrl")
            }
        }
        return baseUrl
    }

    /**
     * Creates an empty cache file named ".font<pid>-<tid>-<n>", trying n from 0 to 99 and
     * returning the first name createNewFile actually creates. For example, pid 1234 and tid 1240
     * try ".font1234-1240-0" first. Returns null if cacheDir is null or all 100 attempts exist or
     * fail.
     */
    @JvmStatic
    fun a0(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        // Process and thread ids keep concurrent callers from racing for the same names, and the
        // counter skips names this thread already left behind.
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (i in 0..99) {
            val file = File(cacheDir, "$prefix$i")
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
                // failed to create file, try next
            }
        }
        return null
    }

    /**
     * Splits a long into 8 bytes. For big-endian it fills from the last index backwards so the
     * most significant byte ends up at index 0; little-endian fills forwards. 0x0102030405060708
     * big-endian gives 01 02 … 08. a is its inverse.
     */
    @JvmStatic
    fun b(number: Long, order: ByteOrder): ByteArray {
        var number = number
        val result = ByteArray(8)
        if (order === ByteOrder.BIG_ENDIAN) {
            for (i in result.indices.reversed()) {
                result[i] = (number and 0xFF.toLong()).toByte()
                // The arithmetic shift is enough because exactly 8 bytes are taken, so
                // sign-extended bits never reach the output.
                number = number shr 8
            }
        } else {
            for (i in result.indices) {
                result[i] = (number and 0xFF.toLong()).toByte()
                number = number shr 8
            }
        }
        return result
    }

    /**
     * Returns the user email, but only on launch count 1. It uses a non-empty SessionStore value,
     * else a non-empty store value (logging the read); every other case returns "".
     */
    @JvmStatic
    fun b0(): String? {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (SessionStore.userEmail != null && UiUtils.isNonEmpty(SessionStore.getUserEmail())) {
                return SessionStore.getUserEmail()
            }
            if (PrefsHolder.isDatabaseEnabled()) {
                ErrorLogger.log("DatabaseLog", "SharedPrefrenceManager getUserEmail")
                val userEmail = DatabaseManager.getInstance().getValue("userEmail")
                if (UiUtils.isNonEmpty(userEmail)) {
                    return userEmail
                }
            }
        }
        return ""
    }

    /**
     * Attaches a badge to view. u0 first sizes and positions the badge. It then becomes the custom
     * badge parent's foreground if one exists, otherwise it is added to the view's overlay. A null
     * badge throws NullPointerException at the !!.
     */
    @JvmStatic
    fun c(treeDrawable: BadgeDrawable?, view: View) {
        u0(treeDrawable!!, view)
        val host = treeDrawable.customBadgeParent
        if (host != null) {
            // The foreground path draws the badge over the host FrameLayout, while the overlay
            // path draws above view without affecting its layout.
            host.foreground = treeDrawable
        } else {
            view.overlay.add(treeDrawable)
        }
    }

    /**
     * Returns the csec value with the same split and fallbacks as A.
     */
    @JvmStatic
    fun c0(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrl: String? = ""
        if (launchCount == 1) {
            if (SessionStore.csec != null && UiUtils.isNonEmpty(SessionStore.csec)) {
                baseUrl = SessionStore.csec
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = DatabaseManager.getInstance().getValue("csec")
            }
        } else {
            if (AppGlobals.csec != null && UiUtils.isNonEmpty(AppGlobals.csec)) {
                baseUrl = AppGlobals.csec
            } else if (PrefsHolder.isDatabaseEnabled()) {
                baseUrl = AnalyticsTracker.getInstance().getValue("csec")
            }
        }
        return baseUrl
    }

    // name-based (version 5) UUID built from a random name in the given namespace
    @JvmStatic
    fun d(namespace: UUID?): UUID {
        // The name is a fresh random UUID string, so every call produces a different id even for
        // the same namespace.
        val nameStr = UUID.randomUUID().toString()
        val name = nameStr.toByteArray(Charset.forName("UTF-8"))
        try {
            val md = MessageDigest.getInstance("SHA-1")
            if (namespace == null) {
                md.update(ByteArray(16))
            } else {
                // Namespace bits are fed big-endian, high half first, the byte order name-based
                // UUIDs hash.
                md.update(b(namespace.mostSignificantBits, ByteOrder.BIG_ENDIAN))
                md.update(b(namespace.leastSignificantBits, ByteOrder.BIG_ENDIAN))
            }
            val hash = md.digest(name)
            // Only the first 16 of SHA-1's 20 digest bytes become the UUID.
            val most = a(hash, 0, ByteOrder.BIG_ENDIAN)
            val least = a(hash, 8, ByteOrder.BIG_ENDIAN)
            // Clearing 0xf000 and OR-ing 0x5 shl 12 sets version 5 in the high half. In the low
            // half the top two bits are cleared and set to binary 10, the variant.
            return UUID((most and 0xf000L.inv()) or (0x5L shl 12), (least and 0x3fffffffffffffffL) or (0x2L shl 62))
        } catch (e: NoSuchAlgorithmException) {
            // SHA-1 must be present on every Java platform, so a missing algorithm is treated as
            // impossible.
            throw AssertionError(e)
        }
    }

    /**
     * Returns the user id. On launch count 1 it is sfUserId from SessionStore or the store. Other
     * counts return the people id exactly as S does.
     */
    @JvmStatic
    fun d0(): String? {
        var id: String? = ""
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (SessionStore.sfUserId != null && UiUtils.isNonEmpty(SessionStore.sfUserId)) {
                id = SessionStore.sfUserId
            } else if (PrefsHolder.isDatabaseEnabled()) {
                id = DatabaseManager.getInstance().getValue("sfUserId")
            }
        } else {
            if (AppGlobals.peopleId != null && UiUtils.isNonEmpty(AppGlobals.getPeopleId())) {
                id = AppGlobals.getPeopleId()
            } else if (PrefsHolder.isDatabaseEnabled()) {
                id = AnalyticsTracker.getInstance().getValue("peopleId")
            }
        }
        return id
    }

    /**
     * Converts a rich-text JSON document to HTML. Only top-level "paragraph" nodes are read, and
     * their output is concatenated with no <p> wrappers. Marked text goes through j, plain text is
     * HTML-escaped, and the three mention types go through k; other child types are dropped. Any
     * exception yields "".
     */
    @JvmStatic
    fun e0(jsonObject: String): String {
        try {
            val htmlDoc = StringBuilder()
            val obj = JSONObject(jsonObject)
            val contentArray = obj.getJSONArray("content")

            for (i in 0 until contentArray.length()) {
                val content = contentArray.getJSONObject(i)
                // A node without "type" throws and is caught below; non-paragraph nodes such as
                // lists are skipped whole.
                if (content["type"] == "paragraph") {
                    val sb = StringBuilder()
                    val tagContent = content.getJSONArray("content")
                    for (j in 0 until tagContent.length()) {
                        val item = tagContent.getJSONObject(j)
                        if (item.getString("type") == "text") {
                            // Marked text goes only to j, since the next test excludes marks;
                            // plain {"type":"text","text":"a<b"} becomes "a&lt;b".
                            if (item.has("marks")) {
                                sb.append(j(item))
                            }
                            if (item.has("text") && !item.has("marks")) {
                                sb.append(TextUtils.htmlEncode(item.getString("text")))
                            }
                        } else if (item.getString("type") == "mention") {
                            sb.append(k(item))
                        } else if (item.getString("type") == "UserAndSiteMention") {
                            sb.append(k(item))
                        } else if (item.getString("type") == "TopicMention") {
                            sb.append(k(item))
                        }
                    }
                    htmlDoc.append(sb.toString())
                }

            }
            return htmlDoc.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Copies the raw resource id into file through g. e closes the resource stream whether or not
     * the copy succeeded, and g's result is returned. Resources.NotFoundException from
     * openRawResource reaches the caller.
     */
    @JvmStatic
    fun f(file: File, res: Resources, id: Int): Boolean {
        var `is`: InputStream? = null
        return try {
            `is` = res.openRawResource(id)
            g(file, `is`)
        } finally {
            e(`is`)
        }
    }

    /**
     * Maps each AttachedFileItem field by field into MediaFileItemsForDelta, keeping list order. A
     * null element throws NullPointerException.
     */
    @JvmStatic
    fun f0(mediaFileItems: List<AttachedFileItem?>): ArrayList<MediaFileItemsForDelta> {
        val deltaList = ArrayList<MediaFileItemsForDelta>(mediaFileItems.size)
        for (mediaFile in mediaFileItems) {
            deltaList.add(MediaFileItemsForDelta(mediaFile!!.provider,
                mediaFile.fileId,
                mediaFile.size,
                mediaFile.name,
                mediaFile.type,
                mediaFile.version,
                mediaFile.uriFileDescriptor,
                mediaFile.entryId,
                mediaFile.thumbnail))
        }
        return deltaList
    }

    /**
     * Copies the whole stream into file in 1 KiB chunks, truncating any existing content. An
     * IOException is logged and returns false. The output is closed in finally, while the input
     * stream stays open for the caller to close.
     */
    @JvmStatic
    fun g(file: File, `is`: InputStream): Boolean {
        // Temporarily allows disk writes on this thread under StrictMode; finally restores the
        // previous thread policy even after a failure.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        var out: FileOutputStream? = null
        return try {
            out = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            var readLen: Int
            // read returns -1 at end of stream; the also block keeps the count so a short read
            // writes only readLen bytes.
            while (`is`.read(buffer).also { readLen = it } != -1) {
                out.write(buffer, 0, readLen)
            }
            true
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil",
                "Error copying resource contents to temp file: " + e.message)
            false
        } finally {
            e(out)
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    /**
     * Maps the whole content behind uri read-only. Returns null when the resolver gives no
     * descriptor or an IOException occurs. The descriptor and stream are closed by use, which does
     * not invalidate an established mapping.
     */
    @JvmStatic
    fun g0(context: Context?, uri: Uri?): MappedByteBuffer? {
        val cr = context!!.contentResolver
        return try {
            // FileNotFoundException from openFileDescriptor is an IOException, so an unreadable
            // uri also ends in null.
            val pfd = cr.openFileDescriptor(uri!!, "r", null) ?: return null
            pfd.use { descriptor ->
                FileInputStream(descriptor.fileDescriptor).use { input ->
                    val fc = input.channel
                    val size = fc.size()
                    fc.map(FileChannel.MapMode.READ_ONLY, 0, size)
                }
            }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Builds the JSON string for a text post or comment whose body is HTML. Text posts target the
     * record postElementSfId, or the "news" feed of "me" when that id is null or empty; comments
     * target feedElementId. Mention names become ids and newlines become paragraph breaks.
     * Attachments add file ids or a summary, then optional moderation and recognition blocks
     * follow. A JSONException yields "".
     */
    @JvmStatic
    fun h(
        files: List<AttachedFile?>?,
        listOfUserAndTopic: List<AuthoredBy?>?,
        isTextPost: Boolean,
        realText: String,
        postElementSfId: String?,
        siteMention: String?,
        toxicityResult: ToxicityResult?,
        isRecognition: Boolean,
        mentionedUsers: Map<String, PeopleItem?>?,
        awardDetail: AwardDetail?,
        feedItem: FeedItem?
    ): String {
        try {
            val jsonobj = JSONObject()
            var action = ""
            if (isTextPost == true) {
                // The initial "record" is overwritten by both branches below.
                var feedElementType = "record"
                var subjectId = postElementSfId

                if (postElementSfId?.isNotEmpty() == true) {
                    feedElementType = "record"
                } else {
                    feedElementType = "news"
                    subjectId = "me"
                }
                action = "posttextpost"
                jsonobj.put("feedElementType", feedElementType)
                jsonobj.put("subjectId", subjectId)
                jsonobj.put("listOfTopic", JSONArray())
            } else {
                action = "postcomment"
                jsonobj.put("feedElementId", postElementSfId)
            }

            jsonobj.put("action", action)

            // replace mentioned user and topic names with their ids
            var postTextBody = realText
            // Mention replacement runs only for non-blank text that contains '@' or '#' and has a
            // non-empty mention list. Trimming with <= ' ' also treats control characters as
            // blank.
            if (realText.trim { it <= ' ' }.isNotEmpty() && listOfUserAndTopic != null
                && listOfUserAndTopic.isNotEmpty() && (realText.contains("@") || realText.contains("#"))) {
                for (count in 0 until listOfUserAndTopic.size) {
                    // Each entry replaces every occurrence of its tag. "@Ann" becomes
                    // "@[<userId>]". The '#' form is tried only when no '@' form is present, and
                    // topics keep their name: "#News" becomes "#[News]".
                    if (postTextBody.contains("@" + listOfUserAndTopic.get(count)!!.name)) {
                        // Regex.escape and escapeReplacement keep names and ids literal, so
                        // characters such as '.' or '$' are not treated as regex syntax.
                        postTextBody = Regex(Regex.escape("@" + listOfUserAndTopic.get(count)!!.name))
                            .replace(postTextBody, Regex.escapeReplacement("@[" + listOfUserAndTopic.get(count)!!.userId + "]"))
                    } else if (postTextBody.contains("#" + listOfUserAndTopic.get(count)!!.name)) {
                        postTextBody = Regex(Regex.escape("#" + listOfUserAndTopic.get(count)!!.name))
                            .replace(postTextBody, Regex.escapeReplacement("#[" + listOfUserAndTopic.get(count)!!.name + "]"))
                    }
                }
            }
            AppPreferences.getInstance()
            // The site-mention flag is read from the "NextPageTokenPopular" preferences file under
            // "sSiteMentionEnabled".
            val prefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)

            val isSiteMention = prefs.getBoolean("sSiteMentionEnabled", false)
            // Recognition posts never get the site mention appended, even when the flag is on.
            if (isSiteMention && siteMention != null && siteMention.isNotEmpty() && !isRecognition) {
                postTextBody = "$postTextBody @[$siteMention]"
            }
            // "hi\nthere" becomes "<p>hi</p><p>there</p>", and empty text becomes "<p></p>".
            // bodyText keeps the unwrapped value for the emptiness tests below.
            val bodyText = postTextBody.replace("\n", "</p><p>")
            postTextBody = "<p>$bodyText</p>"

            if (files != null && files.isNotEmpty()) {
                val attachFileIdArray = JSONArray()
                var isDocAvailable = false
                var title = ""
                // Files from either external source (isGoogleDriveSource, isSharePointType), and
                // files carrying a kalturaFileObject, add summary lines to title. All other files
                // add a non-empty fileId to attachFileIdArray.
                files.forEachIndexed { index, _ ->
                    if (!UiAppUtils.isGoogleDriveSource(files.get(index)!!.provider) && !UiUtils.isSharePointType(files.get(index)!!.provider)) {
                        if (files.get(index)!!.kalturaFileObject != null) {
                            val itemValues: KalturaFileObject = files[index]!!.kalturaFileObject!!
                            val entryName = itemValues.component1()
                            val entrySize = itemValues.component2()
                            val entryType = itemValues.component3()
                            val entryProvider = itemValues.component4()
                            val entryUrl = itemValues.component5()
                            val entryId = itemValues.component6()
                            try {
                                // gt holds a backslash followed by 'n' (two characters, not a
                                // newline), and it goes in front of every summary line.
                                val gt = "\\n"
                                // Name "a", id "e1", size 10, type "v", provider "p" and url "u"
                                // add the separator followed by "a | e1 | 10 | v | p | u".
                                title = title + gt + entryName + " | " + entryId + " | " + entrySize +
                                        " | " + entryType + " | " + entryProvider + " | " + entryUrl
                            } catch (e: Exception) {
                                ErrorLogger.logException(e)
                                e.printStackTrace()
                            }
                        } else {
                            val fileId = files.get(index)!!.fileId
                            if (!UiAppUtils.isGoogleDriveSource(files.get(index)!!.provider)
                                && !UiUtils.isSharePointType(files.get(index)!!.provider) && fileId != null) {
                                if (fileId.isNotEmpty()) {
                                    attachFileIdArray.put(files.get(index)!!.fileId)
                                    isDocAvailable = true
                                }
                            }
                        }
                    } else {
                        try {
                            val gt = "\\n"
                            // A null gdriveFileObject throws NullPointerException, caught below,
                            // so that file is simply missing from the summary.
                            title += gt + files.get(index)?.gdriveFileObject!!.title.toString() + " | " +
                                    files.get(index)?.gdriveFileObject!!.id.toString() + " | " +
                                    files.get(index)?.gdriveFileObject!!.size.toString() + " | " +
                                    files.get(index)?.gdriveFileObject!!.type.toString() + " | " +
                                    files.get(index)?.gdriveFileObject!!.provider.toString() + " | " +
                                    files.get(index)?.gdriveFileObject!!.url.toString()
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                            e.printStackTrace()
                        }
                    }
                }

                // append the file details behind an invisible separator
                if (title.isNotEmpty()) {
                    // substring(2) removes the first line's two-character separator. With empty
                    // text the "<p></p>" wrapper is dropped and the body starts with the fixed
                    // invisible separator sequence.
                    if (bodyText.isEmpty()) {
                        postTextBody =
                            "\u2063\uFEFF\u200B\uFEFF\u2063" + title.substring(2)
                    } else {
                        postTextBody =
                            postTextBody + "\u2063\uFEFF\u200B\uFEFF\u2063" + title.substring(2)
                    }
                } else if (bodyText.isEmpty()) {
                    // When there is no summary and no text, the body becomes "" instead of
                    // "<p></p>".
                    postTextBody = ""
                }

                // Text posts with uploaded ids switch the action to "postFile". Comments send only
                // the first file's fileId as contentDocumentId, whatever that file's source.
                if (isDocAvailable) {
                    if (isTextPost) {
                        jsonobj.put("listOfAttachedFileId", attachFileIdArray)
                        jsonobj.put("action", "postFile")
                        jsonobj.put("textBody", postTextBody)
                    } else {
                        jsonobj.put("contentDocumentId", files.get(0)!!.fileId)
                        // Comments drop empty paragraphs, so "<p></p><p>x</p>" becomes "<p>x</p>".
                        jsonobj.put("textBody", postTextBody.replace("<p></p>", ""))
                    }
                } else {
                    if (isTextPost) {
                        jsonobj.put("textBody", postTextBody)
                    } else {
                        jsonobj.put("textBody", postTextBody.replace("<p></p>", ""))
                    }
                }
            } else {
                if (isTextPost) jsonobj.put("textBody", postTextBody) else jsonobj.put("textBody", postTextBody.replace("<p></p>", ""))
            }

            // moderationResult is added whenever a toxicityResult is given. It is {} when not
            // toxic; when toxic it is isToxic true plus categories copied in order from reasons.
            if (toxicityResult != null) {
                val isToxic = toxicityResult.isToxic
                val moderationResult = JSONObject()
                if (isToxic) {
                    moderationResult.put("isToxic", true)
                    if (toxicityResult.reasons != null && ListUtils.hasItems(toxicityResult.reasons)) {
                        val categories = JSONArray()
                        var i = 0
                        while (i < toxicityResult.reasons!!.size) {
                            categories.put(toxicityResult.reasons!!.get(i))
                            ++i
                        }
                        moderationResult.put("categories", categories)
                    }
                }
                jsonobj.put("moderationResult", moderationResult)
            }

            // V takes recipients from feedItem when present, else from mentionedUsers.
            if (isRecognition) {
                jsonobj.put("recognitionBody", V(mentionedUsers, awardDetail, feedItem))
            }

            return jsonobj.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Reached only after a JSONException has been caught and printed.
        return ""
    }

    /**
     * Applies a pull and returns how much of deltaDistance was used. API 31+ asks onPullDistance,
     * which may use less while the effect is releasing. Older versions call onPull and report the
     * whole delta.
     */
    @JvmStatic
    fun h0(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            return deltaDistance
        }
    }

    @JvmStatic
    fun i(
        files: List<AttachedFile?>?,
        listOfUserAndTopic: List<AuthoredBy?>?,
        postTextBody: String?,
        postElementSfId: String?,
        toxicityResult: ToxicityResult?,
        isTextPost: Boolean,
        isRecognition: Boolean,
        selectedUsers: Map<String, PeopleItem?>?,
        recognitionAwardDetail: AwardDetail?,
        feedItem: FeedItem?
    ): String {
        if (isTextPost == true) {
            var feedElementType = ""
            var subjectId = postElementSfId

            // A null or empty postElementSfId posts to the "news" feed of "me"; otherwise it posts
            // to the "record" with that id.
            if (postElementSfId?.isNotEmpty() == true) {
                feedElementType = "record"
            } else {
                feedElementType = "news"
                subjectId = "me"
            }
            try {
                val jsonobj = JSONObject()
                jsonobj.put("listOfTopic", JSONArray())
                jsonobj.put("feedElementType", feedElementType)
                jsonobj.put("subjectId", subjectId)
                jsonobj.put("textBody", "")
                jsonobj.put("action", "posttextpost")

                // Once files are given, externalFiles is always present, possibly empty;
                // "postFile" replaces the action only when an uploaded id was found.
                if (files != null && files.isNotEmpty()) {
                    val filesAttachFileIdArray = JSONArray()
                    val externalFilesArray = JSONArray()
                    var isFileIdAvailable = false

                    files.forEachIndexed { index, _ ->
                        if (UiAppUtils.isGoogleDriveSource(files.get(index)!!.provider) || UiUtils.isSharePointType(files.get(index)!!.provider)) {
                            // Files passing either external-source check are serialized by E from
                            // their gdriveFileObject.
                            externalFilesArray.put(E(files.get(index)!!))
                        } else if (files.get(index)!!.kalturaFileObject != null) {
                            externalFilesArray.put(I(files.get(index)!!))
                        } else {
                            val fileId = files.get(index)!!.fileId
                            if (!UiAppUtils.isGoogleDriveSource(files.get(index)!!.provider)
                                && !UiUtils.isSharePointType(files.get(index)!!.provider)
                                && fileId != null && fileId.isNotEmpty()) {
                                isFileIdAvailable = true
                                filesAttachFileIdArray.put(files.get(index)!!.fileId)
                            }
                        }
                    }
                    jsonobj.put("externalFiles", externalFilesArray)

                    if (isFileIdAvailable) {
                        jsonobj.put("listOfAttachedFileId", filesAttachFileIdArray)
                        jsonobj.put("action", "postFile")
                    }
                }

                val body = BodyJsonBuilder.build(postTextBody ?: "", listOfUserAndTopic ?: emptyList())
                // Parsing and re-serializing stores bodyJson as a JSON string value. A builder
                // result that is not a JSON object throws JSONException, which gives "".
                jsonobj.put("bodyJson", JSONObject(body).toString())

                if (toxicityResult != null) {
                    val moderationResult = JSONObject()
                    if (toxicityResult.isToxic) {
                        moderationResult.put("isToxic", true)
                        if (toxicityResult.reasons != null && ListUtils.hasItems(toxicityResult.reasons)) {
                            val categories = JSONArray()
                            var i = 0
                            while (i < toxicityResult.reasons!!.size) {
                                categories.put(toxicityResult.reasons!!.get(i))
                                ++i
                            }
                            moderationResult.put("categories", categories)
                        }
                    }
                    jsonobj.put("moderationResult", moderationResult)
                }

                // Only text posts carry recognitionBody; the comment branch below never adds it.
                if (isRecognition) {
                    jsonobj.put("recognitionBody", V(selectedUsers, recognitionAwardDetail, feedItem))
                }

                return jsonobj.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }
        } else {
            try {
                val jsonobj = JSONObject()
                val externalFilesArray = JSONArray()
                if (files != null && files.isNotEmpty()) {
                    // Comments read only files.get(0). An uploaded first file goes to
                    // contentDocumentId and leaves externalFiles empty.
                    if (!UiAppUtils.isGoogleDriveSource(files.get(0)!!.provider) && !UiUtils.isSharePointType(files.get(0)!!.provider)) {
                        if (files.get(0)!!.kalturaFileObject != null) {
                            externalFilesArray.put(I(files.get(0)!!))
                        } else {
                            jsonobj.put("contentDocumentId", files.get(0)!!.fileId)
                        }
                    } else {
                        externalFilesArray.put(E(files.get(0)!!))
                    }
                    jsonobj.put("externalFiles", externalFilesArray)
                }
                jsonobj.put("feedElementId", postElementSfId)
                jsonobj.put("textBody", "")
                jsonobj.put("action", "postcomment")

                val body = BodyJsonBuilder.build(postTextBody ?: "", listOfUserAndTopic ?: emptyList())
                jsonobj.put("bodyJson", JSONObject(body).toString())

                if (toxicityResult != null) {
                    val moderationResult = JSONObject()
                    if (toxicityResult.isToxic) {
                        moderationResult.put("isToxic", true)
                        if (toxicityResult.reasons != null && ListUtils.hasItems(toxicityResult.reasons)) {
                            val categories = JSONArray()
                            var i = 0
                            while (i < toxicityResult.reasons!!.size) {
                                categories.put(toxicityResult.reasons!!.get(i))
                                ++i
                            }
                            moderationResult.put("categories", categories)
                        }
                    }
                    jsonobj.put("moderationResult", moderationResult)
                }

                return jsonobj.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }
        }
    }

    /**
     * For each span with data-id whose data-type is "topic", every sibling element gets href u() +
     * "topic?term=" + its data-label. Returns the body HTML (a parsed document always has a body),
     * or "" on failure.
     */
    @JvmStatic
    fun i0(html: String): String {
        return try {
            val doc = Jsoup.parse(html)
            for (element in doc.select("span[data-id]")) {
                val span = element as Element
                val dataType = span.attr("data-type")
                val spanLabel = span.attr("data-label")
                // Every sibling element of a topic span gets the href, not only anchors; spans of
                // other types change nothing.
                for (sibling in Collections.unmodifiableList(span.siblingElements())) {
                    val node = sibling as Node
                    if (dataType == "topic") {
                        // Base "B/" and label "News" give "B/topic?term=News"; the label is
                        // inserted as is.
                        val href = u() + "topic?term=" + spanLabel
                        node.attr("href", href)
                    }
                }
            }
            doc.body().html()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Renders a text node that has marks. Each "link" mark appends an anchor with escaped target,
     * href and text and rel "noopener noreferrer nofollow"; other marks, such as bold, are
     * ignored. Without any link mark, the escaped text is returned plain.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun j(content: JSONObject): String {
        val linkHtmlElement = StringBuilder()
        val array = content.getJSONArray("marks")
        for (i in 0 until array.length()) {
            val mark = array.getJSONObject(i)
            if (mark.getString("type") == "link") {
                // attrs is fetched as a string and parsed again, which works whether the value is
                // a nested object or a JSON-encoded string.
                val attrs = JSONObject(mark.getString("attrs"))
                val target = TextUtils.htmlEncode(attrs.getString("target"))
                val href = TextUtils.htmlEncode(attrs.getString("href"))
                linkHtmlElement.append("<a ")

                linkHtmlElement.append("target=\"$target\" rel=\"noopener noreferrer nofollow\" ")
                // The space after '>' puts a leading space in the link text, as in "<a
                // target=\"t\" … href=\"h\"> text</a>".
                linkHtmlElement.append("href=\"$href\"> ")
                linkHtmlElement.append("" + TextUtils.htmlEncode(content.getString("text")) + "")
                linkHtmlElement.append("</a>")
            }
        }
        if (linkHtmlElement.isEmpty()) {
            // optString yields "" when "text" is missing, so a node with neither link nor text
            // renders as "".
            linkHtmlElement.append(TextUtils.htmlEncode(content.optString("text")))
        }
        return linkHtmlElement.toString()
    }

    /**
     * Saves the access token that t reads back. Memory stores null as "", while an enabled store
     * receives the argument unchanged. Launch count 1 writes SessionStore/DatabaseManager; other
     * counts write AppGlobals/AnalyticsTracker.
     */
    @JvmStatic
    fun j0(accessToken: String?) {
        val launchCount = BaseApplication.instance.launchCount
        var valueOfAccessToken: String? = null
        if (launchCount == 1) {
            SessionStore.accessToken = accessToken ?: ""
            if (PrefsHolder.isDatabaseEnabled()) {
                DatabaseManager.getInstance().setValue("AccessToken", accessToken)
            }
        } else {
            if (accessToken != null) {
                valueOfAccessToken = accessToken
            } else
                valueOfAccessToken = ""
            AppGlobals.accessToken = valueOfAccessToken
            if (PrefsHolder.isDatabaseEnabled()) {
                AnalyticsTracker.getInstance().setValue("AccessToken", accessToken)
            }
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun k(jsonMention: JSONObject): String {
        val mentionHtmlElement = StringBuilder()
        mentionHtmlElement.append("<span ")

        val mentionAttrs = jsonMention.getJSONObject("attrs")
        val mentionSpanElement = jsonMention.getString("type")
        val mentionId = mentionAttrs.getString("id")
        val mentionLabel = mentionAttrs.getString("label")
        val mentionType = mentionAttrs.getString("type")
        val identifier = if (mentionType == "topic") "#" else "@"
        // Base "B/", type "people" and id "42" give "B/people/42".
        val mentionBaseUrl = u() + mentionType + "/" + mentionId

        mentionHtmlElement.append("data-type=\"${TextUtils.htmlEncode(mentionSpanElement)}\" ")
        mentionHtmlElement.append("data-id=\"${TextUtils.htmlEncode(mentionId)}\" ")
        mentionHtmlElement.append("data-label=\"${TextUtils.htmlEncode(mentionLabel)}\" ")
        mentionHtmlElement.append("type=\"${TextUtils.htmlEncode(mentionType)}\">")
        mentionHtmlElement.append("<a href=\"${TextUtils.htmlEncode(mentionBaseUrl)}\" target=\"_blank\">"
                + "$identifier${TextUtils.htmlEncode(mentionLabel)}" + "</a>")
        mentionHtmlElement.append("</span>")

        return mentionHtmlElement.toString()
    }

    /**
     * Saves the base URL only when the in-memory value is missing, empty or different. In that
     * case it also sets the prefs flag IsBaseUrlAvailable and, when enabled, the store key
     * "baseurl" that u and v read.
     */
    @JvmStatic
    fun k0(baseurl: String) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (SessionStore.baseUrl == null || !UiUtils.isNonEmpty(SessionStore.getBaseUrl()) || SessionStore.getBaseUrl() != baseurl) {
                val editor = PrefsHolder.prefs.edit()
                editor.putBoolean("IsBaseUrlAvailable", true)
                // apply commits the flag asynchronously; the in-memory value below is set right
                // away in the same call.
                editor.apply()

                SessionStore.baseUrl = baseurl
                if (PrefsHolder.isDatabaseEnabled()) {
                    DatabaseManager.getInstance().setValue("baseurl", baseurl)
                }
            }
        } else {
            if (AppGlobals.baseUrl == null || !UiUtils.isNonEmpty(AppGlobals.getBaseUrl()) || AppGlobals.getBaseUrl() != baseurl) {
                val editor = PrefsHolder.prefs.edit()
                editor.putBoolean("IsBaseUrlAvailable", true)
                editor.apply()

                AppGlobals.baseUrl = baseurl
                if (PrefsHolder.isDatabaseEnabled()) {
                    AnalyticsTracker.getInstance().setValue("baseurl", baseurl)
                }
            }
        }
    }

    /**
     * Wraps inputConnection with the view-based InputConnectionCompat.createWrapper so content
     * committed by the keyboard is passed to view.
     */
    @JvmStatic
    fun l(
        view: View,
        editorInfo: EditorInfo,
        inputConnection: InputConnection
    ): InputConnection? {
        return androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(view, inputConnection, editorInfo)
    }

    /**
     * Saves the dark primary color only when launchCount is exactly 2; every other count,
     * including 1, does nothing. An identical non-empty value is skipped. A value not six
     * characters long becomes g_2.r(), and a '#' is prefixed if absent, so "ff0000" becomes
     * "#ff0000" while "f00" becomes g_2.r().
     */
    @JvmStatic
    fun l0(darkPrimaryColor: String?) {
        val launchCount = BaseApplication.instance.launchCount

        if (launchCount == 2) {
            if (UiUtils.isNonEmpty(AppGlobals.darkPrimaryColor) && AppGlobals.darkPrimaryColor == darkPrimaryColor) {
                return
            }
            if (darkPrimaryColor != null) {
                var darkPrimaryColor = darkPrimaryColor
                if (darkPrimaryColor.length != 6) {
                    darkPrimaryColor = g_2.r()
                }
                if (!darkPrimaryColor.contains("#")) {
                    darkPrimaryColor = "#$darkPrimaryColor"
                }

                // Accepts '#' followed by exactly 3 or 6 hex digits; anything else is replaced by
                // g_2.r().
                val isvalidcolor = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                val pcmatcher = isvalidcolor.matcher(darkPrimaryColor)
                if (!pcmatcher.matches()) {
                    darkPrimaryColor = g_2.r()
                }
                AppGlobals.darkPrimaryColor = darkPrimaryColor
                if (PrefsHolder.isDatabaseEnabled()) {
                    AnalyticsTracker.getInstance().setValue("darkPrimaryColor", darkPrimaryColor)
                }
            }
        }
    }

    /**
     * Wraps an input connection so rich content commits reach contentListener. Null arguments
     * throw NullPointerException with a message. API 25+ always wraps. Below 25 it wraps only when
     * editorInfo advertises content MIME types in its extras; otherwise the original connection is
     * returned.
     */
    @JvmStatic
    fun m(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?,
        contentListener: OnCommitContentListener
    ): InputConnection? {
        if (inputConnection == null) {
            throw NullPointerException("inputConnection must be non-null")
        }
        if (editorInfo == null) {
            throw NullPointerException("editorInfo must be non-null")
        }
        if (Build.VERSION.SDK_INT >= 25) {
            return androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(inputConnection, editorInfo, contentListener)
        }

        var mimeTypes = arrayOf<String>()
        if (Build.VERSION.SDK_INT >= 25) {
            val contentMimeTypes = editorInfo.contentMimeTypes
            if (contentMimeTypes != null) {
                mimeTypes = contentMimeTypes
            }
        } else {
            // Below API 25 the types live in extras: the androidx key is read first and the older
            // support-library key second.
            if (editorInfo.extras != null) {
                var contentMimeTypes: Array<String>? = editorInfo.extras.getStringArray(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"
                )
                if (contentMimeTypes == null) {
                    contentMimeTypes = editorInfo.extras.getStringArray(
                        "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"
                    )
                }
                if (contentMimeTypes != null) {
                    mimeTypes = contentMimeTypes
                }
            }
        }
        if (mimeTypes.isEmpty()) {
            return inputConnection
        }

        return androidx.core.view.inputmethod.InputConnectionCompat.createWrapper(inputConnection, editorInfo, contentListener)
    }

    /**
     * Stores the raw enterprise search JSON that D parses. It always writes memory and writes the
     * store when enabled, split by launch count like the getters.
     */
    @JvmStatic
    fun m0(enterpriseSearchData: String) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            SessionStore.enterpriseSearch = enterpriseSearchData
            if (PrefsHolder.isDatabaseEnabled()) {
                DatabaseManager.getInstance().setValue("enterpriseSearch", enterpriseSearchData)
            }
        } else {
            AppGlobals.enterpriseSearch = enterpriseSearchData
            if (PrefsHolder.isDatabaseEnabled()) {
                AnalyticsTracker.getInstance().setValue("enterpriseSearch", enterpriseSearchData)
            }
        }
    }

    /**
     * Returns a Room builder for klass. A blank name throws IllegalArgumentException with the
     * message below. klass is cast to Class<RoomDatabase> without a runtime check.
     */
    @JvmStatic
    fun n(
        context: Context,
        klass: Class<*>,
        name: String
    ): androidx.room.RoomDatabase.Builder<androidx.room.RoomDatabase> {
        require(!name.isBlank()) {
            "Cannot build a database with null or empty name." +
                    " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        @Suppress("UNCHECKED_CAST")
        return androidx.room.Room.databaseBuilder(context, klass as Class<androidx.room.RoomDatabase>, name)
    }

    /**
     * Stores the harnessKey that F reads, in memory and, when enabled, in the store, split by
     * launch count.
     */
    @JvmStatic
    fun n0(harnessKey: String) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            SessionStore.harnessKey = harnessKey
            if (PrefsHolder.isDatabaseEnabled()) {
                DatabaseManager.getInstance().setValue("harnessKey", harnessKey)
            }
        } else {
            AppGlobals.harnessKey = harnessKey
            if (PrefsHolder.isDatabaseEnabled()) {
                AnalyticsTracker.getInstance().setValue("harnessKey", harnessKey)
            }
        }
    }

    /**
     * Returns the default brand color as "#rrggbb". It looks up a color resource named after the
     * package name itself. When none exists, the id is 0, getColor throws
     * Resources.NotFoundException (a RuntimeException), and R.color.defaultPrimaryColor is used.
     */
    @JvmStatic
    fun o(): String {
        val appContext: Context = BaseApplication.instance
        val resId = appContext.resources
            .getIdentifier(appContext.packageName, "color", appContext.packageName)
        try {
            val colorInt = androidx.core.content.ContextCompat.getColor(BaseApplication.instance, resId) and 0xffffff
            return String.format("#%06x", colorInt)
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        }
        return String.format(
            "#%06x", androidx.core.content.ContextCompat.getColor(
                BaseApplication.instance,
                R.color.defaultPrimaryColor
            ) and 0xffffff
        )
    }

    /**
     * Saves the instance URL that H reads, but only when the in-memory value is missing, empty or
     * different.
     */
    @JvmStatic
    fun o0(instanceUrl: String) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (SessionStore.instanceUrl == null || !UiUtils.isNonEmpty(SessionStore.getInstanceUrl()) || SessionStore.getInstanceUrl() != instanceUrl) {
                SessionStore.instanceUrl = instanceUrl
                if (PrefsHolder.isDatabaseEnabled()) {
                    DatabaseManager.getInstance().setValue("instance_url", instanceUrl)
                }
            }
        } else {
            if (AppGlobals.instanceUrl == null || !UiUtils.isNonEmpty(AppGlobals.getInstanceUrl()) || AppGlobals.getInstanceUrl() != instanceUrl) {
                AppGlobals.instanceUrl = instanceUrl
                if (PrefsHolder.isDatabaseEnabled()) {
                    AnalyticsTracker.getInstance().setValue("instance_url", instanceUrl)
                }
            }
        }
    }

    /**
     * Handles key events that were captured for unhandled-key dispatch, below API 28 only; 28+
     * returns false. A per-view manager remembers the last event and a SparseArray from key code
     * to captured view. A captured view that is still attached receives the event through
     * androidx.core.view.t0_2.b.
     */
    @JvmStatic
    fun p(v: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT >= 28) {
            return false
        }

        // The manager lives in the view's tag under tag_unhandled_key_event_manager and is created
        // on first use.
        var manager = v.getTag(sdk.pendo.io.R.id.tag_unhandled_key_event_manager) as androidx.core.view.t0_2?
        if (manager == null) {
            manager = androidx.core.view.t0_2()
            v.setTag(sdk.pendo.io.R.id.tag_unhandled_key_event_manager, manager)
        }

        // An identity check against the weakly held last event means the same KeyEvent object is
        // processed only once, even if it arrives again.
        if (manager.c?.get() === event) {
            return false
        }
        manager.c = WeakReference(event)

        if (manager.b == null) {
            manager.b = SparseArray<WeakReference<View>>()
        }
        val capturedKeys = manager.b

        var eventTag: WeakReference<*>? = null
        // On ACTION_UP the entry is removed, so a capture lasts for one down/up pair; other
        // actions only read it.
        if (event.action == KeyEvent.ACTION_UP) {
            val index = capturedKeys.indexOfKey(event.keyCode)
            if (index >= 0) {
                eventTag = capturedKeys.valueAt(index) as WeakReference<*>
                capturedKeys.removeAt(index)
            }
        }
        // eventTag still null, getting returning view from event's Tag
        if (eventTag == null) {
            eventTag = capturedKeys.get(event.keyCode) as WeakReference<*>?
        }
        if (eventTag != null) {
            val target = eventTag.get() as View?
            if (target != null && target.isAttachedToWindow) {
                androidx.core.view.t0_2.b(target, event)
            }
            // A found entry consumes the event even when its view has been collected or detached.
            return true
        }
        return false
    }

    /**
     * Saves the small photo URL on change, storing null in memory as "", and emits true on
     * Repository.profilePhotoChanged; an unchanged value emits nothing.
     */
    @JvmStatic
    fun p0(smallPhotoUrl: String?) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            if (SessionStore.smallPhotoUrl == null || !UiUtils.isNonEmpty(SessionStore.getSmallPhotoUrl()) || SessionStore.getSmallPhotoUrl() != smallPhotoUrl) {
                SessionStore.smallPhotoUrl = smallPhotoUrl ?: ""
                if (PrefsHolder.isDatabaseEnabled()) {
                    DatabaseManager.getInstance().setValue("smallPhotoUrl", smallPhotoUrl)
                }
                Repository.profilePhotoChanged.onNext(true)
            }
        } else {
            if (AppGlobals.smallPhotoUrl == null || !UiUtils.isNonEmpty(AppGlobals.getSmallPhotoUrl()) || AppGlobals.getSmallPhotoUrl() != smallPhotoUrl) {
                AppGlobals.smallPhotoUrl = smallPhotoUrl ?: ""
                if (PrefsHolder.isDatabaseEnabled()) {
                    AnalyticsTracker.getInstance().setValue("smallPhotoUrl", smallPhotoUrl)
                }
                Repository.profilePhotoChanged.onNext(true)
            }
        }
    }

    /**
     * Dispatches a key event the way Activity and Dialog do, for API below 28; on 28+ it defers to
     * requested.superDispatchKeyEvent. An activity gets onUserInteraction, then the menu key via
     * the action bar, then the window, the decor hook and finally its own callbacks. A dialog's
     * key listener goes first. Null requested returns false.
     */
    @JvmStatic
    fun q(
        requested: Component?,
        rootView: View?,
        window: Window.Callback?,
        event: KeyEvent
    ): Boolean {
        if (requested == null) return false
        if (Build.VERSION.SDK_INT >= 28) {
            return requested.superDispatchKeyEvent(event)
        }
        if (window is Activity) {
            // Handle menu keys first for activities
            window.onUserInteraction()
            // Despite its name, activity holds the Window here.
            val activity = window.window
            if (activity.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val actionBar = window.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // a guards the lookup so a missing method is never searched for twice; b then
                    // stays null and the step is skipped.
                    if (!a) {
                        try {
                            b = actionBar.javaClass
                                .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {
                            // Ignore; the menu key is then dispatched normally
                        }
                        a = true
                    }
                    var handled = false
                    if (b != null) {
                        try {
                            val result = b!!.invoke(
                                actionBar,
                                event
                            )
                            if (result != null) {
                                // A Boolean true from onMenuKeyEvent consumes the menu key;
                                // reflection failures leave handled false, so dispatch continues.
                                handled = result as Boolean
                            }
                        } catch (e: IllegalAccessException) {
                            // Ignore; the menu key is then dispatched normally
                        } catch (e: InvocationTargetException) {
                            // Ignore; the menu key is then dispatched normally
                        }
                    }
                    if (handled) {
                        return true
                    }
                }
            }
            if (activity.superDispatchKeyEvent(event)) {
                return true
            }
            val decor = activity.decorView
            if (androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
                return true
            }
            // KeyEvent.dispatch calls the activity's own onKeyDown/onKeyUp, using the decor's
            // dispatcher state for long-press tracking.
            return event.dispatch(
                window, decor?.keyDispatcherState,
                window
            )
        }
        if (window is Dialog) {
            val dialog = window
            if (!c) {
                try {
                    // Reflective access to a private platform field; if it is missing, c still
                    // records the attempt and the listener step is skipped from then on.
                    d = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    d!!.setAccessible(true)
                } catch (e: NoSuchFieldException) {
                }
                c = true
            }
            var mOnKeyListener: DialogInterface.OnKeyListener? = null
            try {
                if (d != null) {
                    mOnKeyListener = d!!.get(
                        dialog
                    ) as DialogInterface.OnKeyListener?
                }
            } catch (e: IllegalAccessException) {
            }
            // A listener returning true consumes the event. Otherwise the dialog's window, then
            // the decor hook, then the dialog's own key callbacks get it.
            if (mOnKeyListener == null || !mOnKeyListener.onKey(
                    dialog, event.keyCode,
                    event
                )
            ) {
                val window = dialog.window
                if (window!!.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.decorView
                return androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(decor, event) || event.dispatch(
                    dialog, decor?.keyDispatcherState, dialog
                )
            }
            return true
        }
        // For other callback types the root view gets the first chance through
        // dispatchBeforeHierarchy.
        if (rootView != null && androidx.core.view.KeyEventDispatcher.dispatchBeforeHierarchy(rootView, event)) {
            return true
        }
        return requested.superDispatchKeyEvent(event)
    }

    /**
     * Stores the REST services base URL that Y reads. It writes SessionStore whatever the launch
     * count, keeps null as "" in memory, and passes the argument unchanged to an enabled store.
     */
    @JvmStatic
    fun q0(restServicesBaseUrl: String?) {
        SessionStore.restServicesBaseUrl = restServicesBaseUrl ?: ""
        if (PrefsHolder.isDatabaseEnabled()) {
            DatabaseManager.getInstance()
                .setValue("simpplrRestServicesBaseUrl", restServicesBaseUrl)
        }
    }

    /**
     * Finds the zip End Of Central Directory record by scanning backwards one byte at a time. It
     * returns a holder whose b gets the first 4-byte field after the counts and whose a gets the
     * second; in the zip layout these are the central directory size and offset. Files under 22
     * bytes, or without the signature, throw ZipException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun r(
        file: RandomAccessFile
    ): androidx.emoji2.text.v {
        // Scan back from the smallest possible record position, looking for the
        // End Of Central Directory signature within the maximum comment length.
        var scanOffset = file.length() - 22L
        var stopOffset = 0L
        if (scanOffset < 0L) {
            throw ZipException("File too short to be a zip file: " + file.length())
        }
        // The archive comment is limited to 65535 bytes, so the scan stops 65536 bytes below the
        // last possible start, or at 0. A 100-byte file scans offsets 78 down to 0.
        val minOffset = scanOffset - 65536L
        if (minOffset >= 0L) {
            stopOffset = minOffset
        }
        // readInt reads big-endian while zip stores little-endian, so the expected value is
        // byte-reversed once instead of reversing every read.
        val endSignature = Integer.reverseBytes(101010256)
        do {
            file.seek(scanOffset)
            if (file.readInt() == endSignature) {
                // skip the disk numbers and the entry counts
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                val centralDirectory = androidx.emoji2.text.v(1)
                // reverseBytes restores the little-endian value and the mask reads it as unsigned,
                // so sizes above 2^31 stay positive.
                centralDirectory.b = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                centralDirectory.a = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                return centralDirectory
            }
            scanOffset -= 1L
        } while (scanOffset >= stopOffset)
        throw ZipException("End Of Central Directory signature not found")
    }

    /**
     * Saves a non-empty email on launch count 1 when okio.v.H rejects the current value or the
     * value differs. Null, empty input and other launch counts are ignored, and b0 reads it back.
     */
    @JvmStatic
    fun r0(userEmail: String?) {
        if (BaseApplication.instance.launchCount == 1 && userEmail != null) {
            if (userEmail.isNotEmpty()) {
                if (!okio.v.H(SessionStore.getUserEmail()) || SessionStore.getUserEmail() != userEmail) {
                    SessionStore.userEmail = userEmail
                    if (PrefsHolder.isDatabaseEnabled()) DatabaseManager.getInstance()
                        .setValue("userEmail", userEmail)
                }
            }
        }
    }

    // Puts the widget into the group of the given orientation, reusing an existing group if possible
    @JvmStatic
    fun s(
        widget: Widget,
        orientation: Int,
        groups: ArrayList<WidgetGroup>,
        startGroup: WidgetGroup?
    ): WidgetGroup? {
        var listGroup = startGroup
        // The widget's group id on this axis: 0 means horizontal and any other value vertical; -1
        // means not yet grouped.
        val id: Int = if (orientation == 0) {
            widget.horizontalGroup
        } else {
            widget.verticalGroup
        }
        // If the widget already belongs to a group other than startGroup, that group absorbs
        // startGroup through moveTo and startGroup leaves groups. startGroup 3 meeting a widget in
        // group 5 leaves group 5 holding both.
        if (id != -1 && (listGroup == null || id != listGroup.id)) {
            for (i in groups.indices) {
                val group: WidgetGroup = groups.get(i)
                if (group.id == id) {
                    if (listGroup != null) {
                        listGroup.moveTo(orientation, group)
                        groups.remove(listGroup)
                    }
                    listGroup = group
                    break
                }
            }
        } else if (id != -1) {
            // The widget is already in startGroup, which is returned without re-adding it or
            // walking its dependents.
            return listGroup
        }
        if (listGroup == null) {
            // An ungrouped helper joins the existing group of its first child that has one on this
            // axis; if that group is not listed, a new WidgetGroup is created.
            if (widget is HelperWidget) {
                var idTemp = -1
                for (i in 0 until widget.mWidgetsCount) {
                    val child: Widget = widget.mWidgets[i]
                    if (orientation == 0 && child.horizontalGroup != -1) {
                        idTemp = child.horizontalGroup
                        break
                    }
                    if (orientation == 1 && child.verticalGroup != -1) {
                        idTemp = child.verticalGroup
                        break
                    }
                }
                if (idTemp != -1) {
                    for (i in groups.indices) {
                        val group: WidgetGroup = groups.get(i)
                        if (group.id == idTemp) {
                            // We found an existing group, we should use it
                            listGroup = group
                            break
                        }
                    }
                }
            }
            if (listGroup == null) {
                listGroup = WidgetGroup(orientation)
            }
            // Whatever group this block chose is appended to groups.
            groups.add(listGroup)
        }

        // add the widget and its dependents to the group
        val inserted: Boolean
        // add returns false for a widget already in the group, which ends the recursion that
        // findDependents drives back into this method.
        inserted = listGroup.add(widget)
        if (inserted) {
            if (widget is Guideline) {
                // A guideline's dependents are searched on the opposite axis: orientation 0 passes
                // 1 and any other passes 0.
                widget.anchor.findDependents(if (widget.orientation == 0) 1 else 0, groups, listGroup)
            }
            val groupId: Int = listGroup.id
            if (orientation == 0) {
                // The id is recorded before the anchors are walked, so dependents reaching back
                // here already see the widget as grouped.
                widget.horizontalGroup = groupId
                widget.mLeft.findDependents(orientation, groups, listGroup)
                widget.mRight.findDependents(orientation, groups, listGroup)
            } else {
                widget.verticalGroup = groupId
                widget.mTop.findDependents(orientation, groups, listGroup)
                // Vertical grouping also follows the baseline anchor; both axes follow the center
                // anchor.
                widget.mBaseline.findDependents(orientation, groups, listGroup)
                widget.mBottom.findDependents(orientation, groups, listGroup)
            }
            widget.mCenter.findDependents(orientation, groups, listGroup)
        }

        return listGroup
    }

    @JvmStatic
    fun s0(activity: Activity, fragment: BaseFragment?, multipleSelect: Boolean) {
        val galleryIntent: Intent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleSelect)
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (fragment != null) {
            fragment.startActivityForResult(Intent.createChooser(galleryIntent,
                activity.resources.getString(R.string.chooser_title_selectpicture)), 234)
        } else {
            runCatching {
                activity.startActivityForResult(Intent.createChooser(galleryIntent,
                    activity.resources.getString(R.string.chooser_title_selectpicture)), 234)
            }
        }
    }

    /**
     * Returns the access token saved by j0. A non-empty in-memory value wins. Otherwise the store
     * value is cached back into memory and returned even if null or empty. With the store disabled
     * the result is "".
     */
    @JvmStatic
    fun t(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var valueOfAccessToken: String? = ""
        if (launchCount == 1) {
            if (SessionStore.accessToken != null && UiUtils.isNonEmpty(SessionStore.accessToken)) {
                valueOfAccessToken = SessionStore.accessToken
            } else {
                if (PrefsHolder.isDatabaseEnabled()) {
                    val accessTokendata = DatabaseManager.getInstance().getValue("AccessToken")
                    SessionStore.accessToken = accessTokendata
                    return accessTokendata
                }
            }
        } else {
            if (AppGlobals.accessToken != null && UiUtils.isNonEmpty(AppGlobals.accessToken)) {
                valueOfAccessToken = AppGlobals.accessToken
            } else {
                if (PrefsHolder.isDatabaseEnabled()) {
                    val accessTokendata = AnalyticsTracker.getInstance().getValue("AccessToken")
                    AppGlobals.accessToken = accessTokendata
                    return accessTokendata
                }
            }
        }
        return valueOfAccessToken
    }

    @JvmStatic
    fun t0(activity: Activity, fragment: BaseFragment?, allowMultipleSelection: Boolean) {
        val galleryIntent: Intent = Intent()
        galleryIntent.type = "*/*"
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf<String>("image/*", "video/*"))
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (fragment != null) {
            fragment.startActivityForResult(Intent.createChooser(galleryIntent,
                activity.resources.getString(R.string.chooser_title_selectpicture)), 234)
        } else {
            runCatching {
                activity.startActivityForResult(Intent.createChooser(galleryIntent,
                    activity.resources.getString(R.string.chooser_title_selectpicture)), 234)
            }
        }
    }

    /**
     * Returns the base URL that e0, i0 and k build links on. It uses a non-empty in-memory value,
     * else a non-empty store "baseurl", else a fixed fallback URL; k0 writes it.
     */
    @JvmStatic
    fun u(): String {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrlValue: String = ""
        if (launchCount == 1) {
            if (SessionStore.baseUrl != null && UiUtils.isNonEmpty(SessionStore.getBaseUrl())) {
                baseUrlValue = SessionStore.getBaseUrl()
            } else {
                baseUrlValue = "https://intranet.example"
                if (PrefsHolder.isDatabaseEnabled()) {
                    val baseUrl = DatabaseManager.getInstance().getValue("baseurl")
                    if (UiUtils.isNonEmpty(baseUrl)) baseUrlValue = baseUrl
                }
            }
        } else {
            if (AppGlobals.baseUrl != null && UiUtils.isNonEmpty(AppGlobals.getBaseUrl())) {
                baseUrlValue = AppGlobals.getBaseUrl()
            } else {
                baseUrlValue = "https://intranet.example"
                if (PrefsHolder.isDatabaseEnabled()) {
                    val baseUrl = AnalyticsTracker.getInstance().getValue("baseurl")
                    if (UiUtils.isNonEmpty(baseUrl)) baseUrlValue = baseUrl
                }
            }
        }
        return baseUrlValue
    }

    /**
     * Sizes the badge to the view's drawing rect, which includes scroll offsets, and recomputes
     * its placement with no custom parent.
     */
    @JvmStatic
    fun u0(d: BadgeDrawable, view: View) {
        val bounds = Rect()
        view.getDrawingRect(bounds)
        d.setBounds(bounds)
        d.updateBadgeCoordinates(view, null as android.widget.FrameLayout?)
    }

    /**
     * Returns the internal link base. Launch count 1 behaves as u. Other counts try
     * AppGlobals.internalLink, then the store's "baseurl_internal_link", then the AppGlobals base
     * URL, then the store's "baseurl", then the fixed fallback. With no internalLink and the store
     * disabled, they return "".
     */
    @JvmStatic
    fun v(): String? {
        val launchCount = BaseApplication.instance.launchCount
        var baseUrlValue: String? = ""
        if (launchCount == 1) {
            if (SessionStore.baseUrl != null && UiUtils.isNonEmpty(SessionStore.getBaseUrl())) {
                baseUrlValue = SessionStore.getBaseUrl()
            } else {
                baseUrlValue = "https://intranet.example"
                if (PrefsHolder.isDatabaseEnabled()) {
                    val baseUrl = DatabaseManager.getInstance().getValue("baseurl")
                    if (UiUtils.isNonEmpty(baseUrl)) baseUrlValue = baseUrl
                }
            }
        } else {
            if (AppGlobals.internalLink != null && UiUtils.isNonEmpty(AppGlobals.internalLink)) {
                baseUrlValue = AppGlobals.internalLink
            } else {
                if (PrefsHolder.isDatabaseEnabled()) {
                    ErrorLogger.log("DatabaseLog", "SharedPrefrenceManager baseurl_internal_link")
                    val baseUrl =
                        AnalyticsTracker.getInstance().getValue("baseurl_internal_link")
                    baseUrlValue = if (UiUtils.isNonEmpty(baseUrl)) baseUrl else {
                        if (AppGlobals.baseUrl != null && UiUtils.isNonEmpty(AppGlobals.getBaseUrl())) AppGlobals.getBaseUrl() else {
                            if (PrefsHolder.isDatabaseEnabled()) {
                                val storedBaseUrl =
                                    AnalyticsTracker.getInstance().getValue("baseurl")
                                if (UiUtils.isNonEmpty(storedBaseUrl)) storedBaseUrl else "https://intranet.example"
                            } else "https://intranet.example"
                        }
                    }
                }
            }
        }
        return baseUrlValue
    }

    /**
     * Stores an error message in memory and under the store key "getErrorMessage". An identical
     * non-empty value is skipped, so repeated errors cause no writes.
     */
    @JvmStatic
    fun v0(error: String) {
        val launchCount = BaseApplication.instance.launchCount
        var valueOfErrorMessage = ""
        if (launchCount == 1) {
            if (SessionStore.errorMessage != null && UiUtils.isNonEmpty(SessionStore.errorMessage) && SessionStore.errorMessage == error) {
                return
            }
            valueOfErrorMessage = error
            SessionStore.errorMessage = valueOfErrorMessage
            if (PrefsHolder.isDatabaseEnabled()) {
                DatabaseManager.getInstance().setValue("getErrorMessage", error)
            }
        } else {
            if (AppGlobals.errorMessage != null && UiUtils.isNonEmpty(AppGlobals.errorMessage) && AppGlobals.errorMessage == error) {
                return
            }
            valueOfErrorMessage = error
            AppGlobals.errorMessage = valueOfErrorMessage
            if (PrefsHolder.isDatabaseEnabled()) {
                AnalyticsTracker.getInstance().setValue("getErrorMessage", error)
            }
        }
    }

    /**
     * Returns the brand color as an int. It takes the in-memory brandcolor, else the store's
     * "brandcolor", else U(). U() also replaces the value whenever g_2.g is set or the value is
     * empty. Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as
     * "ff0000" without '#'.
     */
    @JvmStatic
    fun w(): Int {
        val launchCount = BaseApplication.instance.launchCount
        var color: String?
        if (launchCount == 1) {
            color = if (UiUtils.isNonEmpty(SessionStore.brandColor)) SessionStore.brandColor else if (PrefsHolder.isDatabaseEnabled()) DatabaseManager.getInstance()
                .getValue("brandcolor") else U()
            color =
                if (UiUtils.isNonEmpty(color) && !g_2.g) color else U()
        } else {
            color = if (UiUtils.isNonEmpty(AppGlobals.brandcolor)) AppGlobals.brandcolor else if (PrefsHolder.isDatabaseEnabled()) AnalyticsTracker.getInstance()
                .getValue("brandcolor") else U()
            color =
                if (UiUtils.isNonEmpty(color) && !g_2.g) color else U()
        }
        return Color.parseColor(color)
    }

    /**
     * Stores the dark-mode anchor color; null input does nothing. On launch count 1, only a value
     * without '#' that forms a valid #RGB or #RRGGBB once prefixed is saved, so "1a2b3c" saves
     * "#1a2b3c". Other counts prefix '#' when missing, replace invalid results with U(), and save
     * under primaryDarkModeLinkColor.
     */
    @JvmStatic
    fun w0(brandingAnchorDarkModeColor: String?) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            var anchorDarkModeColor = ""
            if (brandingAnchorDarkModeColor != null) {
                val prefixedColor =
                    if (!brandingAnchorDarkModeColor.contains("#")) "#$brandingAnchorDarkModeColor" else ""

                val isvalidcolor = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                val pcmatcher = isvalidcolor.matcher(prefixedColor)
                if (pcmatcher.matches()) {
                    anchorDarkModeColor = prefixedColor
                }
                // Saved, in memory and in an enabled store, only when okio.v.J accepts the result.
                if (okio.v.J(anchorDarkModeColor)) {
                    SessionStore.brandingAnchorDarkModeColor = anchorDarkModeColor
                    if (PrefsHolder.isDatabaseEnabled()) {
                        DatabaseManager.getInstance()
                            .setValue("brandingAnchorDarkModeColor", anchorDarkModeColor)
                    }
                }
            }
        } else {
            var primaryDarkModeLinkColor = ""
            if (brandingAnchorDarkModeColor != null) {
                if (brandingAnchorDarkModeColor.length != 6) {
                    primaryDarkModeLinkColor = U()
                }
                if (!brandingAnchorDarkModeColor.contains("#")) {
                    primaryDarkModeLinkColor = "#$brandingAnchorDarkModeColor"
                }

                val isvalidcolor = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                val pcmatcher = isvalidcolor.matcher(primaryDarkModeLinkColor)

                primaryDarkModeLinkColor =
                    if (pcmatcher.matches()) primaryDarkModeLinkColor else U()

                if (okio.v.J(primaryDarkModeLinkColor)) {
                    AppGlobals.primaryDarkModeLinkColor = primaryDarkModeLinkColor
                    if (PrefsHolder.isDatabaseEnabled()) {
                        AnalyticsTracker.getInstance().setValue("primaryDarkModeLinkColor", primaryDarkModeLinkColor)
                    }
                }
            }
        }
    }

    /**
     * Like z0, but returns the image capture intent instead of launching it. f_2 and h are set as
     * a side effect, so the returned intent must be launched before another capture helper
     * overwrites them.
     */
    @JvmStatic
    fun x(activity: Activity): Intent {
        f_2 = File(activity.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        h = FileProvider.getUriForFile(activity, activity.application.packageName + ".provider", f_2!!)

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, h)
        return captureIntent
    }

    /**
     * Stores the primary anchor color with the same rules as w0. Launch count 1 writes
     * brandingAnchorPrimaryColor; other counts write primaryLinkColor, using U() for invalid
     * values.
     */
    @JvmStatic
    fun x0(brandingAnchorPrimaryColor: String?) {
        val launchCount = BaseApplication.instance.launchCount
        if (launchCount == 1) {
            var anchorPrimaryColor = ""
            if (brandingAnchorPrimaryColor != null) {
                val prefixedColor =
                    if (!brandingAnchorPrimaryColor.contains("#")) "#$brandingAnchorPrimaryColor" else ""

                val isvalidcolor = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                val pcmatcher = isvalidcolor.matcher(prefixedColor)
                if (pcmatcher.matches()) {
                    anchorPrimaryColor = prefixedColor
                }
                if (okio.v.J(anchorPrimaryColor)) {
                    SessionStore.brandingAnchorPrimaryColor = anchorPrimaryColor
                    if (PrefsHolder.isDatabaseEnabled()) {
                        DatabaseManager.getInstance()
                            .setValue("brandingAnchorPrimaryColor", anchorPrimaryColor)
                    }
                }
            }
        } else {
            var primaryLinkColor = ""
            if (brandingAnchorPrimaryColor != null) {
                if (brandingAnchorPrimaryColor.length != 6) {
                    primaryLinkColor = U()
                }
                if (!brandingAnchorPrimaryColor.contains("#")) {
                    primaryLinkColor = "#$brandingAnchorPrimaryColor"
                }

                val isvalidcolor = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                val pcmatcher = isvalidcolor.matcher(primaryLinkColor)
                primaryLinkColor = if (pcmatcher.matches()) primaryLinkColor else U()

                if (okio.v.J(primaryLinkColor)) {
                    AppGlobals.primaryLinkColor = primaryLinkColor
                    if (PrefsHolder.isDatabaseEnabled()) {
                        AnalyticsTracker.getInstance().setValue("primaryLinkColor", primaryLinkColor)
                    }
                }
            }
        }
    }

    /**
     * Like A0, but returns the video capture intent instead of launching it, setting g and i as a
     * side effect.
     */
    @JvmStatic
    fun y(activity: Activity): Intent {
        g = File(activity.getExternalFilesDir(null), "${System.currentTimeMillis()}.mp4")
        i = FileProvider.getUriForFile(activity, activity.application.packageName + ".provider", g!!)

        val callCameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, i)
        return callCameraIntent
    }

    /** Sets the view's tooltip (on older versions a long-press popup; empty text removes it). */
    @JvmStatic
    fun y0(view: View, tooltipText: CharSequence?) {
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText)
    }

    /**
     * Returns the Uri of the fixed "pickImageResult.jpg" in the external cache; the file is not
     * created here, and every call returns the same path.
     */
    @JvmStatic
    fun z(context: Context): Uri {
        val path = File(context.externalCacheDir, "pickImageResult.jpg")
        return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", path)
    }

    /**
     * Starts image capture into a new "<millis>.jpg" in the external cache with request code 256,
     * keeping the file in f_2 and its Uri in h for the result handler. Without a fragment, the
     * activity launches it and failures are swallowed.
     */
    @JvmStatic
    fun z0(activity: Activity, fragment: BaseFragment?) {
        f_2 = File(activity.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        h = FileProvider.getUriForFile(activity, activity.application.packageName + ".provider", f_2!!)

        val callCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, h)
        if (fragment != null) {
            fragment.startActivityForResult(callCameraIntent, 256)
        } else {
            runCatching { activity.startActivityForResult(callCameraIntent, 256) }
        }
    }

    /**
     * Formats the identity hash in hex, so 0x1b6d3586 gives "1b6d3586"; it ignores any hashCode
     * override, and null gives "0".
     */
    @JvmStatic
    fun G(obj: Any?): String {
        return Integer.toHexString(System.identityHashCode(obj))
    }

    /**
     * Reads 8 bytes from offset into a long, the inverse of b, and needs offset + 8 <= bytes.size.
     * The 0xFF mask stops sign extension, so byte 0x80 contributes 0x80 rather than a run of 0xFF
     * bytes.
     */
    @JvmStatic
    fun a(bytes: ByteArray, offset: Int, order: ByteOrder): Long {
        var number: Long = 0
        if (order === ByteOrder.BIG_ENDIAN) {
            for (i in offset until offset + 8) {
                number = (number shl 8) or (bytes[i].toLong() and 0xFF)
            }
        } else {
            for (i in offset + 7 downTo offset) {
                number = (number shl 8) or (bytes[i].toLong() and 0xFF)
            }
        }
        return number
    }

    /**
     * Closes quietly: null is ignored and IOException is swallowed, while other exceptions still
     * reach the caller.
     */
    @JvmStatic
    fun e(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
            }
        }
    }
}
