/*
 * Binds one group row to its views: a title with an optional leading icon, a subtitle of member
 * count and category name, and an avatar loaded through uiUtils with a grey placeholder.
 * setContext and setPicasso each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits under the lock and rebuilds only the text part, the image
 * part, or both. The constructor maps six views from the root and calls invalidateAll, so the
 * first pass rebuilds everything. Because context is dereferenced with !! in the text part,
 * setContext must run before any pass that rebuilds text.
 */
package app.databinding2

import app.util.CommonUtils
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import app.awards.uiUtils
import app.util3.SpannableUtils
import resources.ResourceUtils

class GroupItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    objs: Array<Any?>
) : GroupItemBindingBase(bindingComponent, root,
            objs[5] as ImageView,
            objs[4] as LinearLayout,
            objs[0] as ConstraintLayout,
            objs[3] as CustomTextView_Regular,
            objs[1] as ImageView,
            objs[2] as CustomTextView_Semibold
) {

    /**
     * Bits set here are 0x1 for picasso, 0x4 for context and 0x8 for full invalidation; 0x2 is
     * tested by the masks below but not set in this file. The field starts at -1, so every bit
     * counts as dirty until invalidateAll replaces it.
     */
    @JvmField
    var mDirtyFlags = -1L

    init {
        this.radioFill.setTag(null)
        this.subtitleText.setTag(null)
        this.avatarImage.setTag(null)
        this.titleText.setTag(null)
        // Tagging the root with this binding lets the binding be found again from its view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * mapBindings fills six slots; sViewsWithIds places the id-only views at slots 4 and 5, and
     * the rest are found by tag.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * This assigns rather than ORs. 0x8 lies in both the text mask 0xe and the image mask 0xb, so
     * this one bit triggers both parts.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * 0x4 is only in the text mask 0xe, so a new context rebuilds the spans but does not reload
     * the avatar.
     */
    override fun setContext(context: Context?) {
        this.context = context
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    /**
     * 0x1 is only in the image mask 0xb, so a new picasso reloads the avatar and leaves the text
     * alone.
     */
    override fun setPicasso(picasso: c0_2?) {
        this.picasso = picasso
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(150)
        requestRebind()
    }

    /**
     * Nothing is observed, so no field change ever marks this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val picasso = this.picasso
        val item = this.item
        val context = this.context
        // 0xb is 0x8 | 0x2 | 0x1, so the image reloads on full invalidation, bit 0x2, or a new
        // picasso.
        val imageDirtyFlags = 0xbL and dirtyFlags
        var inMandatorySubscription: Boolean? = null
        var title: String? = null
        var listed: Boolean? = null
        var isPrivate: Boolean? = null
        var memberCount: Int? = null
        var categoryName: String? = null
        var imageUrl: String? = null
        if (0xfL and dirtyFlags != 0L) {
            if (dirtyFlags and 0xeL != 0L) {
                var category: Category? = null
                if (item != null) {
                    inMandatorySubscription = item.isInMandatorySubscription
                    title = item.title
                    listed = item.isListed
                    isPrivate = item.isPrivate
                    category = item.category
                    memberCount = item.memberCount
                }
                // When item is null, category stays null, so categoryName is null and later shows
                // as an empty string.
                categoryName = category?.name
            }
            if (imageDirtyFlags != 0L) {
                // The first of the three document ids for which okio.v.H returns true builds the
                // URL. For example, if imgContentDocumentId fails but siteTitleContentDocumentId
                // passes, the site title document is used. item!! throws if item is null here.
                imageUrl = if (okio.v.H(item!!.imgContentDocumentId)) {
                    AppUtils.buildFileUrl(item.imgContentDocumentId)
                } else if (okio.v.H(item.siteTitleContentDocumentId)) {
                    AppUtils.buildFileUrl(item.siteTitleContentDocumentId)
                } else if (okio.v.H(item.contentDocumentId)) {
                    AppUtils.buildFileUrl(item.contentDocumentId)
                } else {
                    var url = item.img
                    val imgFile = item.imgFile
                    // When imgFile has an id, it overrides img, using the version extracted from
                    // its thumbnail.
                    if (imgFile != null && imgFile.id != null) {
                        url = AppUtils.buildFileContentUrl(item.imgFile?.id,
                                AppUtils.extractVersionId(item.imgFile?.thumbnailImg))
                    }
                    url ?: ""
                }
            }
        }
        val textDirtyFlags = dirtyFlags and 0xeL
        var membersText: SpannableString? = null
        var titleSpannable: SpannableString? = null
        if (textDirtyFlags != 0L) {
            AppUtils.tintGray1Drawable(R.drawable.user, context!!)
            val sdkInt = Build.VERSION.SDK_INT
            // 2 is ImageSpan.ALIGN_CENTER, available from API 29
            val userSpan = if (sdkInt >= 29) ImageSpan(context, R.drawable.user, 2)
                    else ImageSpan(context, R.drawable.user)
            // The leading asterisk at index 0 is covered by the user icon through the span 0..1.
            // For example, memberCount 12 and category "Sales" give the icon, then " 12 • Sales".
            val memberCountSpannable = SpannableString("* " + memberCount)
            memberCountSpannable.setSpan(userSpan, 0, 1, 0)
            val separator = SpannableString(" \u2022 ")
            val categorySpannable = SpannableString(categoryName ?: "")
            membersText = SpannableString(SpannableUtils.concatSpannable(
                    SpannableUtils.concatSpannable(memberCountSpannable, separator), categorySpannable))
            // A null isPrivate counts as public and a null listed counts as listed. A private or
            // explicitly unlisted item gets a lock icon; a public, listed item in a mandatory
            // subscription gets the mandatory icon.
            if (isPrivate != true && listed != false) {
                if (inMandatorySubscription == true) {
                    val mandatorySpan = if (sdkInt >= 29) ImageSpan(context, R.drawable.mandatory, 2)
                            else ImageSpan(context, R.drawable.mandatory)
                    // title!! throws when title is null in either icon case; the plain case passes
                    // title through as is.
                    titleSpannable = SpannableString(CommonUtils.concatTwo("* ", title!!))
                    titleSpannable.setSpan(mandatorySpan, 0, 1, 0)
                } else {
                    titleSpannable = SpannableString(title)
                }
            } else {
                val lockSpan = if (sdkInt >= 29) ImageSpan(context, R.drawable.lock, 2)
                        else ImageSpan(context, R.drawable.lock)
                titleSpannable = SpannableString(CommonUtils.concatTwo("* ", title!!))
                titleSpannable.setSpan(lockSpan, 0, 1, 0)
            }
        }
        if (textDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, membersText)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleSpannable)
        }
        if (imageDirtyFlags != 0L) {
            // When imageUrl is empty or loading fails, uiUtils falls back to the systemgrey2 color
            // and the site_40x40 drawable.
            uiUtils.loadImageOrPlaceholder(this.avatarImage, imageUrl, picasso,
                    ViewDataBinding.getColorFromResource(this.avatarImage, R.color.systemgrey2),
                    ResourceUtils.getDrawable(this.avatarImage.getContext(), R.drawable.site_40x40))
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slots 4 and 5 match the LinearLayout and ImageView the constructor casts from
            // objs[4] and objs[5].
            sViewsWithIds.put(R.id.layCheckbox, 4)
            sViewsWithIds.put(R.id.imgRadioFill, 5)
        }
    }
}
