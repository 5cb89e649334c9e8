/*
 * Reacts to the end of an image load by changing the views of whichever screen started it. An
 * integer type picks the case, and each case casts target and extra to the classes it expects.
 * Callers must therefore pair the type with matching objects, or the callback throws
 * ClassCastException. onError restores fallback views such as placeholders, file icons or default
 * drawables. onSuccess resizes or reveals views and handles only types 0, 1, 7 and 8.
 */
package adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ListItemViewHolder
import app.callbacks.ManageAwardViewHolder
import app.carousal.CampaignCarouselAdapter
import app.devicetoken.DimensionUtils
import app.ui.AppUtils
import app.ui.ViewUtils
import carousel.CarouselAdapter
import carousel.CarouselItemViewHolder
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Callback
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems
import compat.ResourceHelper
import media.ContentItem
import sitefiles.FileViewHolder
import launchpad.AppItemViewHolder
import links.ExternalLink
import zeusfiles.ZeusFileItemViewHolder

class ImageLoadCallback: Callback {

    private val type: Int
    private val target: Any
    private val extra: Any

    /**
     * Takes extra before target. Kotlin picks the other constructor whenever the second argument
     * is statically a RecyclerView.ViewHolder, because that parameter type is more specific than
     * Any, so a holder passed second always becomes target.
     */
    constructor(type: Int, extra: Any, target: Any) {
        this.type = type
        this.extra = extra
        this.target = target
    }

    /**
     * AppsAdapter calls this as (0, holder, adapter), giving target the AppViewHolder and extra
     * the AppsAdapter.
     */
    constructor(type: Int, target: RecyclerView.ViewHolder, extra: Any) {
        this.type = type
        this.target = target
        this.extra = extra
    }

    /**
     * Types 1 and 8 read the fragment from extra and the data from target, the reverse of most
     * other cases. Any type outside 0 to 8 falls to the last branch, which expects a
     * ZeusFileItemViewHolder.
     */
    override fun onError(e: Exception?) {
        when (type) {
            0 -> (target as AppViewHolder).binding.placeholder.visibility =
                View.VISIBLE
            1 -> (extra as ReplyFragment).let { frag ->
                frag.attachmentIcon3.visibility = View.GONE
                frag.actionsLayout.visibility = View.VISIBLE
                frag.setLinkPreview(target as ExternalLink, false)
            }
            // Swaps the failed preview for a generic file icon labelled with the item's extension
            // text. The last branch does the same for the other file holder.
            2 -> (target as FileViewHolder).let {
                ViewUtils.hideView(it.binding.imageFilePreview)
                ViewUtils.showView(it.binding.imageFilePreviewFile)
                ViewUtils.showView(it.binding.fileExtension)
                it.binding.fileExtension.text = (extra as ListOfItems).textForFileExtension
            }
            // For types 3 and 4, extra is the fallback Drawable shown in place of the failed
            // profile picture.
            3 -> (target as ListItemViewHolder).binding.profileImage.setImageDrawable(extra as Drawable)
            4 -> (target as ManageAwardViewHolder).binding.profileImage.setImageDrawable(extra as Drawable)
            // Shows the app's name from extra and marks the binding visible, so the item stays
            // readable without its image.
            5 -> (target as AppItemViewHolder).let {
                it.binding.appName.text = (extra as ListOfApp).name
                it.binding.setVisible(true)
            }
            // Here target is the ImageView itself, and its background becomes a fixed drawable
            // read with the carousel adapter's context.
            6 -> (target as ImageView).let {
                it.visibility = View.VISIBLE
                it.background = ResourceHelper.getDrawable((extra as CampaignCarouselAdapter).context,
                    R.drawable.external_carousal)
            }
            7 -> (target as CarouselItemViewHolder).binding.placeholder.visibility =
                View.VISIBLE
            8 -> (extra as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).let { frag ->
                frag.linkImagePreview.visibility = View.GONE
                frag.commentLayout.visibility = View.VISIBLE
                frag.setVideoPreview(target as ContentItem, false)
            }
            else -> (target as ZeusFileItemViewHolder).let {
                ViewUtils.hideView(it.binding.imageFilePreview)
                ViewUtils.showView(it.binding.imageFilePreviewFile)
                ViewUtils.showView(it.binding.fileExtension)
                it.binding.fileExtension.text = (extra as ListOfItems).textForFileExtension
            }
        }
    }

    /**
     * Types with no branch here, 2 to 6 and any other value, do nothing on success.
     */
    override fun onSuccess() {
        when (type) {
            // Lets the image take the full cardHeight with AppUtils.dipToPx(15f) margin on each
            // side and hides the name. AppsAdapter undoes the height, the top and bottom margins
            // and the name on the next bind.
            0 -> (target as AppViewHolder).let {
                it.binding.appImage.visibility = View.VISIBLE
                it.binding.appImage.layoutParams.height = (extra as AppsAdapter).let { ada ->
                    ada.viewModel.cardHeight
                }
                (it.binding.appImage.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    AppUtils.dipToPx(15.0f)
                (it.binding.appImage.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    AppUtils.dipToPx(15.0f)
                (it.binding.appImage.layoutParams as RelativeLayout.LayoutParams).marginStart =
                    AppUtils.dipToPx(15.0f)
                (it.binding.appImage.layoutParams as RelativeLayout.LayoutParams).marginEnd =
                    AppUtils.dipToPx(15.0f)
                it.binding.appName.visibility = View.GONE
            }
            // Types 1 and 8 mirror their onError cases, flipping the same two views the other way
            // and passing true instead of false.
            1 -> (extra as ReplyFragment).let { frag ->
                frag.attachmentIcon3.visibility = View.VISIBLE
                frag.actionsLayout.visibility = View.GONE
                frag.setLinkPreview(target as ExternalLink, true)
            }
            // Same resize as type 0 but for a carousel item, with height from CarouselAdapter's
            // view model and margins from DimensionUtils.
            7 -> (target as CarouselItemViewHolder).let { ca ->
                ca.binding.image.visibility = View.VISIBLE
                ca.binding.image.layoutParams.height = (extra as CarouselAdapter).let {
                    it.viewModel.cardHeight
                }
                (ca.binding.image.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    DimensionUtils.dpToPxInt(15.0f)
                (ca.binding.image.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    DimensionUtils.dpToPxInt(15.0f)
                (ca.binding.image.layoutParams as RelativeLayout.LayoutParams).marginStart =
                    DimensionUtils.dpToPxInt(15.0f)
                (ca.binding.image.layoutParams as RelativeLayout.LayoutParams).marginEnd =
                    DimensionUtils.dpToPxInt(15.0f)
                ca.binding.name.visibility = View.GONE
            }

            8 -> (extra as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).let { frag ->
                frag.linkImagePreview.visibility = View.VISIBLE
                frag.commentLayout.visibility = View.GONE
                frag.setVideoPreview(target as ContentItem, true)
            }

        }
    }
}
