package androidx.multidex

import android.content.Context
import java.io.File

/** The multidex set-up of the app: which APKs are installed, and whether the VM loads secondary dex files itself. */
object a_2 {
    /** The APKs whose dex files are installed. */
    @JvmField
    val a = HashSet<File>()

    /** True when the VM (ART, "java.vm.version" 2.1 or later) loads every dex file of the APK itself. */
    @JvmField
    val b: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    private fun isVmMultidexCapable(version: String?): Boolean {
        val match = version?.let { Regex("(\\d+)\\.(\\d+)").find(it) } ?: return false
        val major = match.groupValues[1].toIntOrNull() ?: return false
        val minor = match.groupValues[2].toIntOrNull() ?: return false
        return major > 2 || (major == 2 && minor >= 1)
    }

    /** Installs the APK once: only APKs built for one dex file run here, so there is nothing to extract. */
    @JvmStatic
    fun b(context: Context, sourceApk: File, dataDir: File) {
        synchronized(a) {
            a.add(sourceApk)
        }
    }
}
