/*
 * Holds the views of one campaign row and handles taps on its share button and its menu icon. The
 * constructor looks up the child views once and registers this holder as the click listener for
 * both controls. It also paints the share button, the no-image box and the three shared-check
 * marks in the brand color. onClick finds the row's campaign in the adapter's items by
 * adapterPosition. Share turns the campaign into JSON and starts a share screen for a result on
 * the adapter's fragment. Menu builds a Balloon popup on tablets and an ActionSheetDialog
 * elsewhere, both from sf_social_actions_layout, and shows expire and delete only to sys admins
 * and app managers.
 */
package app.social.campaign

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import album2.AlbumUtils
import campaignmodels.Campaign
import app.config2.AppPreferences
import app.ui.AppUtils
import app.ui.CampaignShareClickListener2
import app.ui.CampaignMenuHandler
import app.ui.CampaignSheetClickListener
import app.ui.DialogButtonClickListener
import app.ui.ExpireOrDeleteClickListener
import app.ui.FeedDialogs
import app.ui.sheet.ActionSheetDialog
import app.util.ListUtils
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment

/**
 * The adapter supplies items, fragment, layoutManager, headerView, lifecycleOwner and menuHandler.
 * It also supplies the fragmentManager value, which is used as a Context. The constructor already
 * reads adapter.fragmentManager, so that value must be set before any holder is created.
 */
class CampaignViewHolder(val adapter: CampaignAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * This is the same view as itemView. The tablet menu checks whether it is fully on screen
     * before showing the popup.
     */
    @JvmField val rootView: View

    /**
     * These fields are nullable lookups, so each one is null when the row layout lacks its id. The
     * constructor force-unwraps noImageParent and the three shared-check views, so those four ids
     * must exist in every layout used with this holder.
     */
    @JvmField
    val facebookLayout: View?

    @JvmField
    val facebookShared: ImageView?

    @JvmField
    val twitterShared: ImageView?

    @JvmField
    val twitterLayout: View?

    @JvmField
    val linkLayoutParent: LinearLayout?

    @JvmField
    val noImageParent: LinearLayout?

    @JvmField
    val linkedinShared: ImageView?

    @JvmField
    val linkedinLayout: View?

    @JvmField
    val campaignDescription: TextView?

    @JvmField
    val linkUrlView: TextView?

    @JvmField
    val linkTitleView: TextView?

    @JvmField
    val linkImagePreview: RoundedImageView?

    @JvmField
    val placeholderLinkPreview: RelativeLayout?

    @JvmField
    val bottomLines: View?

    override fun onClick(v: View) {
        // Only the menu icon and the share button register this listener, so a tap with any other
        // id falls through every branch and does nothing.
        val id: Int = v.getId()
        val campaignAdapter: CampaignAdapter = adapter
        // Outside a type-2 list the adapter's fragment must be a SocialCampaignFragment, or the cast
        // throws. The campaign travels as JSON under "sharedData", and the result returns to the fragment
        // under its shareRequestCode.
        val type2 = campaignAdapter.fragment as? com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment
        if (id == R.id.shareCampaignButton && type2 != null) {
            // A type-2 list (mode 1) shares through the type-2 share screen, whose result returns
            // to its own fragment under REQUEST_SHARE_CAMPAIGN.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The element is used as stored, without a cast to Campaign, because type-2 rows hold
            // another type. Gson serializes whatever object it is.
            val campaign = campaignAdapter.items.get(adapterPosition)
            if (ListUtils.isNotNull(campaign)) {
                val intent = Intent(type2.getActivity(), com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity::class.java)
                intent.putExtra("sharedData", Gson().toJson(campaign))
                type2.startActivityForResult(intent, type2.REQUEST_SHARE_CAMPAIGN)
            }
        } else if (id == R.id.shareCampaignButton) {
            val fragment: SocialCampaignFragment =
                campaignAdapter.fragment as SocialCampaignFragment
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Unlike the type-2 branch, this cast requires the element to be a Campaign and throws
            // on any other type.
            val campaign: Campaign = campaignAdapter.items.get(adapterPosition) as Campaign
            if (ListUtils.isNotNull(campaign)) {
                val intent = Intent(fragment.getActivity(), ShareCampaignActivity::class.java)
                intent.putExtra("sharedData", Gson().toJson(campaign))
                fragment.startActivityForResult(intent, fragment.shareRequestCode)
            }
        } else if (id == R.id.menu_campaign) {
            // There are two menu styles: a balloon on tablets, otherwise an
            // action sheet. Both use sf_social_actions_layout with the same actions.
            if (AppUtils.isTablet()) {
                // With completelyVisible set to true, isViewPartiallyVisible is true only when the
                // whole row is on screen. So this flag is true when part of the row is clipped,
                // and in that case the list scrolls to the row before the popup is shown.
                val itemVisible: Boolean = !campaignAdapter.layoutManager.isViewPartiallyVisible(rootView, true, true)
                val layoutManager = campaignAdapter.layoutManager
                if (itemVisible) {
                    layoutManager.scrollToPosition(adapterPosition)
                }
                // Only sys admins and app managers get expire and delete. Everyone else sees share
                // and info.
                val canManage: Boolean = AppPreferences.isSysAdmin() || AppPreferences.isAppManager()
                // layoutPosition is the row's place in the current layout, while the scroll calls
                // use adapterPosition. The two differ only while adapter changes are pending.
                // findViewByPosition returns null when no row after this one is laid out.
                val nextView: View? = layoutManager.findViewByPosition(layoutPosition + 1)
                // For managers, whose menu shows two more actions, a following row that is laid
                // out but not fully visible is also scrolled into view.
                if (canManage && nextView != null && !layoutManager.isViewPartiallyVisible(nextView, true, true)) {
                    layoutManager.scrollToPosition(adapterPosition + 1)
                }
                // noNextView drives the arrow position.
                val noNextView = nextView == null
                val feedDialogs = FeedDialogs()
                // A type-2 row (mode 1) holds its campaign as a CampaignPage, the same JSON.
                val campaign: Campaign = campaignAdapter.items.get(adapterPosition).let { it as? Campaign ?: Gson().fromJson(Gson().toJson(it), Campaign::class.java) }
                // fragmentManager is used as the Context for the balloon, the colors and the
                // action listeners.
                val context: Context = campaignAdapter.fragmentManager
                val owner: LifecycleOwner = campaignAdapter.lifecycleOwner
                // arrowPosition sets where the arrow sits along the balloon's edge. Other users
                // always get 0.3. Managers get 0.5 when no row after this one is laid out and 0.2
                // otherwise. For example, a manager tapping a row with nothing laid out below it
                // gets 0.5.
                var arrowPosition = 0.3f
                if (canManage) {
                    arrowPosition = if (noNextView) 0.5f else 0.2f
                }
                // The arrow is drawn on the end side and an outside touch closes the popup.
                // Passing the lifecycleOwner lets Balloon dismiss the popup when that owner is
                // destroyed.
                val builder = Balloon.Builder(context)
                builder.layoutRes = R.layout.sf_social_actions_layout
                builder.setArrowOrientation(ArrowOrientation.END)
                builder.arrowPosition = arrowPosition
                builder.elevation = 2f
                builder.backgroundColor =
                    ContextCompat.getColor(context, R.color.white_20)
                builder.dismissWhenTouchOutside = true
                builder.lifecycleOwner = owner
                val balloon: Balloon = builder.build()
                if (balloon.isShowing) {
                    balloon.dismiss()
                }
                // headerView may be null. Every use goes through ?., so in a list without a header
                // the header's click listener and its visibility change are both skipped.
                val headerView = campaignAdapter.headerView
                headerView?.setOnClickListener(j7.b_2(balloon, 5))
                // Each lookup goes through AlbumUtils.findViewById2, which is given the text of a
                // null-cast error. The cast to a non-null view type that follows throws if the
                // balloon's layout lacks that id.
                val shareActonTextView: TextView =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.shareAction,
                        "null cannot be cast to non-null type android.widget.TextView"
                    ) as TextView
                val expireCampaignLayout: LinearLayout =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.expireCampaignLayout,
                        "null cannot be cast to non-null type android.widget.LinearLayout"
                    ) as LinearLayout
                val deleteCampaignLayout: LinearLayout =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.deleteCampaignLayout,
                        "null cannot be cast to non-null type android.widget.LinearLayout"
                    ) as LinearLayout
                val infoActionTextView: TextView =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.infoAction,
                        "null cannot be cast to non-null type android.widget.TextView"
                    ) as TextView
                val expireActionTextView: TextView =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.expireAction,
                        "null cannot be cast to non-null type android.widget.TextView"
                    ) as TextView
                val deleteActionTextView: TextView =
                    AlbumUtils.findViewById2(
                        balloon,
                        R.id.deleteAction,
                        "null cannot be cast to non-null type android.widget.TextView"
                    ) as TextView
                // Share and info are always shown in blue. Expire and delete are colored and shown
                // only for managers, and GONE removes them from the layout instead of leaving
                // empty space.
                shareActonTextView.setTextColor(context.getColor(R.color.bluecolor))
                infoActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                if (canManage) {
                    expireActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                    deleteActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                    expireCampaignLayout.setVisibility(View.VISIBLE)
                    deleteCampaignLayout.setVisibility(View.VISIBLE)
                } else {
                    expireCampaignLayout.setVisibility(View.GONE)
                    deleteCampaignLayout.setVisibility(View.GONE)
                }
                // The two CampaignShareClickListener2 constructors differ only in argument order:
                // campaign first for share, context first for info. The order, not a flag, selects
                // which behavior each listener gets.
                shareActonTextView.setOnClickListener(
                    CampaignShareClickListener2(
                        campaign,
                        context,
                        balloon
                    )
                )
                infoActionTextView.setOnClickListener(
                    CampaignShareClickListener2(
                        context,
                        campaign,
                        balloon
                    )
                )
                // Expire and delete use one listener type, chosen by the last argument: 0 on the
                // expire row and 1 on the delete row. Both also receive the feedDialogs instance
                // and the balloon.
                expireCampaignLayout.setOnClickListener(
                    ExpireOrDeleteClickListener(
                        feedDialogs,
                        context,
                        campaign,
                        balloon,
                        0
                    )
                )
                deleteCampaignLayout.setOnClickListener(
                    ExpireOrDeleteClickListener(
                        feedDialogs,
                        context,
                        campaign,
                        balloon,
                        1
                    )
                )
                balloon.setOnBalloonDismissListener(j7.n_2(headerView, 4))
                headerView?.visibility = View.VISIBLE
                // The popup is shown to the left of the tapped menu icon, which matches the arrow
                // drawn on the end side.
                balloon.showAlignLeft(v)
            } else {
                // This cast throws if the adapter's menuHandler is not a CampaignMenuHandler.
                // Unlike the tablet balloon, the sheet sends its actions through this handler.
                val menuHandler: CampaignMenuHandler =
                    campaignAdapter.menuHandler as CampaignMenuHandler
                // A type-2 row (mode 1) holds its campaign as a CampaignPage, the same JSON.
                val campaign: Campaign = campaignAdapter.items.get(adapterPosition).let { it as? Campaign ?: Gson().fromJson(Gson().toJson(it), Campaign::class.java) }
                val context: Context = campaignAdapter.fragmentManager
                val sheetDialog = ActionSheetDialog(context)
                // The layout is inflated with a null parent, so its root gets no parent layout
                // params until setContentView places it in the sheet below.
                val bottomSheet: View =
                    LayoutInflater.from(context).inflate(R.layout.sf_social_actions_layout, null)
                val shareActonTextView: TextView = bottomSheet.findViewById(R.id.shareAction)
                val expireCampaignLayout: LinearLayout =
                    bottomSheet.findViewById(R.id.expireCampaignLayout)
                val deleteCampaignLayout: LinearLayout =
                    bottomSheet.findViewById(R.id.deleteCampaignLayout)
                val infoActionTextView: TextView = bottomSheet.findViewById(R.id.infoAction)
                val expireActionTextView: TextView = bottomSheet.findViewById(R.id.expireAction)
                val deleteActionTextView: TextView = bottomSheet.findViewById(R.id.deleteAction)
                // Only the sheet wires cancelAction. The tablet balloon uses the same layout but
                // gives that row no listener.
                val cancelAction: TextView = bottomSheet.findViewById(R.id.cancelAction)
                shareActonTextView.setTextColor(context.getColor(R.color.bluecolor))
                infoActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                cancelAction.setTextColor(context.getColor(R.color.bluecolor))
                // This is the same role test as canManage in the tablet branch, evaluated again
                // here.
                if (AppPreferences.isSysAdmin() || AppPreferences.isAppManager()) {
                    expireActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                    deleteActionTextView.setTextColor(context.getColor(R.color.bluecolor))
                    expireCampaignLayout.setVisibility(View.VISIBLE)
                    deleteCampaignLayout.setVisibility(View.VISIBLE)
                } else {
                    expireCampaignLayout.setVisibility(View.GONE)
                    deleteCampaignLayout.setVisibility(View.GONE)
                }
                sheetDialog.setContentView(bottomSheet)
                // Share uses the constructor without a number, while info, expire and delete pass
                // 1, 2 and 3. One listener class serves all four rows, and each row also receives
                // the sheet and the menu handler.
                shareActonTextView.setOnClickListener(
                    CampaignSheetClickListener(
                        menuHandler,
                        sheetDialog,
                        campaign,
                        context
                    )
                )
                infoActionTextView.setOnClickListener(
                    CampaignSheetClickListener(
                        menuHandler,
                        sheetDialog,
                        context,
                        campaign,
                        1
                    )
                )
                // Cancel gets a DialogButtonClickListener built with the sheet and kind 1.
                cancelAction.setOnClickListener(DialogButtonClickListener(sheetDialog, 1))
                expireCampaignLayout.setOnClickListener(
                    CampaignSheetClickListener(
                        menuHandler,
                        sheetDialog,
                        context,
                        campaign,
                        2
                    )
                )
                deleteCampaignLayout.setOnClickListener(
                    CampaignSheetClickListener(
                        menuHandler,
                        sheetDialog,
                        context,
                        campaign,
                        3
                    )
                )
                sheetDialog.show()
            }
        }
    }

    init {
        // Kotlin requires every val declared above without an initializer to be assigned exactly
        // once in this block.
        rootView = itemView
        val placeholderLinkPreviewContainer: RelativeLayout? =
            itemView.findViewById<RelativeLayout>(R.id.parentLayout)
        bottomLines = itemView.findViewById(R.id.bottomlines)
        twitterLayout = itemView.findViewById(R.id.twitter_layout)
        facebookLayout = itemView.findViewById(R.id.facebook_layout)
        linkedinLayout = itemView.findViewById(R.id.linkedin_layout)
        noImageParent = itemView.findViewById(R.id.noImageCampaignParent)
        placeholderLinkPreview = itemView.findViewById(R.id.placeholderlinkPreview_campaign)
        linkLayoutParent = itemView.findViewById(R.id.linkLayout_campaign_parent)
        campaignDescription = itemView.findViewById(R.id.campaign_description)
        linkUrlView = itemView.findViewById(R.id.linkUrl_campaign)
        linkTitleView = itemView.findViewById(R.id.linkTitle_campaign)
        linkImagePreview = itemView.findViewById(R.id.linkImagePreview_campaign)
        linkedinShared = itemView.findViewById(R.id.hasSharedlinkedin)
        twitterShared = itemView.findViewById(R.id.hasSharedTwitter)
        facebookShared = itemView.findViewById(R.id.hasSharedFacebook)
        val placeholderImageView: ImageView? = itemView.findViewById(R.id.campaignPlacehoder)
        // menu_campaign and shareCampaignButton are assigned to non-null types, so the constructor
        // fails if the row layout lacks either id.
        val menu_campaign: ImageView = itemView.findViewById<ImageView>(R.id.menu_campaign)
        val shareCampaignButton: TextView =
            itemView.findViewById<TextView>(R.id.shareCampaignButton)
        // Both controls send their taps to onClick, which tells them apart by view id.
        menu_campaign.setOnClickListener(this)
        shareCampaignButton.setOnClickListener(this)
        // The share button background is a rounded rectangle with a 1 dp stroke in the brand
        // color. Unlike the no-image background below, it gets no fill color.
        val drawable1 = GradientDrawable()
        drawable1.setGradientType(GradientDrawable.RECTANGLE)
        drawable1.setStroke(AppUtils.dpToPx(1f), AppPreferences.getBrandColor())
        // setCornerRadii takes eight values: an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left. All eight are the same 4 dp value, so
        // every corner gets the same circular rounding.
        val shareButtonRadius: Int = AppUtils.dpToPx(4f)
        drawable1.setCornerRadii(
            floatArrayOf(
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat()
            )
        )
        drawable1.setShape(GradientDrawable.RECTANGLE)
        shareCampaignButton.setBackground(drawable1)
        shareCampaignButton.setTextColor(AppPreferences.getBrandColor())
        // This uses the same outline as the share button but is filled with the brand color. It
        // becomes the background of the no-image box.
        val drawable4 = GradientDrawable()
        drawable4.setGradientType(GradientDrawable.RECTANGLE)
        drawable4.setStroke(AppUtils.dpToPx(1f), AppPreferences.getBrandColor())
        drawable4.setCornerRadii(
            floatArrayOf(
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat(),
                shareButtonRadius.toFloat()
            )
        )
        drawable4.setShape(GradientDrawable.RECTANGLE)
        drawable4.setColor(AppPreferences.getBrandColor())
        noImageParent!!.setBackground(drawable4)
        // One Drawable instance becomes the background of all three shared-check views, so its
        // tint, and any later change to it, shows on all three. SRC_ATOP keeps the icon's alpha
        // and paints the brand color over its opaque pixels. The !! throws if the drawable cannot
        // be loaded.
        val checkDrawable: Drawable =
            ListUtils.getDrawable(adapter.fragmentManager, R.drawable.check_social)!!
        checkDrawable.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
        twitterShared!!.setBackground(checkDrawable)
        facebookShared!!.setBackground(checkDrawable)
        linkedinShared!!.setBackground(checkDrawable)
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, adapter.fragmentManager)
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, adapter.fragmentManager)
        // The menu icon's background is set from more_dots through AppUtils, with fragmentManager
        // passed as the context.
        AppUtils.setTintedImageBackground(adapter.fragmentManager, menu_campaign, R.drawable.more_dots)
    }
}
