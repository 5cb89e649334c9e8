package app.orgchart2

import app.feed3.AppComponentBuilder
import dispatchtest.SignedIn
import network3.HttpSuccessResponse
import network3.ResponseHolder
import orgchart.OrgChartResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.WeakHashMap

@RunWith(RobolectricTestRunner::class)
class OrgChartRepositoryTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun aPersonsOrgChartArrivesWithTheManagerAbove() {
        val repository = OrgChartRepository()
        AppComponentBuilder().build().inject(repository)
        val answer = (backend.await(repository.fetchData("usr-2", WeakHashMap<Any, Any>(), null)) as ResponseHolder).response
        val chart = (answer as HttpSuccessResponse).data as OrgChartResponse
        assertEquals("usr-1", chart.result.parent!!.person.user.id)
    }
}
