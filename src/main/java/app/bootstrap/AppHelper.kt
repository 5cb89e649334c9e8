/*
 * Gathers app-wide helpers for start-up, UI and data work around one class whose instances also
 * serve several library callback interfaces, with some of that behaviour chosen by an integer
 * kind. The companion builds bottom sheets, opens the encrypted common Room database, decrypts
 * hex-encoded AES text, rewrites HTML and looks up locales and language names. It also sizes list
 * items, styles backgrounds and hands out lazily created event subjects and channels. Locale flows
 * from a stored tag read by getLocale into wrapContextWithLocale, while setLocale saves a new tag
 * and notifies the locale subject. App type is read through appType, which caches the preference
 * in App.appTypeCounter; saveAppType writes it back to that cache, the application and
 * preferences.
 */
package app.bootstrap

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.room.Room
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.database.core.ThreadInitializer
import com.google.firebase.database.core.persistence.c_2
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.installations.time.Clock
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.protobuf.Internal
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import usermodel.UserInfoResponse.CoverImageFile
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.WhoCanWinItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

import app.binding.AbstractDelegateBinding
import app.binding.DelegateCardBinding
import app.binding.DepartmentBottomSheetBinding
import app.image.DialogShowListener
import app.image.BottomSheetShowListener
import app.image.DismissClickListener
import app.ui.ViewUtils
import app.view.DialogCancelListener
import app.context.BaseApplication
import app.settings.SessionSettings
import app.awards.UiUtils
import app.util.CommonUtils
import compat.ListUtils
import app.ui.AppUtils
import app.prefs.PrefsHolder
import app.viewmodel4.LaunchpadSubjects
import strings.StringUtils
import app.dbcrypt.DatabaseState
import app.dbcrypt.EncryptedHelperFactory
import app.dbcrypt.EncryptedHelperOptions
import app.dbcrypt.UnencryptedDatabaseHelper
import app.subjects.EventSink
import app.login.LoginHandler
import bootstrap.AppRouter
import bootstrap.EventChannel
import app.subjects.EventSubject
import app.subjects.ImageSubject
import app.subjects.LocaleSubject
import app.subjects.ShareHandler
import app.subjects.ThemeSubject
import app.perf.LiteEnumLookup
import app.perf.LiteEnumResolver
import app.perf.MetricType
import app.perf.PatternHistory
import app.perf.VerbosityLevel

import io.reactivex.subjects.PublishSubject

import java.security.MessageDigest
import java.util.Date
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implements five unrelated callback interfaces in one class; evaluate and findValueByNumber
 * branch on kind, while the clock, logger and thread methods behave the same for every kind.
 */
class AppHelper : Internal.EnumLiteMap<Internal.EnumLite>, AnalyticsEventLogger, ThreadInitializer,
    Predicate<Any?>, Clock {
    /**
     * Selects the branch taken in evaluate and findValueByNumber. It is a public mutable field, so
     * callers may change it after construction.
     */
    @JvmField
    var kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Keeps kind only when it is one of the listed values (13, 14, 17 to 22 and 24 to 29) and
     * falls back to 12 otherwise. For example, 15 becomes 12 and 21 stays 21. The dimension
     * argument does not affect the result.
     */
    constructor(kind: Int, dimension: Int) {
        this.kind = when (kind) {
            14 -> kind
            17 -> kind
            18 -> kind
            19 -> kind
            20 -> kind
            21 -> kind
            22 -> kind
            24 -> kind
            25 -> kind
            26 -> kind
            27 -> kind
            28 -> kind
            29 -> kind
            13 -> kind
            else -> 12
        }
    }

    @Override
    override fun evaluate(obj: Any?): Boolean {
        return when (kind) {
            4 -> obj as Boolean
            5 -> !(obj as c_2).e
            else -> true
        }
    }

    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        // Maps a wire number to an enum constant for the family chosen by kind, returning null for
        // unknown numbers. For example, kind 0 with number 2 fails the == 0 test, passes != 1 and
        // fails != 2, so it yields DELTA. Any kind other than 0, 1, 8 or 9, such as 12, uses the
        // verbosity mapping, where 1 gives GAUGES_AND_SYSTEM_EVENTS and 5 gives null.
        when (kind) {
            0 -> {
                return if (number == 0) MetricType.METRIC_KIND_UNSPECIFIED else if (number != 1) if (number != 2) if (number != 3) null else MetricType.CUMULATIVE else MetricType.DELTA else MetricType.GAUGE
            }

            1 -> {
                return if (number == 0) PatternHistory.HISTORY_UNSPECIFIED else if (number != 1) if (number != 2) null else PatternHistory.FUTURE_MULTI_PATTERN else PatternHistory.ORIGINALLY_SINGLE_PATTERN
            }

            8 -> {
                return LiteEnumLookup.forNumber(number)
            }

            9 -> {
                return LiteEnumResolver.forNumber(number)
            }

            else -> return if (number == 0) VerbosityLevel.SESSION_VERBOSITY_NONE else if (number != 1) null else VerbosityLevel.GAUGES_AND_SYSTEM_EVENTS
        }
    }

    @Override
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @Override
    override fun logEvent(s: String?, bundle: Bundle?) {
        // Level 3 is Log.DEBUG, so the message is skipped unless debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    @Override
    override fun setName(thread: Thread?, str: String?) {
        thread!!.setName(str)
    }

    @Override
    override fun setDaemon(thread: Thread?, z: Boolean) {
        thread!!.isDaemon = z
    }

    @Override
    override fun setUncaughtExceptionHandler(
        thread: Thread?,
        uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ) {
        thread!!.uncaughtExceptionHandler = uncaughtExceptionHandler
    }

    /**
     * Null in gives null out; otherwise the value is treated as epoch milliseconds. The pair looks
     * like Room type-converter shapes, and dateToLong is the exact inverse.
     */
    fun longToDate(date: Long?): Date? {
        return date?.let { Date(it) }
    }

    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    companion object {
        var instance: AppHelper? = null

        /**
         * Created once with the companion object, so every caller of getTokenRenewedEvent shares
         * this one channel.
         */
        private val tokenRenewed = bootstrap.EventChannel()

        /** Gets true each time the access token has been renewed. */
        @JvmStatic
        fun getTokenRenewedEvent(): bootstrap.EventChannel = tokenRenewed

        /** Told the log-in screen's result when it closes; set by whoever waits for it. */
        private var loginResultListener: result.LoginResultListener? = null

        @JvmStatic
        fun getLoginResultListener(): result.LoginResultListener? = loginResultListener

        @JvmStatic
        fun setLoginResultListener(listener: result.LoginResultListener?) {
            loginResultListener = listener
        }


        /**
         * The item must be non-null, because both show-listener branches assert it with !!. The
         * message is passed as fallback text, and the expanded flag comes from okio.v.J applied to
         * the item's message.
         */
        fun showMoreMessageSheet(
            context: Context,
            item: DelegateItem?,
            picasso: Picasso,
            msg: String
        ) {
            val dialog = BottomSheetDialog(context)
            // Clears the window background so the sheet layout's own background shows through.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val layoutId = R.layout.show_more_msg_bottom_sheet
            val binding: DelegateCardBinding =
                DataBindingUtil.inflate(inflater, layoutId, null, false, null)
            // Must run before the tablet branch below, because the root view only gets a parent
            // once it is set as the dialog content; otherwise the cast of root.parent to View
            // would fail on null.
            dialog.setContentView(binding.root)
            // The image is bound on the next pass with this Picasso instance.
            binding.setImageRequest(picasso)
            binding.setFallbackText(msg)
            binding.setExpanded(okio.v.J(item?.message))
            binding.setItem(item)
            binding.closeButton.setOnClickListener(DismissClickListener(dialog, 0))


            // Attach show handler
            if (UiUtils.isTabletLandscape(context)) {
                // In tablet landscape the BottomSheetBehavior of the sheet container is handed to
                // the show listener, letting it work on the sheet's behaviour when the dialog
                // appears.
                val root = binding.root
                val parent = root.parent as View
                val behaviour = BottomSheetBehavior.from(parent)
                dialog.setOnShowListener(BottomSheetShowListener(behaviour, binding, dialog, item!!, 0))
            } else {
                dialog.setOnShowListener(DialogShowListener(dialog, item!!, binding))
            }

            dialog.show()
        }

        fun toggleProfileVisibility(user: DelegateItem?, binding: AbstractDelegateBinding) {
            // Shows the name and image when okio.v.J returns true for the user's message (or for
            // null when there is no user) and hides both otherwise.
            if (okio.v.J(user?.message)) {
                ViewUtils.showView(binding.nameView)
                ViewUtils.showView(binding.userImage)
            } else {
                ViewUtils.hideView(binding.nameView)
                ViewUtils.hideView(binding.userImage)
            }
        }

        /**
         * Builds a sheet listing the names in winners. The type "department" picks the department
         * label, and any other type picks the locations label. canWinRecognition chooses between
         * the who-can-win and who-can-vote sentences.
         */
        fun showDepartmentSheet(
            context: Context,
            title: String,
            canWinRecognition: Boolean,
            type: String,
            winners: List<WhoCanWinItem?>?
        ) {
            // Inflate sheet
            val dialog = BottomSheetDialog(context)
            val inflater = LayoutInflater.from(context)
            val binding: DepartmentBottomSheetBinding =
                DataBindingUtil.inflate(inflater, R.layout.department_detail_bottom_sheet_layout, null, false, null)
            dialog.setContentView(binding.root)
            val container = binding.listContainer
            // Clears the container so only the rows added below are shown.
            container.removeAllViews()

            binding.closeButton.setOnClickListener(DismissClickListener(dialog, 1))
            binding.titleView.text = title

            // The label is lowercased because it is inserted into the middle of the sentence built
            // next.
            val lowerTitle = if (type == "department") context.getString(R.string.peopleFilter_department).lowercase() else context.getString(R.string.peopleFilter_locations).lowercase()
            val message = if (canWinRecognition)context.getString(
                R.string.recognition_hub_who_can_win_msg,
                lowerTitle
            ) else context.getString(R.string.recognition_hub_who_can_vote_msg, lowerTitle)
            binding.messageView.text = message

            // Populate list
            winners?.forEachIndexed { index, item ->
                val textView = CustomTextView_Semibold(context)

                textView.setTextColor(ContextCompat.getColor(context, R.color.black_90))
                val padding = context.resources.getDimension(R.dimen.dp_12).toInt()
                textView.setPadding(0, padding, 0, padding)
                textView.textSize = 16F
                // A null list entry still produces a row, with empty text.
                textView.text = item?.label ?: ""
                container.addView(textView)

                // Add divider if not last
                if (index != winners.lastIndex) {
                    val view = View(context)
                    val height = context.resources.getDimension(R.dimen.dp_1).toInt()
                    // The divider fills the container's width and is one dp_1 dimension tall.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height
                    )
                    view.layoutParams = params
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.systemgrey5
                        )
                    )
                    container.addView(view)
                }
            }



            // Attach show handler
            if (UiUtils.isTabletLandscape(context)) {
                val root = binding.root
                val parent = root.parent as View
                val behaviour = BottomSheetBehavior.from(parent)
                dialog.setOnShowListener(DialogShowListener(behaviour, binding, dialog))
            } else {
                dialog.setOnShowListener(DialogCancelListener(dialog, 2))
            }
            dialog.show()
        }


        /**
         * Null input returns null without calling Gson. Malformed JSON makes Gson throw instead of
         * returning null.
         */
        fun parseCoverImage(file: String?): CoverImageFile? {
            return if (file == null) null else com.google.gson.Gson()
                .fromJson(file, CoverImageFile::class.java)
        }

        /**
         * Returns null when there is no password. Otherwise it first converts an existing
         * unencrypted database file of the same name into an encrypted one, and then builds a Room
         * database that opens the file through the password-based helper factory.
         */
        fun createCommonDatabase(app: BaseApplication, passwordLocal: String?): AppCommonDatabase? {
            if (passwordLocal != null) {
                try {
                    // The migration runs before Room touches the file, so Room never opens the
                    // plain file with the encrypted helper. Any failure is swallowed, and the
                    // builder below still runs.
                    if (UnencryptedDatabaseHelper.getEncryptionState(
                            app,
                            "simpplr_db_common"
                        ) == DatabaseState.UNENCRYPTED
                    ) UnencryptedDatabaseHelper.encryptRoomDb(
                        app,
                        "simpplr_db_common",
                        SpannableStringBuilder(passwordLocal)
                    )
                } catch (ignored: Exception) {
                }
                val supportFactory =
                    EncryptedHelperOptions(null, null, false)
                val hooks = EncryptedHelperFactory.fromUser(
                    SpannableStringBuilder(passwordLocal),
                    supportFactory
                )
                // Room opens the file on first use of the database rather than inside build, so a
                // wrong password surfaces later.
                return Room.databaseBuilder(app, AppCommonDatabase::class.java, "simpplr_db_common")
                    .openHelperFactory(hooks)
                    .build()
            }
            return null
        }


        /**
         * Null stays null. List-related tags (ul, ol, dd, li) get new names in both their opening
         * prefix and their closing form; for example, "<ul class=x>" becomes "<UAL class=x>".
         */
        fun fixImgTags(input: String?): String? {
            if (input == null) {
                return null
            }
            var content = input.replace("<ul", "<UAL").replace("</ul>", "</UAL>").replace("<ol", "<OAL").replace("</ol>", "</OAL>").replace("<dd", "<DAD").replace("</dd>", "</DAD>").replace("<li", "<LAI").replace("</li>", "</LAI>")
            // Puts an empty paragraph before every image tag and then after each self-closing one,
            // so "<img src=a/>" becomes "<p></p><img src=a/><p></p>".
            content = CommonUtils.regexReplace("<img", content, "<p></p><img")
            content = CommonUtils.regexReplace("(<img[^>]+/>)", content, "$1<p></p>")
            return content
        }


        /**
         * Reads the input as hex text. Characters 32 to 63 hold the 16-byte IV, and everything
         * from character 64 onward is the ciphertext; the first 32 characters are not read here.
         * Input shorter than 64 characters throws StringIndexOutOfBoundsException.
         */
        fun decryptText(encryptedText: String, secretKeyBase: String): String {
            val ivHex = encryptedText.substring(32, 64)
            val ivBytes = hexToBytes(ivHex)
            val cipherTextHex = encryptedText.substring(64)
            val getBytes = hexToBytes(cipherTextHex)
            val instance = MessageDigest.getInstance("SHA-256")
            val bytes = secretKeyBase.toByteArray(Charsets.UTF_8)
            instance.update(bytes)
            val digest = instance.digest()
            // Renders the SHA-256 digest as 64 lowercase hex characters. Each byte is masked to 0
            // to 255 and left-padded, so 0x0A becomes "0a" and not "a".
            val stringBuilder = StringBuilder()
            for (b in digest) {
                val hex = b.toInt() and 0xFF
                if (hex < 0x10) {
                    stringBuilder.append('0')
                }
                stringBuilder.append(Integer.toHexString(hex))
            }
            val secretKey = stringBuilder.toString()
            // The key is the UTF-8 bytes of the first 32 hex characters, not of the raw digest,
            // which gives a 32-byte AES key.
            val secretKeySubstring = secretKey.substring(0, 32)
            val secretKeyBytes = secretKeySubstring.toByteArray(Charsets.UTF_8)
            val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES")
            val iv = IvParameterSpec(ivBytes)
            // With NoPadding, the ciphertext must be a whole number of 16-byte blocks (32 hex
            // characters each) or doFinal throws IllegalBlockSizeException. Any padding bytes in
            // the plaintext come back in the returned string as they are.
            val instance2 = Cipher.getInstance("AES/CBC/NoPadding")
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance2.init(2, secretKeySpec, iv)
            val decryptedBytes = instance2.doFinal(getBytes)
            val decryptedText = String(decryptedBytes, Charsets.UTF_8)
            return decryptedText
        }

        /**
         * An odd length throws IllegalArgumentException before any parsing, and a non-hex
         * character throws NumberFormatException.
         */
        fun hexToBytes(hex2: String): ByteArray {
            val length = hex2.length % 2
            if (length != 0) {
                throw IllegalArgumentException("Input string must contain an even number of characters")
            }
            val out = ByteArray(hex2.length / 2)
            val hex3 = hex2.toCharArray()
            var i = 0
            while (i < hex3.size) {
                val intOutput = 16
                // Parses each character pair in base 16; "ff" gives 255, and toByte turns that
                // into -1, so "0aff" yields the bytes 10 and -1.
                val parseInt =
                    Integer.parseInt(StringBuilder(2).append(hex3[i]).append(hex3[i + 1]).toString(),
                        intOutput
                    )
                out[i / 2] = parseInt.toByte()
                i += 2
            }
            return out
        }

        /**
         * Returns 1 for a demo login and also when okio.v.J("null") is true while no user is
         * logged in. Otherwise it uses the cached App.appTypeCounter.
         */
        val appType: Int
            get() {
                val prefs = PrefsHolder.prefs
                if (prefs.getBoolean("demoLogin", false)) {
                    return 1
                }

                if (okio.v.J("null") && !SessionSettings.isUserLoggedIn()) {
                    return 1
                }

                // Cache the app type on first use
                if (App.appTypeCounter == 0) {
                    var type = 1
                    if (!prefs.getBoolean("demoLogin", false)) {
                        StringUtils.isValidString("null")
                        type = SessionSettings.preferences.getInt("app_type", 1)
                    }
                    App.appTypeCounter = type
                }
                return App.appTypeCounter
            }

        /** App events that restart the app at the splash screen (App subscribes to them). */
        fun getEventSender(): EventChannel? = AppRouter.logoutEvents()

        /**
         * Returns the same logout channel as getEventSender, so both names reach the same
         * subscribers.
         */
        fun getEventBus(): EventChannel? = AppRouter.logoutEvents()

        /** Session events that send the user back to log-in. */
        fun getSessionBus(): EventChannel? = AppRouter.resultEvents()

        /** Takes shares made while logged out. */
        fun getLoginHandler(): LoginHandler? = loginHandler

        /**
         * Created once with the companion and shared by every getLoginHandler call.
         */
        private val loginHandler = LoginHandler()

        /**
         * The first null check avoids taking the class lock on later calls, and the second, inside
         * the lock, stops two threads from each creating an instance. The singleton getters below
         * follow the same pattern.
         */
        fun getEventSubject(): EventSubject? {
            if (EventSubject.instance == null) {
                PublishSubject.create<Any>()
                synchronized(EventSubject::class.java) {
                    if (EventSubject.instance == null) {
                        EventSubject.instance = EventSubject()
                    }
                }
            }
            return EventSubject.instance
        }

        /**
         * Unlike its siblings, this getter asserts the result non-null, so callers get a non-null
         * ImageSubject.
         */
        fun getSingletonI(): ImageSubject {
            if (ImageSubject.instance == null) {
                synchronized(ImageSubject::class.java) {
                    if (ImageSubject.instance == null) {
                        ImageSubject.instance = ImageSubject()
                    }
                }
            }
            return ImageSubject.instance!!
        }

        fun getSubjectO(): LocaleSubject? {
            if (LocaleSubject.instance == null) {
                PublishSubject.create<Any>()
                synchronized(LocaleSubject::class.java) {
                    if (LocaleSubject.instance == null) {
                        LocaleSubject.instance = LocaleSubject()
                    }
                }
            }
            return LocaleSubject.instance
        }

        fun getSingletonV(): ThemeSubject? {
            if (ThemeSubject.instance == null) {
                synchronized(ThemeSubject::class.java) {
                    if (ThemeSubject.instance == null) {
                        ThemeSubject.instance = ThemeSubject()
                    }
                }
            }
            return ThemeSubject.instance
        }

        fun getSingletonC0(): EventSink? {
            if (EventSink.instance == null) {
                synchronized(EventSink::class.java) {
                    if (EventSink.instance == null) {
                        EventSink.instance = EventSink()
                    }
                }
            }
            return EventSink.instance
        }

        fun getSingletonI0(): ShareHandler? {
            if (ShareHandler.instance == null) {
                synchronized(ShareHandler::class.java) {
                    if (ShareHandler.instance == null) {
                        ShareHandler.instance = ShareHandler()
                    }
                }
            }
            return ShareHandler.instance
        }


        /**
         * On phones, exactly two items split the width left after the dp_30 dimension. Otherwise
         * each item gets half the screen, less 10% of that half when there are more than two. For
         * example, a 1080 px screen with three items gives 540 - 54 = 486, and one item gives 540.
         */
        fun getItemWidth(itemsLength: Int, context: Context): Int {
            val screenWidth: Int = UiUtils.screenWidth(context)

            return if (!AppUtils.isTablet()) {
                when {
                    itemsLength == 2 -> {
                        val padding = context.resources.getDimension(R.dimen.dp_30).toInt()
                        (screenWidth - padding) / 2
                    }

                    else -> {
                        // More than two items leave part of the next one visible
                        val screenWidthReduce = if (itemsLength > 2) screenWidth / 2 * 0.10 else 0.0
                        // screenWidth / 2 is integer division before the 10% is taken, and the
                        // reduction is truncated by toInt.
                        screenWidth / 2 - screenWidthReduce.toInt()
                    }
                }
            } else {
                // Tablet: fixed item width
                context.resources.getDimension(R.dimen.dp_164).toInt()
            }
        }


        /**
         * Produces a rounded rectangle filled with systemgrey6 and outlined with the colour from
         * kotlinx.coroutines.a0_2.w(). The 5 and 2 dp values are scaled through UiUtils.scaleDp.
         */
        fun makeCardBackground(context: Context): GradientDrawable {
            val cornerRadius = UiUtils.scaleDp(5f)
            val strokeWidth = UiUtils.scaleDp(2f)

            return GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setColor(context.getColor(R.color.systemgrey6))
                setStroke(strokeWidth, kotlinx.coroutines.a0_2.w())
                this.cornerRadius = cornerRadius.toFloat()
            }
        }
        /** [getLanguageName] for the screens' nullable context and language code. */
        fun getLanguageDisplayName(context: Context?, locale: String?): String =
            getLanguageName(context!!, locale ?: "")

        fun getLanguageName(context: Context, locale: String): String {
            return when (locale) {
                "bg" -> context.getString(R.string.language_bulgarian)
                "da" -> context.getString(R.string.language_danish)
                "de" -> context.getString(R.string.language_german)
                "el" -> context.getString(R.string.language_greek)
                "en" -> context.getString(R.string.language_english)
                "es" -> context.getString(R.string.language_spanish)
                "fr" -> context.getString(R.string.language_french)
                "hy" -> context.getString(R.string.language_armenian)
                "it" -> context.getString(R.string.language_italian)
                "ja" -> context.getString(R.string.language_japanese)
                "th" -> context.getString(R.string.language_thai)
                "ms" -> context.getString(R.string.language_malay)
                "nl" -> context.getString(R.string.language_dutch)
                "pt" -> context.getString(R.string.language_portuguese)
                "ro" -> context.getString(R.string.language_romanian)
                "zh" -> context.getString(R.string.language_chinese)
                else -> {
                    // An empty code gives "", and any other unlisted code, such as "ko", falls
                    // back to the English name.
                    if (!UiUtils.isNonEmpty(locale)) ""
                    else context.getString(R.string.language_english)
                }
            }
        }

        @JvmStatic
        fun getLocale(context: Context): Locale {
            // Tags use the resource-qualifier form with "-r" before the region, except "el-GR". A
            // listed tag maps to its language and country, "default" maps to US English, and any
            // other tag, such as "pt", is used whole as the language of the returned Locale.
            val locale: Locale
            val subjects = LaunchpadSubjects(context)
            val localeTag = subjects.localeTag
            locale = Locale(localeTag)
            when (localeTag) {
                "bg-rBG" -> return Locale("bg", "BG")
                "da-rDK" -> return Locale("da", "DK")
                "de-rDE" -> return Locale("de", "DE")
                "el-GR" -> return Locale("el", "GR")
                "en-rGB" -> return Locale("en", "GB")
                "en-rUS" -> return Locale("en", "US")
                "es-rES" -> return Locale("es", "ES")
                "fr-rCA" -> return Locale("fr", "CA")
                "fr-rFR" -> return Locale("fr", "FR")
                "hy-rAM" -> return Locale("hy", "AM")
                "it-rIT" -> return Locale("it", "IT")
                "ja-rJP" -> return Locale("ja", "JP")
                "ms-rMY" -> return Locale("ms", "MY")
                "nl-rNL" -> return Locale("nl", "NL")
                "pt-rBR" -> return Locale("pt", "BR")
                "ro-rRO" -> return Locale("ro", "RO")
                "th-rTH" -> return Locale("th", "TH")
                "zh-rCN" -> return Locale("zh", "CN")
                "default" -> return Locale("en", "US")
                else -> {}
            }
            return locale
        }

        @JvmStatic
        fun setLocale(context: Context, newLocale: String?) {
            val savedLocale =
                LaunchpadSubjects(context).savedLocale
            if (newLocale != null && newLocale.trim { it <= ' ' } != ""
                && savedLocale != newLocale
            ) {
                val subjects = LaunchpadSubjects(context)
                if (subjects.editor != null)
                    subjects
                        .editor!!.putString("locale_key", newLocale).commit()
                // Observers are told only when a non-blank locale was saved before. A first-time
                // choice is stored without emitting the context to the locale subject.
                if (savedLocale.trim { it <= ' ' } != "" && getSubjectO() != null) {
                    val localeSubject = getSubjectO()!!
                    try {
                        localeSubject.subject.onNext(context)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Parses the next value from the reader leniently and restores the reader's previous leniency afterwards.
         *
         * @return a [JsonElement] corresponding to the next token in the JSON reader.
         * @throws JsonParseException if parsing runs out of stack or memory
         */
        fun parseJsonLenient(reader: JsonReader): JsonElement {
            val wasLenient: Boolean = reader.isLenient
            // Lenient mode lets Gson accept input that strict parsing would reject, such as
            // unquoted names. Parse errors other than stack overflow or out-of-memory propagate
            // unchanged.
            reader.isLenient = true
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = wasLenient
            }
        }

        /**
         * Sets the filled cheer icon, tinted with the brand color, on the ImageView.
         *
         * @param context The context to access resources.
         * @param view    The ImageView to set the icon.
         */
        fun setCheerFilledIcon(context: Context, view: ImageView) {
            val drawable: Drawable? = ListUtils.getDrawable(context, R.drawable.ic_cheer_filled)
            // When the drawable cannot be loaded, the view keeps its current image. The tint
            // colour comes from kotlinx.coroutines.a0_2.w().
            if (drawable != null) {
                val brandColor = kotlinx.coroutines.a0_2.w()
                    DrawableCompat.setTint(drawable, brandColor)
            }
            if (drawable != null) view.setImageDrawable(drawable)
        }

        /**
         * Sets the empty cheer icon, tinted grey, on the ImageView.
         *
         * @param context The context to access resources.
         * @param view    The ImageView to set the icon.
         */
        fun setCheerEmptyIcon(context: Context, view: ImageView) {
            val drawable: Drawable? = ListUtils.getDrawable(context, R.drawable.ic_cheer_empty)
            if (drawable != null) {
                // Tinting with black_60 gives the grey mentioned in the doc comment; a missing
                // drawable leaves the view unchanged.
                val color = context.getColor(R.color.black_60)
                    DrawableCompat.setTint(drawable, color)
            }
            if (drawable != null) view.setImageDrawable(drawable)
        }

        /**
         * Also changes the process-wide default Locale. Callers must use the returned context,
         * because on API 24 and above the locale lives only in a new configuration context.
         */
        fun wrapContextWithLocale(context: Context): Context {

            val locale = getLocale(context)
            Locale.setDefault(locale)

            val baseResources: Resources = context.resources
            val config: Configuration = Configuration(baseResources.configuration)

            // On API 24 and above the original context's resources are left alone. Below that they
            // are updated in place, and the same context is returned.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
                context.createConfigurationContext(config)
            } else {
                config.locale = locale
                baseResources.updateConfiguration(
                    config,
                    baseResources.displayMetrics
                )
                context
            }

        }

        /**
         * Draws only a 1 dp outline in the given colour with 4 dp corners and no fill, and gives
         * the text the same colour.
         */
        fun styleOutlinedTextView(target: TextView, color: Int) {
            val cornerRadius = UiUtils.scaleDp(4f)
            val strokeWidth = UiUtils.scaleDp(1f)

            val drawable = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setStroke(strokeWidth, color)
                this.cornerRadius = cornerRadius.toFloat()
            }

            target.background = drawable
            target.setTextColor(color)
        }

        /**
         * Fills the background with the colour and rounds it by 4 dp; the text colour is left as
         * it is.
         */
        fun setSolidBackground(target: TextView, color: Int) {
            val cornerRadius = UiUtils.scaleDp(4f)
            val drawable = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(cornerRadius.toFloat())
                setColor(color)
            }

            target.background = drawable
        }

    }

    /**
     * Updates the in-memory cache first, so appType returns the new value at once. The application
     * field is then set and the preference is written asynchronously with apply.
     */
    fun saveAppType(appType: Int) {
        App.appTypeCounter = appType
        BaseApplication.instance.appType = App.appTypeCounter
        val editor = SessionSettings.preferences.edit()
        editor.putInt("app_type", appType)
        editor.apply()
    }


    /**
     * The checked state draws a white oval with a 1 dp systemgrey4 outline behind a filled
     * indicator tinted by kotlinx.coroutines.a0_2.w(). The unchecked state swaps in the unselected
     * background and hides the indicator without clearing its image.
     */
    fun setRadioChecked(layCheckbox: LinearLayout, imgRadioFill: ImageView, isChecked: Boolean) {
        if (isChecked) {
            val cornerRadius = UiUtils.scaleDp(2f)
            val strokeWidth = UiUtils.scaleDp(1f)

            val drawable = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(layCheckbox.context, R.color.white))
                setStroke(strokeWidth, layCheckbox.context.getColor(R.color.systemgrey4))
                this.cornerRadius = cornerRadius.toFloat()
            }
            layCheckbox.background = drawable


            ListUtils.getDrawable(layCheckbox.context, R.drawable.awareness_radio_button_circle_filled)
                ?.apply {
                    val color = kotlinx.coroutines.a0_2.w()
                    DrawableCompat.setTint(this, color)
                }
                ?.let { imgRadioFill.setImageDrawable(it) }

            // Show the filled radio indicator
            ViewUtils.showView(imgRadioFill)

        } else {
            // For unchecked, reset background and hide the filled indicator
            layCheckbox.background = ListUtils.getDrawable(layCheckbox.context, R.drawable.awareness_radio_button_unselected_bg)
            // Hiding keeps the indicator's current drawable, so checking again replaces it.
            ViewUtils.hideView(imgRadioFill)
        }
    }


}
