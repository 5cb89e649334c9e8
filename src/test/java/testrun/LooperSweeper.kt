package testrun

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * After each test, quits the background loopers that the test started and nothing static keeps:
 * the Picasso that many adapters build for themselves. Robolectric wakes
 * every live looper at each tick of its clock, so, kept, they slow each later test until a run
 * outlasts CI. The Picassos that statics hold (ImageLoader's, Picasso's own singleton, the awards
 * binding's, the ones that adapters share) serve later tests and stay.
 */
class LooperSweeper : RunListener() {
    private var before = emptySet<Thread>()

    override fun testStarted(description: Description?) {
        before = Thread.getAllStackTraces().keys
    }

    override fun testFinished(description: Description?) {
        val started = (Thread.getAllStackTraces().keys - before)
            .filter { it.name.startsWith("Picasso-Dispatcher") || it.name.startsWith("Picasso-Stats") }
        val loader = started.firstOrNull()?.javaClass?.classLoader ?: return
        val kept = listOf("com.squareup.picasso.Picasso" to "singleton", "app.binding.ListItemAwardsDraleLorDashboardBinding" to "shared",
            "adapters.AppsAdapter" to "shared", "app.callbacks.AwardsTeammatesAdapter" to "shared", "people.MemberListAdapter" to "shared",
            "people.PeopleListAdapter" to "shared", "people.PeopleListAdapter" to "sharedZeus",
            "com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment" to "shared",
            "com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment" to "shared",
            "app.listeners.MultiTypeListAdapter" to "sharedAwardLoader", "app.listeners.MultiTypeListAdapter" to "sharedLoader",
            "app.listeners.MultiTypeListAdapter" to "sharedZeusLoader",
            "com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFeedAdapter" to "shared")
            .map { (name, field) -> static(loader, name, field) }
            .plus(static(loader, "app.media.ImageLoader", "INSTANCE")?.let { field(it, "picasso") })
            .filterNotNull()
            .flatMap { picasso -> listOf(field(field(picasso, "dispatcher"), "dispatcherThread"), field(field(picasso, "stats"), "statsThread")) }
        started.filter { it !in kept }.forEach { runCatching { it.javaClass.getMethod("quit").invoke(it) } }
    }

    /** A static field's value, or null while its class is not yet initialized (reading it would initialize it). */
    private fun static(loader: ClassLoader, className: String, name: String): Any? {
        val cls = runCatching { Class.forName(className, false, loader) }.getOrNull() ?: return null
        if (unsafe.shouldBeInitialized(cls)) return null
        return cls.getDeclaredField(name).apply { isAccessible = true }.get(null)
    }

    private fun field(target: Any?, name: String): Any? = target?.let { // the app's own image client subclasses Picasso and its dispatcher
        generateSequence<Class<*>>(it.javaClass) { c -> c.superclass }.first { c -> c.declaredFields.any { f -> f.name == name } }
            .getDeclaredField(name).apply { isAccessible = true }.get(it) }

    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}
