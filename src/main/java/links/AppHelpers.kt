package links

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.LocalDataRepository
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * The related links of the "Top" results ([kind] 0): the links the global search finds for the
 * term, one title a row. A tap opens the link through the fragment.
 */
class AppHelpers(private val fragment: GlobalSearchTopFragment, private val kind: Int) :
    RecyclerView.Adapter<AppHelpers.LinkHolder>() {

    val links = ArrayList<TopData>()

    class LinkHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /** Loads the links for the fragment's search term; a failed request leaves the list as it is. */
    suspend fun loadLinks(fragment: GlobalSearchTopFragment) {
        val term = fragment.arguments?.getString("search_string") ?: return
        val query = WeakHashMap<String, Any>()
        query["term"] = term
        query["section"] = "Link"
        query["size"] = 16
        val found = withContext(Dispatchers.IO) {
            try {
                val response = LocalDataRepository().restService.getGlobalSearchResults(AppUtils.mapToJsonString(query))
                response.body()?.result?.listOfItems
                    ?.filter { it?.itemType.equals("Link", true) }
                    ?.mapNotNull { top -> top?.item?.also { if (it.subType == null) it.subType = "Link" } }
            } catch (e: Exception) {
                null
            }
        } ?: return
        links.clear()
        links.addAll(found)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkHolder =
        LinkHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        val link = links[position]
        holder.title.text = link.title ?: link.name ?: link.url
        holder.title.setOnClickListener { fragment.onItemClick(link) }
    }

    override fun getItemCount(): Int = links.size
}
