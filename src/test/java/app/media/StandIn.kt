package app.media

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks2.SyncServerOperations
import app.context.BaseApplication
import com.oblalin.aurora.application.App
import globals.AppGlobals
import okhttp3.FormBody
import okhttp3.MultipartBody
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.SessionStore
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider
import java.util.concurrent.TimeUnit

/** Points the app's own settings at the stand-in back end and signs a seed user in. */
object StandIn {
    fun signIn(server: BackendServer, appType: Int = 1, user: String = "ada@example.org"): String {
        val token = token(server, user)
        BaseApplication.instance.appType = appType
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("setUserLoggedIn", true).commit()
        val base = server.baseUrl()
        // The user's people id, from the org info.
        val me = OkHttpClient().newCall(Request.Builder().url(base + "apex/DataServerRO?target=MobileUtilityDataServer&action=getBasicOrgInfo")
            .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()).getJSONObject("result").getString("peopleId") }
        // Only what the app's own log-in of that type keeps: type 1 in the session (with the service addresses its
        // config sync adds), type 2 in the globals; the other type's values are not there.
        if (appType == 1) {
            AppGlobals.clearGlobals()
            SessionStore.accessToken = token
            SessionStore.baseUrl = base
            SessionStore.instanceUrl = base
            SessionStore.orgSfInstanceUrl = base
            SessionStore.restServicesBaseUrl = base
            SessionStore.simpplrMicroServiceUrl = base
            // Kept as the app's config keeps it, without the trailing slash (ProviderFactory adds it).
            SessionStore.zeusMicroServiceUrl = base.trimEnd('/')
            SessionStore.listenerSuiteApiUrl = base
            SessionStore.peopleId = me
        } else {
            SessionStore.clearSession()
            AppGlobals.accessToken = token
            AppGlobals.baseUrl = base
            AppGlobals.orgSfInstanceUrl = base // the org's sign-in address, kept by the e-mail check
            AppGlobals.peopleId = me
        }
        return token
    }

    /** A seed user's access token, from the back end's sign-in (another user, acting elsewhere). */
    fun token(server: BackendServer, user: String): String {
        val form = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", "Passw0rd!").build()
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "services/oauth2/token").post(form).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    /** Posts [data] to the back end's data server as the signed-in user would (a manager's edit, say). */
    fun dataServer(server: BackendServer, token: String, target: String, action: String, data: String) {
        val form = FormBody.Builder().add("data", data).build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "apex/DataServerRW?target=$target&action=$action")
            .header("Authorization", "Bearer $token").post(form).build()).execute().close()
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; under Robolectric it runs them on
     * OkHttp's threads, so LiveData is let be set there (as InstantTaskExecutorRule does).
     */
    fun liveDataOnAnyThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** The manifest's providers, started as a process start starts them (Robolectric starts none by itself); the startup one (the process lifecycle) only by the tests that follow the app to the background. */
    fun startProviders() = BaseApplication.instance.packageManager.getPackageInfo(BaseApplication.instance.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .filter { it.authority != BaseApplication.instance.packageName + ".androidx-startup" }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }

    /** The device is online: its network reaches the internet (as the screens' network checks ask). */
    fun online() {
        val network = BaseApplication.instance.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** The device's connection comes ([on]) or goes, as the system tells the app's network callbacks. */
    fun connection(on: Boolean) {
        val manager = BaseApplication.instance.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        if (on) online() else shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(manager).networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done] holds (answers of the back end arrive on it), at most 15 s (a loaded machine answers slowly). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * A test's stand-in back end, signed in as [user] for app type [appType]; with [logIn], from a new
     * process's launch through that type's own log-in screens ([start.LogIn]). A crash on another
     * thread (a Retrofit answer, a coroutine) is kept in [crash] and thrown by [until].
     */
    class Backend(private val appType: Int = 1, private val user: String = "ada@example.org", private val logIn: Boolean = false) : ExternalResource() {
        lateinit var server: BackendServer
        lateinit var token: String
        private var handler: Thread.UncaughtExceptionHandler? = null
        private val opened = ArrayList<ActivityController<*>>()

        override fun before() {
            handler = Thread.getDefaultUncaughtExceptionHandler()
            startProviders()
            if (logIn) {
                server = freshProcess()
                start.LogIn(server, user).run { if (appType == 1) typeOne() else typeTwo() }
                token = token(server, user)
            } else {
                server = BackendServer.start(0)
                keepCrashes(server)
                token = signIn(server, appType, user)
            }
            forgetFileRoots()
            app.feed2.FeedLoader.instance = null // its services are built on the back end (and app type) of the test that first asks it
            locator.RepositoryLocator::class.java.getDeclaredField("extra").apply { isAccessible = true }.set(null, null) // the type-2 campaigns list's repository, alike
        }

        override fun after() {
            opened.forEach { it.pause().stop().destroy() } // a live screen would take a later test's events
            if (logIn) endProcess(server) else server.stop()
            Thread.setDefaultUncaughtExceptionHandler(handler)
            forgetFileRoots()
        }

        /** The file provider keeps the directories it first saw; a process keeps one set, each test here has its own. */
        private fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

        /** [cls] started with [intent] and shown; it is taken down after the test. */
        fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

        /** The screens of detail screen [host] opened on a colleague's profile, as a tap on their name opens it. */
        fun <A : FragmentActivity> profile(host: Class<A>, peopleId: String): List<Fragment> = open(host,
            Intent(BaseApplication.instance, host).putExtra("contentType", "OtherProfile").putExtra("peopleId", peopleId)).supportFragmentManager.fragments

        /** Runs the main looper until [done] holds (at most 5 s); a crash meanwhile is thrown. */
        fun until(done: () -> Boolean) {
            idleUntil { crash != null || done() }
            crash?.let { throw it }
        }

        /** A view model as the app's own factory makes it. */
        @Suppress("UNCHECKED_CAST")
        fun <T : ViewModel> viewModel(type: Class<T>): T = ViewModelFactory(
            AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>, 0).create(type)

        /** What the back end holds at [path], read as the signed-in user. */
        fun get(path: String): JSONObject = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()) }

        /** Posts [json] to [path] as the signed-in user (what another screen or user did before); [method] PATCH changes the fields sent. */
        fun post(path: String, json: String, method: String = "POST") = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer $token").method(method, json.toRequestBody("application/json".toMediaType())).build()).execute().close()

        /** A 40 x 30 picture uploaded to the back end earlier: its file id. */
        fun picture(): String {
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "stall.png", png.toRequestBody("image/png".toMediaType())).build()
            return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/files/upload")
                .header("Authorization", "Bearer $token").post(upload).build()).execute()
                .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("id") }
        }
    }

    /** A crash on another thread (Mixpanel's handler would end the JVM): [waitFor] fails with it. */
    var crash: Throwable? = null

    /**
     * Crashes on other threads are kept in [crash] from now on, but for a call to an earlier test's
     * back end: one still on its way when that test ended fails when its screen's work resumes here.
     */
    private fun keepCrashes(server: BackendServer) {
        crash = null
        val port = ":" + java.net.URI(server.baseUrl()).port
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            if (e !is java.net.ConnectException || e.message.orEmpty().endsWith(port)) crash = e
        }
    }

    /**
     * The stand-in back end and a new process's start against it: no session in memory, the app
     * type read afresh from the settings, the sync hub built on the stored base URL.
     */
    fun freshProcess(): BackendServer {
        val server = BackendServer.start(0)
        keepCrashes(server)
        SessionStore.clearSession()
        App.appTypeCounter = 0
        app.config2.AppPreferences.setBaseUrl(server.baseUrl())
        SyncServerOperations.instance = SyncServerOperations()
        app.api.ContentActions.contentActions = null // its own, built on this back end when first asked
        // Its settings store is opened afresh too.
        app.controllers.WebViewFactoryAdapter.compatInstance = null
        freshStores()
        return server
    }

    /** The type-2 stores are opened afresh too (one opened by an earlier test keeps that test's file). */
    fun freshStores() = listOf(app.zeus.db.AnalyticsTracker::class.java to "tracker",
        com.oblalin.aurora.commons.database.zeus.AppDatabase::class.java to "instance")
        .forEach { (store, field) -> store.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }

    /** The end of [freshProcess]'s run: the back end stops, and the session and app type the run left go. */
    fun endProcess(server: BackendServer) {
        server.stop()
        SessionStore.clearSession()
        globals.AppGlobals.clearGlobals()
        App.appTypeCounter = 0
        app.settings.SessionSettings.preferences.edit().remove("app_type").commit() // a type-2 log-in keeps it in the settings object this process holds
    }

    /** Runs the main looper until [next] gives a value (at most 5 s). */
    fun <T> waitFor(next: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            crash?.let { throw it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            next()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** The next started activity of [cls]; others (such as a late restart from an earlier run's calls) are passed over. */
    fun started(cls: Class<*>): Intent = waitFor {
        val queue = shadowOf(BaseApplication.instance)
        generateSequence { queue.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /** A web page's redirect to [url], as a web view hands it to its client. */
    fun redirect(url: Uri): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The texts that [view] and its children show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Those of [ids] in [screen], laid out, that a finger can't tap, by name: not shown, 0 px wide or high, its centre
     * outside the window once its scrolling parents bring it in, or a touch there going to another view first.
     */
    fun untappable(screen: View, vararg ids: Int): List<String> {
        screen.requestLayout()
        ShadowLooper.idleMainLooper()
        return ids.filter { id -> screen.findViewById<View>(id).let { it == null || !it.isShown || it.width == 0 || it.height == 0 || !reached(it) } }
            .map { screen.resources.getResourceEntryName(it) }
    }

    /** Whether a touch at [view]'s centre, brought in by its scrolling parents, lies in the window and goes to its own listener (its nearest clickable self or parent, or a view inside it). */
    private fun reached(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val root = view.rootView
        val at = android.graphics.Rect(0, 0, view.width, view.height).also { if (root !== view) (root as ViewGroup).offsetDescendantRectToMyCoords(view, it) }
        val x = at.exactCenterX()
        val y = at.exactCenterY()
        if (x < 0 || y < 0 || x >= root.width || y >= root.height) return false
        val hit = touched(root, x, y)
        val own = generateSequence(view) { it.parent as? View }.firstOrNull { takesTouch(it) }
        return hit === own || (!takesTouch(view) && hit != null && generateSequence(hit) { it.parent as? View }.any { it === view })
    }

    /** The view that a touch at ([x], [y]) in [view]'s coordinates goes to, as a view group hands it on: the topmost shown child under it first. */
    private fun touched(view: View, x: Float, y: Float): View? {
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.reversed()
            .filter { it.visibility == View.VISIBLE && x + view.scrollX >= it.x && x + view.scrollX < it.x + it.width && y + view.scrollY >= it.y && y + view.scrollY < it.y + it.height }
            .forEach { child -> touched(child, x + view.scrollX - child.x, y + view.scrollY - child.y)?.let { return it } }
        return view.takeIf { takesTouch(it) }
    }

    private val touchListener = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }
    private fun takesTouch(view: View) = view.isClickable || view.isLongClickable || view.isContextClickable ||
        touchListener.get(view)?.let { info -> info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) } != null

    /** A finger's tap on the middle of [view] (scrolled to the top of the screen), through its window. */
    fun tap(view: View) {
        generateSequence(view.parent) { it.parent }.filterIsInstance<ViewGroup>()
            .firstOrNull { it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView }?.let { scroll ->
                val at = android.graphics.Rect(0, 0, view.width, view.height).also { scroll.offsetDescendantRectToMyCoords(view, it) }
                scroll.scrollTo(0, at.top)
            }
        ShadowLooper.idleMainLooper()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }
}
