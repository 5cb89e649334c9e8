/*
 * Two tests drive the type-1 give-recognition activity to its expertise picker and check which
 * tapped rows reach the host view model's expertiseSelections when addSelected is clicked. Each
 * test waits for PollingViewModel's resultState to turn true before opening the picker, and then
 * waits for five rows in the recycler. A local tap helper finds a name's index in the fragment's
 * resultList, scrolls to it, idles the looper and clicks the row's container. The first test shows
 * that a second tap on a row undoes the first; the second shows that a choice made before a search
 * survives the search.
 */
package expertise.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.media.StandIn
import app.pelrinia.PollingViewModel
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The expertise picker (CalriZoFragment) in giving recognition (type 1): the rows tapped go back to the recognition on Done. */
@RunWith(RobolectricTestRunner::class)
class ExpertisePickerJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun theExpertiseTappedGoesBackToTheRecognitionOnDone() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val host = backend.open(GiveRecognitionActivity::class.java, intent)
        // The org's recognition config lets a recognition carry expertise: the step opens after the values.
        val config = ViewModelProvider(host)[PollingViewModel::class.java]
        backend.until { config.resultState.value == true }
        host.openExpertiseScreenOrSkipThis(ArrayList<Any>(), false)
        ShadowLooper.idleMainLooper()
        val list = host.calriZoFragment!!.binding.selectedRecycler
        backend.until { list.adapter?.itemCount == 5 }
        val shown = host.calriZoFragment!!.viewModel.resultList
        fun tap(name: String) {
            // A name not in the list gives -1, so findViewHolderForAdapterPosition returns null
            // and the !! below fails the test.
            val at = shown.indexOfFirst { it.name == name }
            list.scrollToPosition(at)
            // Scrolling only requests the move; idling lays the row out, since a row off screen
            // has no view holder.
            ShadowLooper.idleMainLooper()
            val row = list.findViewHolderForAdapterPosition(at)!!.itemView
            // Checking the row's text confirms that the adapter position matches the view model's
            // list position before the click.
            assertEquals(name, row.findViewById<TextView>(R.id.nameText).text.toString())
            row.findViewById<View>(R.id.itemContainer).performClick()
        }
        tap("Java")
        tap("Customer care")
        // Java is tapped a second time, which clears it, so only Customer care is expected below.
        tap("Java")
        host.calriZoFragment!!.binding.addSelected.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Customer care"), host.viewModel.expertiseSelections.value!!.map { it.name })
        // After Done, a CreateRecognitionFragment that is not detached shows that the flow went
        // back to the recognition.
        assertTrue(host.supportFragmentManager.fragments.any { it is CreateRecognitionFragment && !it.isDetached })
    }

    @Test
    fun theExpertiseTappedBeforeASearchStaysChosen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val host = backend.open(GiveRecognitionActivity::class.java, intent)
        val config = ViewModelProvider(host)[PollingViewModel::class.java]
        backend.until { config.resultState.value == true }
        host.openExpertiseScreenOrSkipThis(ArrayList<Any>(), false)
        ShadowLooper.idleMainLooper()
        val screen = host.calriZoFragment!!
        val list = screen.binding.selectedRecycler
        fun tap(name: String) {
            val at = screen.viewModel.resultList.indexOfFirst { it.name == name }
            list.scrollToPosition(at)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.itemContainer).performClick()
        }
        backend.until { list.adapter?.itemCount == 5 }
        tap("Java")
        // A search for another one, chosen too.
        screen.binding.searchLayout.searchInput.setText("care")
        // Both the view model list and the adapter must shrink to one, so the index that tap finds
        // is a row the recycler actually shows.
        StandIn.waitFor { screen.viewModel.resultList.takeIf { it.size == 1 && list.adapter?.itemCount == 1 } }
        tap("Customer care")
        screen.binding.addSelected.performClick()
        ShadowLooper.idleMainLooper()
        // The earlier choice comes first and the one made after the search second, so the search
        // dropped neither.
        assertEquals(listOf("Java", "Customer care"), host.viewModel.expertiseSelections.value!!.map { it.name })
    }
}
