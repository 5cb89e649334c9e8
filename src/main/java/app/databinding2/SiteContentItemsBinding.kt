/*
 * Binds a site content row straight into its views, not through a pending rebind: setItem writes
 * the title at once, and setCallback installs the row's click listener. The listener reads item
 * and callback at the moment of the tap, not when it was installed. A row given a new item
 * therefore reports that new item without another call to setCallback.
 */
package app.databinding2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.binding.StaticLayoutBinding
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R

/**
 * Binding of a site content row (layout/sf_site_content_items_list): the item's title is bound
 * here and a tap on the row goes to the callback with the item; the adapter fills the rest.
 */
open class SiteContentItemsBinding(bindingComponent: DataBindingComponent?, root: View) :
    StaticLayoutBinding(bindingComponent, root) {
    @JvmField val rootLayout: View = root.findViewById(R.id.rootLayout)
    @JvmField val typeText: TextView = root.findViewById(R.id.typeText)
    @JvmField val titleText: TextView = root.findViewById(R.id.titleText)
    @JvmField val textViewDate: TextView = root.findViewById(R.id.textViewDate)
    @JvmField val dateLayout: View = root.findViewById(R.id.dateLayout)
    @JvmField val dayText: TextView = root.findViewById(R.id.dayText)
    @JvmField val monthText: TextView = root.findViewById(R.id.monthText)
    @JvmField val imageTitleMain: ImageView = root.findViewById(R.id.imageTitleMain)
    @JvmField val frameimagePlaceHolder: FrameLayout = root.findViewById(R.id.frameimagePlaceHolder)
    @JvmField val imageviewPlaceHolder: ImageView = root.findViewById(R.id.imageviewPlaceHolder)
    @JvmField val btnMustRead: TextView = root.findViewById(R.id.btnMustRead)

    private var item: ListOfItems? = null
    private var callback: IRecyclerViewClickListener<ListOfItems>? = null

    fun setItem(item: ListOfItems?) {
        this.item = item
        titleText.text = item?.title
    }

    fun setCallback(callback: IRecyclerViewClickListener<ListOfItems>?) {
        this.callback = callback
        // With a null callback the row still keeps a listener, which does nothing on a tap. The
        // item reported on a tap may be null if setItem was never called or was given null.
        rootLayout.setOnClickListener { this.callback?.onItemClick(item) }
    }
}
