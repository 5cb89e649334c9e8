/*
 * Resolves every view of an activity-feed recognition row once, as the binding is constructed,
 * including a nested RewardLayoutBinding over the included award card. The item, activityCallback
 * and picasso properties start null and are plain mutable slots for a caller to fill. Nothing in
 * this class reads those slots or writes to the views. The award card keeps its own award slot in
 * the same way.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.binding.StaticLayoutBinding
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2

/**
 * Row of the recognition activity list (layout/rh_activity_recognition_item): the adapter fills
 * the views; the bound item, callback and image loader are kept for it.
 */
class ListItemRhActivityItemBinding(root: View) : StaticLayoutBinding(null, root) {
    /**
     * Property initialisers run in declaration order during construction, so this nested binding
     * is created before any other lookup, and a missing rewardLayout view fails construction at
     * this point.
     */
    @JvmField val rewardLayout = RewardLayoutBinding(root.findViewById(R.id.rewardLayout))
    /**
     * Each property has a non-null declared type, so a missing id throws as soon as the binding is
     * constructed instead of leaving a null field as the Java bindings here do.
     */
    @JvmField val cheerLayout: View = root.findViewById(R.id.cheerLayout)
    @JvmField val cheerImageView: ImageView = root.findViewById(R.id.cheerImageView)
    @JvmField val cheerCount: TextView = root.findViewById(R.id.cheerCount)
    @JvmField val commentLayout: View = root.findViewById(R.id.commentLayout)
    @JvmField val lastReplyLine: View = root.findViewById(R.id.lastReplyLine)
    @JvmField val lastUserImage: CircleImageView = root.findViewById(R.id.lastUserImage)
    @JvmField val lastUserName: TextView = root.findViewById(R.id.lastUserName)
    @JvmField val lastComment: TextView = root.findViewById(R.id.lastComment)
    @JvmField val totalReplies: TextView = root.findViewById(R.id.totalReplies)
    @JvmField val space: View = root.findViewById(R.id.space)
    @JvmField val groupLastComment: Group = root.findViewById(R.id.groupLastComment)

    /**
     * Null until a caller assigns it; the binding keeps the last value assigned until it is
     * replaced.
     */
    var item: ActivityItem? = null
    var activityCallback: IActivityListCallback? = null
    var picasso: c0_2? = null

    /** The award card included in the row (layout/rh_activity_reward_card). */
    class RewardLayoutBinding(root: View) : StaticLayoutBinding(null, root) {
        /**
         * These lookups run against the card's own root, so the ids are resolved only inside the
         * included card and not across the whole row.
         */
        @JvmField val recognitionLayout: View = root.findViewById(R.id.recognitionLayout)
        @JvmField val layRecognitionHeader: View = root.findViewById(R.id.layRecognitionHeader)
        @JvmField val txtRecognitionName: TextView = root.findViewById(R.id.txtRecognitionName)
        @JvmField val recognitionCard: View = root.findViewById(R.id.recognitionCard)
        @JvmField val txtRecognitionDesc: TextView = root.findViewById(R.id.txtRecognitionDesc)
        @JvmField val txtRecognitionDate: TextView = root.findViewById(R.id.txtRecognitionDate)
        @JvmField val peopleContainer: FrameLayout = root.findViewById(R.id.peopleContainer)
        @JvmField val flexboxLayout: FlexBoxLayout = root.findViewById(R.id.flexboxLayout)
        @JvmField val txtPeopleMessage: TextView = root.findViewById(R.id.txtPeopleMessage)
        @JvmField val txtViewRecognition: TextView = root.findViewById(R.id.txtViewRecognition)

        var award: AwardDetail? = null
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemRhActivityItemBinding {
            // Inflated detached so that the layout root, not the parent, becomes this binding's
            // root.
            val root = inflater.inflate(R.layout.rh_activity_recognition_item, parent, false)
            // The parent may be null here; then nothing is attached even when attachToParent is
            // true.
            if (attachToParent) parent?.addView(root)
            return ListItemRhActivityItemBinding(root)
        }
    }
}
