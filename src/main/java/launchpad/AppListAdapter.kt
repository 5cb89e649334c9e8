/*
 * Fills tile rows from a fixed app list: each bind takes the app at its position and sets a fresh
 * tap handler on the row.
 */
package launchpad

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.ClickDispatcher
import app.hometiles.TileRowViewHolder
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** The launchpad's apps, one row each; a tap hands the app to [listener] (ClickDispatcher 12). */
class AppListAdapter(
    val apps: List<ListOfApp>,
    val listener: IRecyclerViewClickListener<ListOfApp>
) : RecyclerView.Adapter<TileRowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileRowViewHolder = TileRowViewHolder.create(parent)

    override fun onBindViewHolder(holder: TileRowViewHolder, position: Int) {
        val app = apps[position]
        holder.bind(app, app.name, app.url, null)
        // Set on every bind rather than at creation, so a recycled row dispatches the app now at
        // its position.
        holder.itemView.setOnClickListener(ClickDispatcher(12, this, app))
    }

    /**
     * Read straight from apps, so the adapter shows only what that list holds.
     */
    override fun getItemCount(): Int = apps.size
}
