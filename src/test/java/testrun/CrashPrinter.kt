package testrun

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Set before any test: Mixpanel's crash handler hands a crash on another thread to the handler
 * it found, so the crash is printed instead of ending the test JVM with exit code 10.
 */
class CrashPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}:"); e.printStackTrace() }
    }
}
