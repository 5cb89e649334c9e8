/*
 * Shows a list of award items in one of two fixed modes set by the constructor. Mode 0 draws each
 * award as a tappable chip with a selected or an unselected style. Mode 1 binds a data-bound award
 * row and hands it the click listener. Both modes build an HTML label from the award name and its
 * count in parentheses, first swapping a resource-key name for its localized string. Taps read the
 * holder's live position and pass a fixed code on, and setItems swaps the contents and dispatches
 * a computed diff.
 */
package app.awards.filter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import app.awards.UiUtils
import app.awards.people.PeopleAwardViewHolder
import app.databinding.PeopleAwardListItemBinding
import app.devicetoken.MyUtility as ColorUtils
import app.listeners.ClickDispatcher
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import html.HtmlParser
import zeus.recognition.listeners.FragmentActionListener
import zeus.recognition.listeners.PeopleAwardCallback

class AwardFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null in mode 0 until a row is created, because the callback-only constructor takes no
     * context; onCreateViewHolder then takes it from the parent.
     */
    private var context: Context? = null
    /**
     * Rows are stored as Any, but every bind casts the entry to AwardItem, so an entry of another
     * type would throw a ClassCastException.
     */
    val items: ArrayList<Any>
    /**
     * Fixed for the adapter's life: 0 from the callback-only constructor and 1 from the context
     * constructor. This field, not the viewType argument RecyclerView passes, picks both the
     * holder and the binding.
     */
    private val viewType: Int
    /**
     * Given to each mode 1 row binding and returned by listener.
     */
    val clickListener: IRecyclerViewClickListener<Any?>?

    constructor(context: Context, callBack: FragmentActionListener) : super() {
        this.viewType = 1
        // Mode 1 needs its context from here, because its bind calls context!! for resource
        // lookups.
        this.context = context
        this.clickListener = callBack
        this.items = ArrayList()
    }

    constructor(callBack: PeopleAwardCallback) : super() {
        this.viewType = 0
        this.clickListener = callBack
        this.items = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(this.viewType) {
            0 -> {
                // Mode 0 got no context from its constructor, so the parent of the first created
                // row supplies one for colors and resource lookups.
                this.context = parent.context
                val view = LayoutInflater.from(parent.context).inflate(R.layout.award_filter_list_item, parent, false)
                RegularFilterViewHolder(view)

            }
            else -> {
                PeopleAwardViewHolder(
                    PeopleAwardListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return when(viewType) {
            0 -> this.items.size
            else -> this.items.size
        }
    }

    /**
     * Needed for the Html.fromHtml fallback used below API 24.
     */
    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as RegularFilterViewHolder).apply {
                    // Only an explicit true counts as selected; null or false get the unselected
                    // style.
                    if ((items[position] as AwardItem).selected == true) {
                        applySelectedStyle(regularButton)
                        // Names containing "rti18n" are resource keys that are resolved to localized text
                        regularButton.text = (if (okio.v.J((items[position] as AwardItem).awardName) && (items[position] as AwardItem).awardName?.contains("rti18n") == true) {
                            // Dots and colons become underscores to form a resource name, for
                            // example rti18n.award:gold becomes rti18n_award_gold.
                            val awardNameString = (items[position] as AwardItem).awardName?.replace(".", "_")
                                ?.replace(":", "_")
                            val awardName = "<b>" + context?.let { awardNameString.getString(it) } + " (" + (items[position] as AwardItem).count + ")" + "</b>"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                HtmlParser.fromHtml(awardName)
                            } else {
                                Html.fromHtml(awardName)
                            }
                        } else {
                            val awardName = "<b>" + (items[position] as AwardItem).awardName + " (" + (items[position] as AwardItem).count + ")" + "</b>"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                HtmlParser.fromHtml(awardName)
                            } else {
                                Html.fromHtml(awardName)
                            }
                        })
                    } else {
                        // An unselected chip gets black_90 text and a white fill with a
                        // systemgrey5 stroke; without a context, its background is cleared
                        // instead.
                        context?.getColor(R.color.black_90)?.let { regularButton.setTextColor(it) }
                        val currentContext = context
                        if (currentContext != null) {
                            getDrawable(regularButton, currentContext.getColor(R.color.white), currentContext.getColor(R.color.systemgrey5))
                        } else {
                            regularButton.background = null
                        }
                        regularButton.text = (if (okio.v.J((items[position] as AwardItem).awardName) && (items[position] as AwardItem).awardName?.contains("rti18n") == true) {
                            val awardNameString = (items[position] as AwardItem).awardName?.replace(".", "_")?.replace(":", "_")
                            // Here only the name is bold, and the count sits in a font tag colored
                            // by getBlackAlpha40.
                            val awardName = "<b>" + context?.let { awardNameString.getString(it) } + "</b><font color=" + ColorUtils.getBlackAlpha40(context) + "> (" + (items[position] as AwardItem).count + ")</font>"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                HtmlParser.fromHtml(awardName)
                            } else {
                                Html.fromHtml(awardName)
                            }
                        } else {
                            val awardName = "<b>" + (items[position] as AwardItem).awardName + "</b><font color=" + ColorUtils.getBlackAlpha40(context) + "> (" + (items[position] as AwardItem).count + ")</font>"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                HtmlParser.fromHtml(awardName)
                            } else {
                                Html.fromHtml(awardName)
                            }
                        })
                    }
                    // Reports code 28 with the holder's current position.
                    regularButton.setOnClickListener { v ->
                        val current = holder.adapterPosition
                        // The position is read at tap time, so a row moved by a later diff reports
                        // its new index; NO_POSITION, for a row being removed or not yet laid out,
                        // is ignored.
                        if (current != RecyclerView.NO_POSITION) {
                            ClickDispatcher(this@AwardFilterAdapter, this, current, 28).onClick(v)
                        }
                    }
                }
            }
            else -> {
                if (holder is PeopleAwardViewHolder) {
                    // The binding receives the item and clickListener, and the label text is then
                    // set by hand below.
                    val item = items[position] as AwardItem?
                    holder.binding.item = item
                    holder.binding.listener = clickListener

                    // Mode 1 labels never bold the name; in both branches the count follows in a
                    // getBlackAlpha40 font tag.
                    val awardName = if (okio.v.J(item?.awardName) && item?.awardName?.contains("rti18n") == true) {
                        val moos = "<font color=" + ColorUtils.getBlackAlpha40(holder.binding.root.context) + "> (" + (item?.count) + ")</font>"

                        val awardNameString = item?.awardName?.replace(".", "_")?.replace(":", "_")
                        // Relies on the context given to the mode 1 constructor; if the lookup
                        // fails, the rewritten key is shown.
                        awardNameString.getString(context!!) + moos
                    } else "${item?.awardName}" + "<font color=" + ColorUtils.getBlackAlpha40(holder.binding.root.context) + "> (" + (item?.count) + ")</font>"
                    holder.binding.awardLabel.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlParser.fromHtml(awardName)
                    } else {
                        Html.fromHtml(awardName)
                    }
                    // The whole container takes the click, reporting code 16 with the holder's current position.
                    holder.binding.awardContainer.setOnClickListener { v ->
                        val current = holder.adapterPosition
                        if (current != RecyclerView.NO_POSITION) {
                            ItemClickListener(
                                this,
                                current,
                                16
                            ).onClick(v)
                        }
                    }
                }
            }
        }
    }

    /** The tapped chip shows as chosen at once, before the list redraws. */
    fun updateSelection(button: TextView) = applySelectedStyle(button)

    /** Told which award was picked. */
    val listener: IRecyclerViewClickListener<Any?> get() = clickListener!!

    fun applySelectedStyle(selectedButton: TextView) {
        // The selected style uses stickwhite text, and the fill and stroke share one color, so the
        // border matches the fill.
        context?.getColor(R.color.stickwhite)
            ?.let { selectedButton.setTextColor(it) }
        val primaryColor = com.google.gson.internal.e_2.g()
        getDrawable(selectedButton, primaryColor, primaryColor)
    }

    private fun getDrawable(selectedButton: TextView, selectedColor: Int, strokeColor: Int) {
        // Each call builds a new GradientDrawable with 4dp corners and a 1dp stroke and replaces
        // the button's background; nothing is returned.
        val cornerRadius = UiUtils.dpToPx(4)
        val strokeWidth = UiUtils.dpToPx(1)

        val drawable = GradientDrawable().apply {
            setColor(selectedColor)
            this.cornerRadius = cornerRadius.toFloat()

            setStroke(strokeWidth, strokeColor)
        }
        selectedButton.background = drawable
    }

    // Looks the key up as a string resource; falls back to the key itself when it can't be resolved
    private fun String?.getString(context: Context): String {
        return try {
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws
            // Resources.NotFoundException, a RuntimeException caught below. A null key falls back
            // to an empty string.
            val resourceId = context.resources.getIdentifier(this, "string", context.packageName)
            context.getString(resourceId)
        } catch (e: RuntimeException) {
            this ?: ""
        }
    }


    fun setItems(newItems: List<Any>) {
        // oldItems is the same list object as items, not a copy, so the diff has to be computed
        // before clear runs; once clear runs, oldItems no longer holds the old rows.
        val oldItems = this.items
        when (this.viewType) {
            0 -> {
                // Both modes diff the same way; dispatchUpdatesTo then sends the matching insert,
                // remove, move and change notifications to this adapter.
                val itemCallback = FeedDiffCallback(oldItems, newItems,2)
                val diff = AppUtils.calculateDiff(itemCallback)
                this.items.clear()
                this.items.addAll(newItems)
                diff.dispatchUpdatesTo(this)
            }
            else -> {
                val itemCallback = FeedDiffCallback(oldItems, newItems,2)
                val diff = AppUtils.calculateDiff(itemCallback)
                this.items.clear()
                this.items.addAll(newItems)
                diff.dispatchUpdatesTo(this)
            }
        }
    }
}
