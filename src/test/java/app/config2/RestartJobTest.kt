package app.config2

import android.graphics.Color
import app.callbacks2.SyncServerOperations
import app.context.BaseApplication
import app.media.StandIn
import app.settings.SessionSettings
import database.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionStore
import testrun.MainThreadRetrofit

/** What the app's sync stored (the org's settings) is read back after a restart, from its database. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class RestartJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun theOrgsBrandColourIsReadBackAfterARestart() {
        SyncServerOperations.instance = SyncServerOperations()
        SyncServerOperations.getInstance().pollAppConfig(BaseApplication.instance)
        backend.until { AppPreferences.getBrandColorHex().isNotEmpty() }
        // A new process: nothing in memory, the session database opened afresh.
        SessionStore.clearSession()
        DatabaseManager.getInstance().close()
        DatabaseManager::class.java.getDeclaredField("manager").apply { isAccessible = true }.set(null, null)
        assertEquals(Color.parseColor("#1A73E8"), SessionSettings.getBrandColor())
    }
}
