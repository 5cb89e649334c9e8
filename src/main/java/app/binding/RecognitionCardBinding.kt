/*
 * Binds an ActivityItem to a recognition card showing the award icon and name, a "recognized by"
 * line naming the giver, and a schedule line for recurring items. setImageLoader and invalidateAll
 * set dirty bits under a lock and request a rebind. executeBindings copies and clears the bits,
 * then updates only the views whose inputs changed. A card without a recurring entry shows the
 * giver line and hides the schedule; a recurring one does the reverse. The item is read from the
 * inherited mItem field.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.awards.setAwardIcon
import theme.ThemeColors
import app.core2.ErrorLogger

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.Recurring
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

/**
 * Slot 0 is the card root, slots 1 to 5 and 7 to 9 go to BaseItemBinding, and slots 6 to 10 come
 * from sViewsWithIds.
 */
class RecognitionCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : BaseItemBinding(
    bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[7] as ConstraintLayout,
    bindings[8] as FrameLayout,
    bindings[5] as CustomTextView_Semibold,
    bindings[4] as CustomTextView_Regular,
    bindings[9] as CustomTextView_Semibold,
    bindings[3] as CustomTextView_Regular,
    bindings[2] as CustomTextView_Semibold,
) {

    /**
     * mapBindings fills an 11-slot array from the root view, using sViewsWithIds for slots 6 to
     * 10.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds),
    )

    // Dirty bits: 1 = image loader, 2 = item, 8 = rebind everything
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        this.awardImageView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.title.tag = null
        this.recognizeByView.tag = null
        this.frequencyView.tag = null
        this.awardNameSemibold.tag = null
        root.setTag(R.id.dataBinding, this)
        // Bit 8 is in every mask below, so the first pass also sets the title colour, which no
        // other bit does.
        invalidateAll()
    }

    /**
     * Assigns 8 rather than ORing, since 8 is already inside masks 11, 10 and 8.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Nothing observable is tracked, so this never marks the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 1 falls only in mask 11, so a new loader redraws the award icon but leaves every text
     * alone.
     */
    override fun setImageLoader(imageloader: Picasso?) {
        mImageloader = imageloader
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(150)
        requestRebind()
    }

    /**
     * Masks: 11 (loader, item or all) gates the icon, 10 (item or all) gates texts and
     * visibilities, and 8 gates the title colour. Example: flags 1 after setImageLoader skip the
     * item block but still read item?.award, so the icon is redrawn with the new loader while
     * textDirtyFlags is 0 and no text view is written.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val imageloader: Picasso? = mImageloader
        val item: ActivityItem? = mItem
        var frequencyValue: Int = 0
        var recognizeByVisibility: Int = 0
        var frequencyText: String? = null
        var giverName: String? = null
        var isGiverNameNull: Boolean = false
        var awardNameSemiboldText: String? = null
        var awardImageView_awardImage: String? = null
        var awardImageView_isDefaultIcon: Boolean? = null
        var awardImageView_color: Int = 0

        if ((dirtyFlags and 11L) != 0L) {
            // The colour is fetched on any icon-related change and handed to setAwardIcon below.
            awardImageView_color = kotlinx.coroutines.a0_2.w()
            val itemDirtyFlags = dirtyFlags and 10L
            if (itemDirtyFlags != 0L) {
                val recurring: Recurring? = item?.recurring
                val giver: PeopleItem? = item?.giver

                val giverData: DelegateItem = DelegateItem(
                    opensAt = item!!.recurring?.startDate,
                    frequency = item.recurring?.frequency,
                )
                val opensAt: String? = giverData.opensAt
                val freq: String? = giverData.frequency
                // A schedule is formatted only when both start date and frequency exist; a
                // recurring entry missing its frequency yields an empty frequency text.
                frequencyText = if (opensAt != null && freq != null) {
                    ErrorLogger.formatSchedule(opensAt, freq)
                } else {
                    ""
                }

                val hasNoRecurringItem: Boolean = recurring == null
                giverName = giver?.name
                val bindingBodyMappedExpression = ViewDataBinding.safeUnbox(hasNoRecurringItem)
                isGiverNameNull = giverName == null
                if (itemDirtyFlags != 0L) {
                    dirtyFlags = if (bindingBodyMappedExpression) {
                        dirtyFlags or 0x20L or 128L
                    } else {
                        dirtyFlags or 0x10L or 64L
                    }
                }
                if ((dirtyFlags and 10L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isGiverNameNull) 512L else 256L)
                }
                // 0 is View.VISIBLE and 8 is View.GONE: with no recurring entry the giver line
                // shows and the frequency line hides, and a recurring entry gives the opposite.
                recognizeByVisibility = if (bindingBodyMappedExpression) 0 else 8
                frequencyValue = if (bindingBodyMappedExpression) 8 else 0
            }

            val award: AwardDetail? = item?.award
            // With only the loader bit set the name stays null, but it is never written, because
            // the text block below also needs mask 10.
            awardNameSemiboldText = if ((dirtyFlags and 10L) != 0L && award != null) award.awardName else null
            if (award != null) {
                awardImageView_isDefaultIcon = award.isDefaultIcon
                awardImageView_awardImage = award.awardIcon
            }
        }

        val colorDirtyFlags = dirtyFlags and 8L
        // ThemeColors is read only on a full rebind; the 0 fallback is never applied, since the
        // setter below uses the same mask.
        val primaryTextColor: Int = if (colorDirtyFlags != 0L) ThemeColors.getPrimaryTextColor() else 0
        val textDirtyFlags = dirtyFlags and 10L
        var recognizeByText: String? = null
        if (textDirtyFlags != 0L) {
            // Fills the recognize_by string with the giver's name, or with an empty string when
            // there is no giver or no name, so "null" is never printed.
            recognizeByText = String.format(
                this.recognizeByView.resources.getString(R.string.recognize_by),
                if (isGiverNameNull) "" else giverName
            )
        }

        // Skipped when there is no award or its icon is null, leaving whatever image the view
        // already holds.
        if ((dirtyFlags and 11L) != 0L && awardImageView_awardImage != null) {
            setAwardIcon(
                this.awardImageView,
                awardImageView_awardImage,
                awardImageView_isDefaultIcon,
                awardImageView_color,
                imageloader!!
            )
        }

        if (colorDirtyFlags != 0L) {
            this.title.setTextColor(primaryTextColor)
        }

        // All five updates share the item mask, so texts and their visibilities always change
        // together.
        if (textDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recognizeByView, recognizeByText)
            this.recognizeByView.visibility = recognizeByVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frequencyView, frequencyText)
            this.frequencyView.visibility = frequencyValue
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awardNameSemibold, awardNameSemiboldText)
        }
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views with ids but no expressions, placed at slots 6 to 10 of the 11-slot bindings
         * array.
         */
        init {
            sViewsWithIds.put(R.id.clTop, 6)
            sViewsWithIds.put(R.id.containerForImage, 7)
            sViewsWithIds.put(R.id.peopleContainer, 8)
            sViewsWithIds.put(R.id.tvUsernames, 9)
            sViewsWithIds.put(R.id.separator1, 10)
        }
    }
}
