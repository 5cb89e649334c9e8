package app.recognition

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import app.recognize.RecognizeUserViewHolder
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Type 1: the give-recognition colleague picker's Department chip lists the departments; one chosen narrows the list. */
@RunWith(RobolectricTestRunner::class)
class ColleaguePickerFilterType1JobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** The names that [list] shows, laid out. */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? RecognizeUserViewHolder }
            .map { it.binding.mPeopleItem?.name.orEmpty() }
    }

    @Test
    fun chooseADepartmentNarrowsTheColleagues() {
        StandIn.online()
        // The org shows departments (as its config sync stores it).
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isDepartmentDisplayOn", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        val picker = activity.userSelectionFragment!!
        val people = picker.binding.rvUsers
        backend.until { names(people).contains("Chloe Martin") }
        // The Department chip: the departments in the drawer; "Design" tapped.
        val chips = picker.binding.rvPeopleHorizontalFilter
        chips.measure(0, 0); chips.layout(0, 0, 1080, 200)
        chips.getChildAt(0).findViewById<View>(R.id.filterButtonView).performClick()
        val values = activity.findViewById<RecyclerView>(R.id.filtersDataRecyclerview)
        val design = {
            values.measure(0, 0); values.layout(0, 0, 1080, 4000)
            (0 until values.childCount).map { values.getChildAt(it) }.firstOrNull { StandIn.texts(it).contains("Design") }
        }
        backend.until { design() != null }
        design()!!.performClick()
        backend.until { names(people) == listOf("Ben Okafor") }
        assertEquals(listOf("Ben Okafor"), names(people))
    }
}
