/*
 * Grid adapter over one of two live lists of the loader, chosen by kind: kind 1 reads imageLoader,
 * and any other kind reads hostActivity. Each call reads that list again, so count, item and view
 * follow its current value, and an absent value counts as empty. getView reuses a recycled tile,
 * sizes it to the loader's column width and fills it by the item's type.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import loaders.LaunchpadDataLoader

/**
 * Tiles of the type-2 launchpad: kind 1 its apps (icon and name), kind 2 its links (name). A tap
 * goes to [listener] with the kind as the item id.
 */
class AppsListAdapter @JvmOverloads constructor(
    private val context: Context,
    private val viewModel: LaunchpadDataLoader,
    private val listener: AdapterView.OnItemClickListener,
    private val kind: Int = 1
) : BaseAdapter() {

    private fun items(): List<Any?> =
        if (kind == 1) viewModel.imageLoader.value.orEmpty() else viewModel.hostActivity.value.orEmpty()

    override fun getCount(): Int = items().size

    override fun getItem(position: Int): Any? = items()[position]

    /**
     * Every position reports the kind as its id, so the listener tells apps from links by id, not
     * by position.
     */
    override fun getItemId(position: Int): Long = kind.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.launchpad_tile, parent, false)
        val icon = view.findViewById<ImageView>(R.id.launchpadTileIcon)
        val name = view.findViewById<TextView>(R.id.launchpadTileName)
        // A column width of zero or less keeps the tile's own minimum width.
        if (viewModel.columnWidth > 0) view.minimumWidth = viewModel.columnWidth
        when (val item = getItem(position)) {
            is items.LaunchpadAppItem -> {
                name.text = item.name
                icon.visibility = View.VISIBLE
                // A missing or empty image shows the launchpad icon; otherwise Picasso loads the
                // image with that icon as the placeholder.
                if (item.img.isNullOrEmpty()) icon.setImageResource(R.drawable.launch_pad_icon)
                else Picasso.get().load(item.img).placeholder(R.drawable.launch_pad_icon).into(icon)
            }
            is items.LaunchpadLinkItem -> {
                name.text = item.name
                icon.visibility = View.GONE
            }
        }
        // The listener is set again on each bind, so a reused tile reports its current position.
        view.setOnClickListener { listener.onItemClick(parent as? AdapterView<*>, it, position, kind.toLong()) }
        return view
    }
}
