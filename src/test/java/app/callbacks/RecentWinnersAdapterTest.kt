package app.callbacks

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentWinnersAdapterTest {
    private fun winner(id: String, name: String) = ActivityItem(id = id, recipients = arrayListOf(PeopleItem().apply { this.name = name; peopleId = "p-$id" }))

    @Test
    fun showsARowPerWinnerWithTheNamesAndATapHandsTheItemOn() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val tapped = ArrayList<Any>()
        val adapter = RecentWinnersAdapter(compact = true, itemClickListener = object : IRecyclerViewClickListener<Any> {
            override fun onItemClick(item: Any) { tapped.add(item) }
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        FrameLayout(context).addView(list)
        val items = arrayListOf<Any>(winner("rec-1", "Ben Okafor"), winner("rec-2", "Chloe Martin"))
        adapter.setItems(items)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        assertEquals(2, list.childCount)
        val second = (list.getChildViewHolder(list.getChildAt(1)) as RecentWinnerViewHolder).binding
        assertTrue(second.txtNames.text.toString(), second.txtNames.text.contains("Chloe Martin"))
        second.cardContent.performClick()
        assertEquals(listOf(items[1]), tapped)
    }
}
