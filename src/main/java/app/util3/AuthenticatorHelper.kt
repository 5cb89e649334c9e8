package app.util3

/**
 * The idle "GmsDynamite" thread whose context class loader the dynamic module loader reads; it
 * waits for good once started.
 */
class AuthenticatorHelper(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
