/*
 * Drives the app end to end in one Robolectric test. A local BackendServer backs the stored base
 * URL and the verify-domain setting. The launcher activity is built from the package's launch
 * intent, and each activity it starts is then built in turn, for at most five hops. The last
 * screen reached is drawn into screen.png, and its visible view tree is written as indented text.
 * The server is stopped in a finally block, so it stops even when a step throws.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config2.AppPreferences
import prefs.PrefsHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the app from its launcher activity under Robolectric, with the
 * stand-in back end on a loopback port, follows the activities it opens, and saves what the screen
 * shows in target/start/ (screen.png and views.txt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StartApp {
    @Test
    fun start() {
        // Both settings below are built from baseUrl(), so they follow whatever port the server
        // ends up on.
        val server = BackendServer.start(0)
        try {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            // The app's stored base URL (a setting) points its back-end calls at the stand-in
            AppPreferences.setBaseUrl(server.baseUrl())
            // commit() writes synchronously, so the value is stored before the launcher activity
            // can read it.
            PrefsHolder.sharedPreferences.edit().putString("verifyDomainUrl", server.baseUrl() + "mobile/verify-domain").commit()
            // The !! fails the test at once if the package declares no launcher activity.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
            // Each pass advances the main looper three seconds, then takes the activity the
            // current one started. No started activity ends the loop early. After five hops the
            // loop stops even if more activities were started.
            for (step in 0 until 5) {
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
                val next: Intent = shadowOf(activity).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            // A last second of looper time lets the final screen run its pending work before it is
            // drawn.
            ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
            save(activity)
        } finally {
            server.stop()
        }
    }

    private fun save(activity: Activity) {
        // The path is relative to the working directory. mkdirs() does nothing harmful when the
        // folder already exists.
        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView.rootView
        // createBitmap rejects a zero width or height. maxOf(..., 1) avoids that when the decor
        // view was never laid out, and the PNG is then a 1x1 image.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The class name heads the text, so views.txt names the screen it came from. The same text
        // also goes to standard output.
        val tree = StringBuilder(activity.javaClass.name).append('\n')
        dump(root, 0, tree)
        File(out, "views.txt").writeText(tree.toString())
        println(tree)
    }

    private fun dump(view: View, depth: Int, into: StringBuilder) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        into.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        // getResourceEntryName throws for an id with no resource entry, such as one set in code.
        // runCatching then falls back to the numeric id.
        if (view.id != View.NO_ID) into.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        if (view is TextView && view.text.isNotEmpty()) into.append(" \"").append(view.text).append('"')
        into.append('\n')
        // Each level adds two spaces. For example, a TextView at depth 2 is written after four
        // spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, into)
    }
}
