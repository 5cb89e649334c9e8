/*
 * Wraps a recognition activity row. The constructor finds each child view once, builds the
 * included award card and comments block as nested bindings, and wires click handling before any
 * data arrives. The adapter then hands in the item, callback, image-click callback and Picasso
 * through the setters, which only store them. Clicks read the item and callback at the moment they
 * happen, so setters called after construction still take effect. The award card's setAward is the
 * one step here that changes a view.
 */
package app.databinding2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import app.awards.setAwardIcon
import app.binding.StaticLayoutBinding
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/**
 * Row of the type-1 recognition activity list (layout/sf_list_item_rh_activity_item). The adapter
 * fills the card; the award set on [rewardLayout] shows its icon.
 */
open class ActivityItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    StaticLayoutBinding(bindingComponent, root) {
    /**
     * Nested binding built on the included view with id rewardLayout; that view must exist,
     * because the nested constructor looks up its own children on it.
     */
    @JvmField val rewardLayout = RewardLayoutBinding(root.findViewById(R.id.rewardLayout))
    @JvmField val awardComments = AwardCommentsBinding(root.findViewById(R.id.awardComments))
    @JvmField val cheerLayout: View = root.findViewById(R.id.cheerLayout)
    @JvmField val cheerImageView: ImageView = root.findViewById(R.id.cheerImageView)
    @JvmField val cheerCount: TextView = root.findViewById(R.id.cheerCount)
    @JvmField val lastReplyLine: View = root.findViewById(R.id.lastReplyLine)
    @JvmField val lastUserImage: CircleImageView = root.findViewById(R.id.lastUserImage)
    @JvmField val lastUserName: TextView = root.findViewById(R.id.lastUserName)
    @JvmField val lastComment: TextView = root.findViewById(R.id.lastComment)
    @JvmField val totalReplies: TextView = root.findViewById(R.id.totalReplies)
    @JvmField val space: View = root.findViewById(R.id.space)
    @JvmField val groupLastComment: Group = root.findViewById(R.id.groupLastComment)

    /**
     * Read-only from outside. Only setItem changes it, and the click listener below reads it on
     * every tap.
     */
    var item: ActivityItem? = null
        private set
    var callback: IActivityListCallback? = null
        private set
    var imagesClickCallback: ImagesClickCallback? = null
        private set
    var picasso: Picasso? = null
        private set

    init {
        // As a bound row's listeners: a tap on the row or its comment lines opens the item's comments.
        val openComments = View.OnClickListener { item?.let { callback?.comment(it) } }
        // One listener is shared by all three views. If item or callback is still null at tap
        // time, the tap does nothing.
        listOf(root, lastComment, totalReplies).forEach { it.setOnClickListener(openComments) }
    }

    /**
     * Only stores the item; the views are filled elsewhere, and the next tap uses the new value.
     */
    fun setItem(item: ActivityItem?) {
        this.item = item
    }

    fun setCallback(callback: IActivityListCallback?) {
        this.callback = callback
    }

    fun setImagesClickCallback(imagesClickCallback: ImagesClickCallback?) {
        this.imagesClickCallback = imagesClickCallback
    }

    fun setPicasso(picasso: Picasso?) {
        this.picasso = picasso
    }

    /** The award card included in the row. */
    class RewardLayoutBinding(root: View) : StaticLayoutBinding(null, root) {
        @JvmField val recognitionLayout: View = root.findViewById(R.id.recognitionLayout)
        @JvmField val recognitionCardLayout: View = root.findViewById(R.id.recognitionCardLayout)
        @JvmField val imgRecognition: ImageView = root.findViewById(R.id.imgRecognition)
        @JvmField val txtRecognitionTitle: TextView = root.findViewById(R.id.txtRecognitionTitle)
        @JvmField val txtRecognitionDesc: TextView = root.findViewById(R.id.txtRecognitionDesc)
        @JvmField val txtRecognitionDate: TextView = root.findViewById(R.id.txtRecognitionDate)
        @JvmField val peopleContainer: FrameLayout = root.findViewById(R.id.peopleContainer)
        @JvmField val flexboxLayout: FlexBoxLayout = root.findViewById(R.id.flexboxLayout)
        @JvmField val txtRecognitionMessage: TextView = root.findViewById(R.id.txtRecognitionMessage)

        var award: AwardDetail? = null
            private set

        /** Keeps the award and shows its icon (a built-in key unless isDefaultIcon is false). */
        fun setAward(award: AwardDetail?) {
            // Stored before the null checks, so a null award or one without an icon is still kept.
            this.award = award
            val icon = award?.awardIcon
            // With a null award or a null icon, imgRecognition is left showing whatever it showed
            // before.
            if (icon != null) setAwardIcon(imgRecognition, icon, award.isDefaultIcon)
        }
    }

    /** The comments block under the card; this list keeps it hidden. */
    class AwardCommentsBinding(root: View) : StaticLayoutBinding(null, root) {
        /**
         * Only this one view is looked up; the rest of the comments block is not bound here.
         */
        @JvmField val commentsParentLayout: View = root.findViewById(R.id.commentsParentLayout)
    }
}
