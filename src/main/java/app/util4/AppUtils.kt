/*
 * Gathers static helpers that the app calls from many places: a logout routine that resets night
 * mode, notifications, cache files, preferences, the session and analytics; Glide URL builders
 * that add a bearer header for some URLs; a list diff that splits old and new ranges around runs
 * of matching items using its own stack; Gson-style reflection helpers that resolve generic type
 * variables against a context type; JSON-to-map conversion in both directions; Material view
 * tinting, elevation and colour maths; and fragment, view model and toast extensions. Most helpers
 * are stateless and independent of one another. The shared state is the loggingOut and
 * sessionCleared flags, which clearApplicationData sets and clearSessionIfExpired reads, so
 * clearSessionIfExpired clears a session only while loggingOut is false. resolveType,
 * getGenericSupertype and getSupertype call into one another, and getSupertype is the entry point
 * that supplies a fresh visited set.
 */
package app.util4

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.r3_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.context.BaseApplication
import app.session.SessionState as SessionCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.mixpanel.android.mpmetrics.SuperPropertyUpdate
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import config.ConfigError
import com.google.android.material.shape.CornerTreatment
import database.DatabaseManager
import database.AsyncTaskRunner as DatabaseTask
import diff.DiffCallback
import androidx.core.graphics.drawable.DrawableCompat
import events.AppEvent
import app.bootstrap.AppHelper
import helpers.FileItemHelper
import links.UrlHelper
import lists.ListUtils
import app.core2.ErrorLogger
import app.config2.AppPreferences

import session.SessionStore
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import sorting.PeopleSortComparator
import app.rx.MultiCallbackDispatcher as AsyncTaskRunner
import analytics2.AnalyticsLogger
import app.devicetoken.InstanceIdResetCoroutine
import app.awards.UiUtils
import app.versions.VersionEntry as LibraryVersion
import versions.VersionFactory

import dagger.MembersInjector

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

import sdk.pendo.io.R

/**
 * Common utility class having common methods.
 * Please add common code here to minimize code redundancy
 */
abstract class AppUtils : SuperPropertyUpdate, MembersInjector<Any> {
    public companion object {

        /** Whether the app's additional security (lock after time away) is on: app.ui.AppUtils' flag. */
        @JvmStatic
        public val securityEnabled: Boolean get() = app.ui.AppUtils.securityEnabled

        /** The brand colour that the recognition dashboard's section headers are drawn in. */
        @JvmStatic
        public fun prepare(): Int = kotlinx.coroutines.a0_2.w()

        /** A short message over the fragment's screen; a detached fragment shows none. */
        @JvmStatic
        public fun showMessage(fragment: androidx.fragment.app.Fragment, message: String?) {
            val context = fragment.context ?: return
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
        }

        /** A debug line under tag (logcat only). */
        @JvmStatic
        public fun logDebug(tag: String, message: String?) {
            // A null message is logged as an empty string, so Log.d always receives non-null text.
            android.util.Log.d(tag, message ?: "")
        }


        /**
         * Common method to handle favourite clicks.
         *
         * @param favListener  the fav listener
         * @param friendlyName the friendly name
         * @param entityId     the entity id
         * @param followEntity the follow entity
         */
        @JvmStatic
        public fun notifyFavouriteClick(
            favListener: FavouriteListener,
            friendlyName: String?,
            entityId: String,
            followEntity: Boolean,
        ) {
            // A null friendlyName is sent as "", and the fourth argument passed to the listener is
            // always an empty string here.
            favListener.handleFavouriteClick(friendlyName.orEmpty(), entityId, followEntity, "")
        }



        /**
         * clearApplicationData sets this to true, and clearSessionIfExpired skips clearing while
         * it is true; nothing in this class sets it back to false.
         */
        @JvmField
        public var loggingOut = false
        @JvmField
        public var disposable: Disposable? = null
        /**
         * clearApplicationData sets this back to false as its last step; nothing in this class
         * reads it.
         */
        @JvmField
        public var sessionCleared = false

        /**
         * Puts the app into a logged-out state. Night mode, notifications and three preference
         * flags are reset on every call; everything after the existence check (cache deletion,
         * database task, answer store, session, analytics and flags) runs only when the parent of
         * the cache directory exists. When breadCrumbEvents is true, the logOut analytics event
         * and the AppEvent are not sent; hasCalledFromSdk is used only inside that AppEvent.
         */
        @JvmStatic
        public fun clearApplicationData(breadCrumbEvents: Boolean, hasCalledFromSdk: Boolean) {
            // follow the system night mode on Q and above, light mode otherwise
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }


            //Cancel all previous notifications
            val notificationManager =
                BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // cancelAll removes every notification this app has posted, so no notification from
            // the old session stays visible after logout.
            notificationManager.cancelAll()

            // clear application cach data
            val cache = BaseApplication.instance.cacheDir
            // The parent of cacheDir is the app's private data directory. Only its "cache" child
            // is deleted below, so sibling directories such as files, databases and shared_prefs
            // are left in place.
            val applicationDir = File(cache.parent)
            // The maintenance, segmentation and segment flags are cleared before any file is
            // touched, so they are reset even when the directory check below fails.
            AppPreferences.getInstance()
            AppPreferences.setMaintenanceModeEnabled(false)
            AppPreferences.getInstance()
            AppPreferences.setSegmentationInProgress(false)
            AppPreferences.getInstance()
            AppPreferences.setSegmentEnabled(false)
            if (applicationDir.exists()) {
                val fileNames = applicationDir.list()
                // Example: if the directory holds cache, files and databases, only cache is
                // removed, together with everything inside it.
                for (fileName in fileNames) {
                    // Only clear the cache directory
                    if (fileName == "cache") {
                        deleteRecursively(File(applicationDir, fileName))
                    }
                }
                val sharedImage =
                    File(BaseApplication.instance.cacheDir, "splash.png")
                if (sharedImage.exists()) sharedImage.delete()
                try {
                    AppPreferences.getInstance()
                    // The stored org instance URL is blanked before the database task is created;
                    // an exception from either step is logged and the logout continues.
                    AppPreferences.setOrgSfInstanceUrl("")
                    val databaseManager = DatabaseManager.getInstance()
                    val callback = AsyncTaskRunner(18)
                    DatabaseTask(0, databaseManager, callback).execute()
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }


                // clear items stored on singleton instance
                val questionAnswerList =
                    UiUtils.getAnswerMediaFileStore().items
                // The store's list may be null or empty. clear runs only when the list has items,
                // and it empties the shared list in place for every holder of it.
                if (questionAnswerList != null && questionAnswerList.size > 0) {
                    questionAnswerList.clear()
                }

                val sessionKey = SessionStore.sessionKey

                SessionStore.clearSession()

                // Only a logout that did not come from breadcrumb events reports logOut to
                // AnalyticsTracker, with an empty property object, and sends an AppEvent named
                // "logout". If getEventSender returns null, that event is skipped.
                if (!breadCrumbEvents) {
                    AnalyticsTracker.trackEvent(
                        AnalyticsEvent.logOut,
                        JSONObject()
                    )
                    val eventTrackingManager =
                        AppEvent("logout", hasCalledFromSdk)
                    AppHelper.getEventSender()?.send(eventTrackingManager)
                }

                AnalyticsLogger.instance
                AnalyticsLogger.clearUserProperties()
                // Because this flag is now set, later calls to clearSessionIfExpired return
                // without clearing a second time.
                loggingOut = true

                ErrorLogger.logDebug("Logout", "splashactivity called in clearApplicationDataSharedPref() in exampleapp.java")
                BaseApplication.enableLogging()
                okio.v.K(
                    kotlinx.coroutines.GlobalScope,
                    kotlinx.coroutines.Dispatchers.IO,
                    null,
                    InstanceIdResetCoroutine(null),
                    2
                )
                // The tracker session and the cached current session are cleared last, after the
                // logout events above have been handed off.
                AnalyticsTracker.clearSession()
                SessionCache.current = null
                sessionCleared = false
            }
        }



        /**
         * Example: null and "   " give false; " a " gives true.
         */
        @JvmStatic
        public fun isNonBlank(value: String?): Boolean {
            return if (value != null) {
                !value.isBlank()
            } else {
                false
            }
        }

        /** Whether the text has any character ("" and null give false). */
        @JvmStatic
        public fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

        /**
         * Any string that contains the substring "null" is rejected, so "null", "nullable" and
         * "annulled" all give false. null and "" also give false.
         */
        @JvmStatic
        public fun isValidString(s: String?): Boolean {
            return if (s != null && s.isNotEmpty() && !s.contains("null")) true else false
        }


        /**
         * Parses the text into a JSONObject and unwraps it with jsonObjectToMap. Malformed text,
         * or text whose top level is an array, raises a JSONException, which is rethrown wrapped
         * in an IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun jsonToMap(json: String): HashMap<String, Any?> {
            try {
                val jsonObject = JSONObject(json)
                return jsonObjectToMap(jsonObject)
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * URLs that pass UiUtils' URL check are forced to HTTPS and get an Authorization header of
         * "Bearer " followed by the value from a0_2.t(). Every other URL is passed on unchanged
         * with an empty header set.
         */
        @JvmStatic
        public fun buildGlideUrl(url: String): GlideUrl {
            return if (UiUtils.isSalesforceUrl(url)) {
                val secureUrl = UiUtils.ensureHttps(url)
                val builder = LazyHeaders.Builder()
                builder.addHeader("Authorization", String.format("Bearer %s", kotlinx.coroutines.a0_2.t()))
                val headers = builder.build()
                GlideUrl(secureUrl, headers)
            } else {
                GlideUrl(url, LazyHeaders.Builder().build())
            }
        }

        /**
         * Builds a GlideUrl with Salesforce authentication header and URL correction
         * Use this method for images that require authentication headers
         */
        @JvmStatic
        public fun buildAuthenticatedGlideUrl(url: String?): GlideUrl {
            // Works like buildGlideUrl, but the token comes from AppPreferences.getAccessToken().
            // A null url is checked, and converted to HTTPS, as "".
            return if (UiUtils.isSalesforceUrl(url ?: "")) {
                // Ensure HTTPS for Salesforce URLs
                val secureUrl = UiUtils.ensureHttps(url ?: "")

                // Build headers with Authorization
                val headersBuilder = LazyHeaders.Builder()
                // String.format writes a null token as the text "null", which gives the header
                // "Bearer null".
                val authHeader = String.format(
                    "Bearer %s",
                    AppPreferences.getAccessToken()
                )
                headersBuilder.addHeader("Authorization", authHeader)

                GlideUrl(secureUrl, headersBuilder.build())
            } else {
                GlideUrl(url, LazyHeaders.Builder().build())
            }
        }

        // deletes a file, or a directory with all its contents
        @JvmStatic
        public fun deleteRecursively(file: File): Boolean {
            // Children are deleted depth-first before their directory, because File.delete removes
            // only empty directories. The first child that fails stops the walk and returns false,
            // leaving later siblings and the directory in place. Example: for dir/a.txt and
            // dir/sub/b.txt, b.txt is deleted before sub, and dir is deleted last.
            if (file.isDirectory) {
                val fileNames = file.list()
                for (fileName in fileNames) {
                    if (!deleteRecursively(File(file, fileName))) {
                        return false
                    }
                }
            }
            return file.delete()
        }

        @JvmStatic
        public fun clearSessionIfExpired(hasCalledFromSdk: Boolean) {
            // Clears only when no logout has already set loggingOut and a people id is stored, so
            // a signed-out user or a repeat call triggers nothing. breadCrumbEvents is passed as
            // false, so the logout analytics event is sent.
            if (!loggingOut && UiUtils.isNonEmpty(AppPreferences.getPeopleId())) {
                clearApplicationData(false, hasCalledFromSdk)
            }
        }





        @JvmField
        public val sharedExecutor = com.google.android.datatransport.runtime.o_2(3)

        /**
         * Comparator to order snake records.
         */
        @JvmField
        public val snakeComparator = PeopleSortComparator(1)

        /**
         * Finds the optimal move sequence to convert the old list to the new list.
         *
         * @param cb The callback that acts as a gateway to the backing list data
         *
         * @return A DiffResult that contains the information about the edit sequence to convert the
         * old list into the new list.
         */
        @JvmStatic
        public fun calculateDiff(cb: DiffCallback): androidx.recyclerview.widget.m_2 {
            // Splits each old/new range at a run of equal items found where a forward search from
            // the range start meets a backward search from its end, then repeats on the part
            // before and the part after that run. Only areItemsTheSame is consulted. The runs
            // (snakes) are collected, sorted with snakeComparator and passed to m_2 together with
            // both k-line arrays.
            val oldSize = cb.getOldListSize()
            val newSize = cb.getNewListSize()
            val snakes = ArrayList<androidx.recyclerview.widget.p_2>()
            // instead of a recursive implementation, we keep our own stack to avoid potential stack
            // overflow exceptions
            val stack = ArrayList<androidx.recyclerview.widget.o_2>()
            // Ranges are read below as a = startOld, b = endOld, c = startNew and d = endNew. The
            // first range pushed covers both lists in full.
            stack.add(androidx.recyclerview.widget.o_2(oldSize, newSize))
            // Worked example: with an old size of 3 and a new size of 2, max = 3 + 2 + 1 = 6, so
            // each array holds 12 entries. Diagonal k is stored at index max + k, which keeps
            // negative k within bounds.
            val max = oldSize + newSize + Math.abs(oldSize - newSize)
            // we allocate forward and backward k-lines. K lines are diagonal lines in the matrix.
            // These arrays lines keep the max reachable position for each k-line.
            val forward = IntArray(max * 2)
            val backward = IntArray(max * 2)
            // Ranges that produced no snake are kept here and reused as the left range of a later
            // split, so fewer range objects are allocated.
            val postponedUpdates = ArrayList<androidx.recyclerview.widget.o_2>()
            while (!stack.isEmpty()) {
                // Ranges are taken from the end of the stack, so the most recently pushed range
                // (the right half of the last split) is processed first.
                val range = stack.removeAt(stack.size - 1)
                val startOld = range.a
                val endOld = range.b
                val startNew = range.c
                val endNew = range.d
                val rangeOldSize = endOld - startOld
                val rangeNewSize = endNew - startNew
                var snake: androidx.recyclerview.widget.p_2? = null
                // a range that is empty on either side has no snake
                if (rangeOldSize >= 1 && rangeNewSize >= 1) {
                    // delta is the difference between the two range sizes; the forward and
                    // backward paths can meet only on a diagonal whose parity matches it. dLimit
                    // is half the combined size, rounded up. Example: sizes 3 and 2 give delta 1
                    // and dLimit 3.
                    val delta = rangeOldSize - rangeNewSize
                    val dLimit = (rangeOldSize + rangeNewSize + 1) / 2
                    // Only the diagonals the search can reach are reset: forward entries start at
                    // x = 0 and backward entries start at x = rangeOldSize, with the backward
                    // entries shifted by delta because the backward search is centred on delta.
                    // With sizes 3 and 2 and max 6, forward indices 2 to 9 and backward indices 3
                    // to 10 are filled.
                    java.util.Arrays.fill(forward, max - dLimit - 1, max + dLimit + 1, 0)
                    java.util.Arrays.fill(backward, max - dLimit - 1 + delta,
                        max + dLimit + 1 + delta, rangeOldSize)
                    // With an odd delta the two paths can first overlap during a forward step, and
                    // with an even delta during a backward step, so only that pass checks for an
                    // overlap.
                    val checkInForward = delta % 2 != 0
                    // Each round d allows one more edit. k walks the diagonals −d, −d+2, …, d,
                    // because a path with d edits can end only on diagonals that have the same
                    // parity as d.
                    search@ for (d in 0..dLimit) {
                        var k = -d
                        while (k <= d) {

                            // find forward path
                            // we can reach k from k - 1 or k + 1. Check which one is further in the graph
                            var x: Int
                            val removal: Boolean
                            // At k = −d only diagonal k+1 exists, and at k = d only k−1; otherwise
                            // the neighbour with the larger x is extended. Coming from k+1 keeps
                            // x, which is a step in the new list; coming from k−1 adds 1 to x,
                            // which is a step in the old list. removal records which of the two
                            // steps was taken.
                            if (k == -d || k != d && forward[max + k - 1] < forward[max + k + 1]) {
                                // forward[max + k + 1] is further. this means a removal
                                x = forward[max + k + 1]
                                removal = false
                            } else {
                                // forward[max + k - 1] is further. this means an addition
                                x = forward[max + k - 1] + 1
                                removal = true
                            }
                            // now find the diagonal
                            // note that we started from a point which is already achievable. Since we don't want
                            // to cross objects, we keep finding the diagonal as long as there are items that are
                            // equal
                            var y = x - k
                            // On diagonal k, y is always x − k. This loop slides along the
                            // diagonal while the items at startOld+x and startNew+y are the same,
                            // and it stops at the end of either range.
                            while (x < rangeOldSize && y < rangeNewSize && cb.areItemsTheSame(startOld + x, startNew + y)) {
                                x++
                                y++
                            }
                            // forward[max+k] now holds the furthest x reached on diagonal k with d
                            // edits.
                            forward[max + k] = x
                            // The backward search has covered diagonals delta−(d−1) to delta+(d−1)
                            // after the previous round, so only those are compared. Once the
                            // forward x has reached or passed the backward x on the same diagonal,
                            // the two paths overlap.
                            if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1) {
                                if (forward[max + k] >= backward[max + k]) {
                                    // The snake stores the backward x in a, the matching y (x − k)
                                    // in b, the overlap length in c and the kind of step in d. e
                                    // is set to false to record that the snake was found during
                                    // the forward pass.
                                    val outSnake = androidx.recyclerview.widget.p_2()
                                    outSnake.a = backward[max + k]
                                    outSnake.b = outSnake.a - k
                                    outSnake.c = forward[max + k] - backward[max + k]
                                    outSnake.d = removal
                                    outSnake.e = false
                                    snake = outSnake
                                    // The labelled break leaves both the k loop and the d loop at
                                    // once, so the first overlap found is the one used.
                                    break@search
                                }
                            }
                            k += 2
                        }
                        k = -d
                        while (k <= d) {

                            // find reverse path at k + delta, in reverse
                            val backwardK = k + delta
                            var x: Int
                            val removal: Boolean
                            // The backward search runs from the range end toward its start on
                            // diagonals centred on delta. At the outer diagonals only one
                            // neighbour exists; otherwise the neighbour with the smaller x is
                            // extended, because a smaller x is further along in this direction.
                            // Coming from backwardK−1 keeps x, and coming from backwardK+1 lowers
                            // x by 1.
                            if (backwardK == d + delta || backwardK != -d + delta && backward[max + backwardK - 1]
                                < backward[max + backwardK + 1]
                            ) {
                                x = backward[max + backwardK - 1]
                                removal = false
                            } else {
                                x = backward[max + backwardK + 1] - 1
                                removal = true
                            }
                            var y = x - backwardK
                            // Slides backward along the diagonal while the items just before x and
                            // y are the same, and stops at the start of either range.
                            while (x > 0 && y > 0 && cb.areItemsTheSame(startOld + x - 1, startNew + y - 1)) {
                                x--
                                y--
                            }
                            backward[max + backwardK] = x
                            // The forward pass of this round covered diagonals −d to d, so an
                            // even-delta overlap is checked only on those. A snake found here has
                            // e set to true to record that it came from the backward pass.
                            if (!checkInForward && k + delta >= -d && k + delta <= d) {
                                if (forward[max + backwardK] >= backward[max + backwardK]) {
                                    val outSnake = androidx.recyclerview.widget.p_2()
                                    // We only store forward idx and size so we can skip this assignment.
                                    outSnake.a = backward[max + backwardK]
                                    outSnake.b = outSnake.a - backwardK
                                    outSnake.c = forward[max + backwardK] - backward[max + backwardK]
                                    outSnake.d = removal
                                    outSnake.e = true
                                    snake = outSnake
                                    break@search
                                }
                            }
                            k += 2
                        }
                    }
                    // For a non-empty range whose areItemsTheSame answers stay the same, the two
                    // searches meet within dLimit rounds, so reaching this point without a snake
                    // means those answers changed during the search.
                    if (snake == null) {
                        throw IllegalStateException("DiffUtil hit an unexpected case while trying to calculate"
                                + " the optimal path. Please make sure your data is not changing during the"
                                + " diff calculation.")
                    }
                }
                // Ranges that are empty on either side skip the search and go to postponedUpdates.
                // A found snake splits its range even when its length c is 0, but only snakes that
                // contain items are kept.
                if (snake != null) {
                    if (snake.c > 0) {
                        snakes.add(snake)
                    }
                    // offset the snake to convert its coordinates from the Range's area to global
                    snake.a += range.a
                    snake.b += range.c
                    // The snake coordinates were relative to the range start, so a and b have just
                    // been shifted to list positions. The left range runs from the range start to
                    // the snake start. A forward snake begins one step after its edit, so that
                    // side is pulled back by one: the old end when d is true, the new end
                    // otherwise.
                    val left = if (postponedUpdates.isEmpty()) androidx.recyclerview.widget.o_2() else postponedUpdates
                        .removeAt(postponedUpdates.size - 1)
                    left.a = range.a
                    left.c = range.c
                    if (snake.e) {
                        left.b = snake.a
                        left.d = snake.b
                    } else {
                        if (snake.d) {
                            left.b = snake.a - 1
                            left.d = snake.b
                        } else {
                            left.b = snake.a
                            left.d = snake.b - 1
                        }
                    }
                    stack.add(left)
                    // re-use range for right
                    if (snake.e) {
                        if (snake.d) {
                            range.a = snake.a + snake.c + 1
                            range.c = snake.b + snake.c
                        } else {
                            range.a = snake.a + snake.c
                            range.c = snake.b + snake.c + 1
                        }
                    } else {
                        range.a = snake.a + snake.c
                        range.c = snake.b + snake.c
                    }
                    // The left range is pushed before the right one, so the right range is popped
                    // and processed first.
                    stack.add(range)
                } else {
                    postponedUpdates.add(range)
                }
            }
            // Snakes are collected in processing order, not list order, so they are sorted with
            // snakeComparator before the result is built.
            Collections.sort(snakes, snakeComparator)
            return androidx.recyclerview.widget.m_2(cb, snakes, forward, backward)
        }

        /**
         * A single shared zero-length array, for callers that need an empty Type array without
         * allocating a new one.
         */
        @JvmField
        public val EMPTY_TYPES: Array<Type> = arrayOf()

        /**
         * Replaces type variables inside toResolve with the type arguments that context supplies.
         * Arrays, parameterized types and wildcards are rebuilt only when one of their parts
         * changed, so an input with no variables comes back as the same object. Example: with
         * context ArrayList<String> and List's E, the first pass maps List's E to ArrayList's E
         * through the generic interface List<E>, and the loop then runs again and maps ArrayList's
         * E to String.
         */
        @JvmStatic
        public fun resolveType(
            context: Type,
            contextRawType: Class<*>,
            toResolve: Type?,
            visitedTypeVariables: HashSet<TypeVariable<*>>,
        ): Type? {
            var toResolve = toResolve
            while (true) {
                if (toResolve is TypeVariable<*>) {
                    val typeVariable = toResolve
                    // visitedTypeVariables is shared by every nested call, so a variable met a
                    // second time is returned unresolved; this stops the loop when variables map
                    // back onto one another.
                    if (visitedTypeVariables.contains(typeVariable)) {
                        // cannot reduce due to infinite recursion
                        return toResolve
                    }
                    visitedTypeVariables.add(typeVariable)
                    val genericDeclaration = typeVariable.genericDeclaration
                    // A variable declared by a method or constructor has no class to look up, so
                    // it stays as it is.
                    val declaredByRaw = if (genericDeclaration is Class<*>) genericDeclaration else null
                    var resolved: Type = typeVariable
                    if (declaredByRaw != null) {
                        // declaredBy is the declaring class as seen from context. When it is not a
                        // ParameterizedType, no type arguments are available and the variable is
                        // kept.
                        val declaredBy = getGenericSupertype(context, contextRawType, declaredByRaw)
                        if (declaredBy is ParameterizedType) {
                            val typeVariables = declaredByRaw.typeParameters
                            var found = false
                            for (i in typeVariables.indices) {
                                if (typeVariable == typeVariables[i]) {
                                    resolved = declaredBy.actualTypeArguments[i]
                                    found = true
                                    break
                                }
                            }
                            // A variable that is not among its own declaring class's type
                            // parameters is reported as a NoSuchElementException.
                            if (!found) {
                                throw NoSuchElementException()
                            }
                        }
                    }
                    toResolve = resolved
                    // When nothing replaced the variable, the method returns here instead of
                    // looping again. Otherwise the loop continues on the replacement, which may
                    // itself be another variable.
                    if (toResolve === typeVariable) {
                        return toResolve
                    }
                } else if (toResolve is Class<*>) {
                    val original = toResolve
                    if (original.isArray) {
                        val componentType: Class<*> = original.componentType
                        val newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables)
                        return if (componentType === newComponentType) original else com.google.gson.internal.`$Gson$Types`.arrayOf(newComponentType)
                    }
                    return original
                } else if (toResolve is GenericArrayType) {
                    val original = toResolve
                    val componentType: Type = original.genericComponentType
                    val newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables)
                    return if (componentType === newComponentType) original else com.google.gson.internal.`$Gson$Types`.arrayOf(newComponentType)
                } else if (toResolve is ParameterizedType) {
                    val original = toResolve
                    val ownerType = original.ownerType
                    val newOwnerType = resolveType(context, contextRawType, ownerType, visitedTypeVariables)
                    // ownerType is null for top-level types, and the nested call returns that null
                    // unchanged through the final else branch.
                    var changed = newOwnerType !== ownerType
                    var args: Array<Type?> = original.actualTypeArguments
                    var t = 0
                    val length = args.size
                    while (t < length) {
                        val resolvedTypeArgument = resolveType(context, contextRawType, args[t], visitedTypeVariables)
                        if (resolvedTypeArgument !== args[t]) {
                            if (!changed) {
                                // args is copied when the first argument changes, so the input
                                // type's argument array is never written to; later changes go into
                                // the copy.
                                args = args.clone()
                                changed = true
                            }
                            args[t] = resolvedTypeArgument
                        }
                        t++
                    }
                    return if (changed) com.google.gson.internal.`$Gson$Types`.newParameterizedTypeWithOwner(newOwnerType,
                        original.rawType, *args) else original
                } else if (toResolve is WildcardType) {
                    val original = toResolve
                    val originalLowerBound = original.lowerBounds
                    val originalUpperBound = original.upperBounds
                    // Only wildcards with a single lower bound (? super X) or a single upper bound
                    // (? extends X) are rebuilt. The lower bound is checked first because a ?
                    // super X wildcard also reports Object as its upper bound.
                    if (originalLowerBound.size == 1) {
                        val lowerBound = resolveType(context, contextRawType, originalLowerBound[0], visitedTypeVariables)
                        if (lowerBound !== originalLowerBound[0]) {
                            return com.google.gson.internal.`$Gson$Types`.supertypeOf(lowerBound)
                        }
                    } else if (originalUpperBound.size == 1) {
                        val upperBound = resolveType(context, contextRawType, originalUpperBound[0], visitedTypeVariables)
                        if (upperBound !== originalUpperBound[0]) {
                            return com.google.gson.internal.`$Gson$Types`.subtypeOf(upperBound)
                        }
                    }
                    return original
                } else {
                    // Any other Type implementation, and null, passes through unchanged.
                    return toResolve
                }
            }
        }

        /**
         * Returns the form in which rawType, seen through context, extends or implements
         * toResolve, with its type arguments kept. For example, rawType ArrayList and toResolve
         * AbstractList give AbstractList<E> with ArrayList's E. When toResolve is rawType itself,
         * context is returned, and when no path is found, toResolve comes back raw.
         */
        @JvmStatic
        public fun getGenericSupertype(context: Type?, rawType: Class<*>, toResolve: Class<*>): Type? {
            if (toResolve === rawType) {
                return context
            }

            // only search through the interfaces if toResolve is an interface
            if (toResolve.isInterface) {
                val interfaces = rawType.interfaces
                // Only rawType's direct interfaces are scanned. The first one that is toResolve,
                // or that extends it, decides the result, and the search recurses into that
                // interface.
                for (i in interfaces.indices) {
                    if (interfaces[i] === toResolve) {
                        return rawType.genericInterfaces[i]
                    } else if (toResolve.isAssignableFrom(interfaces[i])) {
                        return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
                    }
                }
            }

            // check our supertypes
            if (!rawType.isInterface) {
                var rawTypeCurrent = rawType
                // The superclass chain is walked up to Object. When a superclass is toResolve, its
                // generic form is taken from the class just below it. When a superclass only
                // extends toResolve, the search recurses from it, using that generic form as the
                // new context.
                while (rawTypeCurrent != Any::class.java) {
                    val rawTypeSuperclass = rawTypeCurrent.superclass
                    if (rawTypeSuperclass === toResolve) {
                        return rawTypeCurrent.genericSuperclass
                    } else if (toResolve.isAssignableFrom(rawTypeSuperclass)) {
                        return getGenericSupertype(rawTypeCurrent.genericSuperclass, rawTypeSuperclass, toResolve)
                    }
                    rawTypeCurrent = rawTypeSuperclass
                }
            }

            // we can't resolve this further
            return toResolve
        }

        /**
         * Entry point that resolves supertype as seen from context, starting with a fresh visited
         * set. Example: context ArrayList<String>, contextRawType ArrayList and supertype
         * Collection give Collection<String>. If supertype is not assignable from contextRawType,
         * checkArgument throws IllegalArgumentException.
         */
        @JvmStatic
        public fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type? {
            var context = context
            if (context is WildcardType) {
                // wildcards are useless for resolving supertypes. As the upper bound has the same raw type,
                // use it instead
                context = context.upperBounds[0]
            }
            checkArgument(supertype.isAssignableFrom(contextRawType))
            return resolveType(context, contextRawType, getGenericSupertype(context, contextRawType, supertype),
                HashSet())
        }

        /**
         * Returns true if `a` and `b` are equal.
         */
        @JvmStatic
        public fun typesEqual(a: Type?, b: Type?): Boolean {
            // Identical references are equal at once; otherwise both values must be the same kind
            // of Type. Arguments and bounds are compared with equals through contentEquals, not by
            // calling typesEqual again, so the result depends on each Type implementation's own
            // equals.
            if (a === b) {
                return true
            } else if (a is Class<*>) {
                return a == b
            } else if (a is ParameterizedType) {
                if (b !is ParameterizedType) return false
                val pa = a
                val pb = b
                val aOwnerType = pa.ownerType
                val bOwnerType = pb.ownerType
                // The owners match when both are null or when they are equal; a null owner on only
                // one side makes the types unequal.
                return ((aOwnerType === bOwnerType) || aOwnerType != null && aOwnerType == bOwnerType)
                        && pa.rawType == pb.rawType &&
                        pa.actualTypeArguments.contentEquals(pb.actualTypeArguments)
            } else if (a is GenericArrayType) {
                if (b !is GenericArrayType) return false
                val ga = a
                val gb = b
                return typesEqual(ga.genericComponentType, gb.genericComponentType)
            } else if (a is WildcardType) {
                if (b !is WildcardType) return false
                val wa = a
                val wb = b
                return wa.upperBounds.contentEquals(wb.upperBounds) &&
                        wa.lowerBounds.contentEquals(wb.lowerBounds)
            } else if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) return false
                val va = a
                val vb = b
                // Type variables match by the identity of their declaring element and by name, so
                // a T declared in two different classes is not equal.
                return va.genericDeclaration === vb.genericDeclaration && va.name == vb.name
            } else {
                return false // This isn't a type we support!
            }
        }

        /**
         * Throws IllegalArgumentException for primitive classes such as int, whose Class reports
         * isPrimitive as true. Boxed classes such as Integer, and every non-Class Type, pass.
         */
        @JvmStatic
        public fun checkNotPrimitive(type: Type) {
            checkArgument(!(type is Class<*> && type.isPrimitive))
        }

        /**
         * Throws IllegalArgumentException with no message. The reflection helpers in this class
         * use it to check their preconditions.
         */
        @JvmStatic
        public fun checkArgument(b: Boolean) {
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        public fun getTypeName(type: Type): String {
            return if (type is Class<*>) type.name else type.toString()
        }

        /**
         * Copies each key into a new HashMap sized to the object, unwrapping every value
         * recursively, so the map holds no org.json types. The key order of the JSON text is not
         * kept.
         */
        @JvmStatic
        @Throws(JSONException::class)
        public fun jsonObjectToMap(jsonObject: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>(jsonObject.length())
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = unwrapJson(jsonObject[key])
            }
            return map
        }

        /**
         * Objects become HashMaps, arrays become ArrayLists in index order, JSONObject.NULL
         * becomes null, and strings, numbers and booleans are returned as they are. Example:
         * {"a":[1,{"b":null}]} gives {a=[1, {b=null}]}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        public fun unwrapJson(value: Any?): Any? {
            if (value is JSONObject) {
                return jsonObjectToMap(value)
            } else if (value is JSONArray) {
                val array = ArrayList<Any?>(value.length())
                for (i in 0 until value.length()) {
                    array.add(unwrapJson(value[i]))
                }
                return array
            } else {
                return if (value == JSONObject.NULL) null else value
            }
        }

        /**
         * Scalars are written directly: null gives null, strings are quoted and escaped by
         * JSONObject.quote, booleans give true or false, and numbers go through numberToString,
         * which rejects NaN and infinities. Maps and collections are built with a JSONStringer
         * through writeJsonValue. Any JSON error is rethrown as an IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun toJsonValue(value: Any?): String {
            if (value == null) {
                return "null"
            } else if (value is String) {
                return JSONObject.quote(value)
            } else if (value is Number) {
                return try {
                    JSONObject.numberToString(value)
                } catch (e: JSONException) {
                    throw IOException("Could not serialize number", e)
                }
            } else if (value is Boolean) {
                return if (value) "true" else "false"
            } else {
                try {
                    val stringer = JSONStringer()
                    writeJsonValue(value, stringer)
                    return stringer.toString()
                } catch (e: JSONException) {
                    throw IOException("Failed to serialize JSON", e)
                }
            }
        }

        /**
         * Maps become JSON objects and collections become arrays, written depth-first with each
         * closing call matching its opening call. Every map key is cast to String, so a non-String
         * key throws ClassCastException. Any other value is passed to stringer.value.
         */
        @JvmStatic
        @Throws(JSONException::class)
        public fun writeJsonValue(value: Any?, stringer: JSONStringer) {
            if (value is Map<*, *>) {
                stringer.`object`()
                for ((key, value1) in value) {
                    stringer.key(key as String)
                    writeJsonValue(value1, stringer)
                }
                stringer.endObject()
            } else if (value is Collection<*>) {
                stringer.array()
                for (o in value) {
                    writeJsonValue(o, stringer)
                }
                stringer.endArray()
            } else {
                stringer.value(value)
            }
        }

        /**
         * Returns a type that is functionally equal but not necessarily equal
         * according to [java.lang.Object.equals][Object.equals].
         */
        @JvmStatic
        public fun canonicalize(type: Type): Type {
            // Arrays, parameterized types and generic arrays are rebuilt with Gson's internal Type
            // implementations. A non-array Class, and any unrecognised Type, is returned
            // unchanged. A Class array recurses on its component type, so String[][] canonicalizes
            // String[] first.
            return if (type is Class<*>) {
                val c = type
                if (c.isArray) com.google.gson.internal.`$Gson$Types`.arrayOf(canonicalize(c.componentType)) else c
            } else if (type is ParameterizedType) {
                val p = type
                com.google.gson.internal.`$Gson$Types`.newParameterizedTypeWithOwner(p.ownerType, p.rawType, *p.actualTypeArguments)
            } else if (type is GenericArrayType) {
                val g = type
                com.google.gson.internal.`$Gson$Types`.arrayOf(g.genericComponentType)
            } else if (type is WildcardType) {
                val w = type
                com.google.gson.internal.`$Gson$Types`.canonicalize(w)
            } else {
                // type is either serializable as-is or unsupported
                type
            }
        }

        /**
         * Tints only when the toggle has a drawable and the tint list is stateful; otherwise
         * nothing changes. The colour is chosen for the layout's drawable state followed by the
         * toggle's own state. For example, a layout state of [focused, error] plus a toggle state
         * of [checked] gives a three-entry state. The colour is then fixed as a single-colour list
         * until the next call.
         */
        @JvmStatic
        public fun applyPasswordToggleTint(layout: TextInputLayout, passwordToggleView: CheckableImageButton, passwordToggleTintList: ColorStateList?) {
            val passwordToggleDrawable = passwordToggleView.drawable
            if (passwordToggleView.drawable != null && passwordToggleTintList != null && passwordToggleTintList.isStateful) {
                val states = layout.drawableState
                val newStateLength = states.size + passwordToggleView.drawableState.size
                val newState = java.util.Arrays.copyOf(states, newStateLength)
                // Concatenate the input view's drawableState which includes any active
                // state (eg errorState)
                System.arraycopy(passwordToggleView.drawableState, 0, newState, states.size,
                    passwordToggleView.drawableState.size)
                // Now retrieve the ColorStateList's default color for this drawableState
                val color = passwordToggleTintList.getColorForState(
                    newState,
                    passwordToggleTintList.defaultColor)
                // mutate gives the drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                val mutatedDrawable = passwordToggleDrawable.mutate()
                DrawableCompat.setTintList(mutatedDrawable, ColorStateList.valueOf(color))
                passwordToggleView.setImageDrawable(mutatedDrawable)
            }
        }

        /**
         * Applies a tint list and, if given, a tint mode to an icon drawable.
         */
        @JvmStatic
        public fun applyIconTint(
            layout: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?,
        ) {
            // Unlike applyPasswordToggleTint, a tint list that is not stateful, including null, is
            // applied as it is, and tintMode is set when one is given. The icon is set on the view
            // again only when mutate returned a different object from the one the view holds.
            var icon = iconView.drawable
            if (icon != null) {
                icon = icon.mutate()
                if (tintList != null && tintList.isStateful) {
                    val states = layout.drawableState
                    val newStateLength = states.size + iconView.drawableState.size
                    val newState = java.util.Arrays.copyOf(states, newStateLength)
                    // Concatenate the input view's drawableState which includes any active
                    // state (eg errorState)
                    System.arraycopy(iconView.drawableState, 0, newState, states.size,
                        iconView.drawableState.size)
                    // Now retrieve the ColorStateList's default color for this drawableState
                    val color = tintList.getColorForState(newState, tintList.defaultColor)
                    // A stateful list is reduced to the single colour for the current combined
                    // state, so later state changes do not recolour the icon until this method
                    // runs again.
                    DrawableCompat.setTintList(icon, ColorStateList.valueOf(color))
                } else {
                    DrawableCompat.setTintList(icon, tintList)
                }
                if (tintMode != null) {
                    DrawableCompat.setTintMode(icon, tintMode)
                }
            }
            if (iconView.drawable !== icon) {
                iconView.setImageDrawable(icon)
            }
        }

        /**
         * Sets whether the given CheckableImageButton is focusable, clickable, pressable and
         * long clickable, and its accessibility importance, from its listeners.
         */
        @JvmStatic
        public fun setupButtonClickState(
            view: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?,
        ) {
            // Example: a click listener alone makes the view focusable, clickable and pressable
            // but not long-clickable; onLongClickListener alone makes it focusable and
            // long-clickable only; with neither, the view is not focusable and is hidden from
            // accessibility services.
            val hasHook = androidx.core.view.ViewCompat.hasOnClickListeners(view)
            val hasOnLongClickListener = onLongClickListener != null
            val focusable = hasHook || hasOnLongClickListener
            view.isFocusable = focusable
            view.isClickable = hasHook
            view.isPressable = hasHook
            view.isLongClickable = hasOnLongClickListener

            // Set up accessibility importance according to the clickable state.
            androidx.core.view.ViewCompat.setImportantForAccessibility(view,
                if (!focusable) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }


        /**
         * Maps a Type to its erased class: List<String> gives List, List<String>[] gives List[]
         * (taken from a zero-length array instance), T gives Object, and ? extends Number gives
         * Number. null, or any other kind of Type, throws IllegalArgumentException with the value
         * and its class named.
         */
        @JvmStatic
        public fun getRawType(type: Type?): Class<*> {
            if (type is Class<*>) {

                // type is a normal class.
                return type
            } else if (type is ParameterizedType) {
                val rawType: Type = type.rawType
                // A ParameterizedType whose raw type is not a Class fails here with
                // IllegalArgumentException.
                checkArgument(rawType is Class<*>)
                return rawType as Class<*>
            } else if (type is GenericArrayType) {
                val componentType: Type = type.genericComponentType
                return java.lang.reflect.Array.newInstance(getRawType(componentType), 0).javaClass
            } else if (type is TypeVariable<*>) {
                // we could use the variable's bounds, but that won't work if there are multiple. having a raw
                // type that's more general than necessary is okay
                return Any::class.java
            } else if (type is WildcardType) {
                return getRawType(type.upperBounds[0])
            } else {
                val className = if (type == null) "null" else type.javaClass.name
                throw IllegalArgumentException("Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <" + type + "> is of type " + className)
            }
        }

        /**
         * logger_enabled, crashes_enabled and latest_sdk_version (with android and ios integers
         * inside it) are required; a missing or mistyped one raises a JSONException. error is
         * optional, but when present it needs both message and code. Any JSONException is reported
         * to ErrorLogger and null is returned, so callers get either a complete config or none.
         * Example:
         * {"logger_enabled":true,"crashes_enabled":false,"latest_sdk_version":{"android":5,"ios":4}}
         * gives a config with no error.
         */
        @JvmStatic
        public fun parseRemoteConfig(remoteConfig: String): r3_2? {
            return try {
                val config = r3_2(0)
                val jsonObject = JSONObject(remoteConfig)
                config.a = jsonObject.getBoolean(LOGS_ENABLED)
                config.b = jsonObject.getBoolean(CRASHES_ENABLED)
                val version = jsonObject.getJSONObject(LATEST_SDK_VERSION)
                if (version != null) {
                    val android: Int = version.getInt(SDK_VERSION_ANDROID)
                    val ios: Int = version.getInt(SDK_VERSION_IOS)
                    config.c = androidx.core.view.u_2(android, ios)
                }
                val jsonError = jsonObject.optJSONObject(ERROR)
                if (jsonError != null) {
                    val message: String = jsonError.getString(ERROR_MESSAGE)
                    val code = jsonError.getInt(ERROR_CODE)
                    config.d = ConfigError(message, code)
                }
                config
            } catch (e: JSONException) {
                ErrorLogger.report(e)
                null
            }
        }


        /**
         * A resource reference is loaded through AppCompatResources first. When the attribute is
         * absent, holds ID_NULL, or that lookup returns null, the TypedArray's own
         * getColorStateList is used instead, and it may return null.
         */
        @JvmStatic
        public fun getColorStateListAttr(context: Context, attrs: TypedArray, index: Int): ColorStateList? {
            if (attrs.hasValue(index)) {
                val resourceId: Int = attrs.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    val value: ColorStateList? = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return attrs.getColorStateList(index)
        }

        @JvmStatic
        public fun getThemedColorStateList(
            context: Context, delegate: androidx.appcompat.widget.TintTypedArray,
            resId: Int,
        ): ColorStateList? {
            // Same order as getColorStateListAttr: resource id first, the delegate's own list as the fallback.
            if (delegate.hasValue(resId)) {
                val appcompatResId: Int = delegate.getResourceId(resId, Resources.ID_NULL)
                if (appcompatResId != Resources.ID_NULL) {
                    val value: ColorStateList? = androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, appcompatResId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return delegate.getColorStateList(resId)
        }

        /**
         * Uses the same order as getColorStateListAttr: ListUtils.resolveDrawable loads the
         * resource id, and attrs.getDrawable is the fallback.
         */
        @JvmStatic
        public fun getDrawableAttr(context: Context, attrs: TypedArray, index: Int): Drawable? {
            if (attrs.hasValue(index)) {
                val resourceId: Int = attrs.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    val value: Drawable? =
                        ListUtils.resolveDrawable(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return attrs.getDrawable(index)
        }



        /**
         * When the attribute's value is itself a theme attribute reference (TYPE_ATTRIBUTE,
         * written as ?attr/…), typedValue.data holds that attribute's id and is resolved against
         * the context's theme. Otherwise the TypedArray converts the value directly. def is
         * returned when neither path finds a dimension.
         */
        @JvmStatic
        public fun getDimensionPixelSizeAttr(context: Context, attrs: TypedArray, index: Int, def: Int): Int {
            val typedValue = TypedValue()
            if (attrs.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                val attr = typedValue.data
                val a: TypedArray =
                    context.theme.obtainStyledAttributes(intArrayOf(attr))
                val attributeResId = a.getDimensionPixelSize(0, def)
                // The temporary TypedArray from obtainStyledAttributes is recycled right after the
                // single read.
                a.recycle()
                return attributeResId
            }
            return attrs.getDimensionPixelSize(index, def)
        }


        /**
         * Only a MaterialShapeDrawable background receives the elevation; any other background, or
         * none, is left alone.
         */
        @JvmStatic
        public fun setBackgroundElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is MaterialShapeDrawable) {
                background.setElevation(elevation)
            }
        }

        /**
         * Applies the same type check and then passes the background to updateOffsetFromParents.
         */
        @JvmStatic
        public fun updateBackgroundOffset(baseView: View) {
            val background = baseView.getBackground()
            if (background is MaterialShapeDrawable) {
                updateOffsetFromParents(baseView, background)
            }
        }

        @JvmStatic
        public fun updateOffsetFromParents(baseView: View, materialShapeDrawable: MaterialShapeDrawable) {
            // Without an enabled elevation overlay, parentElevation is left as it is.
            if (!materialShapeDrawable.isElevationOverlayEnabled) {
                // There is no overlay requiring the parents' elevation.
                return
            }
            // Example: two View ancestors at elevations 2f and 4f, below a parent that is not a
            // View, give an offset of 6f.
            var offset = 0.0f
            var parent = baseView.parent
            // Sums the elevation of every ancestor that is a View, stopping at the first parent
            // that is not. The drawable updates only when the sum changed.
            while (parent is View) {
                val view = parent as View
                offset += androidx.core.view.ViewCompat.getElevation(view)
                parent = view.parent
            }
            materialShapeDrawable.setParentAbsoluteElevation(offset)
        }


        /**
         * A row-major 3×3 matrix: multiplying it by an XYZ column vector gives each output
         * component from the weights in one row.
         */
        @JvmField
        public val XYZ_TO_LMS_MATRIX =
            arrayOf(
                floatArrayOf(0.401288f, 0.650173f, -0.051461f),
                floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
                floatArrayOf(-0.002079f, 0.048952f, 0.953127f))

        /** The inverse matrix of [XYZ_TO_LMS_MATRIX].  */
        @JvmField
        public val LMS_TO_XYZ_MATRIX =
            arrayOf(
                floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
                floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
                floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))

        /**
         * The XYZ values of D65 standard illuminant defined as the reference white point for Lab
         * conversions.
         */
        @JvmField
        public val D65_WHITE_POINT = floatArrayOf(95.047f, 100f, 108.883f)

        /** The matrix that converts RGB color to XYZ color in the sRGB color space.  */
        @JvmField
        public val RGB_TO_XYZ_MATRIX =
            arrayOf(
                floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
                floatArrayOf(0.2126f, 0.7152f, 0.0722f),
                floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

        /**
         * L* below 1 gives black and L* above 99 gives white. In between, the CIELAB lightness
         * formula is inverted to get Y, and X and Z use the same t, so the result is a neutral
         * grey scaled by the D65 white point. Example: L* = 50 gives t = 66/116 ≈ 0.569 and t³ ≈
         * 0.184, so X ≈ 17.5, Y ≈ 18.4 and Z ≈ 20.1 before XYZToColor.
         */
        @ColorInt
        @JvmStatic
        public fun labLightnessToColor(l: Float): Int {
            if (l < 1.0f) {
                return Color.BLACK
            }
            if (l > 99.0f) {
                return Color.WHITE
            }

            // Computing the inverse of CIELAB f(t) function.
            val t = (l + 16.0f) / 116.0f
            val y = if (l > 8.0f) t * t * t else l / 903.2963f
            val tCubed = t * t * t
            val x = if (tCubed > 0.008856452f) tCubed else (t * 116.0f - 16.0f) / 903.2963f
            val z = if (tCubed > 0.008856452f) tCubed else (t * 116.0f - 16.0f) / 903.2963f

            // Find the gray color closest in lightness.
            return androidx.core.graphics.ColorUtils.XYZToColor(
                (x * D65_WHITE_POINT[0]).toDouble(),
                (y * D65_WHITE_POINT[1]).toDouble(),
                (z * D65_WHITE_POINT[2]).toDouble())
        }

        /**
         * Converts an sRGB channel value to linear luminance on a 0..100 scale.
         */
        @JvmStatic
        public fun channelToLuminance(channel: Int): Float {
            // Applies the sRGB decoding curve: normalized values up to 0.04045 are divided by
            // 12.92, and higher ones are raised to the power 2.4. Example: 255 gives 100, and 10
            // gives 0.0392 / 12.92 × 100 ≈ 0.30.
            val normalized = channel / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f
            else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()) * 100.0f
        }

        /**
         * Returns the Y value, on a 0 to 100 scale, for L* = 50 using the same inverse formula:
         * (66/116)³ × 100 ≈ 18.42.
         */
        @JvmStatic
        public fun getWhiteLuminance(): Float {
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }

        @JvmStatic
        public fun isOreoOrAbove(): Boolean {
            // API level 26 is Android 8.0.
            return Build.VERSION.SDK_INT >= 26
        }

        @JvmStatic
        public fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: a font scale of exactly 1.3 counts as large, and 1.15
            // does not.
            return context.resources.configuration.fontScale >= 1.3f
        }

        // floors the value by shifting it into the positive range before truncating
        @JvmStatic
        public fun fastFloor(value: Float): Int {
            // Example: −1.5 becomes 16382.5, which truncates to 16382 and gives −2; 2.7 becomes
            // 16386 and gives 2. This holds for values above −16384.
            return (value + 16384.0).toInt() - 16384
        }

        /**
         * Index 4, and any value outside 0 to 6, falls through to CENTER; for example, 5 gives
         * CENTER_CROP.
         */
        @JvmStatic
        public fun toScaleType(index: Int): ImageView.ScaleType {
            return when (index) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        public fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            // Only 1 gives a cut corner; every other value gives a rounded one.
            return when (cornerFamily) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        @JvmStatic
        public fun createDefaultEdgeTreatment(): EdgeTreatment {
            return EdgeTreatment()
        }

        /**
         * Returns two animators that play together: one moves the widget's RevealInfo to the given
         * centre and endRadius, and the other is the framework reveal clip on the view itself. The
         * widget must be a View and must already hold a RevealInfo; otherwise the cast or the null
         * check throws.
         */
        @JvmStatic
        public fun createCircularReveal(
            widget: CircularRevealWidget,
            centerX: Float,
            centerY: Float,
            endRadius: Float,
        ): AnimatorSet {
            // ObjectAnimator.ofObject animates the widget's CIRCULAR_REVEAL property from its
            // current value to a new RevealInfo at the given centre and endRadius.
            val revealInfoAnimator = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, CircularRevealWidget.RevealInfo(centerX, centerY, endRadius))
            val revealInfo = widget.revealInfo
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            // The start radius is read now, before either animator runs, so the clip starts from
            // the radius that is currently set.
            val startRadius = revealInfo.radius
            val circularRevealAnimator = ViewAnimationUtils.createCircularReveal(
                widget as View, centerX.toInt(), centerY.toInt(), startRadius, endRadius)
            val set = AnimatorSet()
            set.playTogether(revealInfoAnimator, circularRevealAnimator)
            return set
        }

        /**
         * Picks one URL, or "", based on the item's context string. When context passes okio.v.J
         * and contains "gdrive" or "googledrive", only thumbnail is used. Otherwise a
         * contentDocumentId that passes okio.v.H is turned into a thumbnail URL by UrlHelper;
         * failing that, url is used if okio.v.J accepts it. A null item, or a branch that finds
         * nothing, returns "".
         */
        @JvmStatic
        public fun getThumbnailUrl(item: FileItem?): String {
            val context = item?.context
            val isGoogleDrive = context != null && okio.v.J(context) &&
                    (context.contains("gdrive") || context.contains("googledrive"))
            if (isGoogleDrive) {
                val thumbnail = item?.thumbnail
                if (thumbnail != null) {
                    return thumbnail
                }
            } else {
                val contentDocumentId = item?.contentDocumentId
                if (item != null && contentDocumentId != null && okio.v.H(contentDocumentId)) {
                    return UrlHelper.buildDocumentThumbnailUrl(item.contentDocumentId, kotlinx.coroutines.a0_2.M())
                }
                if (okio.v.J(item?.url)) {
                    val url = item?.url
                    if (url != null) {
                        return url
                    }
                }
            }
            return ""
        }

        /**
         * Always returns a new list, which is empty for null or empty input and otherwise holds
         * the items that FileItemHelper.isSupported accepts, in their original order. The input
         * list is not changed.
         */
        @JvmStatic
        public fun filterFileItems(items: ArrayList<FileItem>?): ArrayList<FileItem> {
            val result = ArrayList<FileItem>()
            if (items != null && ListUtils.isNotEmpty(items)) {
                for (item in items) {
                    if (FileItemHelper.isSupported(item)) {
                        result.add(item)
                    }
                }
            }
            return result
        }

        /** The activity's instance of the view model class, made by [factory] (or the activity's default) the first time. */
        public fun FragmentActivity.getLocaleActivityViewModel(factory: ViewModelProvider.Factory?, model: KClass<out ViewModel>): ViewModel =
            ViewModelProvider(this, factory ?: defaultViewModelProviderFactory)[model.java]

        /**
         * A null fragment makes no transaction. Otherwise tag is passed both with the fragment and
         * to the transaction's c call before g.
         */
        @JvmStatic
        public fun AppCompatActivity.addFragmentToContainer(
            fragment: Fragment?,
            containerViewId: Int,
            tag: String,
        ) {
            fragment?.let {
                val supportFragmentManager = supportFragmentManager
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.d(containerViewId, it, tag, 1)
                transaction.c(tag)
                transaction.g()
            }
        }

        /**
         * The target is always R.id.container, the fragment is passed with a null tag, and tag is
         * used only in the c call.
         */
        @JvmStatic
        public fun AppCompatActivity.replaceInContainer(
            fragment: Fragment?,
            tag: String,
        ) {
            supportFragmentManager
            val transaction = androidx.fragment.app.a_2(supportFragmentManager)
            transaction.e(R.id.container, fragment, null)
            transaction.c(tag)
            transaction.g()
        }

        /**
         * A null fragment makes no transaction.
         */
        @JvmStatic
        public fun AppCompatActivity.hideFragment(
            fragment: Fragment?,
        ) {
            fragment?.let {
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.n(it)
                transaction.g()
            }
        }

        /**
         * A null fragment makes no transaction.
         */
        @JvmStatic
        public fun AppCompatActivity.showFragment(
            fragment: BaseCommonFragment?,
        ) {
            fragment?.let {
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.q(it)
                transaction.g()
            }
        }

        @JvmStatic
        public fun AppCompatActivity.popFragmentByTag(
            tag: String,
        ) {
            // Pops only when a fragment with this tag is currently found. POP_BACK_STACK_INCLUSIVE
            // removes the back-stack entry named tag together with every entry added after it.
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                val fragmentManager = supportFragmentManager
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        @JvmStatic
        public fun Fragment.getActivityViewModel(
            factory: ViewModelProvider.Factory,
            model: KClass<*>,
        ): ViewModel {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val activity: FragmentActivity = requireActivity()
            return androidx.appcompat.app.f(activity, factory).B(model.java as Class<ViewModel>)
        }

        @JvmStatic
        public fun Fragment.getFragmentViewModel(
            factory: ViewModelProvider.Factory,
            model: KClass<*>,
        ): ViewModel {
            // Unlike getActivityViewModel, this passes the fragment itself, not its activity,
            // along with factory.
            return androidx.appcompat.app.f(this, factory).B(model.java as Class<ViewModel>)
        }

        @JvmStatic
        public fun LocaleActivity.getLocaleActivityViewModel(
            factory: ViewModelProvider.Factory,
            model: KClass<*>,
        ): ViewModel {
            return androidx.appcompat.app.f(this, factory).B(model.java as Class<ViewModel>)
        }

        @JvmStatic
        public fun Fragment.showToast(message: String) {
            // No toast is shown while activity is null, for example after the fragment has been
            // detached.
            activity?.let {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        public fun FragmentActivity.showActivityToast(text: String) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Returns true only when startActivity was called, which requires the fixed URL to match
         * Patterns.WEB_URL and activities to be non-empty; otherwise nothing starts and false is
         * returned.
         */
        @JvmStatic
        public fun Activity.openPrivacyPolicy(): Boolean {
            val privacyUrl = "https://www.policy-site.example/policy"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl))
            val isValid = Patterns.WEB_URL.matcher(privacyUrl).matches()
            val activities = packageManager.queryIntentActivities(this.intent, 0)
            // Assigning flags replaces any flags set earlier; FLAG_ACTIVITY_NO_ANIMATION skips the
            // transition animation into the opened page.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            var status = false
            if (isValid && activities.size > 0) {
                startActivity(intent)
                status = true
            }
            return status
        }

        /**
         * Both component builders start from LibraryVersion::class.java and set c to 1. This one
         * wraps a LibraryVersion built from name and appName.
         */
        @JvmStatic
        public fun createNamedComponent(name: String?, appName: String?): com.google.firebase.components.a_2 {
            val libraryVersion = LibraryVersion(name, appName)
            val builder = com.google.firebase.components.a_2.a(LibraryVersion::class.java)
            builder.c = 1
            builder.f = androidx.core.app.e_2(libraryVersion, 0)
            return builder.b()
        }

        /**
         * Here the value comes from a VersionFactory that holds name and versionExtractor, and
         * Context::class.java, wrapped by j_2.a, is passed to builder.a.
         */
        @JvmStatic
        public fun createContextComponent(name: String?, versionExtractor: AsyncTaskRunner): com.google.firebase.components.a_2 {
            val builder = com.google.firebase.components.a_2.a(LibraryVersion::class.java)
            builder.c = 1
            builder.a(com.google.firebase.components.j_2.a(Context::class.java))
            builder.f = VersionFactory(0, name, versionExtractor)
            return builder.b()
        }

        /**
         * JSON keys read by parseRemoteConfig: the nested version object uses android and ios, and
         * the error object uses message and code.
         */
        private const val LOGS_ENABLED = "logger_enabled"
        private const val CRASHES_ENABLED = "crashes_enabled"
        private const val LATEST_SDK_VERSION = "latest_sdk_version"
        private const val SDK_VERSION_ANDROID = "android"
        private const val SDK_VERSION_IOS = "ios"
        private const val ERROR = "error"
        private const val ERROR_MESSAGE = "message"
        private const val ERROR_CODE = "code"


        @JvmField
        public val NULL_MARKER = kotlinx.coroutines.internal.x("NULL")


        /**
         * Attribute id arrays in a fixed order. Values read from a TypedArray obtained with one of
         * these arrays are addressed by their position in it, so inserting or reordering entries
         * shifts every index.
         */
        @JvmField
        public val VECTOR_DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight)

        /**
         * android:name is at index 0 here, just as in the drawable, path, clip-path and
         * animated-vector arrays.
         */
        @JvmField
        public val VECTOR_GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY)


        /**
         * The stroke attributes sit between pathData and fillAlpha, so fillType comes last, at
         * index 13.
         */
        @JvmField
        public val VECTOR_PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType)


        /**
         * android:pathData is at index 1 here, but at index 2 in VECTOR_PATH_ATTRS.
         */
        @JvmField
        public val CLIP_PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType)


        @JvmField
        public val DRAWABLE_ATTRS = intArrayOf(android.R.attr.drawable)

        @JvmField
        public val ANIMATED_VECTOR_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation)

        /**
         * valueFrom, valueTo and valueType sit at positions 5 to 7 here, but at 0 to 2 in
         * PROPERTY_VALUES_HOLDER_ATTRS, so the same attribute needs a different index in each
         * array.
         */
        @JvmField
        public val ANIMATOR_ATTRS = intArrayOf(
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startOffset,
            android.R.attr.repeatCount,
            android.R.attr.repeatMode,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType)

        @JvmField
        public val ANIMATOR_SET_ATTRS = intArrayOf(android.R.attr.ordering)

        @JvmField
        public val PROPERTY_VALUES_HOLDER_ATTRS = intArrayOf(
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType,
            android.R.attr.propertyName)

        /**
         * android:valueType is at index 2 here, as in PROPERTY_VALUES_HOLDER_ATTRS, and fraction
         * comes last, at index 3.
         */
        @JvmField
        public val KEYFRAME_ATTRS = intArrayOf(
            android.R.attr.value,
            android.R.attr.interpolator,
            android.R.attr.valueType,
            android.R.attr.fraction)

        @JvmField
        public val PATH_MOTION_ATTRS = intArrayOf(
            android.R.attr.propertyName,
            android.R.attr.pathData,
            android.R.attr.propertyXName,
            android.R.attr.propertyYName)
    }
}
