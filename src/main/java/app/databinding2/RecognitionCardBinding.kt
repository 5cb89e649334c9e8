/*
 * Sets up a recognition card's views: the theme color and click callbacks on the action text,
 * click callbacks on the avatar and title, the icon layout's visibility, title and message text, a
 * people avatar group and a placeholder avatar. No model is read here; the values passed to the
 * views are null, empty strings or the theme color. Dirty bits only decide which views are
 * touched. The constructor maps 14 views (seven bound, seven id-only through sViewsWithIds),
 * creates three click callbacks and invalidates everything, and only bit 0x20 is ever set in this
 * file.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.generated.callback.OnClickListener
import app.awards.uiUtils
import k5.AvatarGroupUtils
import s3.ThemeColors
import resources.ResourceUtils

class RecognitionCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    objs: Array<Any?>
) : RecognitionBindingBase(bindingComponent, root,
            objs[6] as CustomTextView_Semibold,
            objs[3] as ConstraintLayout,
            objs[1] as ImageView,
            objs[4] as CircleImageView,
            objs[0] as ConstraintLayout,
            objs[5] as CustomTextView_Semibold,
            objs[2] as CustomTextView_Semibold
), OnClickListener.Listener {

    /**
     * invalidateAll sets only 0x20, which falls inside every mask tested below. The 512, 256 and
     * 0x40 bits are ORed only into the local copy inside executeBindings.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Created once in init with source id 1, and attached to avatarImage on the full pass.
     */
    @JvmField
    val mCallback1: z_2

    /**
     * Source id 2, attached to titleText.
     */
    @JvmField
    val mCallback2: z_2

    /**
     * Source id 3, attached to actionText.
     */
    @JvmField
    val mCallback3: z_2

    init {
        this.actionText.setTag(null)
        this.iconLayout.setTag(null)
        this.peopleText.setTag(null)
        this.avatarImage.setTag(null)
        this.contentLayout.setTag(null)
        this.titleText.setTag(null)
        this.messageText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // These are assigned before invalidateAll, so they already exist when the pass that
        // attaches them runs.
        mCallback1 = z_2(this, 1, 3)
        mCallback2 = z_2(this, 2, 3)
        mCallback3 = z_2(this, 3, 3)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var actionTextColor = 0
        var message: String? = null
        var iconVisibility = 0
        // 0x21 covers full invalidation, so on every pass from invalidateAll the icon, title and
        // message are set.
        val iconDirtyFlags = dirtyFlags and 0x21L
        if (dirtyFlags and 0x29L != 0L && iconDirtyFlags != 0L) {
            message = ""
            val isVisible = okio.v.J(null)
            if (iconDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isVisible) 512L else 256L
            }
            // If okio.v.J returns true, visibility is 0 (View.VISIBLE); otherwise it is 8
            // (View.GONE).
            iconVisibility = if (isVisible) 0 else 8
        }
        if (dirtyFlags and 0x20L != 0L) {
            actionTextColor = ThemeColors.getThemeColor()
        }
        val peopleDirtyFlags = dirtyFlags and 0x24L
        if (peopleDirtyFlags != 0L && peopleDirtyFlags != 0L) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        val peopleFlags = 0x24L and dirtyFlags
        // peopleImage is an empty string whenever the people bits are dirty, and null otherwise.
        val peopleImage: String? = if (peopleFlags != 0L) "" else null

        // Listeners and the color are set only on full invalidation, since the callbacks are
        // created once and never replaced.
        if (dirtyFlags and 0x20L != 0L) {
            this.actionText.setOnClickListener(this.mCallback3)
            this.actionText.setTextColor(actionTextColor)
            this.avatarImage.setOnClickListener(this.mCallback1)
            this.titleText.setOnClickListener(this.mCallback2)
        }
        if (dirtyFlags and 0x21L != 0L) {
            this.iconLayout.setVisibility(iconVisibility)
            // The title is cleared to null and the message is set to the empty string assigned
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message)
        }
        if (peopleFlags != 0L) {
            AvatarGroupUtils.bindProfilePictureAvatarGroup(this.peopleText, peopleImage, null)
        }
        if (dirtyFlags and 0x29L != 0L) {
            // No URL or loader is passed, so uiUtils gets only the grey color and the profile
            // placeholder drawable.
            uiUtils.loadImageOrPlaceholder(this.avatarImage, null, null,
                    ViewDataBinding.getColorFromResource(this.avatarImage, R.color.systemgrey2),
                    ResourceUtils.getDrawable(this.avatarImage.getContext(), R.drawable.profile_redesign_placeholder_grey))
        }
    }

    // Click callbacks are created but no handling is bound to them.
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // These id-only views fill slots 7–13 and are not cast into the base class.
            sViewsWithIds.put(R.id.awardTop, 7)
            sViewsWithIds.put(R.id.txtRecognitionTitle, 8)
            sViewsWithIds.put(R.id.txtRecognitionDate, 9)
            sViewsWithIds.put(R.id.txtRecognitionDesc, 10)
            sViewsWithIds.put(R.id.peopleContainer, 11)
            sViewsWithIds.put(R.id.flexboxLayout, 12)
            sViewsWithIds.put(R.id.txtPeopleMessage, 13)
        }
    }
}
