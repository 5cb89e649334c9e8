/*
 * Drives the give-recognition activity, for app type 2, through its colleague picker. It loads the
 * people list, checks that the rows show the same names, selects one row, then opens the
 * Department chip and picks a department. Data goes from the back end into
 * picker.viewModel.resultLiveData and then into the peopleRecyclerView rows. A selection lands in
 * viewModel.cache, keyed by user id. The chip fills filterOptions and sets selectedFilter, and a
 * chosen value loads resultLiveData again. The department flag is written before the activity is
 * built, and each step waits with backend.until because every load finishes asynchronously.
 */
package app.recognition

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Type 2: the give-recognition colleague picker lists the colleagues and a tap chooses one; its Department chip loads the departments, and a department chosen narrows the list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ColleaguePickerFilterJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun chooseADepartmentNarrowsTheColleagues() {
        StandIn.online()
        // The org shows departments (as its config sync stores it).
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isDepartmentDisplayOn", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
        // setup() takes the activity through create, start and resume. userSelectionFragment is
        // expected to exist by then, or the !! below throws.
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        val picker = activity.userSelectionFragment!!
        backend.until { picker.viewModel.resultLiveData.value != null }
        val names = picker.viewModel.resultLiveData.value!!.listOfItems.map { it.name }
        // containsAll lets extra colleagues pass, and the names print if the check fails.
        assertTrue(names.toString(), names.containsAll(listOf("Ben Okafor", "Chloe Martin", "Dev Patel")))
        // The list shows them; a tap on Chloe's row chooses her.
        val people = picker.binding.peopleRecyclerView
        // A tall 4000-pixel layout lets the recycler create a row for every item, so the
        // comparison below covers the whole list.
        people.measure(0, 0); people.layout(0, 0, 1080, 4000)
        val rows = (0 until people.childCount).map { people.getChildAt(it) }
        backend.until { rows.none { StandIn.texts(it).first().isEmpty() } } // each row's binding runs on the next frame
        // The comparison is ordered, so the rows must follow the view model's order.
        assertEquals(names, rows.map { StandIn.texts(it).first() })
        rows.first { StandIn.texts(it).contains("Chloe Martin") }.findViewById<View>(R.id.itemContainer).performClick()
        // Exactly one key, usr-3, means the tap selected Chloe and no one else.
        assertEquals(setOf("usr-3"), picker.viewModel.cache.keys)
        assertEquals(View.VISIBLE, picker.binding.txtSelectedCount.visibility)

        val chips = activity.findViewById<RecyclerView>(R.id.filtersRecyclerView)
        // Exactly one chip is expected, and it is the one asserted below as the department filter.
        backend.until { chips.childCount == 1 }
        chips.getChildAt(0).findViewById<View>(R.id.filterButtonView).performClick()
        backend.until { picker.viewModel.filterOptions.isNotEmpty() }
        assertEquals("department", picker.viewModel.selectedFilter!!.type)
        assertEquals(picker.viewModel.selectedFilter!!.title, activity.findViewById<android.widget.TextView>(R.id.titlefilter).text.toString())
        // Each option is cast to options.FilterOption to read its name, and the list must match in
        // this exact order.
        assertEquals(listOf("Design", "Engineering", "People", "Support"), picker.viewModel.filterOptions.map { (it as options.FilterOption).name })
        // "Design" tapped in the drawer: the list holds the designers only.
        val values = activity.findViewById<RecyclerView>(R.id.filtersDataRecyclerview)
        values.measure(0, 0); values.layout(0, 0, 1080, 4000)
        (0 until values.childCount).map { values.getChildAt(it) }.first { StandIn.texts(it).contains("Design") }
            .findViewById<View>(R.id.parentLayoutFilter).performClick()
        // The narrowed list arrives asynchronously. It must equal exactly ["Ben Okafor"], so Chloe
        // and Dev have to be gone.
        backend.until { picker.viewModel.resultLiveData.value!!.listOfItems.map { it.name } == listOf("Ben Okafor") }
        assertEquals(listOf("Ben Okafor"), picker.viewModel.resultLiveData.value!!.listOfItems.map { it.name })
    }
}
