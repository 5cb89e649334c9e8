/*
 * Gathers static helpers in one companion object: screen-size bands, coroutine start, delay, await
 * and timeout helpers, a keystore-wrapped AES key kept in SharedPreferences, a hex payload
 * decryptor, Firebase priority and sorted-map helpers, and date, path, hex and string utilities.
 * The largest part is a direct ConstraintLayout resolution pass. In it, measureHorizontal and
 * measureVertical walk the dependents of a widget's resolved anchors and hand widgets attached on
 * both sides to the center and chain methods, which set final positions and recurse back into the
 * measure methods. Companion fields cache the dynamite thread and class loader and the process id
 * and name on first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.util3

import android.content.SharedPreferences
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.databinding.q_2
import app.context.BaseApplication
import app.core2.TaskCompletionContinuation
import app.ui.MemberComparator
import app.util.CommonUtils
import results.ErrorResult
import app.wrapper.EventBus
import callbacks.SelectorCallback
import com.google.android.datatransport.runtime.o_2
import com.google.android.gms.tasks.Task as m_2
import com.google.firebase.database.snapshot.Node
import com.google.firebase.database.snapshot.j_2
import com.google.firebase.database.snapshot.k_2
import com.google.firebase.database.snapshot.r_2
import com.google.firebase.database.snapshot.z_2
import com.google.gson.JsonArray
import dagger.MembersInjector
import database.DatabaseValueException
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Guideline
import app.bootstrap.AppHelper
import nodes.NodeFactory
import sorting.FieldComparator
import sortedmaps.TreeMapBuilder
import support.CoreUtils
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileReader
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.disposeOnCompletion
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.x
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.s1_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState

/**
 * Everything is declared in the companion object, so callers use the members through the class
 * name, and the JvmField fields appear to Java as plain static fields.
 */
abstract class AppUtils: MembersInjector<Any> {

        companion object {

        /**
         * Cache filled by getDynamiteLoader. It is Volatile, so a value written while the
         * companion lock is held is visible to threads that read the field directly.
         */
        @Volatile
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Thread whose context class loader createDynamiteLoader reads. getDynamiteThread finds or
         * starts it once, and later calls reuse it.
         */
        @Volatile
        @JvmField
        var dynamiteThread: Thread? = null

        /**
         * Cache for getProcessName. It stays null while no name could be read, so the lookup is
         * repeated on the next call.
         */
        @JvmField
        var processName: String? = null

        /**
         * Zero means the pid has not been looked up yet; getProcessName fills it from
         * Process.myPid().
         */
        @JvmField
        var processId: Int = 0

        @JvmField
        var stringValues: Array<String>? = null

        @JvmField
        val bindingInstance = q_2()

        @JvmField
        val defaultTransportHandler = o_2(0)

        @JvmField
        val selectorCallback = SelectorCallback(11)

        @JvmField
        val alternateTransportHandler = o_2(5)

        @JvmField
        val NO_DECISION = x("NO_DECISION")

        @JvmField
        val RETRY_ATOMIC = x("RETRY_ATOMIC")

        /**
         * Single-entry attribute array holding android.R.attr.orientation, in the form that
         * styled-attribute lookups take.
         */
        @JvmField
        val ORIENTATION_ATTRS = intArrayOf(android.R.attr.orientation)

        /**
         * One Measure instance shared by every user of this field. The solving methods below do
         * not use it; each of their measure calls allocates a fresh BasicMeasure.Measure.
         */
        @JvmField
        val sharedMeasurement = BasicMeasure.Measure()

        /**
         * Classifies by the shorter screen side in dp from dpWidth, so rotating the device does
         * not change the answer. For example, 1600x2560 px at density 2.0 gives 800 dp, which is
         * below 850 and so not a tablet.
         */
        fun isTablet(displayMetrics: DisplayMetrics): Boolean {
            val dpWidth: Float = dpWidth(displayMetrics)
            // The tablet band runs from 850 dp up to but not including 1200 dp.
            return dpWidth >= 850.0f && dpWidth < 1200.0f
        }
        /**
         * Covers 1200 dp and up. With isTablet (850 to under 1200) and isMediumScreen (600 to
         * under 850), the three bands never overlap, and below 600 dp none of them is true.
         */
        fun isLargeScreen(displayMetrics: DisplayMetrics): Boolean {
            return dpWidth(displayMetrics) >= 1200.0f
        }

        fun isMediumScreen(displayMetrics: DisplayMetrics): Boolean {
            val dpWidth: Float = dpWidth(displayMetrics)
            return dpWidth >= 600.0f && dpWidth < 850.0f
        }

        /**
         * Takes the smaller of widthPixels and heightPixels and divides it by the density scale;
         * the local named density holds that pixel count. For example, 1080x2340 at density 2.625
         * gives about 411.4 dp in either orientation.
         */
        fun dpWidth(displayMetrics: DisplayMetrics): Float {
            val density: Int = if (displayMetrics.widthPixels < displayMetrics.heightPixels) displayMetrics.widthPixels else displayMetrics.heightPixels
            return density / displayMetrics.density
        }

        /**
         * Copies this Spannable into a new builder before appending, so neither input is modified
         * and the spans of both end up in the result.
         */
        fun Spannable.concat(other: SpannableString): SpannableStringBuilder {
            return SpannableStringBuilder(this).append(other)
        }

        /**
         * Returns a new Job created with a null parent, so completing or cancelling it affects no
         * other job.
         */
        fun createEmptyScope(): Job {
            return JobImpl(null)
        }

        /**
         * The wait goes through suspendCancellableCoroutine, so cancelling the calling job resumes
         * the caller with CancellationException, even in the wait-forever case where no resume is
         * scheduled.
         */
        suspend fun delayCoroutine(timeMillis: Long) {
            if (timeMillis <= 0) return // don't delay
            return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
                // if timeMillis == Long.MAX_VALUE then just wait forever
                if (timeMillis < Long.MAX_VALUE) {
                    // Uses the Delay of the current dispatcher when it provides one, otherwise
                    // DefaultDelay.
                    val delay = cont.context[ContinuationInterceptor] as? Delay
                    (delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, cont)
                }
            }
        }

        /**
         * Suspends until the Task completes, through a listener that resumes the continuation.
         * TaskCompletionContinuation with mode 0 decides how the outcome becomes the returned
         * value or a thrown exception. suspendCoroutine is not cancellable, so cancelling the
         * caller does not end the wait.
         */
        suspend fun awaitTaskResult(task: m_2<Any>): Any? = suspendCoroutine { continuation ->
            task.addOnCompleteListener(TaskCompletionContinuation(0, continuation))
        }

        /**
         * Same wait as awaitTaskResult but with mode 1 of TaskCompletionContinuation, so only that
         * class decides how the two results differ.
         */
        suspend fun awaitTaskCompletion(task: m_2<Any>): Any? = suspendCoroutine { continuation ->
            task.addOnCompleteListener(TaskCompletionContinuation(1, continuation))
        }

        /**
         * Wraps bytes with the public key from the certificate stored under alias crypto, using
         * RSA with PKCS#1 v1.5 padding. A 2048-bit key yields 256 output bytes and accepts at most
         * 245 input bytes, which is ample for the 16-byte key from getSecretKey. Throws if no
         * private-key entry exists under that alias.
         */
        fun rsaEncrypt(secret: ByteArray, keyStore: KeyStore): ByteArray {
            val privateKeyEntry: KeyStore.PrivateKeyEntry = keyStore.getEntry("crypto", null) as KeyStore.PrivateKeyEntry
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)

            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(secret)
            // Closing the CipherOutputStream runs doFinal, which is what writes the RSA block into
            // the buffer. The buffer is empty until the stream is closed.
            cipherOutputStream.close()

            return outputStream.toByteArray()
    }

        // Loads the AES key stored RSA-encrypted in the preferences, creating and storing a new one first if missing
        fun getSecretKey(keyStore: KeyStore, preferences: SharedPreferences): SecretKeySpec {
            var keyBytes: ByteArray? = null
            var encryptedKey: String? = preferences.getString("ENCRYPTED_KEY", null)
            // First run: a random 16-byte (128-bit) AES key is generated, wrapped with rsaEncrypt
            // and stored as Base64 under ENCRYPTED_KEY. apply writes asynchronously, but the local
            // encryptedKey already holds the value for the rest of this call.
            if (encryptedKey == null) {
                val secret = ByteArray(16)
                SecureRandom().nextBytes(secret)
                try {
                    // Base64.DEFAULT inserts line breaks into long output; decoding with the same
                    // flag below accepts them.
                    encryptedKey = Base64.encodeToString(rsaEncrypt(secret, keyStore), Base64.DEFAULT)
                    val editor = preferences.edit()
                    editor.putString("ENCRYPTED_KEY", encryptedKey)
                    editor.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Decoding sits outside the try, so Base64 text in the preferences that cannot be
            // decoded reaches the caller as IllegalArgumentException.
            val encrypted = Base64.decode(encryptedKey, Base64.DEFAULT)
            try {
                val privateKeyEntry = keyStore.getEntry("crypto", null) as KeyStore.PrivateKeyEntry
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)
                // The decrypted stream is read one byte at a time. Its length is only known at end
                // of stream, so the bytes are gathered in a list and then copied into an array of
                // exactly that size.
                val inputStream = CipherInputStream(ByteArrayInputStream(encrypted), cipher)
                val values = ArrayList<Byte>()
                while (true) {
                    val read = inputStream.read()
                    if (read == -1) {
                        break
                    }
                    values.add(read.toByte())
                }
                val size = values.size
                val result = ByteArray(size)
                for (index in 0 until size) {
                    result[index] = values[index]
                }
                keyBytes = result
            } catch (e: Exception) {
                e.printStackTrace()
                val error = ErrorResult(e)
                // Double-checked creation of the EventBus singleton under a lock on the class
                // object, so two threads failing at once still share one instance.
                if (EventBus.instance == null) {
                    synchronized(EventBus::class.java) {
                        if (EventBus.instance == null) {
                            EventBus.instance = EventBus()
                        }
                    }
                }
                val bus = EventBus.instance!!
                // An exception thrown while the error is delivered is printed and swallowed, so it
                // does not replace the original failure handling.
                try {
                    bus.subject.onNext(error)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            // If unwrapping failed, keyBytes is null and the SecretKeySpec constructor throws
            // IllegalArgumentException, so the caller still sees a failure after the event has
            // been posted.
            return SecretKeySpec(keyBytes, "AES")
        }

        /**
         * Creates the loader lazily and caches it. The method is Synchronized on the companion, so
         * only one caller at a time runs createDynamiteLoader. A null result is not cached, so
         * later calls try again.
         */
        @Synchronized
        fun getDynamiteLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                dynamiteClassLoader = createDynamiteLoader()
            }
            return dynamiteClassLoader
        }

        /**
         * Returns the context class loader of the dynamite thread, finding or starting that thread
         * first. It returns null when no thread can be obtained or when reading the loader throws
         * SecurityException.
         */
        @Synchronized
        fun createDynamiteLoader(): ClassLoader? {
            var loader: ClassLoader? = null
            if (dynamiteThread == null) {
                dynamiteThread = getDynamiteThread()
                if (dynamiteThread == null) {
                    return null
                }
            }
            synchronized(dynamiteThread!!) {
                try {
                    loader = dynamiteThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
            return loader
        }

        // Finds or starts the "GmsDynamite" thread inside the "dynamiteLoader" thread group
        @Synchronized
        fun getDynamiteThread(): Thread? {
            val mainLooper: Looper = Looper.getMainLooper()
            val mainThread: Thread = mainLooper.thread
            val mainGroup: ThreadGroup = mainThread.threadGroup ?: return null
            var thread: Thread? = null
            // Locks on Void's class object, which all lookups share, so two concurrent lookups
            // cannot both miss and each create the group or the thread.
            synchronized(Void::class.java) {
                try {
                    // The array is sized from activeGroupCount, and enumerate also descends into
                    // nested groups, so the dynamiteLoader group is found at any depth below the
                    // main group.
                    val groupCount = mainGroup.activeGroupCount()
                    val groupArray = arrayOfNulls<ThreadGroup>(groupCount)
                    mainGroup.enumerate(groupArray)
                    var accessorGroup: ThreadGroup? = null
                    for (index in 0 until groupCount) {
                        val item = groupArray[index]!!
                        if ("dynamiteLoader" == item.name) {
                            accessorGroup = item
                            break
                        }
                    }
                    // No existing group was found, so one is created as a child of the main
                    // thread's group.
                    if (accessorGroup == null) {
                        accessorGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                    }
                    val threadCount = accessorGroup.activeCount()
                    val threads: Array<Thread?> = arrayOfNulls<Thread>(threadCount)
                    accessorGroup.enumerate(threads)
                    for (index in 0 until threadCount) {
                        val item = threads[index]!!
                        if ("GmsDynamite" == item.name) {
                            thread = item
                            break
                        }
                    }
                    // No matching thread was found, so a new AuthenticatorHelper thread is started
                    // in that group with its context class loader set to null before start.
                    if (thread == null) {
                        val accessor =
                            AuthenticatorHelper(accessorGroup)
                        thread = accessor
                        accessor.contextClassLoader = null
                        accessor.start()
                    }
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                }
            }
            return thread
        }


        /**
         * Decides whether the widget's size is known without solving. An axis counts as resolved
         * if it is FIXED, WRAP_CONTENT or already resolved. A MATCH_CONSTRAINT axis also counts in
         * spread mode (0) with no ratio and a dangling dimension, or in wrap mode (1) when its
         * targets resolve for the current size. With a dimension ratio, one resolved axis is
         * enough; without one, both are required.
         */
        fun hasDefinedDimensions(widget: ConstraintWidget): Boolean {
            val horizontalDimension = widget.mListDimensionBehaviors[0]
            val verticalDimension = widget.mListDimensionBehaviors[1]

            val parent = widget.parent as ConstraintWidgetContainer?
            val parentHorizontal = parent?.mListDimensionBehaviors?.get(0)
            val parentVertical = parent?.mListDimensionBehaviors?.get(1)

            val horizontalResolved = (horizontalDimension == ConstraintWidget.DimensionBehaviour.FIXED || widget.isResolvedHorizontally() || horizontalDimension == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) ||
                    (horizontalDimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mMatchConstraintDefaultWidth == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(0)) ||
                    (horizontalDimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mMatchConstraintDefaultWidth == 1 && widget.hasResolvedTargets(0, widget.width))

            val verticalResolved = (verticalDimension == ConstraintWidget.DimensionBehaviour.FIXED || widget.isResolvedVertically() || verticalDimension == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) ||
                    (verticalDimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mMatchConstraintDefaultHeight == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(1)) ||
                    (verticalDimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.mMatchConstraintDefaultHeight == 1 && widget.hasResolvedTargets(1, widget.height))

            return widget.dimensionRatio > 0.0f && (horizontalResolved || verticalResolved) || horizontalResolved && verticalResolved
        }


        /**
         * Places a widget whose left and right anchors both target resolved positions, splitting
         * the free space by the horizontal bias, then continues the pass from it. Example: targets
         * 0 and 300, margins 10 and 10, width 100, bias 0.5 give a range of 10..290 and free space
         * 180. The offset is (int)(180*0.5+0.5) = 90, so the widget spans 100..200.
         */
        fun layoutHorizontalCenter(
            depth: Int,
            containingWidget: ConstraintWidget,
            measurer: BasicMeasure.Measurer,
            applyPosition: Boolean,
        ) {
            var horizontalBias: Float = containingWidget.horizontalBiasPercent
            val leftAnchor: ConstraintAnchor = containingWidget.mLeft
            val rightAnchor: ConstraintAnchor = containingWidget.mRight
            var leftTarget: Int = leftAnchor.target.finalValue
            var rightTarget: Int = rightAnchor.target.finalValue
            val leftTargetEnd: Int = leftTarget + leftAnchor.margin
            val rightTargetBegin: Int = rightTarget - rightAnchor.margin
            // When both targets are at the same position the margins are ignored and the bias is
            // forced to 0.5, so the widget is centred on that point.
            rightTarget = if (leftTarget == rightTarget) {
                horizontalBias = 0.5f
                leftTarget
            } else {
                leftTarget = leftTargetEnd
                rightTargetBegin
            }
            val boxPadding: Int = containingWidget.width
            var availableSpace: Int = rightTarget - leftTarget - boxPadding
            // When the targets are crossed (left beyond right), the free space is measured the
            // other way round, so it is still the gap minus the width.
            if (leftTarget > rightTarget) {
                availableSpace = leftTarget - rightTarget - boxPadding
            }
            // Positive free space is rounded half up. Zero or negative free space (widget wider
            // than the gap) is truncated toward zero, so -30 with bias 0.5 gives -15 and the
            // widget overflows both sides equally.
            var box: Int =
                if (availableSpace > 0) (availableSpace * horizontalBias + 0.5f).toInt() else (availableSpace * horizontalBias).toInt()
            box += leftTarget
            // The right edge is the left edge plus the width, or minus it when the targets are
            // crossed.
            rightTarget = if (leftTarget <= rightTarget) box + boxPadding else box - boxPadding
            containingWidget.setFinalHorizontal(box, rightTarget)
            // Continues with the widgets anchored to this one. Depth grows by one per level and is
            // passed on to ConstraintWidgetContainer.measure.
            measureHorizontal(depth + 1, containingWidget, measurer, applyPosition)
        }

        /**
         * Vertical counterpart of layoutHorizontalCenter with one difference: when the top target
         * lies below the bottom target, the offset is subtracted and the box grows upward.
         * Example: top target 200, bottom target 50, no margins, height 50, bias 0.5 give free
         * space 100 and offset 50. The widget ends up with top 150 and bottom 100.
         */
        fun layoutVerticalCenter(depth: Int, containingWidget: ConstraintWidget, measurer: BasicMeasure.Measurer) {
            var verticalBias: Float = containingWidget.verticalBiasPercent
            val topAnchor: ConstraintAnchor = containingWidget.mTop
            val bottomAnchor: ConstraintAnchor = containingWidget.mBottom
            var topTarget: Int = topAnchor.target.finalValue
            var bottomTarget: Int = bottomAnchor.target.finalValue
            val topTargetEnd: Int = topTarget + topAnchor.margin
            val bottomTargetBegin: Int = bottomTarget - bottomAnchor.margin

            if (topTarget == bottomTarget) {
                verticalBias = 0.5f
            } else {
                topTarget = topTargetEnd
                bottomTarget = bottomTargetBegin
            }

            val boxPadding: Int = containingWidget.height
            var availableSpace: Int = bottomTarget - topTarget - boxPadding

            if (topTarget > bottomTarget) {
                availableSpace = topTarget - bottomTarget - boxPadding
            }

            val offset: Int = if (availableSpace > 0) {
                (availableSpace * verticalBias + 0.5f).toInt()
            } else {
                (availableSpace * verticalBias).toInt()
            }

            var topEdge: Int = topTarget + offset
            var bottomEdge: Int = topEdge + boxPadding
            if (topTarget > bottomTarget) {
                topEdge = topTarget - offset
                bottomEdge = topEdge - boxPadding
            }

            containingWidget.setFinalVertical(topEdge, bottomEdge)
            measureVertical(depth + 1, containingWidget, measurer)
        }

        // Resolves horizontal positions of the widgets that depend on this widget's left and right anchors
        fun measureHorizontal(
            depth: Int,
            widget: ConstraintWidget,
            measurer: BasicMeasure.Measurer,
            applyPosition: Boolean,
        ) {
            // Each widget is handled once per horizontal pass. The done flag set at the end makes
            // later visits through other anchor paths return at once.
            if (widget.isHorizontalSolvingPassDone()) return
            // A leaf widget still flagged for measurement whose size can already be determined is
            // measured first, so its width is ready before dependents are placed from its edges.
            if (widget !is ConstraintWidgetContainer && widget.isMeasureRequested() && hasDefinedDimensions(widget)) {
                ConstraintWidgetContainer.measure(depth, widget, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
            }

            val leftAnchor = widget.getAnchor(ConstraintAnchor.Type.LEFT)
            val rightAnchor = widget.getAnchor(ConstraintAnchor.Type.RIGHT)

            // This widget's own resolved left and right edges are the reference points from which
            // dependents are placed.
            val leftTargetBegin: Int = leftAnchor.finalValue
            val rightTargetBegin: Int = rightAnchor.finalValue

            val leftDependents = leftAnchor.dependents
            // Only an anchor that already has a final value can place its dependents; otherwise
            // they are reached through another route or not at all in this pass.
            if (leftDependents != null && leftAnchor.hasFinalValue()) {
                for (target in leftDependents) {
                    val widget2 = target.owner
                    val nextDepth = depth + 1

                    // heightDefined holds the full hasDefinedDimensions result, which checks both
                    // axes, not only height.
                    val heightDefined = hasDefinedDimensions(widget2)
                    if (widget2.isMeasureRequested() && heightDefined) {
                        ConstraintWidgetContainer.measure(nextDepth, widget2, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
                    }
                    val targetLeftAnchor = widget2.mLeft
                    val targetRightAnchor = widget2.mRight

                    // True when the dependent is attached on both sides and the anchor on the far
                    // side already has a resolved target, which the centring and chain cases
                    // require.
                    val leftRightConnected = (target === targetLeftAnchor && targetRightAnchor.target?.hasFinalValue() == true) ||
                            (target === targetRightAnchor && targetLeftAnchor.target?.hasFinalValue() == true)

                    val childHorizontalBias = widget2.mListDimensionBehaviors[0]
                    // The width is MATCH_CONSTRAINT and not yet known. Such a widget is handled
                    // here, through layoutHorizontalChain, only if all these hold: spread mode
                    // with no ratio, or GONE (visibility 8); non-negative min and max; outside
                    // chains and virtual layouts; attached on both sides. Any other such widget is
                    // left unresolved by this pass.
                    if (childHorizontalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !heightDefined) {
                        if (childHorizontalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.mMatchConstraintMaxWidth >= 0 && widget2.mMatchConstraintMinWidth >= 0 && (widget2.visibility == 8 || widget2.mMatchConstraintDefaultWidth == 0 && widget2.dimensionRatio == 0.0f) && !widget2.isInHorizontalChain() && !widget2.isInVirtualLayout && leftRightConnected && !widget2.isInHorizontalChain()) {
                            layoutHorizontalChain(nextDepth, widget, measurer, widget2, applyPosition)
                        }
                        continue
                    }
                    // A widget still waiting for measurement has no usable width, so it is
                    // skipped.
                    if (widget2.isMeasureRequested()) {
                        continue
                    }
                    // Only its left side is attached, to this widget's left edge, so it starts one
                    // margin past that edge. For example, edge 40, margin 8 and width 100 give
                    // 48..148.
                    if (target === targetLeftAnchor && targetRightAnchor.target == null) {
                        val x1 = targetLeftAnchor.margin + leftTargetBegin
                        widget2.setFinalHorizontal(x1, widget2.width + x1)
                        measureHorizontal(nextDepth, widget2, measurer, applyPosition)
                        continue
                    }
                    // Only its right side is attached, so its right edge sits one margin before
                    // this widget's left edge and it extends leftward by its width.
                    if (target === targetRightAnchor && targetLeftAnchor.target == null) {
                        val x2 = leftTargetBegin - targetRightAnchor.margin
                        widget2.setFinalHorizontal(x2 - widget2.width, x2)
                        measureHorizontal(nextDepth, widget2, measurer, applyPosition)
                        continue
                    }
                    // Attached on both sides and not in a chain, so it is centred by its bias
                    // between the two targets.
                    if (leftRightConnected && !widget2.isInHorizontalChain()) {
                        layoutHorizontalCenter(nextDepth, widget2, measurer, applyPosition)
                    }
                }
            }

            // For a Guideline the right anchor is not followed, and the method returns before the
            // horizontal pass-done flag is set.
            if (widget is Guideline) return

            // Same cases as the left-anchor loop, for widgets attached to this widget's right
            // edge, with rightTargetBegin as the reference.
            val rightDependents = rightAnchor.dependents
            if (rightDependents != null && rightAnchor.hasFinalValue()) {
                for (target in rightDependents) {
                    val widget2 = target.owner
                    val nextDepth = depth + 1

                    val heightDefined = hasDefinedDimensions(widget2)
                    if (widget2.isMeasureRequested() && heightDefined) {
                        ConstraintWidgetContainer.measure(nextDepth, widget2, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
                    }
                    val targetLeftAnchor = widget2.mLeft
                    val targetRightAnchor = widget2.mRight

                    val leftRightConnected = (target === targetLeftAnchor && targetRightAnchor.target?.hasFinalValue() == true) ||
                            (target === targetRightAnchor && targetLeftAnchor.target?.hasFinalValue() == true)

                    val childHorizontalBias = widget2.mListDimensionBehaviors[0]
                    if (childHorizontalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !heightDefined) {
                        if (childHorizontalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.mMatchConstraintMaxWidth >= 0 && widget2.mMatchConstraintMinWidth >= 0 && (widget2.visibility == 8 || widget2.mMatchConstraintDefaultWidth == 0 && widget2.dimensionRatio == 0.0f) && (!widget2.isInHorizontalChain() && !widget2.isInVirtualLayout && leftRightConnected && !widget2.isInHorizontalChain())) {
                            layoutHorizontalChain(nextDepth, widget, measurer, widget2, applyPosition)
                        }
                        continue
                    }
                    if (widget2.isMeasureRequested()) {
                        continue
                    }
                    if (target === targetLeftAnchor && targetRightAnchor.target == null) {
                        val x1 = targetLeftAnchor.margin + rightTargetBegin
                        widget2.setFinalHorizontal(x1, widget2.width + x1)
                        measureHorizontal(nextDepth, widget2, measurer, applyPosition)
                        continue
                    }
                    if (target === targetRightAnchor && targetLeftAnchor.target == null) {
                        val x2 = rightTargetBegin - targetRightAnchor.margin
                        widget2.setFinalHorizontal(x2 - widget2.width, x2)
                        measureHorizontal(nextDepth, widget2, measurer, applyPosition)
                        continue
                    }
                    if (leftRightConnected && !widget2.isInHorizontalChain()) {
                        layoutHorizontalCenter(nextDepth, widget2, measurer, applyPosition)
                    }
                }
            }

            // Set only after both anchor lists are handled; from then on, the check at the top
            // makes repeat visits return immediately.
            widget.markHorizontalSolvingPassDone()
        }

        /**
         * Sizes and places a MATCH_CONSTRAINT widget attached on both sides, then continues the
         * pass from it. parent is the widget whose anchor led here; it is used only for percent
         * widths. Nothing happens when the margins leave negative room.
         */
        fun layoutHorizontalChain(
            depth: Int,
            parent: ConstraintWidget,
            measurer: BasicMeasure.Measurer,
            containingWidget: ConstraintWidget,
            applyPosition: Boolean,
        ) {
            val horizontalBias: Float = containingWidget.horizontalBiasPercent
            val startAnchor = containingWidget.mLeft
            var startTarget = startAnchor.target.finalValue
            val startTargetEnd: Int = startAnchor.margin + startTarget
            val endAnchor = containingWidget.mRight
            val endTargetBegin: Int = endAnchor.target.finalValue - endAnchor.margin

            if (endTargetBegin >= startTargetEnd) {
                // A GONE widget (visibility 8) keeps its current width and skips the min and max
                // clamps.
                var boxSize: Int = containingWidget.width
                if (containingWidget.visibility != 8) {
                    // Percent mode (2) sets the width to horizontalBiasPercent times half the
                    // reference width. For example, 0.5 and 800 give 200.
                    if (containingWidget.mMatchConstraintDefaultWidth == 2) {
                        // When parent is not a ConstraintWidgetContainer, the width comes from parent's own
                        // parent.
                        val bs: Int = if (parent is ConstraintWidgetContainer) {
                            parent.width
                        } else {
                            parent.parent.width
                        }
                        boxSize = (containingWidget.horizontalBiasPercent * 0.5f * bs).toInt()
                    } else if (containingWidget.mMatchConstraintDefaultWidth == 0) {
                        // Spread mode (0) fills the whole space between the two margins.
                        boxSize = endTargetBegin - startTargetEnd
                    }
                    // The minimum is always applied; the maximum only when one is set (greater
                    // than zero).
                    boxSize = max(containingWidget.mMatchConstraintMinWidth, boxSize)
                    if (containingWidget.mMatchConstraintMaxWidth > 0) {
                        boxSize = min(containingWidget.mMatchConstraintMaxWidth, boxSize)
                    }
                }

                // The leftover room is split by the bias and rounded half up. For example, a range
                // of 10..290 (280 wide), width 180 and bias 0.3 give an offset of
                // (int)(0.3*100+0.5) = 30, so the widget spans 40..220.
                val adjustedStartTarget: Int =
                    startTargetEnd + (horizontalBias * (endTargetBegin - startTargetEnd - boxSize) + 0.5f).toInt()
                // startTarget is reused here to hold the right edge.
                startTarget = adjustedStartTarget + boxSize

                containingWidget.setFinalHorizontal(adjustedStartTarget, startTarget)
                measureHorizontal(depth + 1, containingWidget, measurer, applyPosition)
            }
        }

        /**
         * Returns whole days from the start of today to midnight of the parsed date's day, both in
         * the local time zone. The text is read as UTC in the pattern with milliseconds and a
         * literal Z. A timestamp on the day after tomorrow gives 2, today gives 0 and yesterday
         * gives -1.
         */
        fun daysUntil(closeAt: String): Int {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                AppHelper.getLocale(BaseApplication.instance)
            )
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // parse throws ParseException for text that does not match the pattern. This call is
            // outside the try, so that exception reaches the caller.
            val starts = dateFormat.parse(closeAt) ?: Date()
            var daysLeft = 0
            try {
                val dateEnd = Calendar.getInstance()
                dateEnd.time = Date(starts.time)
                // Clears the time of day the same way startOfDay does, done inline.
                dateEnd[Calendar.MINUTE] = 0
                dateEnd[Calendar.SECOND] = 0
                dateEnd[Calendar.MILLISECOND] = 0
                dateEnd[Calendar.HOUR_OF_DAY] = 0

                val dateEndTime = dateEnd.time
                val dateEndTimeEnd = Date(dateEndTime.time)

                val currentDate = startOfDay(Calendar.getInstance().time)
                val differenceInTime = dateEndTimeEnd.time - currentDate.time
                // Integer division truncates toward zero, so a span that is not a whole number of
                // days, such as 23 hours across a daylight-saving change, becomes 0. toIntExact
                // throws ArithmeticException on overflow, and the catch turns that into a result
                // of 0.
                val differenceInDays = Math.toIntExact(differenceInTime / (1000 * 60 * 60 * 24))

                daysLeft = differenceInDays
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return daysLeft
        }

        /**
         * Returns days from the start of today to the start of the parsed day, so past dates give
         * negative counts, except that a difference of zero is reported as 1. A date three days
         * back gives -3, while today and tomorrow both give 1. Parsing is inside the try, so null
         * or malformed input prints the error and returns 0.
         */
        fun daysSince(closeAt: String?): Int {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                AppHelper.getLocale(BaseApplication.instance)
            )
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var daysLeft = 0
            try {
                val date = startOfDay(Date(dateFormat.parse(closeAt)!!.time))
                val starts = Date(date.time)
                val today = startOfDay(Calendar.getInstance().time)
                val duration = starts.time - today.time
                val differenceInDays: Long =
                    TimeUnit.DAYS.convert(duration, TimeUnit.MILLISECONDS)
                daysLeft = if (differenceInDays == 0L) {
                    1
                } else {
                    differenceInDays.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return daysLeft
        }

        /**
         * Returns midnight at the start of the given date's day in the default time zone. The
         * input Date is not changed, because the Calendar holds the value it works on.
         */
        fun startOfDay(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            cal[Calendar.HOUR_OF_DAY] = 0
            return cal.time
        }

        /**
         * Builds a JSON array of two-element [group, type] arrays, for example
         * ["people","new_hires"]. The ten base pairs are always added in a fixed order; five
         * site-level pairs are appended when includeSiteComponents is true, giving 15.
         */
        fun buildComponentFilters(includeSiteComponents: Boolean): JsonArray {
            val filters = JsonArray()
            val newHires = JsonArray()
            newHires.add("people")
            newHires.add("new_hires")
            filters.add(newHires)
            val celebrations = JsonArray()
            celebrations.add("people")
            celebrations.add("celebrations")
            filters.add(celebrations)
            val customPeople = JsonArray()
            customPeople.add("people")
            customPeople.add("custom")
            filters.add(customPeople)
            val video = JsonArray()
            video.add("media")
            video.add("video")
            filters.add(video)
            val image = JsonArray()
            image.add("media")
            image.add("image")
            filters.add(image)
            val customLinks = JsonArray()
            customLinks.add("links")
            customLinks.add("custom")
            filters.add(customLinks)
            val siteCategories = JsonArray()
            siteCategories.add("site_categories")
            siteCategories.add("default")
            filters.add(siteCategories)
            val customSites = JsonArray()
            customSites.add("sites")
            customSites.add("custom")
            filters.add(customSites)
            val customContent = JsonArray()
            customContent.add("content")
            customContent.add("custom")
            filters.add(customContent)
            val categoryContent = JsonArray()
            categoryContent.add("content")
            categoryContent.add("from_category")
            filters.add(categoryContent)
            if (includeSiteComponents) {
                val siteAbout = JsonArray()
                siteAbout.add("site_about")
                siteAbout.add("standard")
                filters.add(siteAbout)
                val siteMembers = JsonArray()
                siteMembers.add("people")
                siteMembers.add("site_members")
                filters.add(siteMembers)
                val siteFollowers = JsonArray()
                siteFollowers.add("people")
                siteFollowers.add("site_followers")
                filters.add(siteFollowers)
                val siteManagers = JsonArray()
                siteManagers.add("people")
                siteManagers.add("site_managers")
                filters.add(siteManagers)
                val pageCategories = JsonArray()
                pageCategories.add("page_categories")
                pageCategories.add("standard")
                filters.add(pageCategories)
            }
            return filters
        }

        /**
         * Turns a raw priority into a Node with NodeFactory.fromValue. A node of type r_2 has its
         * Long value converted to a Double and passed to j_2. The result is rejected unless
         * hasValidPriority accepts it.
         */
        fun validatePriority(
            path: com.google.firebase.database.core.h_2?,
            priority: Any?,
        ): Node {
            var priority: Node = NodeFactory.fromValue(priority)
            if (priority is r_2) {
                priority = j_2((priority.value as Long).toDouble(), k_2.Y)
            }
            if (!hasValidPriority(priority)) {
                var description: String = "Node"
                // The error message starts with Path and the quoted path when one is given,
                // otherwise with Node.
                if (path != null) {
                    description = "Path '$path'"
                }
                // Throws DatabaseValueException made of that description followed by the fixed
                // explanation text.
                throw DatabaseValueException(CommonUtils.appendTwoStrings(StringBuilder(), description, " contains invalid priority: Must be a string, double, ServerValue, or null"))
            }
            return priority
        }

        /**
         * Accepts a node only if it carries no priority of its own and is either empty or one of
         * j_2, z_2 and i_2.
         */
        fun hasValidPriority(node: Node): Boolean {
            return (node.priority.isEmpty() && (node.isEmpty() ||
                    node is j_2 || node is z_2 ||
                    node is com.google.firebase.database.snapshot.i_2))
        }

        // Small maps are backed by arrays, larger ones by a tree
        fun buildSortedMap(map: HashMap<Any?, Any?>): com.google.firebase.database.collection.ImmutableSortedMap<Any?, Any?> {
            val comparator = com.google.firebase.database.snapshot.f.X
            // Below 25 entries, the keys are sorted with the comparator and copied with their
            // values into two parallel arrays of equal length, matched index for index. From 25
            // entries up, TreeMapBuilder builds the map from the unsorted key list. So 24 entries
            // use arrays and 25 use the tree.
            if (map.size < 25) {
                val sortedKeys = ArrayList(map.keys)
                Collections.sort(sortedKeys, comparator)
                val size = sortedKeys.size
                val keys = arrayOfNulls<Any>(size)
                val values = arrayOfNulls<Any>(size)
                var index = 0
                for (key in sortedKeys) {
                    keys[index] = key
                    values[index] = map[key]
                    index++
                }
                return com.google.firebase.database.collection.b_2(keys, values, comparator)
            }
            return TreeMapBuilder.buildFrom(ArrayList(map.keys), map, comparator)
        }

        /**
         * Vertical counterpart of layoutHorizontalChain, using height, the MatchConstraint height
         * fields and verticalBiasPercent. In percent mode (2) the height is verticalBias times
         * half the reference height; for example, 0.4 and 1000 give 200.
         */
        fun layoutVerticalChain(
            depth: Int,
            parent: ConstraintWidget,
            measurer: BasicMeasure.Measurer,
            containingWidget: ConstraintWidget,
        ) {
            val verticalBias: Float = containingWidget.verticalBiasPercent
            val startAnchor = containingWidget.mTop
            var startTarget = startAnchor.target.finalValue
            val startTargetEnd: Int = startAnchor.margin + startTarget
            val endAnchor = containingWidget.mBottom
            val endTargetBegin: Int = endAnchor.target.finalValue - endAnchor.margin

            // Skipped entirely when the margins leave negative room between the top and bottom
            // targets.
            if (endTargetBegin >= startTargetEnd) {
                var boxSize: Int = containingWidget.height
                if (containingWidget.visibility != 8) {
                    if (containingWidget.mMatchConstraintDefaultHeight == 2) {
                        val bs = if (parent is ConstraintWidgetContainer) {
                            parent.height
                        } else {
                            parent.parent.height
                        }
                        boxSize = (verticalBias * 0.5f * bs).toInt()
                    } else if (containingWidget.mMatchConstraintDefaultHeight == 0) {
                        boxSize = endTargetBegin - startTargetEnd
                    }
                    boxSize = max(containingWidget.mMatchConstraintMinHeight, boxSize)
                    if (containingWidget.mMatchConstraintMaxHeight > 0) {
                        boxSize = min(containingWidget.mMatchConstraintMaxHeight, boxSize)
                    }
                }

                val adjustedStartTarget: Int =
                    startTargetEnd + (verticalBias * (endTargetBegin - startTargetEnd - boxSize) + 0.5f).toInt()
                // startTarget is reused here to hold the bottom edge.
                startTarget = adjustedStartTarget + boxSize

                containingWidget.setFinalVertical(adjustedStartTarget, startTarget)
                measureVertical(depth + 1, containingWidget, measurer)
            }
        }

        // Resolves vertical positions of the widgets that depend on this widget's top, bottom and baseline anchors
        fun measureVertical(depth: Int, widget: ConstraintWidget, measurer: BasicMeasure.Measurer) {
            // Each widget is handled once per vertical pass. The flag is set only at the very end,
            // after the baseline dependents.
            if (widget.isVerticalSolvingPassDone()) return
            if (widget !is ConstraintWidgetContainer && widget.isMeasureRequested() && hasDefinedDimensions(widget)) {
                ConstraintWidgetContainer.measure(depth, widget, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
            }

            val topAnchor = widget.getAnchor(ConstraintAnchor.Type.TOP)
            val bottomAnchor = widget.getAnchor(ConstraintAnchor.Type.BOTTOM)

            // This widget's own resolved top and bottom edges are the reference points for placing
            // its dependents.
            val topTargetBegin = topAnchor.finalValue
            val bottomTargetBegin = bottomAnchor.finalValue

            val topDependents = topAnchor.dependents
            if (topDependents != null && topAnchor.hasFinalValue()) {
                for (target in topDependents) {
                    val widget2 = target.owner
                    val nextDepth = depth + 1

                    val heightDefined = hasDefinedDimensions(widget2)
                    if (widget2.isMeasureRequested() && heightDefined) {
                        ConstraintWidgetContainer.measure(nextDepth, widget2, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
                    }
                    val targetTopAnchor: ConstraintAnchor = widget2.mTop
                    val targetBottomAnchor: ConstraintAnchor = widget2.mBottom

                    val topBottomConnected = (target === targetTopAnchor && targetBottomAnchor.target?.hasFinalValue() == true) ||
                            (target === targetBottomAnchor && targetTopAnchor.target?.hasFinalValue() == true)

                    val widgetVerticalBias = widget2.mListDimensionBehaviors[1]
                    // The height is MATCH_CONSTRAINT and not yet known. Only spread height with no
                    // ratio (or a GONE widget), non-negative min and max, outside chains and
                    // virtual layouts, and attached on both sides is resolved here, through
                    // layoutVerticalChain; other such widgets are skipped.
                    if (widgetVerticalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !heightDefined) {
                        if (widgetVerticalBias == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.mMatchConstraintMaxHeight >= 0 && widget2.mMatchConstraintMinHeight >= 0 && (widget2.visibility == 8 || widget2.mMatchConstraintDefaultHeight == 0 && widget2.dimensionRatio == 0.0f) && !widget2.isInVerticalChain() && !widget2.isInVirtualLayout && topBottomConnected && !widget2.isInVerticalChain()) {
                            layoutVerticalChain(nextDepth, widget, measurer, widget2)
                        }
                        continue
                    }
                    if (widget2.isMeasureRequested()) {
                        continue
                    }
                    // Only its top is attached, to this widget's top edge. For example, edge 120,
                    // margin 16 and height 48 give 136..184.
                    if (target === targetTopAnchor && targetBottomAnchor.target == null) {
                        val y1 = targetTopAnchor.margin + topTargetBegin
                        widget2.setFinalVertical(y1, widget2.height + y1)
                        measureVertical(nextDepth, widget2, measurer)
                        continue
                    }
                    // Only its bottom is attached, so its bottom edge sits one margin above this
                    // widget's top edge and it extends upward by its height.
                    if (target === targetBottomAnchor && targetTopAnchor.target == null) {
                        val y2 = topTargetBegin - targetBottomAnchor.margin
                        widget2.setFinalVertical(y2 - widget2.height, y2)
                        measureVertical(nextDepth, widget2, measurer)
                        continue
                    }
                    if (topBottomConnected && !widget2.isInVerticalChain()) {
                        layoutVerticalCenter(nextDepth, widget2, measurer)
                    }
                }
            }

            // A Guideline stops after its top anchor: bottom and baseline dependents are not
            // visited and the vertical pass-done flag is not set.
            if (widget is Guideline) {
                return
            }

            // Widgets attached to this widget's bottom edge, placed with bottomTargetBegin as the
            // reference. For example, a bottom edge at 300 and a top margin of 12 put the
            // dependent's top at 312.
            val bottomDependents = bottomAnchor.dependents
            if (bottomDependents != null && bottomAnchor.hasFinalValue()) {
                for (target in bottomDependents) {
                    val widget2 = target.owner
                    val nextDepth = depth + 1

                    val heightDefined = hasDefinedDimensions(widget2)
                    if (widget2.isMeasureRequested() && heightDefined) {
                        ConstraintWidgetContainer.measure(nextDepth, widget2, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
                    }
                    val targetTopAnchor: ConstraintAnchor = widget2.mTop
                    val targetBottomAnchor: ConstraintAnchor = widget2.mBottom

                    val topBottomConnected = (target === targetTopAnchor && targetBottomAnchor.target?.hasFinalValue() == true) ||
                            (target === targetBottomAnchor && targetTopAnchor.target?.hasFinalValue() == true)

                    val widgetHeightSpecification = widget2.mListDimensionBehaviors[1]
                    if (widgetHeightSpecification == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !heightDefined) {
                        if (widgetHeightSpecification == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget2.mMatchConstraintMaxHeight >= 0 && widget2.mMatchConstraintMinHeight >= 0 && (widget2.visibility == 8 || widget2.mMatchConstraintDefaultHeight == 0 && widget2.dimensionRatio == 0.0f) && (!widget2.isInVerticalChain() && !widget2.isInVirtualLayout && topBottomConnected && !widget2.isInVerticalChain())) {
                            layoutVerticalChain(nextDepth, widget, measurer, widget2)
                        }
                        continue
                    }
                    if (widget2.isMeasureRequested()) {
                        continue
                    }
                    if (target === targetTopAnchor && targetBottomAnchor.target == null) {
                        val y1 = targetTopAnchor.margin + bottomTargetBegin
                        widget2.setFinalVertical(y1, widget2.height + y1)
                        measureVertical(nextDepth, widget2, measurer)
                        continue
                    }
                    if (target === targetBottomAnchor && targetTopAnchor.target == null) {
                        val y2 = bottomTargetBegin - targetBottomAnchor.margin
                        widget2.setFinalVertical(y2 - widget2.height, y2)
                        measureVertical(nextDepth, widget2, measurer)
                        continue
                    }
                    if (topBottomConnected && !widget2.isInVerticalChain()) {
                        layoutVerticalCenter(nextDepth, widget2, measurer)
                    }
                }
            }

            // Baseline dependents are placed so that their baseline lands one margin past this
            // widget's baseline. Unlike the top and bottom anchors, there is no two-sided centring
            // case here.
            val baseline = widget.getAnchor(ConstraintAnchor.Type.BASELINE)
            if (baseline.dependents != null && baseline.hasFinalValue()) {
                val baselineTarget = baseline.finalValue

                for (target in baseline.dependents) {
                    val widget2 = target.owner
                    val nextDepth = depth + 1
                    val heightDefined = hasDefinedDimensions(widget2)
                    if (widget2.isMeasureRequested() && heightDefined) {
                        ConstraintWidgetContainer.measure(nextDepth, widget2, measurer, BasicMeasure.Measure(), BasicMeasure.Measure.SELF_DIMENSIONS)
                    }
                    val widgetHeightSpecification = widget2.mListDimensionBehaviors[1]
                    // Skipped when the height is still an unknown MATCH_CONSTRAINT or the widget
                    // still awaits measurement.
                    if (widgetHeightSpecification == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !heightDefined || widget2.isMeasureRequested()) {
                        continue
                    }

                    val targetBaselineAnchor = widget2.mBaseline
                    if (target === targetBaselineAnchor) {
                        val x1 = target.margin + baselineTarget
                        if (widget2.hasBaseline()) {
                            // Sets top, bottom and baseline and marks the widget resolved.
                            widget2.setFinalBaseline(x1)
                        }
                        // Recurses even when the widget has no baseline, so widgets attached to it
                        // are still visited.
                        measureVertical(nextDepth, widget2, measurer)
                    }
                }
            }
            widget.markVerticalSolvingPassDone()
        }

        /**
         * Null becomes an empty string. Lowercasing with Locale.ENGLISH avoids locale-specific
         * mappings such as the Turkish dotless i, so TITLE becomes title whatever the device
         * locale.
         */
        fun toLowerEnglish(input: String?): String {
            return if (null == input) {
                ""
            } else {
                input.lowercase(Locale.ENGLISH)
            }
        }

        /**
         * Strips every character at or below the space code, control characters included, from
         * both ends.
         */
        fun toLowerTrim(value: String): String {
            return toLowerEnglish(value).trim { it <= ' ' }
        }

        /**
         * Empty segments are dropped, so /a//b/ gives [a, b], and both an empty string and / give
         * an empty list.
         */
        fun splitPath(path: String): ArrayList<String> {
            val pieces = ArrayList<String>()

            val split = path.split("/").toTypedArray()
            for (i in split.indices) {
                if (split[i].isNotEmpty()) pieces.add(split[i])
            }
            return pieces
        }

        /**
         * Joins with single slashes and no leading slash, so [a, b] gives a/b. An empty list gives
         * /, so splitPath followed by joinPath turns /a/b into a/b but leaves / unchanged.
         */
        fun joinPath(nameSpaces: List<String>): String {
            if (nameSpaces.isEmpty()) {
                return "/"
            } else {
                val nameSpacesBuffer = StringBuilder()
                var start = true
                for (name in nameSpaces) {
                    if (!start) {
                        nameSpacesBuffer.append("/")
                    }
                    nameSpacesBuffer.append(name)
                    start = false
                }
                return nameSpacesBuffer.toString()
            }
        }

        /**
         * Each pair of hex digits becomes one byte. toInt(16) accepts both letter cases, and
         * values above 127 wrap to negative bytes: ff gives -1 and 0a10 gives [10, 16]. An odd
         * length fails the require with IllegalArgumentException, and a pair that is not hex
         * throws NumberFormatException.
         */
        fun hexToBytes(hex: String): ByteArray {
            require(hex.length % 2 == 0) { "Input string must contain an even number of characters" }

            val result = ByteArray(hex.length / 2)
            val enc = hex.toCharArray()
            for (i in enc.indices step 2) {
                val current = StringBuilder(2).apply {
                    append(enc[i])
                    append(enc[i + 1])
                }.toString()
                result[i / 2] = current.toInt(16).toByte()
            }

            return result
        }

        fun getProcessName(): String? {
            if (processName == null) {
                var pid = processId
                if (pid == 0) {
                    pid = Process.myPid()
                    processId = pid
                }
                var name: String? = null
                if (pid > 0) {
                    var bufferedReader: BufferedReader? = null
                    try {
                        // Disk reads are allowed on this thread only while the file is opened. The
                        // previous StrictMode policy is restored in the finally even if opening
                        // throws.
                        val policy =
                            StrictMode.allowThreadDiskReads()
                        bufferedReader = try {
                            BufferedReader(FileReader("/proc/$pid/cmdline"))
                        } finally {
                            StrictMode.setThreadPolicy(policy) // restore the original policy
                        }
                        // cmdline holds NUL-separated arguments and has no newline, so readLine
                        // returns the whole content. trim removes the trailing NUL because it is
                        // below space, so app.main followed by NUL becomes app.main.
                        val line: String? = bufferedReader.readLine()
                        CoreUtils.checkNotNull(line)
                        name = line!!.trim { it <= ' ' }
                    } catch (e: IOException) {
                    } finally {
                        CoreUtils.closeQuietly(bufferedReader)
                    }
                }
                // An IOException leaves name null. The value is stored even when it is null, so a
                // failed read is attempted again on the next call.
                processName = name
            }
            return processName
        }

        /**
         * Collections.sort is stable, so sorting by MemberComparator(15) first and then by the
         * field comparator keeps elements that are equal in the field in the order of the first
         * sort.
         */
        fun sortAscending(field: String, allMembers: ArrayList<Any?>) {
            Collections.sort(allMembers, MemberComparator(15))
            Collections.sort(allMembers, FieldComparator(field, 1))
        }

        /**
         * Same two-stage stable sort, with MemberComparator(1) setting the tie order and
         * FieldComparator in mode 0 applied last.
         */
        fun sortDescending(field: String, allMembers: ArrayList<Any?>) {
            Collections.sort(allMembers, MemberComparator(1))
            Collections.sort(allMembers, FieldComparator(field, 0))
        }

        /**
         * A delegate that is not dispatched gets a new CancellableContinuationImpl in mode 1. A
         * DispatchedContinuation first tries to reuse its cached reusable continuation, which is
         * kept only if resetStateReusable succeeds; otherwise it gets a new one in mode 2.
         */
        fun getCancellableContinuation(delegate: Continuation<Any?>): CancellableContinuation<*> {
            if (delegate !is DispatchedContinuation<*>) return CancellableContinuationImpl(delegate, 1)
            return delegate.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() } ?: CancellableContinuationImpl(delegate, 2)
        }


        /**
         * Same as startCoroutine with no completion callback.
         */
        fun <R, T> launchCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
        ) {
            startCoroutine(block, receiver, completion, null)
        }

        /**
         * Creates the coroutine from block with the receiver and intercepts it with the dispatcher
         * from completion's context. It then resumes the coroutine with Unit through
         * CoreUtils.resumeCancellableWith, passing onCompletion along.
         */
        fun <R, T> startCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
            onCompletion: ((Throwable) -> Unit)?,
        ) {
            try {
                val coroutine = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                CoreUtils.resumeCancellableWith(coroutine, Result.success(Unit), onCompletion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Starts the block undispatched in the timeout coroutine, ignoring its own timeout exception
        fun runWithTimeout(coroutine: s1_2<*, *>, block: suspend CoroutineScope.() -> Any?): Any? {
            val delay = coroutine.A.context[ContinuationInterceptor] as? Delay
            // Uses the Delay of the current dispatcher when it has one, otherwise DefaultDelay. The
            // returned handle is disposed when the coroutine completes.
            val handle: DisposableHandle = (delay ?: DefaultDelay).invokeOnTimeout(coroutine.X, coroutine, coroutine.s)
            coroutine.disposeOnCompletion(handle)
            // The block is invoked directly with the timeout coroutine as both receiver and
            // continuation; the cast exposes the continuation parameter of the suspend function.
            // The block therefore starts on the current thread, and anything it throws is wrapped
            // as CompletedExceptionally instead of propagating.
            val result: Any? = try {
                (block as Function2<Any?, Any?, Any?>).invoke(coroutine, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // The block suspended, so the caller suspends as well and is resumed when the timeout
            // coroutine completes.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // The block's result is passed to coroutine.t, and the returned state decides the
            // outcome. COMPLETING_WAITING_CHILDREN means children are still running, so the caller
            // suspends.
            val state = coroutine.t(result)
            if (state === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // A cause that is not an r1_2 whose f is this same coroutine is rethrown.
                // Otherwise the block's own exception is rethrown if it threw, and its result is
                // returned if it did not.
                if (cause !is r1_2 || cause.f !== coroutine) {
                    throw cause
                }
                if (result is CompletedExceptionally) {
                    throw result.cause
                }
                return result
            }
            // Normal completion: the state is unboxed to the plain value.
            return state.unboxState()
        }

        /**
         * Returns null at once for a non-positive timeout, without running block. Otherwise block
         * runs through runWithTimeout in a new s1_2 built from the caller's continuation.
         */
        suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? {
            if (timeMillis <= 0L) return null
            var coroutine: s1_2<*, *>? = null
            try {
                return suspendCoroutineUninterceptedOrReturn { uCont ->
                    val timeoutCoroutine = s1_2(timeMillis, uCont)
                    coroutine = timeoutCoroutine
                    runWithTimeout(timeoutCoroutine, block)
                }
            } catch (e: r1_2) {
                // Only an r1_2 whose f is this call's coroutine becomes null. Any other r1_2, for
                // example one raised for an enclosing coroutine, is rethrown.
                if (e.f === coroutine) return null
                throw e
            }
        }

        /**
         * Does nothing when the context contains no Job.
         */
        fun cancelContext(context: CoroutineContext, cause: CancellationException) {
            context[Job]?.cancel(cause)
        }

        /**
         * The message is formatted only when the assumption fails. For example, assertTrue(false,
         * "size %d", 3) throws AssertionError with the text hardAssert failed: size 3.
         */
        fun assertTrue(assumption: Boolean, format: String, vararg args: Any?) {
            if (!assumption) {
                throw AssertionError("hardAssert failed: " + String.format(format, *args))
            }
        }

        // Text layout: 32 ignored characters, 32 hex characters of IV, then the hex encoded AES/CBC ciphertext
        @JvmStatic
        fun decryptPayload(text: String, keyBase: String): String {
            // substring throws StringIndexOutOfBoundsException for text shorter than 64
            // characters. The 16-byte IV comes from characters 32 to 63.
            val iv = hexToBytes(text.substring(32, 64))
            val encrypted = hexToBytes(text.substring(64))

            // The key is derived from the SHA-256 hash of the UTF-8 key text, written out as 64
            // lowercase hex digits.
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(keyBase.toByteArray(Charsets.UTF_8))
            val digest = messageDigest.digest()
            val builder = StringBuilder()
            for (b in digest) {
                val value = b.toInt() and 0xff
                // Pads single-digit values so each byte yields two characters: 0x0a becomes 0a
                // rather than a.
                if (value < 16) {
                    builder.append('0')
                }
                builder.append(Integer.toHexString(value))
            }

            // The first 32 hex characters are used as text, so the key is their 32 ASCII bytes,
            // giving a 256-bit AES key, rather than the raw digest bytes.
            val keyBytes = builder.toString().substring(0, 32).toByteArray(Charsets.UTF_8)
            val key = SecretKeySpec(keyBytes, "AES")
            val ivSpec = IvParameterSpec(iv)
            // With NoPadding, the ciphertext length must be a multiple of 16 bytes (32 hex
            // characters) or doFinal throws IllegalBlockSizeException. Any padding the sender
            // added is kept in the returned string.
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            val decryptedData: ByteArray = cipher.doFinal(encrypted)
            // The decrypted bytes are read as UTF-8, and invalid sequences become replacement
            // characters.
            return String(decryptedData, StandardCharsets.UTF_8)
        }
}
}
