/*
 * Abstract data binding for a feed item row. Most view fields are handed in through the
 * constructor's arguments, and the rest are found afterwards by id under the root view, so those
 * can be null when the inflated layout lacks the id. The feed model, fragment, image loader and
 * image-click callback go in through abstract setters implemented by the subclass. Three fields
 * (headerLayout, actionLayout, menuLayout) hold nested bindings rather than views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import app.awards.filter.FeedAdapter;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;
import com.oblalin.aurora.sfcore.views.SimpplrLinearLayout;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class FeedItemBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular commentCountText;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold commentLabelText;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular countText;
    @NonNull
    public final CustomTextView_Regular dateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final SimpplrLinearLayout footerLayout;
    @NonNull
    public final Group footerGroup;
    @NonNull
    public final SimpplrImageView mediaImage;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular likeCountText;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold likeLabelText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView_Regular subtitleText;
    /**
     * This is a nested binding, not a view; the included layout's views are reached through this
     * object's own fields.
     */
    @NonNull
    public final FilesFeedLayoutBinding headerLayout;
    @NonNull
    public final Group groupView;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final CustomTextView_Semibold titleText;
    @NonNull
    public final ActionLayoutBinding actionLayout;
    @NonNull
    public final MenuLayoutBinding menuLayout;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold nameText;
    @NonNull
    public final CircleImageView secondaryImage;
    @NonNull
    public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular timeText;
    @NonNull
    public final SimpplrImageView shareImage;
    /** A recognition post's views, looked up in the row. */
    public final FeedRecognitionRewardBinding rewardLayout;
    /**
     * Filled by findViewById on root in the constructor. That call searches root and its
     * descendants and yields null for an id the layout lacks, so each of these must be
     * null-checked before use.
     */
    public final android.widget.TextView commentTextView;
    public final android.widget.TextView likeCount;
    public final ImageView likeDImage;
    public final View layoutCommentFailed;
    public final android.widget.TextView lastComment;
    public final View shimmer;
    public final View groupLastComment;
    public final View viewGroup2;
    public final android.widget.TextView textViewUserName;
    public static final int LAYOUT_VERSION = 0;

    /**
     * Binding variables kept as plain mutable fields. Nothing in this class reads them, and
     * nothing rebinds when they are assigned directly.
     */
    @SuppressWarnings("NullableProblems")
    public com.squareup.picasso.Picasso imageLoader;
    @SuppressWarnings("NullableProblems")
    public ImagesClickCallback imagesClickCallback;
    @SuppressWarnings("NullableProblems")
    public FeedItem2 feedModel;
    public com.oblalin.aurora.zeus.navigation_drawer.FeedListener feedListener;
    @SuppressWarnings("NullableProblems")
    public Boolean isPinned;

    /**
     * Argument order differs from field order, and several neighbours share a type, such as the
     * Group arguments and the CustomTextView_Regular and CustomTextView_Semibold texts. Swapped
     * arguments therefore compile but wire the wrong view.
     */
    public FeedItemBinding(
            final Object context, final  View root,
             final CustomTextView_Semibold titleText,
             final CustomTextView_Regular subtitleText,
             final ImageView avatarImage,
             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular timeText,
             @NonNull
             final FilesFeedLayoutBinding headerLayout,
             final Group groupView,

             @NonNull
             final CircleImageView profileImage,
             @NonNull
             final ActionLayoutBinding actionLayout,
             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular countText,
             final View dividerView,
             final CircleImageView secondaryImage,

             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold nameText,

             final ConstraintLayout rootLayout,
             final CustomTextView_Regular dateText,
             final SimpplrImageView mediaImage,
             final SimpplrLinearLayout footerLayout,
             final SimpplrImageView shareImage,

             @NonNull
             final MenuLayoutBinding menuLayout,

             @NonNull
             final View dividerView2,

             final Space space,

             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular likeCountText,
             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold likeLabelText,
             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular commentCountText,
             final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold commentLabelText,

             @NonNull
             final Group footerGroup,

             @NonNull
             final Group group1,

             @NonNull
             final Group group2) {
        // Three observable slots are reserved, so the subclass may register up to three Observable
        // or LiveData objects under local ids 0 to 2.
        super(context, root, 3);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.headerLayout = headerLayout;
        this.groupView = groupView;
        this.profileImage = profileImage;
        this.actionLayout = actionLayout;
        this.countText = countText;
        this.secondaryImage = secondaryImage;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.mediaImage = mediaImage;
        this.footerLayout = footerLayout;
        this.shareImage = shareImage;
        this.menuLayout = menuLayout;
        this.dividerView = dividerView;
        this.likeCountText = likeCountText;
        this.likeLabelText = likeLabelText;
        this.commentCountText = commentCountText;
        this.commentLabelText = commentLabelText;
        this.footerGroup = footerGroup;
        // Runs after the argument fields are set and relies on root being non-null; a null root
        // throws NullPointerException here. The reward wrapper is built from whatever findViewById
        // returns, null included.
        this.rewardLayout = new FeedRecognitionRewardBinding(root.findViewById(com.simpplr.cb.envestnet.R.id.rewardLayout));
        this.commentTextView = root.findViewById(com.simpplr.cb.envestnet.R.id.commentTextView);
        this.likeCount = root.findViewById(com.simpplr.cb.envestnet.R.id.likeCount);
        this.likeDImage = root.findViewById(com.simpplr.cb.envestnet.R.id.likeDImage);
        this.layoutCommentFailed = root.findViewById(com.simpplr.cb.envestnet.R.id.layoutCommentFailed);
        this.lastComment = root.findViewById(com.simpplr.cb.envestnet.R.id.lastComment);
        this.shimmer = root.findViewById(com.simpplr.cb.envestnet.R.id.shimmer);
        this.groupLastComment = root.findViewById(com.simpplr.cb.envestnet.R.id.groupLastComment);
        this.viewGroup2 = root.findViewById(com.simpplr.cb.envestnet.R.id.viewGroup2);
        this.textViewUserName = root.findViewById(com.simpplr.cb.envestnet.R.id.textViewUserName);
    }

    /**
     * Abstract setters and getters; their storage and rebinding live in the subclass.
     */
    public abstract void setFeedModel(@Nullable FeedItem2 feedModel);

    public abstract void setFragment(@Nullable FeedFragment fragment);

    public abstract void setImageLoader(@SuppressWarnings("NullableProblems") com.squareup.picasso.Picasso imageLoader);

    public abstract void setCallback(ImagesClickCallback callback);

    /**
     * This class has no fragment field, so getFragment can only return what the subclass keeps.
     */
    public abstract FeedFragment getFragment();

    public abstract ImagesClickCallback getCallback();
}
