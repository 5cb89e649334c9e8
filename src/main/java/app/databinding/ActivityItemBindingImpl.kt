/*
 * Binds one activity feed entry to its views: the giver's name and profile image, a sentence
 * naming the recipients, the message area's visibility, the award icon, and an included
 * attachments preview. Each typed setter stores its value, sets a dirty bit under the instance
 * lock and requests a rebind. executeBindings then takes all pending bits at once and updates only
 * the views whose mask matches; bit 0x80, set by invalidateAll, is part of every mask. Clicks are
 * routed through _internalCallbackOnClick to the activity list callback. The included header
 * binding shares this binding's lifecycle owner, invalidation and pending state, and it is
 * executed at the end of every pass.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.awards.uiUtils
import app.awards.setAwardIcon
import app.binding.AttachmentsPreviewLayoutBinding
import theme.ThemeColors
import app.util.ListUtils
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.recognition_hub.generated.callback.OnClickListener

/**
 * Implements AwardDetailBinding over a 15-slot view array and receives click dispatches as an
 * OnClickListener.Listener.
 */
class ActivityItemBindingImpl : AwardDetailBinding, OnClickListener.Listener {

    /**
     * mapBindings walks the view tree and fills 15 slots from the tagged views, the included
     * layout listed in sIncludes and the ids listed in sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds)
    )

    /**
     * Casts each slot to the view type the superclass expects; slot 7 is the included attachments
     * preview and slots 8 to 14 are the views found by id.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[7] as AttachmentsPreviewLayoutBinding,
        bindings[8] as ConstraintLayout,
        bindings[6] as CustomTextView_Semibold,
        bindings[3] as ConstraintLayout,
        bindings[13] as FlexBoxLayout,
        bindings[1] as ImageView,
        bindings[12] as FrameLayout,
        bindings[4] as CircleImageView,
        bindings[0] as ConstraintLayout,
        bindings[14] as CustomTextView_Regular,
        bindings[5] as CustomTextView_Semibold,
        bindings[10] as CustomTextView_Regular,
        bindings[11] as CustomTextView_Regular,
        bindings[9] as CustomTextView_Semibold,
        bindings[2] as CustomTextView_Semibold
    ) {

        // Links headerView to this binding as its container.
        setContainedBinding(this.headerView)
        // Clears the binding tags that marked these views, now that they are mapped into fields.
        this.titleText.setTag(null)
        this.contentLayout.setTag(null)
        this.awardImage.setTag(null)
        this.profileImage.setTag(null)
        this.footerLayout.setTag(null)
        this.dateText.setTag(null)
        this.typeText.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so the root can be mapped
        // back to it.
        root.setTag(R.id.dataBinding, this)
        // listeners
        mCallback203 = z_2(this, 1, 2)
        mCallback205 = z_2(this, 3, 2)
        mCallback204 = z_2(this, 2, 2)
        // Runs after the callback fields are assigned, because the full pass it requests sets them
        // as click listeners.
        invalidateAll()
    }

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 header field, 0x2 activityItem, 0x4
     * activityListCallback, 0x8 awardDetail, 0x10 imageLoader, 0x20 imagesClickCallback, 0x80 full
     * rebind.
     */
    var mDirtyFlags: Long = -1
    val mCallback203: z_2
    val mCallback205: z_2
    val mCallback204: z_2

    override fun invalidateAll() {
        // Overwrites rather than ORs, leaving only 0x80, which every mask in executeBindings
        // includes, so all views are updated.
        synchronized(this) { mDirtyFlags = 0x80L }
        this.headerView.invalidateAll()
        requestRebind()
    }


    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included header observes the same lifecycle owner as this binding.
        this.headerView.lifecycleOwner = lifecycleOwner
    }

    /**
     * Reports pending work if this binding has any bit set or the header has its own pending
     * bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerView.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Only local field 0, the included header, is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeIncludedLayout0(`object` as AttachmentsPreviewLayoutBinding?, fieldId)
        }
        return false
    }

    private fun onChangeIncludedLayout0(
        includedLayout0: AttachmentsPreviewLayoutBinding?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 marks bit 0x1; returning true tells ViewDataBinding to request a rebind,
        // and false ignores the change.
        when (fieldId) {
            0 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
                return true
            }
        }
        return false
    }


    /**
     * Every typed setter follows the same pattern: store the value, OR its own bit under the lock,
     * notify its property id, request a rebind. Bit 0x8 is tested only by the award icon masks.
     */
    override fun setAwardDetail(awardDetail: AwardDetail?) {
        this.mAwardDetail = awardDetail
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8 }
        notifyPropertyChanged(13)
        requestRebind()
    }

    /**
     * Bit 0x4 is in no executeBindings mask. The click handler reads mActivityListCallback when a
     * click happens, so a new callback needs no view update.
     */
    override fun setActivityListCallback(activityListCallback: IActivityListCallback?) {
        this.mActivityListCallback = activityListCallback
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4 }
        notifyPropertyChanged(25)
        requestRebind()
    }

    override fun setImagesClickCallback(imagesClickCallback: ImagesClickCallback?) {
        this.mImagesClickCallback = imagesClickCallback
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(72)
        requestRebind()
    }

    override fun setActivityItem(activityItem: ActivityItem?) {
        this.mActivityItem = activityItem
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
        notifyPropertyChanged(120)
        requestRebind()
    }

    override fun setImageLoader(imageLoader: c0_2?) {
        this.mImageLoader = imageLoader
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(150)
        requestRebind()
    }

    // Variables arrive through the typed setters; nothing sets them by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false


    override fun executeBindings() {
        var awardIconMImageLoader: c0_2? = null
        var awardIconMAwardIconProfile: String? = null
        var companionTextString: String? = null
        var activityItemMRecipients: List<PeopleItem>? = null
        var awardIcon: String? = null
        var peopleItemName: String? = null
        var activityItemMessage: String? = null
        var peopleItem: PeopleItem? = null
        var contentLayoutAndroidxDatabindingViewDataBindingSafeUnboxInt0: Int = 0
        var peopleItemImg: String? = null
        var flag1: Boolean = false
        var awardDetailMIsDefaultIcon: Boolean? = null
        var awardIconTxtRcnitnnBndng: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxAwardIconProfile: Boolean = false
        var activityItemAttachments: ArrayList<FileItem>? = null
        var dirtyFlags: Long = 0
        // Takes and clears the bits in one locked step, so a setter running during this pass marks
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Fields are read once into locals so the whole pass works from one consistent set of
        // values.
        val activityItem = this.mActivityItem
        val awardDetail = this.mAwardDetail
        val imageLoader = this.mImageLoader
        val imagesClickCallback = this.mImagesClickCallback

        // 0x92 covers activityItem (0x2), imageLoader (0x10) and a full rebind (0x80); imageLoader
        // is included because the profile image load below needs the giver's img.
        if ((dirtyFlags.and(0x92L)) != 0L) {


            // Recipient text and message visibility are recomputed only when the item changes or
            // on a full rebind.
            if ((dirtyFlags.and(0x82L)) != 0L) {


                if (activityItem != null) {
                    // read activityItem.recipients
                    activityItemMRecipients = activityItem.recipients
                    // read activityItem.message
                    activityItemMessage = activityItem.message
                    activityItemAttachments = activityItem.attachments
                }


                val oneRecipientNRecCol = 1
                val twoRecipientNRecCol = 2
                val threeRecipientNRecCol = 3

                val context = root.context
                val txtRecognitionGiven = ""
                companionTextString = txtRecognitionGiven


                // A null recipients list leaves the text empty; a list of any size is handled by
                // the count cases below.
                if (activityItemMRecipients != null) {
                    val recipientsCount = activityItemMRecipients.size
                    when (recipientsCount) {
                        0 -> {
                            // No recipients: keep the empty text
                        }

                        oneRecipientNRecCol -> {
                            // Only one recipient: show their name
                            val recipientName = activityItemMRecipients[0].name
                            companionTextString = recipientName ?: txtRecognitionGiven
                        }

                        // In this branch and the two after it, a null name is concatenated as the
                        // text null, while the single-recipient branch falls back to the empty
                        // text.
                        twoRecipientNRecCol -> {
                            // Two recipients: show "Name1 and Name2"
                            companionTextString =
                                activityItemMRecipients[0].name +
                                        " " + context.getString(R.string.common_and) +
                                        " " + activityItemMRecipients[1].name
                        }

                        threeRecipientNRecCol -> {
                            // Three recipients: show "Name1, Name2 and Name3"
                            companionTextString =
                                activityItemMRecipients[0].name + ", " +
                                        activityItemMRecipients[1].name + " " +
                                        context.getString(R.string.common_and) + " " +
                                        activityItemMRecipients[2].name

                        }

                        else -> {
                            // More than three recipients: show "Name1, Name2, Name3 and X others"
                            val combinedNames =
                                activityItemMRecipients[0].name + ", " +
                                        activityItemMRecipients[1].name + ", " +
                                        activityItemMRecipients[2].name + " " +
                                        context.getString(R.string.common_and) + " " +
                                        (recipientsCount - threeRecipientNRecCol)

                            // Example with five recipients A to E: combinedNames is "A, B, C
                            // <common_and> 2", since 5 - 3 = 2, and it becomes the format argument
                            // of recognition_other_plural.
                            companionTextString = context.getString(R.string.recognition_other_plural, combinedNames)

                        }
                    }
                }


                val message: String? = activityItemMessage
                // The boolean that okio.v.J returns for the message alone decides whether
                // contentLayout is shown.
                val flag = okio.v.J(message)


                if (flag) {
                    flag1 = true
                    dirtyFlags = dirtyFlags or 2048L
                } else {
                    flag1 = false
                    dirtyFlags = dirtyFlags or 1024L
                }

                // true gives VISIBLE and false gives GONE, so a hidden content layout takes up no
                // space.
                if (flag1) {
                    contentLayoutAndroidxDatabindingViewDataBindingSafeUnboxInt0 = View.VISIBLE
                } else {
                    contentLayoutAndroidxDatabindingViewDataBindingSafeUnboxInt0 = View.GONE
                }

            }


            // The giver is read on any 0x92 change, because the profile image needs its img even
            // when only the image loader changed.
            if (activityItem != null) {
                // read activityItem.giver
                peopleItem = activityItem.giver
            }


            // The name is read only on item changes, because dateText, which shows it, is updated
            // only under 0x82.
            if ((dirtyFlags.and(0x82L)) != 0L) {

                if (peopleItem != null) {
                    // read activityItem.giver.name
                    peopleItemName = peopleItem.name
                }
            }

            if (peopleItem != null) {
                // read activityItem.giver.img
                peopleItemImg = peopleItem.img
            }
        }
        // 0x88 covers awardDetail changes and a full rebind.
        if ((dirtyFlags.and(0x88L)) != 0L) {

            if (awardDetail != null) {
                // read awardDetail.isDefaultIcon
                awardDetailMIsDefaultIcon = awardDetail.isDefaultIcon
                // read awardDetail.awardIcon
                awardIcon = awardDetail.awardIcon
            }


            // A null awardDetail or a null awardIcon leaves an empty string, so setAwardIcon below
            // always gets a non-null string.
            if (awardIcon != null) {
                androidxDatabindingViewDataBindingSafeUnboxAwardIconProfile = true
            } else {
                androidxDatabindingViewDataBindingSafeUnboxAwardIconProfile = false
            }
            if ((dirtyFlags.and(0x88L)) != 0L) {

                if (androidxDatabindingViewDataBindingSafeUnboxAwardIconProfile) {
                    dirtyFlags = dirtyFlags or 512L
                } else {
                    dirtyFlags = dirtyFlags or 256L
                }
            }

            if (androidxDatabindingViewDataBindingSafeUnboxAwardIconProfile) {
                awardIconTxtRcnitnnBndng = awardIcon
            } else {
                awardIconTxtRcnitnnBndng = ""
            }
        }

        // Applies the item-derived values: the header's attachments, contentLayout visibility, the
        // giver's name in dateText and the recipient text in typeText.
        if ((dirtyFlags.and(0x82L)) != 0L) {

            headerView.setAttachments(activityItemAttachments)
            this.contentLayout.visibility = contentLayoutAndroidxDatabindingViewDataBindingSafeUnboxInt0
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, peopleItemName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(typeText, companionTextString)
        }

        // A new image loader is handed to the header.
        if ((dirtyFlags.and(0x90L)) != 0L) {

            headerView.setImageRequest(imageLoader)
        }

        // A new images click callback is handed to the header.
        if ((dirtyFlags.and(0xa0L)) != 0L) {

            headerView.setCallback(imagesClickCallback)
        }

        // Only a full rebind sets the click listeners and the title colour, since none of them
        // depends on a variable.
        if ((dirtyFlags.and(0x80L)) != 0L) {

            this.titleText.setOnClickListener(mCallback205)
            this.titleText.setTextColor(ThemeColors.primaryText())
            this.profileImage.setOnClickListener(mCallback203)
            this.dateText.setOnClickListener(mCallback204)
        }

        if ((dirtyFlags.and(0x88L)) != 0L) {

            setAwardIcon(
                awardImage,
                awardIconTxtRcnitnnBndng!!,
                awardDetailMIsDefaultIcon
            )
        }

        // Reloads the profile image when the item or the loader changes; the grey tint and the
        // grey placeholder drawable are looked up again on each such pass.
        if ((dirtyFlags.and(0x92L)) != 0L) {
            awardIconMAwardIconProfile = peopleItemImg
            awardIconMImageLoader = imageLoader

            val colorFromResourceAppCompatResourcesGetProfile: Int
            val drawableAndroidxDatabindingViewDataBindingSafeUnboxAwardIconProfile: Drawable?


            // read ViewDataBinding.getColorFromResource(profileImage, R.color.systemgrey2)
            colorFromResourceAppCompatResourcesGetProfile = ViewDataBinding.getColorFromResource(
                this.profileImage,
                R.color.systemgrey2
            )

            val profileImgContext = this.profileImage.context

            drawableAndroidxDatabindingViewDataBindingSafeUnboxAwardIconProfile =
                ListUtils.getDrawable(
                    profileImgContext,
                    R.drawable.profile_redesign_placeholder_grey
                )



            uiUtils.loadImageOrPlaceholder(
                this.profileImage,
                awardIconMAwardIconProfile,
                awardIconMImageLoader,
                colorFromResourceAppCompatResourcesGetProfile,
                drawableAndroidxDatabindingViewDataBindingSafeUnboxAwardIconProfile
            )
        }
        // The header binding is executed on every pass, whatever this binding's bits, so its own
        // pending changes are applied too.
        ViewDataBinding.executeBindingsOn(headerView)
    }

    /**
     * sourceId picks the action: 1 and 2 open the giver's profile by peopleId, and 3 starts a
     * comment on the item. When no callback is set, every case does nothing.
     */
    override fun _internalCallbackOnClick(
        sourceId: Int,
        callbackArg_0: View?
    ) {

        when (sourceId) {
            1 -> run {
                val activityItem: ActivityItem? = mActivityItem
                val activityListCallback: IActivityListCallback? = mActivityListCallback


                // A null callback, item or giver ends the click with no action.
                if (activityListCallback != null) {
                    if (activityItem != null) {
                        val giver = activityItem.giver
                        if (giver != null) {
                            activityListCallback.openProfileScreen(giver.peopleId)
                        }
                    }
                    return
                }
                return
            }

            2 -> run {
                val activityItem: ActivityItem? = mActivityItem
                val activityListCallback: IActivityListCallback? = mActivityListCallback

                if (activityListCallback != null) {
                    if (activityItem != null) {
                        // read activityItem.giver
                        val peopleItem: PeopleItem? = activityItem.giver
                        if (peopleItem != null) {

                            activityListCallback.openProfileScreen(peopleItem.peopleId)
                        }
                    }
                    return
                }
                return
            }


            3 -> run {
                val activityItem: ActivityItem? = mActivityItem
                val activityListCallback: IActivityListCallback? = mActivityListCallback


                if (activityListCallback != null) {
                    // Needs mActivityItem to be set whenever a callback exists; if the item is
                    // null, !! throws a NullPointerException.
                    activityListCallback.comment(activityItem!!)
                    return
                }
                return
            }
        }
    }

    companion object {

        /**
         * 15 slots; the root layout (slot 0) includes attachments_preview_layout, which goes into
         * slot 7.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(15)
            sIncludes.setIncludes(
                0,
                arrayOf("attachments_preview_layout"),
                intArrayOf(7),
                intArrayOf(R.layout.attachments_preview_layout)
            )
            // Views without binding tags are found by id and put into slots 8 to 14, which the
            // private constructor casts to their types.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.awardTop, 8)
            sViewsWithIds.put(R.id.txtRecognitionTitle, 9)
            sViewsWithIds.put(R.id.txtRecognitionDate, 10)
            sViewsWithIds.put(R.id.txtRecognitionDesc, 11)
            sViewsWithIds.put(R.id.peopleContainer, 12)
            sViewsWithIds.put(R.id.flexboxLayout, 13)
            sViewsWithIds.put(R.id.txtPeopleMessage, 14)
        }

    }


}
