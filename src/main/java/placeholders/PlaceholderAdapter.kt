/*
 * Fills a RecyclerView with count plain grey views of one type, with nothing to bind; only the
 * count decides what shows.
 */
package placeholders

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** [count] grey rows that stand for content while it loads. */
class PlaceholderAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Sizes are in dp times density: at a density of 2.0 each row is 144 px high, with 32 px
        // side and 16 px top and bottom margins.
        val density = parent.resources.displayMetrics.density
        val row = View(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (72 * density).toInt()).apply {
            setMargins((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
        }
        row.setBackgroundColor(Color.parseColor("#E5E5EA"))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = count
}
