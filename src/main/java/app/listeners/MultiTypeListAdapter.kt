/*
 * Drives one RecyclerView list whose holders, bindings and update rules all depend on the kind
 * chosen by the constructor used: award rows, people rows with follow buttons, filter chips,
 * search results and file rows. Each constructor fixes kind, items and source, and often host.
 * onCreateViewHolder and onBindViewHolder then branch on kind, and only the search kind 6 also
 * branches on getItemViewType. Updates go through setItems, replaceItems, replaceAwards or
 * submitList, which refill items in place and then report the change with a DiffUtil result or a
 * notify call. Row clicks go to ItemClickListener or ClickDispatcher with this adapter, the
 * position and a numeric tag, and Picasso loaders are built once per HTTP client and kept in the
 * companion object.
 */
package app.listeners

import adapters.FollowUnfollowListener
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener as SfClickListener
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment as ZeusPeopleTabFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment as ZeusUserSelectionFragment
import diff.AwardDiffCallback
import app.binding.PeopleListItemBottomSheetCommonBinding
import app.binding.ProfileRecurringAwardListItemBinding
import app.bootstrap.AppBootstrap
import app.listeners.ClickDispatcher
import app.adapter.ItemClickListener
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import filters.FilterModel
import app.peoplesheet.PeopleBottomSheetCommonViewHolder
import app.peopletab.FilterViewHolder
import app.recognition.ProfileAwardItemClickListener
import app.search.SearchEventViewHolder
import app.search.SearchHeaderViewHolder
import app.search.SearchLinkViewHolder
import app.search.SearchPeopleViewHolder
import app.search.SearchPopularViewHolder
import app.search.SearchRecentViewHolder
import app.search.SearchSeparatorViewHolder
import app.searchdiff.SearchDiffCallback
import app.searchmodel.SearchSectionItem
import app.searchothers.SearchOthersViewHolder
import databinding.SfListItemTypeAutoSerchOtherLayoutBinding
import app.sfbinding.SfPeopleListItemBottomSheetBinding
import databinding.SfRecentPopularSeparatorBinding
import app.sfpeoplecallback.PeopleBottomSheetCallback
import app.sfpeoplesheet.PeopleBottomSheetViewHolder
import files.SiteFileItem

import app.ui.AppUtils
import app.ui.ViewUtils
import app.awards.UiUtils
import app.userselection.UserFilterViewHolder
import filters.FilterModel as ZeusFilterModel
import app.zeuspeoplecallback.ZeusPeopleBottomSheetCallback
import app.zeuspeoplesheet.ZeusPeopleBottomSheetViewHolder
import app.zeuspeopletab.ZeusFilterViewHolder
import app.zeussearchothers.ZeusSearchOthersViewHolder
import files.SiteFileItem as ZeusSiteFileItem
import app.awards.filter.FeedDiffCallback
import app.awards.filter.SemiboldFilterViewHolder
import app.utils.ZeusUtils
import kotlinx.coroutines.a0_2
import okio.v
import java.util.Locale

/**
 * The class has only secondary constructors, so each of them assigns every val itself. host stays
 * null unless a constructor or onCreateViewHolder sets it.
 */
class MultiTypeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a listener or a Context, depending on kind. Constructors store a callback here. For
     * kinds 2, 4, 8 and 9, onCreateViewHolder replaces it with the parent's Context, which the
     * style methods then read by casting host to Context. Kind 6 reads it as the search click
     * listener when creating holders.
     */
    @JvmField
    var host: Any? = null
    /**
     * Can be null only through the fragment constructor. Every other path casts it to ArrayList
     * and clears and refills it in place, so callers who passed in their own list (kinds 2 and 8)
     * see that list change. Only kinds 3 and 7 tolerate null, and only in getItemCount.
     */
    @JvmField
    val items: List<Any?>?
    // Selects the list variant; layouts, bindings and styling differ per kind.
    @JvmField
    val kind: Int
    /**
     * Holds the Picasso loader for kinds 1, 5, 6 and 10, the fragment for the fragment-based
     * constructors, and the ClickDispatcher for kind 0. The people branches cast it to Picasso,
     * and kind 0 casts it to IRecyclerViewClickListener.
     */
    @JvmField
    val source: Any?

    private fun bindPeopleItem(holder: RecyclerView.ViewHolder, position: Int) {
        val peopleViewHolder = holder as PeopleBottomSheetViewHolder
        peopleViewHolder.binding.picasso = source as Picasso?
        val list = items as ArrayList<Any?>
        // ensureHttps runs only when img is non-null; a null img leaves imageUrl null.
        peopleViewHolder.binding.imageUrl = (list[position] as PeopleItem?)?.img?.let { UiUtils.ensureHttps(it) }
        peopleViewHolder.binding.txtPeopleName.text = (list[position] as PeopleItem?)?.name

        // Example: title Engineer with department Sales gives Engineer, then the in_site string,
        // then Sales. With a null department, only the title and the in_site string remain. When
        // v.J rejects the title, the department alone is shown if v.J accepts it, and the empty
        // string otherwise.
        if (v.J((list[position] as PeopleItem?)?.title)) {
            peopleViewHolder.binding.txtPeopleDesignation.text =
                (list[position] as PeopleItem?)?.title +
                        peopleViewHolder.binding.txtPeopleDesignation.context.getString(R.string.in_site) +
                        ((list[position] as PeopleItem?)?.department ?: "")
        } else {
            peopleViewHolder.binding.txtPeopleDesignation.text =
                if (v.J((list[position] as PeopleItem?)?.department))
                    (list[position] as PeopleItem?)?.department
                else
                    ""
        }

        // A location that v.J rejects becomes the empty string, so the visibility check further
        // down hides the view.
        peopleViewHolder.binding.txtPeopleLocation.text =
            if (v.J((list[position] as PeopleItem?)?.location))
                (list[position] as PeopleItem?)?.location
            else
                ""

        // Only an explicit true picks the following style; false and a null item both get the
        // follow style.
        if ((list[position] as PeopleItem?)?.isFollowing == true) {
            AppBootstrap.styleFollowingButton(peopleViewHolder.binding.btnFollow, AppPreferences.getBrandColor())
        } else {
            AppBootstrap.styleFollowButton(peopleViewHolder.binding.btnFollow, AppPreferences.getBrandColor())
        }

        // Tag 10 goes to ItemClickListener with this adapter and the position captured at bind
        // time.
        peopleViewHolder.binding.imgRecognition.setOnClickListener(
            ItemClickListener(
                this,
                position,
                10
            )
        )
        // The follow button hides when the row's peopleId or its sfUserId matches the stored
        // value, ignoring case, and shows only when both differ. Because holders are reused, every
        // branch sets visibility explicitly.
        if (!(list[position] as PeopleItem?)?.peopleId.equals(AppPreferences.getPeopleId(), ignoreCase = true)) {
            if ((list[position] as PeopleItem?)?.sfUserId.equals(AppPreferences.getSfUserId(), ignoreCase = true)) {
                ViewUtils.hideView(peopleViewHolder.binding.btnFollow)
            } else {
                ViewUtils.showView(peopleViewHolder.binding.btnFollow)
            }
        } else {
            ViewUtils.hideView(peopleViewHolder.binding.btnFollow)
        }

        // ClickDispatcher receives the holder as well as the position, with tag 19.
        peopleViewHolder.binding.btnFollow.setOnClickListener(
            ClickDispatcher(this, position, peopleViewHolder, 19)
        )
        // Runs after the designation text was set above. An empty result, where neither title nor
        // department was accepted, therefore hides the view instead of leaving a blank line.
        if (peopleViewHolder.binding.txtPeopleDesignation.text.isNullOrEmpty()) {
            ViewUtils.hideView(peopleViewHolder.binding.txtPeopleDesignation)
        } else {
            ViewUtils.showView(peopleViewHolder.binding.txtPeopleDesignation)
        }
        if (peopleViewHolder.binding.txtPeopleLocation.text.isNullOrEmpty()) {
            ViewUtils.hideView(peopleViewHolder.binding.txtPeopleLocation)
        } else {
            ViewUtils.showView(peopleViewHolder.binding.txtPeopleLocation)
        }
    }

    /**
     * Binds one search row by the view type that getItemViewType computes for it.
     * onCreateViewHolder builds the holder class from the same numbers, so each cast here matches
     * the holder created. Section rows (types 1, 3 and 8) carry a SearchSectionItem, and all other
     * types carry a Recent_search.
     */
    private fun bindSearchItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (items as ArrayList<Any?>)[position] as ISearchBaseModel
        when (getItemViewType(position)) {
            1 -> {
                val headerHolder = (holder as SearchHeaderViewHolder).binding
                headerHolder.item = item as SearchSectionItem
            }
            5 -> (holder as SearchPeopleViewHolder).bind(item as Recent_search)
            6 -> (holder as SearchEventViewHolder).bind(item as Recent_search)
            7 -> (holder as SearchLinkViewHolder).bind(item as Recent_search)
            8 -> (holder as SearchSeparatorViewHolder).bind(item as SearchSectionItem)
            3 -> (holder as SearchPopularViewHolder).bind(item as SearchSectionItem)
            else -> (holder as SearchRecentViewHolder).bind(item as Recent_search)
        }
    }

    /**
     * Only kind 6 has more than one view type; every other kind answers 0. Search models report
     * their own typeOfModel, except type 4, which is refined from the lower-cased Recent_search
     * type string. Example: Event gives 6, Link gives 7, People or Person gives 5, and any other
     * string keeps 4. The item at a type 4 position must therefore be a Recent_search.
     */
    override fun getItemViewType(position: Int): Int {
        if (this.kind != 6) {
            return 0
        }
        val list = this.items as ArrayList<Any?>
        val item = list[position] as ISearchBaseModel
        if (item.typeOfModel != 4) {
            return item.typeOfModel
        }
        val item1 = list[position] as Recent_search
        return when (item1.type.lowercase(Locale.getDefault())) {
            "event" -> {
                6
            }
            "link" -> {
                7
            }
            "people", "person" -> {
                5
            }
            else -> {
                4
            }
        }
    }

    /**
     * Replaces all rows with newItems. The diff is computed before the list is cleared because
     * AwardDiffCallback receives this same list object and must still see the old rows.
     * Dispatching after the refill makes the reported changes match the new contents. Tag 13 is
     * passed through to the callback.
     */
    fun replaceAwards(newItems: ArrayList<out Any?>) {
        val list = this.items as ArrayList<Any?>
        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(list, newItems, 13))
        list.clear()
        list.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Diffs only when both the old and the new list have rows; an empty side falls back to
     * notifyDataSetChanged. Example: the first results loaded onto an empty list, or a clear to
     * empty, take the full refresh. Three rows replaced by five are diffed through
     * SearchDiffCallback with tag 6.
     */
    fun replaceItems(newItemList: ArrayList<Any?>) {
        val list = this.items as ArrayList<Any?>
        if (newItemList.isNotEmpty() && list.isNotEmpty()) {
            val calculateDiff =
                DiffUtil.calculateDiff(SearchDiffCallback(list, newItemList, 6))

            list.clear()
            list.addAll(newItemList)
            calculateDiff.dispatchUpdatesTo(this)
        } else {
            list.clear()
            list.addAll(newItemList)
            notifyDataSetChanged()
        }
    }

    /** Shows [data] in place of the current rows (nothing for null); the search rows (kind 6) as replaceItems diffs them. */
    fun submitList(data: List<Any?>?) = ArrayList(data ?: emptyList()).let { if (kind == 6) replaceItems(it) else setItems(it) }

    /**
     * Kinds 4 and 9 always diff, even from an empty list, with tags 21 and 28. For other kinds, an
     * empty list is filled with a range insert. Otherwise kinds 1 and 5 diff with
     * AwardDiffCallback and tag 14, and the rest with FeedDiffCallback and tag 3. As in
     * replaceAwards, each diff is taken before the list is cleared.
     */
    fun setItems(data: List<Any?>) {
        val list = this.items as ArrayList<Any?>
        when (kind) {
            4 -> {
                val calculateDiff =
                    DiffUtil.calculateDiff(AwardDiffCallback(list, data, 21))
                list.clear()
                list.addAll(data)
                calculateDiff.dispatchUpdatesTo(this)
                return
            }

            9 -> {
                val calculateDiff =
                    DiffUtil.calculateDiff(AwardDiffCallback(list, data, 28))
                list.clear()
                list.addAll(data)
                calculateDiff.dispatchUpdatesTo(this)
                return
            }
        }
        if (list.isEmpty()) {
            list.addAll(data)
            // list.size is already the new count here, since addAll just ran. Example: five new
            // rows give notifyItemRangeInserted(0, 5).
            notifyItemRangeInserted(0, list.size)
            return
        }
        val calculateDiff = if (kind == 1 || kind == 5)
            DiffUtil.calculateDiff(AwardDiffCallback(list, data, 14))
        else
            DiffUtil.calculateDiff(FeedDiffCallback(list, data, 3))
        list.clear()
        list.addAll(data)
        calculateDiff.dispatchUpdatesTo(this)
    }

    /**
     * Scans every row and updates each PeopleItem whose peopleId equals the given one exactly.
     * That comparison is case-sensitive, unlike the case-insensitive self checks in the bind code.
     * Each changed index is notified, so duplicate entries all refresh, and no match changes
     * nothing. Every element is cast to PeopleItem, so the list must hold only PeopleItem or null
     * entries.
     */
    fun updateFollowState(peopleId: String, isFollowing: Boolean) {
        (items as ArrayList<Any?>).forEachIndexed { index, item ->
            val peopleItem = item as PeopleItem?
            if (peopleItem != null && peopleItem.peopleId == peopleId) {
                peopleItem.isFollowing = isFollowing
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Gives a selected filter white text and the selected background. Kinds 2 and 8 assert that
     * host yields a colour, which holds once onCreateViewHolder has stored the Context. Other
     * kinds skip the text colour while host is null.
     */
    fun applySelectedStyle(selectedButton: TextView) {
        when (kind) {
            2, 8 -> selectedButton.setTextColor((host as Context?)?.getColor(R.color.stickwhite)!!)
            else -> (host as Context?)?.let { selectedButton.setTextColor(it.getColor(R.color.stickwhite)) }
        }
        selectedButton.background = selectedBackground()
    }

    /**
     * Gives an unselected filter black_90 text and the white bordered background, with the same
     * per-kind null rules as applySelectedStyle.
     */
    fun applyUnselectedStyle(unselectedButton: TextView) {
        when (kind) {
            2, 8 -> unselectedButton.setTextColor((host as Context?)?.getColor(R.color.black_90)!!)
            else -> (host as Context?)?.let { unselectedButton.setTextColor(it.getColor(R.color.black_90)) }
        }
        unselectedButton.background = unselectedBackground()
    }

    /**
     * Kinds 2 and 4 take the brand colour from AppPreferences and their sizes from AppUtils; every
     * other kind uses e_2.g() and ZeusUtils. Fill and stroke share one colour, so the chip shows
     * as a solid shape with a 4 dp radius. A new drawable is built on each call, so no two rows
     * share one mutable drawable.
     */
    fun selectedBackground(): GradientDrawable {
        return when (kind) {
            2, 4 -> {
                val brandColor = AppPreferences.getBrandColor()
                GradientDrawable().apply {
                    setColor(brandColor)
                    cornerRadius = AppUtils.dipToPx(4f).toFloat()
                    setStroke(AppUtils.dipToPx(1f), brandColor)
                }
            }

            else -> {
                val brandColor = e_2.g()
                GradientDrawable().apply {
                    setColor(brandColor)
                    cornerRadius = ZeusUtils.dpToPxInt(4f).toFloat()
                    setStroke(ZeusUtils.dpToPxInt(1f), brandColor)
                }
            }
        }
    }

    fun unselectedBackground(): GradientDrawable {
        // Both colours are null while host is unset. If host holds something other than a Context,
        // the cast itself throws.
        val backgroundColor = (host as Context?)?.getColor(R.color.white)
        val strokeColor = (host as Context?)?.getColor(R.color.systemgrey5)
        val radius: Int
        val strokeWidth: Int
        // The size helper is chosen by kinds 2 and 4, while the null handling below is chosen by
        // kinds 2 and 8. Example: kind 4 gets AppUtils sizes with null-tolerant colours, and kind
        // 8 gets ZeusUtils sizes with asserted colours.
        when (kind) {
            2, 4 -> {
                radius = AppUtils.dipToPx(4f)
                strokeWidth = AppUtils.dipToPx(1f)
            }

            else -> {
                radius = ZeusUtils.dpToPxInt(4f)
                strokeWidth = ZeusUtils.dpToPxInt(1f)

            }
        }
        return GradientDrawable().apply {
            // Kinds 2 and 8 require both colours, so a null host throws there. Other kinds leave
            // out the fill or the stroke when host gives no colour, which keeps the drawable's
            // defaults.
            if (kind == 2 || kind == 8) {
                setColor(backgroundColor!!)
                cornerRadius = radius.toFloat()
                setStroke(strokeWidth, strokeColor!!)
            } else {
                backgroundColor?.let { setColor(it) }
                cornerRadius = radius.toFloat()
                strokeColor?.let { setStroke(strokeWidth, it) }
            }
        }
    }

    /**
     * Kinds 3 and 7 report 0 for a null list. Every other kind casts items to ArrayList and needs
     * it to be non-null.
     */
    override fun getItemCount() = when (kind) {
        3, 7 -> items?.size ?: 0
        else -> (items as ArrayList<Any?>).size
    }

    /**
     * Each kind binds its own holder type, matching what onCreateViewHolder created for that kind;
     * a holder of any other type fails the cast with ClassCastException. Clicks register
     * ItemClickListener or ClickDispatcher with a tag specific to each branch, and the position
     * they hold is the one at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // For kind 0, holders of any other type are left untouched.
                if (holder is AwardViewHolder) {
                    val binding = holder.binding
                    ViewUtils.setImageTint(binding.backgroundImage, a0_2.w())
                    ViewUtils.setImageTint(binding.imgRecognition, a0_2.w())
                    val award = (items as ArrayList<Any?>)[position] as AwardItem?
                    binding.award = award
                    binding.listener = source as IRecyclerViewClickListener<Any>?
                    binding.awardName.text = award?.awardName
                    // The date text is filled only when v.J accepts both startDate and frequency.
                    // Otherwise it is cleared, so a recycled row does not keep an older date.
                    if (v.J(award?.startDate) && v.J(award?.frequency)) {
                        binding.txtDate.text = award?.startDate?.let {
                            award?.frequency?.let { it1 ->
                                ErrorLogger.formatDate(
                                    it,
                                    it1
                                )
                            }
                        }
                    } else {
                        binding.txtDate.text = ""
                    }
                    // Tag 2 is attached to the whole container, not to a single view.
                    binding.container.setOnClickListener(ItemClickListener(this, position, 2))
                    return
                }
                return
            }
            // Uses the same text and visibility logic as bindPeopleItem, but with colours from
            // a0_2.w() and tags 3 and 6. The follow button hides only on a peopleId match with
            // a0_2.S(), with no sfUserId check.
            1 -> {
                val peopleViewHolder = holder as PeopleBottomSheetCommonViewHolder
                peopleViewHolder.binding.picasso = source as Picasso?
                val list = items as ArrayList<Any?>
                peopleViewHolder.binding.imageUrl =
                    (list[position] as PeopleItem?)?.img?.let { UiUtils.ensureHttps(it) }
                peopleViewHolder.binding.txtPeopleName.text = (list[position] as PeopleItem?)?.name

                if (v.J((list[position] as PeopleItem?)?.title)) {
                    peopleViewHolder.binding.txtPeopleDesignation.text =
                        (list[position] as PeopleItem?)?.title +
                                peopleViewHolder.binding.txtPeopleDesignation.context.getString(R.string.in_site) +
                                ((list[position] as PeopleItem?)?.department ?: "")
                } else {
                    peopleViewHolder.binding.txtPeopleDesignation.text =
                        if (v.J((list[position] as PeopleItem?)?.department))
                            (list[position] as PeopleItem?)?.department
                        else
                            ""
                }
                peopleViewHolder.binding.txtPeopleLocation.text =
                    if (v.J((list[position] as PeopleItem?)?.location))
                        (list[position] as PeopleItem?)?.location
                    else
                        ""

                if ((list[position] as PeopleItem?)?.isFollowing == true) {
                    AppBootstrap.styleFollowingButton(peopleViewHolder.binding.btnFollow, a0_2.w())
                } else {
                    AppBootstrap.styleFollowButton(peopleViewHolder.binding.btnFollow, a0_2.w())
                }
                peopleViewHolder.binding.imgRecognition.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        3
                    )
                )
                if ((list[position] as PeopleItem?)?.peopleId.equals(a0_2.S(), ignoreCase = true)) {
                    ViewUtils.hideView(peopleViewHolder.binding.btnFollow)
                } else {
                    ViewUtils.showView(peopleViewHolder.binding.btnFollow)
                }
                peopleViewHolder.binding.btnFollow.setOnClickListener(
                    ClickDispatcher(this, position, peopleViewHolder, 6)
                )
                if (peopleViewHolder.binding.txtPeopleDesignation.text.isNullOrEmpty()) {
                    ViewUtils.hideView(peopleViewHolder.binding.txtPeopleDesignation)
                } else {
                    ViewUtils.showView(peopleViewHolder.binding.txtPeopleDesignation)
                }
                if (peopleViewHolder.binding.txtPeopleLocation.text.isNullOrEmpty()) {
                    ViewUtils.hideView(peopleViewHolder.binding.txtPeopleLocation)
                } else {
                    ViewUtils.showView(peopleViewHolder.binding.txtPeopleLocation)
                }
                return
            }
            2 -> {
                // Binds a filter chip. A label over 30 characters is cut to 30 and followed by
                // ..., so a 35-character label shows 33 characters. When selected,
                // contentDescription gets the title; otherwise it gets the label. Selection is
                // read at adapterPosition, while the label is read at position.
                val binaryRaw = holder as FilterViewHolder
                val list = items as ArrayList<Any?>
                val filterName = (list[position] as FilterModel).label
                var shortName = filterName
                if (filterName.length > 30) {
                    shortName = filterName.substring(0,30)+"..."
                }
                binaryRaw.binding.text = shortName
                if ((list[binaryRaw.adapterPosition] as FilterModel).selected) {
                    applySelectedStyle(binaryRaw.binding)
                    binaryRaw.binding.hint = shortName
                    binaryRaw.binding.contentDescription =
                        (list[binaryRaw.adapterPosition] as FilterModel).title
                    (list[binaryRaw.adapterPosition] as FilterModel).selected = true

                } else {
                    applyUnselectedStyle(binaryRaw.binding)
                    binaryRaw.binding.hint = shortName
                    binaryRaw.binding.contentDescription =
                        (list[binaryRaw.adapterPosition] as FilterModel).label
                    (list[binaryRaw.adapterPosition] as FilterModel).selected = false
                }
                // Tag 16 goes out with the holder. Kinds 4, 8 and 9 repeat this pattern with tags
                // 18, 26 and 27.
                binaryRaw.binding.setOnClickListener(ClickDispatcher(this, position, binaryRaw, 16))
                return
            }
            3 -> {
                // Binds a file result row. The name is written only when it is non-empty, and the
                // separator is hidden on every bind.
                val othersViewHolder = holder as SearchOthersViewHolder
                if (items!!.size >= position) {
                    val hashMap: SiteFileItem = items[position] as SiteFileItem
                    if (!hashMap.name.isNullOrEmpty()) {
                        othersViewHolder.binding.text = hashMap.name
                    }
                    othersViewHolder.itemRow.visibility= View.GONE;
                }
                othersViewHolder.separator.visibility= View.GONE;
                return
            }
            // Uses the same chip logic as kind 2, with a UserFilterViewHolder and the styling
            // paths of kind 4.
            4 -> {
                val othersViewHolder = holder as UserFilterViewHolder
                val list = items as ArrayList<Any?>
                val filterName = (list[position] as FilterModel).label
                var shortName = filterName
                if (filterName.length > 30) {
                    shortName = filterName.substring(0,30)+"..."
                }
                othersViewHolder.binding.text = shortName
                if ((list[othersViewHolder.adapterPosition] as FilterModel).selected) {
                    applySelectedStyle(othersViewHolder.binding)
                    othersViewHolder.binding.hint = shortName
                    othersViewHolder.binding.contentDescription =
                        (list[othersViewHolder.adapterPosition] as FilterModel).title
                    (list[othersViewHolder.adapterPosition] as FilterModel).selected = true
                } else {
                    applyUnselectedStyle(othersViewHolder.binding)
                    othersViewHolder.binding.hint = shortName
                    othersViewHolder.binding.contentDescription =
                        (list[othersViewHolder.adapterPosition] as FilterModel).label
                    (list[othersViewHolder.adapterPosition] as FilterModel).selected = false
                }

                othersViewHolder.binding.setOnClickListener(ClickDispatcher(this, position, othersViewHolder, 18))
                return
            }
            // Kind 5 people rows and kind 6 search rows bind in their own methods above.
            5 -> {
                bindPeopleItem(holder, position)
                return
            }
            6 -> {
                bindSearchItem(holder, position)
                return
            }
            // Works the same way as kind 3, using ZeusSearchOthersViewHolder and ZeusSiteFileItem.
            7 -> {
                val viewHolderCommon = holder as ZeusSearchOthersViewHolder
                if (items!!.size >= position) {
                    val hashMap = items[position] as ZeusSiteFileItem
                    if (!hashMap.name.isNullOrEmpty()) {
                        viewHolderCommon.binding.text = hashMap.name
                    }
                    viewHolderCommon.itemRow.visibility= View.GONE;
                }
                viewHolderCommon.separator.visibility= View.GONE;
                return
            }
            // A chip built on ZeusFilterModel and ZeusFilterViewHolder. Its styling takes the kind
            // 8 paths of the style methods, which require host to give colours.
            8 -> {
                val feedbackViewHolder = holder as ZeusFilterViewHolder
                val list = items as ArrayList<Any?>
                val filterName = (list[position] as ZeusFilterModel).label
                var shortName = filterName
                if (filterName.length > 30) {
                    shortName = filterName.substring(0,30)+"..."
                }
                feedbackViewHolder.binding.text = shortName
                if ((list[feedbackViewHolder.adapterPosition] as ZeusFilterModel).selected) {
                    applySelectedStyle(feedbackViewHolder.binding)
                    feedbackViewHolder.binding.hint = shortName
                    feedbackViewHolder.binding.contentDescription =
                        (list[feedbackViewHolder.adapterPosition] as ZeusFilterModel).title
                    (list[feedbackViewHolder.adapterPosition] as ZeusFilterModel).selected = true
                } else {
                    applyUnselectedStyle(feedbackViewHolder.binding)

                    feedbackViewHolder.binding.hint = shortName
                    feedbackViewHolder.binding.contentDescription =
                        (list[feedbackViewHolder.adapterPosition] as ZeusFilterModel).label
                    (list[feedbackViewHolder.adapterPosition] as ZeusFilterModel).selected = false
                }
                feedbackViewHolder.binding.setOnClickListener(ClickDispatcher(this, position, feedbackViewHolder, 26))
                return
            }
            // Draws the chip on the holder's semiboldButton instead of on a binding; otherwise the
            // rules are those of the other chip kinds.
            9 -> {
                val holder = holder as SemiboldFilterViewHolder
                val list = items as ArrayList<Any?>
                val filterName = (list[position] as ZeusFilterModel).label
                var shortName = filterName
                if (filterName.length > 30) {
                    shortName = filterName.substring(0,30)+"..."
                }
                val semiboldButton = holder.semiboldButton
                semiboldButton.text = shortName
                if ((list[holder.adapterPosition] as ZeusFilterModel).selected) {
                    applySelectedStyle(semiboldButton)
                    semiboldButton.hint = shortName
                    semiboldButton.contentDescription =
                        (list[holder.adapterPosition] as ZeusFilterModel).title
                    (list[holder.adapterPosition] as ZeusFilterModel).selected = true
                } else {
                    applyUnselectedStyle(semiboldButton)
                    semiboldButton.hint = shortName
                    semiboldButton.contentDescription = (list[holder.adapterPosition] as ZeusFilterModel).label
                    (list[holder.adapterPosition] as ZeusFilterModel).selected = false
                }
                semiboldButton.setOnClickListener(ClickDispatcher(this, position, holder, 27))
            }
            else -> {
                // Handles kind 10 and any kind without its own branch: a people row whose image is
                // profileImageUrlOriginal passed through ZeusUtils.ensureHttps. Colours come from
                // e_2.g(), and the tags are 17 and 29.
                val peopleViewHolder = holder as ZeusPeopleBottomSheetViewHolder
                peopleViewHolder.binding.picasso = source as Picasso?
                val list = items as ArrayList<Any?>
                val profileImageUrlOriginal = ZeusUtils.ensureHttps((list[position] as PeopleItem?)?.profileImageUrlOriginal)
                peopleViewHolder.binding.imageUrl=profileImageUrlOriginal
                peopleViewHolder.binding.txtPeopleName.text = (list[position] as PeopleItem?)?.name

                if (v.J((list[position] as PeopleItem?)?.title)) {
                    peopleViewHolder.binding.txtPeopleDesignation.text =
                        (list[position] as PeopleItem?)?.title +
                                peopleViewHolder.binding.txtPeopleDesignation.context.getString(R.string.in_site) +
                                ((list[position] as PeopleItem?)?.department ?: "")
                } else {
                    peopleViewHolder.binding.txtPeopleDesignation.text =
                        if (v.J(
                                (list[position] as PeopleItem?)?.department
                            )
                        )
                            (list[position] as PeopleItem?)?.department
                        else
                            ""
                }
                // The location visibility set here from the designation text is set again by the
                // location check that follows. That check runs last, so it decides the final
                // state.
                if (v.J(
                        peopleViewHolder.binding.txtPeopleDesignation.text.toString()
                    )
                ) {
                    ViewUtils.showView(peopleViewHolder.binding.txtPeopleLocation)
                } else {
                    ViewUtils.hideView(peopleViewHolder.binding.txtPeopleLocation)
                }
                // A rejected location also clears the text, so a recycled row never shows the
                // previous person's location.
                if (v.J((list[position] as PeopleItem?)?.location)) {
                    ViewUtils.showView(peopleViewHolder.binding.txtPeopleLocation)
                    peopleViewHolder.binding.txtPeopleLocation.text =
                        (list[position] as PeopleItem?)?.location
                } else {
                    peopleViewHolder.binding.txtPeopleLocation.text = ""
                    ViewUtils.hideView(peopleViewHolder.binding.txtPeopleLocation)
                }

                if ((list[position] as PeopleItem?)?.isFollowing == true) {
                    AppBootstrap.styleFollowingButton(
                        peopleViewHolder.binding.btnFollow,
                        e_2.g()
                    )
                } else {
                    AppBootstrap.styleFollowButton(
                        peopleViewHolder.binding.btnFollow,
                        e_2.g()
                    )
                }
                peopleViewHolder.binding.imgRecognition.setOnClickListener(
                    ItemClickListener(
                        this,
                        position,
                        17
                    )
                )

                // The follow button hides on a case-insensitive peopleId match with e_2.I(). This
                // branch does not toggle designation visibility.
                if ((list[position] as PeopleItem?)?.peopleId.equals(
                        e_2.I(),
                        ignoreCase = true
                    )
                ) {
                    ViewUtils.hideView(peopleViewHolder.binding.btnFollow)
                } else {
                    ViewUtils.showView(peopleViewHolder.binding.btnFollow)
                }

                peopleViewHolder.binding.btnFollow.setOnClickListener(
                    ClickDispatcher(
                        this,
                        position,
                        peopleViewHolder,
                        29
                    )
                )
                return
            }
        }
    }

    /**
     * Picks the holder by kind; only kind 6 also reads viewType. Layouts are inflated with
     * attachToParent false because RecyclerView adds the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val inflate = LayoutInflater.from(parent.context)
                return AwardViewHolder(
                    ProfileRecurringAwardListItemBinding.inflate(
                        inflate,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                val binding = DataBindingUtil.inflate<PeopleListItemBottomSheetCommonBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.people_list_item_bottom_sheet_common,
                    parent,
                    false,
                    null
                )
                return PeopleBottomSheetCommonViewHolder(binding)
            }
            2 -> {
                // Stores the parent Context in host, overwriting the constructor's value, because
                // the selected and unselected style methods read host as a Context. Kinds 4, 8 and
                // 9 do the same.
                host = parent.context
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sf_people_tab_filter_layout, parent, false)
                return FilterViewHolder(view)
            }
            // SearchOthersViewHolder receives this adapter as well as the inflated view.
            3 -> {
                return SearchOthersViewHolder(this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.sf_search_others_adapter_row, parent, false))
            }
            4 -> {
                host = parent.context
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sf_people_tab_filter_layout, parent, false)
                return UserFilterViewHolder(view)
            }
            5 -> {
                val binding = DataBindingUtil.inflate<SfPeopleListItemBottomSheetBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_people_list_item_bottom_sheet,
                    parent,
                    false,
                    null
                )
                return PeopleBottomSheetViewHolder(binding)
            }
            6 -> {
                // Kind 6 needs host to be the search click listener and source to be a Picasso.
                // Only the search-callback constructor sets both, so a kind 6 adapter must come
                // from that constructor.
                @Suppress("UNCHECKED_CAST")
                val listener : SfClickListener<ISearchBaseModel> = this.host as SfClickListener<ISearchBaseModel>
                val picasso: Picasso = this.source as Picasso
                return run {
                    // These numbers match getItemViewType: 1 is the header, 3 popular, 5 people, 6
                    // event, 7 link and 8 separator. Type 4, or any other type, gets the
                    // recent-search row.
                    when (viewType) {
                        1 -> SearchHeaderViewHolder(
                            DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                R.layout.sf_list_item_search_type_header,
                                parent,
                                false,
                                null
                            )
                        )

                        3 -> {
                            SearchPopularViewHolder(
                                DataBindingUtil.inflate(
                                    LayoutInflater.from(parent.context),
                                    R.layout.sf_list_item_search_type_popular,
                                    parent,
                                    false,
                                    null
                                ),
                                listener
                            )
                        }

                        5 -> {
                            SearchPeopleViewHolder(
                                DataBindingUtil.inflate(
                                    LayoutInflater.from(parent.context),
                                    R.layout.sf_list_item_search_type_people,
                                    parent,
                                    false,
                                    null
                                ), picasso,
                                listener
                            )
                        }

                        6 -> {
                            SearchEventViewHolder(
                                DataBindingUtil.inflate(
                                    LayoutInflater.from(parent.context),
                                    R.layout.sf_list_item_search_type_event,
                                    parent,
                                    false,
                                    null
                                ),
                                listener, parent.context
                            )
                        }

                        7 -> {
                            SearchLinkViewHolder(
                                DataBindingUtil.inflate(
                                    LayoutInflater.from(parent.context),
                                    R.layout.sf_list_item_links_auto_complete,
                                    parent,
                                    false,
                                    null
                                ),
                              listener
                            )
                        }
                        8 -> {
                            val binding = DataBindingUtil.inflate<SfRecentPopularSeparatorBinding>(
                                LayoutInflater.from(parent.context),
                                R.layout.sf_recent_popular_separator,
                                parent,
                                false,
                                null
                            )
                            SearchSeparatorViewHolder(binding)
                        }
                        else -> {
                            val searchHistoryPictureTextViewBinding =
                                DataBindingUtil.inflate<SfListItemTypeAutoSerchOtherLayoutBinding>(
                                    LayoutInflater.from(parent.context),
                                    R.layout.sf_list_item_type_auto_serch_other_layout,
                                    parent,
                                    false,
                                    null
                                )
                            SearchRecentViewHolder(
                                searchHistoryPictureTextViewBinding, picasso, parent.context, listener
                            )
                        }
                    }
                }
            }
            7 -> {
                return ZeusSearchOthersViewHolder(this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_others_adapter_row, parent, false))

            }

            8 -> {
                host = parent.context
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.people_tab_filter_layout, parent, false)
                return ZeusFilterViewHolder(view)
            }
            9 -> {
                host = parent.context
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.people_tab_filter_layout, parent, false)
                return SemiboldFilterViewHolder(view)
            }

            else -> {
                // Kind 10 and any unlisted kind reuse the kind 1 layout but wrap it in
                // ZeusPeopleBottomSheetViewHolder, matching the else branch of onBindViewHolder.
                val binding = DataBindingUtil.inflate<PeopleListItemBottomSheetCommonBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.people_list_item_bottom_sheet_common,
                    parent,
                    false,
                    null
                )
                return ZeusPeopleBottomSheetViewHolder(binding)
            }
        }
    }

    /**
     * Kind 0 starts with an empty list, filled later through setItems. host is the given Context,
     * and source is the ClickDispatcher.
     */
    constructor(context: Context, callBack: ClickDispatcher) {
        kind = 0
        items = ArrayList()
        host = context
        source = callBack
    }

    /**
     * Kind 2 keeps a reference to the caller's list; setItems and the other update methods clear
     * and refill that same object.
     */
    constructor(parentFragment: PeopleTabFragment, items: ArrayList<Any?>) {
        kind = 2
        source = parentFragment
        this.items = items
    }

    /**
     * Kind 4 starts empty, and host stays null until onCreateViewHolder stores the parent Context.
     */
    constructor(parentFragment: UserSelectionFragment) {
        kind = 4
        source = parentFragment
        items = ArrayList()
    }

    /**
     * Kind 8 shares the caller's list the same way as kind 2.
     */
    constructor(parentFragment: ZeusPeopleTabFragment, items: ArrayList<Any?>) {
        kind = 8
        source = parentFragment
        this.items = items
    }

    /**
     * Kind 9 starts empty, and host is filled in by onCreateViewHolder.
     */
    constructor(parentFragment: ZeusUserSelectionFragment) {
        kind = 9
        source = parentFragment
        items = ArrayList()
    }

    /**
     * Accepts any kind, including 3 and 7, which no other constructor sets. host starts null, so
     * kind 6, which reads host as a listener at creation, must use the search-callback constructor
     * instead. The list may be null only for kinds 3 and 7 and must otherwise be an ArrayList,
     * since other methods cast it.
     */
    constructor(fragment: BaseCommonFragment?, list: List<Any?>?, zerrr: Int) {
        this.items = list
        this.kind = zerrr
        this.source = fragment
    }

    /** The award rows of a screen: as the callback-only constructor, sharing its image loader. */
    constructor(context: Context, callback: ProfileAwardItemClickListener) {
        // Builds kind 1 rows. The shared loader is built from the application context rather than
        // the given one, because it lives in the companion object beyond any single screen. Once
        // the loader exists, context is not used at all.
        kind = 1
        host = callback
        items = ArrayList()
        source = sharedAwardLoader ?: Picasso.Builder(context.applicationContext)
            .downloader(OkHttp3Downloader(UiUtils.buildHttpClient()))
            .build().also { sharedAwardLoader = it }
    }

    /**
     * These constructors share one Picasso per HTTP client, built by the first of them. Each throws
     * IllegalArgumentException if BaseApplication.instance is null.
     */
    constructor(callback: ProfileAwardItemClickListener) {
        kind = 1
        host = callback
        items = ArrayList()
        // The instance check runs before the shared loader is consulted, so a null
        // BaseApplication.instance throws even when a loader already exists.
        val context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        source = sharedAwardLoader ?: Picasso.Builder(context)
            .downloader(OkHttp3Downloader(UiUtils.buildHttpClient()))
            .build().also { sharedAwardLoader = it }
    }

    /**
     * Kind 6 shares sharedLoader with the kind 5 constructors, since all of them use
     * AppUtils.createHttpClient.
     */
    constructor(mCallBack: SfClickListener<ISearchBaseModel>) {
        kind = 6
        host = mCallBack
        items = ArrayList()
        val context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        this.source = sharedLoader ?: Picasso.Builder(context)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build().also { sharedLoader = it }
    }

    /**
     * Kind 10 uses its own sharedZeusLoader, built on ZeusUtils.createOkHttpClient.
     */
    constructor(callback: ZeusPeopleBottomSheetCallback) {
        kind = 10
        host = callback
        items = ArrayList()
        val context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        source = sharedZeusLoader ?: Picasso.Builder(context)
            .downloader(OkHttp3Downloader(ZeusUtils.createOkHttpClient()))
            .build().also { sharedZeusLoader = it }
    }

    /**
     * Kind 5 rows are bound by bindPeopleItem.
     */
    constructor(callback: PeopleBottomSheetCallback) {
        kind = 5
        host = callback
        items = ArrayList()
        val context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        source = sharedLoader ?: Picasso.Builder(context)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build().also { sharedLoader = it }
    }

    /** The people of a recognition; the follow buttons go to the host that the sheet sets (its follow handler). */
    constructor(listener: FollowUnfollowListener) {
        // Gets the same kind 5 as the PeopleBottomSheetCallback constructor, so rows bind the same
        // way; only the object in host differs.
        kind = 5
        host = listener
        items = ArrayList()
        val context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        source = sharedLoader ?: Picasso.Builder(context)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build().also { sharedLoader = it }
    }

    /**
     * These statics outlive every adapter instance. Each loader is created by whichever matching
     * constructor runs first and reused after that; sharedAwardLoader serves kind 1.
     */
    companion object {
        /** The image loaders the constructors share, one per HTTP client. */
        private var sharedAwardLoader: Picasso? = null
        /**
         * Used by kinds 5 and 6.
         */
        private var sharedLoader: Picasso? = null
        /**
         * Used by kind 10 only.
         */
        private var sharedZeusLoader: Picasso? = null
    }
}
