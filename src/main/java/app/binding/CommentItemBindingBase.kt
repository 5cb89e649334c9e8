package app.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.squareup.picasso.Picasso

/**
 * A comment of an award: the author's photo and name, the message, its date and its likes.
 * Setting the comment item rebinds the row; picasso and callback are read when it binds and when
 * the photo or name is tapped.
 */
abstract class CommentItemBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val likeCountText: CustomTextView_Regular,
    @JvmField val likeText: CustomTextView_Semibold,
    @JvmField val iconView: ImageView,
    @JvmField val profileImage: CircleImageView,
    @JvmField val dateText: CustomTextView_Regular,
    @JvmField val messageView: CustomTextView_Regular,
    @JvmField val userName: CustomTextView_Semibold,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField var commentItem: CommentItem? = null
    @JvmField var callback: IActivityListCallback? = null
    @JvmField var picasso: Picasso? = null

    abstract fun setCommentItem(commentItem: CommentItem?)

    abstract fun setCallback(callback: IActivityListCallback?)

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
