package app.people

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The people drawer of a LeftPeopleDrawerActivity (type-1 give recognition): whom to recognise, within a department chosen in its filter drawer. */
@RunWith(RobolectricTestRunner::class)
class PeopleDrawerJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theDrawerListsThePeopleOfTheChosenDepartment() {
        // The org shows departments (the app's config sync stores it).
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isDepartmentDisplayOn":true}""")
        app.callbacks2.SyncServerOperations.getInstance().pollAppConfig(app.context.BaseApplication.instance)
        backend.until { app.config2.AppPreferences.isDepartmentDisplayOn() }
        val activity = backend.open(GiveRecognitionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java))
        val people = ViewModelProvider(activity)[PeopleViewModel::class.java]
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<UserSelectionFragment>().single()
        backend.until { people.peopleList.size == 4 }
        // The Department chip opens the drawer with the org's departments; Design is tapped.
        waitFor { rows(screen.binding.rvPeopleHorizontalFilter).firstOrNull() }.findViewById<TextView>(R.id.filterButtonView).performClick()
        val values = waitFor { rows(screen.parentBinding.peopleLayout.filtersDataRecyclerview).takeIf { it.size >= 4 } }
        values.first { texts(it).contains("Design") }.performClick()
        backend.until { people.peopleList.size == 1 }
        assertEquals(listOf("Ben Okafor"), people.peopleList.map { it?.name })
    }
}
