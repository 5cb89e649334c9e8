/*
 * Abstract data binding base for one activity-list item: it holds the item's views, which a
 * subclass resolves from the inflated layout, plus three variables (activityItem, imageLoader and
 * mCallback) that the subclass reads when it binds views and handles clicks. Callers hand in the
 * c0_2 value and the callback through the two abstract setters, and a subclass implementation
 * records each one as dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.squareup.picasso.c0_2;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class ActivityItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This class has no setter for it; DashboardActivityBinding reads it both when binding and at
     * click time.
     */
    public ActivityItem activityItem;
    public c0_2 imageLoader;
    public IActivityListCallback mCallback;
    public final CustomTextView_Regular cheerCount;
    public final ImageView cheerImage;
    public final ConstraintLayout cheerLayout;
    public final CustomTextView_Regular commentCount;
    public final ConstraintLayout commentLayout;
    public final Group groupLastComment;
    public final CustomTextView_Regular lastComment;
    public final View lastReplyDivider;
    public final CircleImageView lastUserImage;
    public final CustomTextView_Semibold lastUserName;
    public final AwardDetailBinding recognitionLayout;
    public final Space space;
    public final CustomTextView_Regular totalReplies;

    public ActivityItemBinding(Object obj, View view, CustomTextView_Regular customTextView_Regular, ImageView imageView, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular2, ConstraintLayout constraintLayout2, Group group, CustomTextView_Regular customTextView_Regular3, View view2, CircleImageView circleImageView, CustomTextView_Semibold customTextView_Semibold, AwardDetailBinding awardDetailBinding, Space space, CustomTextView_Regular customTextView_Regular4) {
        // The 1 tells ViewDataBinding to track one observable local field, and
        // DashboardActivityBinding.onFieldChange reacts only to field 0.
        super(obj, view, 1);
        this.cheerCount = customTextView_Regular;
        this.cheerImage = imageView;
        this.cheerLayout = constraintLayout;
        this.commentCount = customTextView_Regular2;
        this.commentLayout = constraintLayout2;
        this.groupLastComment = group;
        this.lastComment = customTextView_Regular3;
        this.lastReplyDivider = view2;
        this.lastUserImage = circleImageView;
        this.lastUserName = customTextView_Semibold;
        // This is an included child binding rather than a view; the subclass registers it with
        // setContainedBinding and forwards variables to it.
        this.recognitionLayout = awardDetailBinding;
        this.space = space;
        this.totalReplies = customTextView_Regular4;
    }

    /**
     * Implementations store the callback, mark it dirty and request a rebind instead of touching
     * views directly.
     */
    public abstract void setCallback(IActivityListCallback iActivityListCallback);

    public abstract void setImageLoader(c0_2 picasso);
}
