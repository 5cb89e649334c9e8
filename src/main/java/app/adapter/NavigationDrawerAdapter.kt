/*
 * Feeds one RecyclerView in one of three modes fixed at construction: a plain navigation drawer,
 * an SF navigation drawer, and a single-choice people list. Every adapter callback first branches
 * on requestType, so each row's view type, the holder built for it and the way it is bound all
 * follow the mode. In the drawer modes, the model class at a position picks the view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and attaches
 * listeners that carry this adapter and a code. In the people mode, rows arrive through
 * updateItems, a null entry stands for a loading row, and people found in prePopulatedData are
 * drawn dimmed.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import app.context.BaseApplication
import callback.ClickHandler
import databinding.EmptyViewBinding
import databinding.ItemProgressBarCommonBinding
import databinding.ListViewItemRowBinding
import databinding.NavigationDrawerFooterAppVersionBinding
import databinding.NavigationDrawerFooterBinding
import databinding.NavigationDrawerProfileBinding
import app.binding.RecognizeUserSingleSelectionListItemBinding
import diff.AwardDiffCallback
import helpers.RadioButtonHelper
import app.listeners.GenericBindingHolder
import app.listeners.ItemBindingHolder
import listeners.NamedItemClickListener
import listeners.FeedbackObserverFunction
import app.navmodel.NavigationAppVersion
import app.navmodel.EmptyView
import app.navmodel.NavigationDrawerItem
import app.navmodel.NavigationFooterView
import app.navmodel.ProfileModel
import app.config2.AppPreferences
import app.controllers.WebViewFactoryAdapter
import sfdatabinding.SfEmptyViewBinding
import sfdatabinding.SfListViewItemRowBinding
import sfdatabinding.SfNavigationDrawerFooterAppVersionBinding
import sfdatabinding.SfNavigationDrawerFooterBinding
import sfdatabinding.SfNavigationDrawerProfileBinding
import sfdrawer.SfAppVersionViewHolder
import sfdrawer.SfDrawerClickListener
import sfdrawer.SfEmptyViewHolder
import sfdrawer.SfFooterViewHolder
import sfdrawer.SfProfileViewHolder
import sfdrawer.SharePointViewHolder
import sfui.hide
import sfui.show
import theme.ThemeColors
import app.awards.UiUtils
import app.tasks.Utils

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner as SfNavigateListner

import kotlinx.coroutines.a0_2

import java.util.ArrayList
import java.util.HashMap

/**
 * The constructors differ only in argument types. Kotlin overload resolution picks one by the
 * listener's type, or by the HashMap and ClickHandler pair. Each constructor sets requestType to
 * its own constant, and nothing changes it afterwards.
 */
class NavigationDrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. The drawer constructors keep the caller's list itself rather than a
     * copy, so later edits by the caller reach this adapter without any change notification. The
     * people mode starts with an empty list that only updateItems fills.
     */
    val data: ArrayList<Any?>

    // Selects which of the three list layouts this adapter serves
    val requestType: Int

    // People already nominated, keyed by people id
    val prePopulatedData: HashMap<String, Any?>?
    val drawerLayout: DrawerLayout?
    val picasso: Picasso?
    val activity: Context?
    val clickHandler: ClickHandler?
    var navigateListener: Any? = null

    // Share-with-teams mode: the listener and rows under the names the row click reads, and the
    // person picked (at most one).
    val clickListener: ClickHandler? get() = clickHandler
    val items: ArrayList<Any?> get() = data
    /**
     * Nothing in this class reads or writes it; the row click handler receives the adapter and can
     * use it there.
     */
    var selectedPerson: PeopleItem? = null

    /**
     * Plain drawer mode. The context and picasso are stored for binding. prePopulatedData and
     * clickHandler stay null and are never read in this mode.
     */
    constructor(drawerLayout: DrawerLayout?, context: Context, data: ArrayList<Any?>, picasso: Picasso, navigateListner: NavigateListner) : super() {
        this.requestType = REQUEST_NOT_SPECIFIED
        this.drawerLayout = drawerLayout
        this.activity = context
        this.data = data
        this.picasso = picasso
        this.prePopulatedData = null
        this.clickHandler = null
        this.navigateListener = navigateListner
    }

    /**
     * SF drawer mode, with the same fields as the constructor above. Passing a SfNavigateListner
     * rather than a NavigateListner is the only thing that selects the SF layouts and the
     * SharePoint switch row.
     */
    constructor(drawerLayout: DrawerLayout?, context: Context, data: ArrayList<Any?>, picasso: Picasso, navigateListner: SfNavigateListner) : super() {
        this.requestType = REQUEST_SF_NAVIGATION
        this.drawerLayout = drawerLayout
        this.activity = context
        this.data = data
        this.picasso = picasso
        this.prePopulatedData = null
        this.clickHandler = null
        this.navigateListener = navigateListner
    }

    /**
     * People mode has no context or drawer, so the drawer branches that use activity!! must never
     * run with this requestType. prePopulatedData is non-null here, which the !! in the bind step
     * relies on.
     */
    constructor(alreadyNominate: HashMap<String, Any?>, mCallback: ClickHandler) : super() {
        this.requestType = REQUEST_SHARE_WITH_TEAMS
        this.prePopulatedData = alreadyNominate
        this.drawerLayout = null
        this.activity = null
        this.clickHandler = mCallback
        this.data = ArrayList()
        // This mode gets no Picasso from the caller, so it uses one shared instance built once
        // over the OkHttp client from UiUtils.
        picasso = sharedPicasso
    }

    /**
     * Every mode counts the same list, including null loading entries in the people mode, so each
     * branch returns data.size.
     */
    override fun getItemCount(): Int {
        when (requestType) {
            REQUEST_NOT_SPECIFIED -> return data.size
            REQUEST_SHARE_WITH_TEAMS -> return data.size
        }
        return data.size
    }

    /**
     * Drawer modes map the model class at a position to a view type: a ProfileModel gives 0, a
     * NavigationDrawerItem 1, a NavigationAppVersion 3 and an EmptyView 4. Anything that is none
     * of these four classes, such as a NavigationFooterView or a null, falls through to the footer
     * type 2.
     */
    override fun getItemViewType(position: Int): Int {
        when (requestType) {
            REQUEST_NOT_SPECIFIED -> {
                return if (data[position] is NavigationDrawerItem) {
                    ITEM_VIEW_TYPE_ITEM
                } else if (data[position] is EmptyView) {
                    ITEM_VIEW_TYPE_EMPTY_VIEW
                } else if (data[position] is NavigationAppVersion) {
                    ITEM_VIEW_TYPE_APP_VERSION
                } else if (data[position] is ProfileModel) {
                    ITEM_VIEW_TYPE_NAVIGATION_HEADER
                } else {
                    ITEM_VIEW_TYPE_FOOTER
                }
            }
            // In the people mode only nullness matters: a non-null PeopleItem gives 0 and a null
            // gives 1, the loading row. These numbers overlap the drawer types, which does no harm
            // because one adapter only ever uses one set.
            REQUEST_SHARE_WITH_TEAMS -> {
                return if (data[position] != null) {
                    VIEW_TYPE_ITEM
                } else {
                    VIEW_TYPE_LOADING
                }
            }
            else -> {
                // REQUEST_SF_NAVIGATION lands here with the same class-to-type mapping as the
                // plain drawer.
                return if (data[position] is NavigationDrawerItem) {
                    ITEM_VIEW_TYPE_ITEM
                } else if (data[position] is EmptyView) {
                    ITEM_VIEW_TYPE_EMPTY_VIEW
                } else if (data[position] is NavigationAppVersion) {
                    ITEM_VIEW_TYPE_APP_VERSION
                } else if (data[position] is ProfileModel) {
                    ITEM_VIEW_TYPE_NAVIGATION_HEADER
                } else {
                    ITEM_VIEW_TYPE_FOOTER
                }
            }
        }
    }

    /**
     * Replaces the rows with the given list and animates the change. The diff must be computed
     * while this.data still holds the old rows; clearing first would compare against an empty list
     * and report every row as inserted. dispatchUpdatesTo then sends the insert, remove, move and
     * change events from old to new.
     */
    fun updateItems(data: ArrayList<out Any?>) {
        val items = this.data
        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(items, data, 12))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each branch binds only when the holder class and the item class agree. A pair that does not
     * match binds nothing, leaving the recycled view showing its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (requestType) {
            REQUEST_NOT_SPECIFIED -> {
                val item = data[position]
                // Both drawer constructors set activity, so the !! holds in this branch.
                val context = activity!!
                if (holder is ListViewHolder && item is NavigationDrawerItem) {
                    val drawerItemName = item.name
                    val iconResId = item.resId
                    // The listener receives the icon resource id rather than the position or the
                    // name.
                    holder.binding.layoutItem.setOnClickListener(ItemClickListener(this, iconResId, 0))
                    val binding = holder.binding
                    val tvNavItemName = binding.textviewTitle
                    tvNavItemName.text = drawerItemName

                    val imgNavDrawerIcon = binding.imageviewPlaceHolder
                    imgNavDrawerIcon.setImageResource(iconResId)

                    // Four entries, matched by their localized display text, get a plain drawable
                    // background; every other item gets the themed one. Renaming one of these
                    // string resources moves its item into the other style.
                    if (drawerItemName == context.getString(R.string.navigation_questions) ||
                            drawerItemName == context.getString(R.string.adhoc_survey_title) ||
                            drawerItemName == context.getString(R.string.navigation_events) ||
                            drawerItemName == context.getString(R.string.navigation_must_reads)) {
                        UiUtils.setBackgroundDrawable(context, imgNavDrawerIcon, iconResId)
                    } else {
                        UiUtils.setThemedBackground(context, imgNavDrawerIcon, iconResId)
                    }
                } else if (holder is HeaderViewHolder && item is NavigationFooterView) {
                    // HeaderViewHolder wraps the footer layout and FooterViewHolder wraps the
                    // profile layout, as built in onCreateViewHolder. The checks here must follow
                    // that same pairing.
                    val binding = holder.binding
                    val userPostCount = binding.textFooter
                    val navigationFooterView = item
                    userPostCount.text = navigationFooterView.name
                    binding.textFooter.setOnClickListener(ClickHandler(0, this, navigationFooterView))
                } else if (holder is CardViewHolder && item is EmptyView) {
                    val linearLayout = holder.binding.emptyView
                    // The height comes from the EmptyView model, in pixels as LayoutParams take
                    // them, and the width wraps content. The row only adds vertical space.
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, item.height)
                    linearLayout.setLayoutParams(layoutParams)
                } else if (holder is ItemViewHolder && item is NavigationAppVersion) {
                    val textView = holder.binding.textAppVersion
                    // Both values go to the format resource as strings. For example, versionName
                    // 4.2 and versionCode 57 are passed as "4.2" and "57".
                    textView.text = context.getString(R.string.navigation_appversion, item.versionName, item.versionCode.toString())
                } else if (holder is FooterViewHolder && item is ProfileModel) {
                    val binding = holder.binding
                    binding.textName.text = item.name
                    binding.imageView.contentDescription = context.getString(R.string.accessibility_profile_image_of_user, item.name)
                    // The URL from a0_2 is used only when a Picasso instance exists and UiUtils
                    // accepts the URL. Otherwise the fixed fallback is loaded.
                    val photoUrl = if (picasso != null && UiUtils.isValidUrl(a0_2.J()))
                        a0_2.J()
                    else
                        "https://company.example"
                    UiUtils.loadProfileCircle(photoUrl, context, binding.imageView, picasso!!)
                    val themeColor = ThemeColors.getThemeColor()
                    val drawerCompanyName = binding.textCompanyName
                    drawerCompanyName.setTextColor(themeColor)

                    // Codes 0 to 3 tell the shared listener which part was tapped: the container,
                    // the company name, the user name and the action icon, in that order.
                    binding.profileContainer.setOnClickListener(DrawerClickListener(this, 0))
                    drawerCompanyName.setOnClickListener(DrawerClickListener(this, 1))
                    binding.textName.setOnClickListener(DrawerClickListener(this, 2))

                    binding.actionIcon.setOnClickListener(DrawerClickListener(this, 3))
                }
            }
            // The people mode branches on the holder's view type rather than on the item, so a
            // null loading entry never reaches the PeopleItem binding.
            REQUEST_SHARE_WITH_TEAMS -> when (holder.itemViewType) {
                VIEW_TYPE_ITEM -> {
                    if (holder is ItemBindingHolder) {
                        val viewHolder = holder
                        val peopleItem = data[position] as PeopleItem?

                        if (peopleItem != null) {
                            // The nominated flag is recomputed from prePopulatedData by peopleId
                            // on every bind, overwriting whatever the item held before.
                            peopleItem.isAlreadyNominated = prePopulatedData!!.containsKey(peopleItem.peopleId)
                        }
                        val binding = viewHolder.binding
                        binding.setItem(peopleItem)
                        binding.setPicasso(picasso)
                        // The radio state follows isSelected and defaults to unselected for a null
                        // item.
                        RadioButtonHelper.setRadioSelection(binding.layCheckbox, binding.imgRadioFill, peopleItem?.isSelected ?: false)

                        // Already-nominated rows are drawn at half opacity. The else branch
                        // restores full opacity because a recycled holder could still carry a
                        // previous row's 0.5.
                        if (peopleItem?.isAlreadyNominated == true) {
                            viewHolder.binding.layoutRow.alpha = 0.5f
                        } else {
                            viewHolder.binding.layoutRow.alpha = 1f
                        }

                        // The handler receives the item, this adapter and the holder, which is
                        // enough to change the selection and redraw the row.
                        viewHolder.binding.layoutRow.setOnClickListener(
                            FeedbackObserverFunction(0, peopleItem, this, viewHolder)
                        )
                    }
                }
                VIEW_TYPE_LOADING -> {
                    if (holder is GenericBindingHolder) {
                        // The spinner runs only while UiUtils reports a connection. When offline,
                        // the loading row stays in the list but its bar is hidden.
                        if (UiUtils.isConnected()) {
                            holder.binding.progressBar.show()
                            holder.binding.progressBar.setIndeterminate(true)
                        } else {
                            holder.binding.progressBar.hide()
                        }
                    }
                }
            }
            else -> {
                // SF drawer mode binds the same row kinds into the Sf holders, plus one extra case
                // for the SharePoint row.
                val item = data[position]
                val context = activity!!
                if (holder is SharePointViewHolder && item is NavigationDrawerItem) {
                    val drawerItemName = item.name
                    val iconResId = item.resId
                    // Unlike the plain drawer, this listener also gets the display name.
                    holder.binding.layoutItem.setOnClickListener(NamedItemClickListener(drawerItemName, this, iconResId, 14))
                    val binding = holder.binding
                    binding.textviewTitle.text = drawerItemName

                    // The SharePoint row keeps its title but takes no icon image or background.
                    val isSharePoint = drawerItemName == context.getString(R.string.navigation_sharepoint)
                    val imgNavDrawerIcon = binding.imageviewPlaceHolder
                    if (!isSharePoint) {
                        imgNavDrawerIcon.setImageResource(iconResId)
                        if (drawerItemName == context.getString(R.string.navigation_questions) ||
                                drawerItemName == context.getString(R.string.adhoc_survey_title) ||
                                drawerItemName == context.getString(R.string.navigation_events) ||
                                drawerItemName == context.getString(R.string.navigation_must_reads)) {
                            UiUtils.setBackgroundDrawable(context, imgNavDrawerIcon, iconResId)
                        } else {
                            UiUtils.setThemedBackground(context, imgNavDrawerIcon, iconResId)
                        }
                    }
                    val tvNavItemName = binding.textviewTitle
                    val params = tvNavItemName.layoutParams as LinearLayout.LayoutParams
                    val imgArrow = binding.imageArrow
                    val switchSharePoint = binding.switchSharePoint
                    // Both branches set the margins and the visibility of the icon, arrow and
                    // switch, because a recycled holder may have shown the other kind of row
                    // before.
                    if (drawerItemName == context.getString(R.string.navigation_sharepoint)) {
                        params.setMargins(0, 0, 0, 0)
                        imgNavDrawerIcon.hide()
                        imgArrow.hide()
                        switchSharePoint.show()
                        // The switch shows the stored connection state each time the row is bound, not
                        // the switch's last on-screen state.
                        switchSharePoint.isChecked = WebViewFactoryAdapter.getCompatInstance().isConnectedSharePointAccount
                        // Code 4 marks the switch tap, after the profile codes 0 to 3 used below.
                        switchSharePoint.setOnClickListener(SfDrawerClickListener(this, 4))
                    } else {
                        // Ordinary rows get a left margin from the dp_12 dimension. getDimension
                        // returns pixels as a Float, which toInt truncates.
                        params.setMargins(context.resources.getDimension(R.dimen.dp_12).toInt(), 0, 0, 0)
                        imgNavDrawerIcon.show()
                        imgArrow.show()
                        switchSharePoint.hide()
                    }
                    // Reassigning layoutParams is what applies the changed margins to the view.
                    tvNavItemName.layoutParams = params
                } else if (holder is SfFooterViewHolder && item is NavigationFooterView) {
                    val binding = holder.binding
                    binding.textFooter.text = item.name
                    // The footer passes its model item to the handler, so the handler can tell
                    // which footer entry was tapped.
                    binding.textFooter.setOnClickListener(ClickHandler(15, this, item))
                } else if (holder is SfEmptyViewHolder && item is EmptyView) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, item.height)
                    holder.binding.emptyView.setLayoutParams(layoutParams)
                } else if (holder is SfAppVersionViewHolder && item is NavigationAppVersion) {
                    val textView = holder.binding.textAppVersion
                    textView.text = context.getString(R.string.navigation_appversion, item.versionName, item.versionCode.toString())
                } else if (holder is SfProfileViewHolder && item is ProfileModel) {
                    val binding = holder.binding
                    binding.textName.text = item.name
                    binding.imageView.contentDescription = context.getString(R.string.accessibility_profile_image_of_user, item.name)
                    // Same fallback as the other drawer mode, with the signed-in type's photo.
                    UiUtils.loadProfileCircle(
                        if (picasso != null && UiUtils.isValidUrl(a0_2.J()))
                            a0_2.J()
                        else
                            "https://company.example",
                        context, binding.imageView, picasso!!
                    )
                    // The company name takes the current theme color on every bind.
                    val themeColor = ThemeColors.getThemeColor()
                    val drawerCompanyName = binding.textCompanyName
                    drawerCompanyName.setTextColor(themeColor)

                    // This uses the same 0 to 3 codes as the plain drawer profile, sent through
                    // the SF listener.
                    binding.profileContainer.setOnClickListener(SfDrawerClickListener(this, 0))
                    drawerCompanyName.setOnClickListener(SfDrawerClickListener(this, 1))
                    binding.textName.setOnClickListener(SfDrawerClickListener(this, 2))

                    binding.actionIcon.setOnClickListener(SfDrawerClickListener(this, 3))
                }
            }
        }
    }

    /**
     * Builds a holder from the mode and the view type that getItemViewType returned. Each layout's
     * binding is cast to its generated class. An unknown drawer view type falls to the footer
     * layout, matching the catch-all in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (requestType) {
            REQUEST_NOT_SPECIFIED -> when (viewType) {
                ITEM_VIEW_TYPE_ITEM -> {
                    val binding = Utils.inflateBinding(parent, R.layout.list_view_item_row, parent, false, null) as ListViewItemRowBinding
                    viewHolder = ListViewHolder(binding)
                }
                ITEM_VIEW_TYPE_NAVIGATION_HEADER -> {
                    // The navigation header type uses the profile layout.
                    val header = Utils.inflateBinding(parent, R.layout.navigation_drawer_profile, parent, false, null) as NavigationDrawerProfileBinding
                    viewHolder = FooterViewHolder(header)
                }
                ITEM_VIEW_TYPE_APP_VERSION -> {
                    val footer = Utils.inflateBinding(parent, R.layout.navigation_drawer_footer_app_version, parent, false, null) as NavigationDrawerFooterAppVersionBinding
                    viewHolder = ItemViewHolder(footer)
                }
                ITEM_VIEW_TYPE_EMPTY_VIEW -> {
                    val cardBinding = Utils.inflateBinding(parent, R.layout.empty_view, parent, false, null) as EmptyViewBinding
                    viewHolder = CardViewHolder(cardBinding)
                }
                else -> {
                    val footerView = Utils.inflateBinding(parent, R.layout.navigation_drawer_footer, parent, false, null) as NavigationDrawerFooterBinding
                    viewHolder = HeaderViewHolder(footerView)
                }
            }
            REQUEST_SHARE_WITH_TEAMS -> {
                // Any view type other than VIEW_TYPE_ITEM gets the progress bar layout.
                if (viewType == VIEW_TYPE_ITEM) {
                    val itemPeopleBinding = Utils.inflateBinding(parent, R.layout.recognize_user_single_selection_list_item, parent, false, null) as RecognizeUserSingleSelectionListItemBinding
                    viewHolder = ItemBindingHolder(itemPeopleBinding)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.item_progress_bar_common, parent, false, null) as ItemProgressBarCommonBinding
                    viewHolder = GenericBindingHolder(binding)
                }
            }
            else -> when (viewType) {
                ITEM_VIEW_TYPE_ITEM -> {
                    // SF item rows use the layout that also holds the SharePoint switch and arrow.
                    val binding = Utils.inflateBinding(parent, R.layout.sf_list_view_item_row, parent, false, null) as SfListViewItemRowBinding
                    viewHolder = SharePointViewHolder(binding)
                }
                ITEM_VIEW_TYPE_NAVIGATION_HEADER -> {
                    val header = Utils.inflateBinding(parent, R.layout.sf_navigation_drawer_profile, parent, false, null) as SfNavigationDrawerProfileBinding
                    viewHolder = SfProfileViewHolder(header)
                }
                ITEM_VIEW_TYPE_APP_VERSION -> {
                    val footer = Utils.inflateBinding(parent, R.layout.sf_navigation_drawer_footer_app_version, parent, false, null) as SfNavigationDrawerFooterAppVersionBinding
                    viewHolder = SfAppVersionViewHolder(footer)
                }
                ITEM_VIEW_TYPE_EMPTY_VIEW -> {
                    val cardBinding = Utils.inflateBinding(parent, R.layout.sf_empty_view, parent, false, null) as SfEmptyViewBinding
                    viewHolder = SfEmptyViewHolder(cardBinding)
                }
                else -> {
                    val footerView = Utils.inflateBinding(parent, R.layout.sf_navigation_drawer_footer, parent, false, null) as SfNavigationDrawerFooterBinding
                    viewHolder = SfFooterViewHolder(footerView)
                }
            }
        }

        return viewHolder
    }

    /**
     * Holds three mode codes and two separate sets of view type codes. Values repeat between the
     * sets, so a view type only has meaning together with requestType.
     */
    companion object {
        private const val REQUEST_NOT_SPECIFIED = 0
        private const val REQUEST_SHARE_WITH_TEAMS = 1
        private const val REQUEST_SF_NAVIGATION = 2
        private const val ITEM_VIEW_TYPE_NAVIGATION_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
        private const val ITEM_VIEW_TYPE_APP_VERSION = 3
        private const val ITEM_VIEW_TYPE_EMPTY_VIEW = 4
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1

        /**
         * Built on first use under Kotlin's default synchronized lazy, then shared by every
         * people-mode adapter in the process. The builder and the OkHttp client therefore run only
         * once.
         */
        private val sharedPicasso: Picasso by lazy {
            Picasso.Builder(BaseApplication.instance)
                .downloader(OkHttp3Downloader(UiUtils.buildHttpClient()))
                .build()
        }
    }
}
