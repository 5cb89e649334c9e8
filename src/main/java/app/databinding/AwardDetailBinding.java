/*
 * Binds one award entry. Five variables (the award detail, its activity item, a list callback, an
 * image-click callback and an image loader) each have an m-prefixed field and an abstract setter.
 * Fifteen final fields hold the layout's views, among them an included attachments-preview
 * binding. The views are fixed when the binding is built, while the variables are replaced through
 * the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.AttachmentsPreviewLayoutBinding;
import com.squareup.picasso.c0_2;
import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;

public abstract class AwardDetailBinding extends ViewDataBinding {

    public AwardDetail mAwardDetail;

    public IActivityListCallback mActivityListCallback;

    public ImagesClickCallback mImagesClickCallback;

    public ActivityItem mActivityItem;

    public c0_2 mImageLoader;

    /**
     * Kept as a binding object rather than a plain view, so the included layout's own views are
     * reached through its fields.
     */
    public final AttachmentsPreviewLayoutBinding headerView;

    public final FrameLayout imageFrame;

    public final CircleImageView profileImage;

    public final ImageView awardImage;

    public final CustomTextView_Regular user;

    public final CustomTextView_Semibold dateText;

    public final CustomTextView_Regular txtPostMsg;

    public final CustomTextView_Regular awardCount;

    public final CustomTextView_Semibold pointsTextView;

    public final CustomTextView_Semibold typeText;

    public final ConstraintLayout contentLayout;

    public final FlexBoxLayout expertiseLayout;

    public final ConstraintLayout footerLayout;

    public final CustomTextView_Semibold titleText;

    public final ConstraintLayout rootLay;

    /**
     * The parameter order differs from the field order. Several parameters share a type (rootLay,
     * contentLayout and footerLayout; user, txtPostMsg and awardCount). Passing two of them
     * swapped still compiles but binds the wrong views.
     */
    public AwardDetailBinding(Object _bindingComponent, View _root,
            AttachmentsPreviewLayoutBinding headerView, ConstraintLayout rootLay,
            CustomTextView_Semibold titleText, ConstraintLayout contentLayout,
            FlexBoxLayout expertiseLayout, ImageView awardImage, FrameLayout imageFrame,
            CircleImageView profileImage, ConstraintLayout footerLayout,
            CustomTextView_Regular user, CustomTextView_Semibold dateText,
            CustomTextView_Regular txtPostMsg, CustomTextView_Regular awardCount,
            CustomTextView_Semibold pointsTextView, CustomTextView_Semibold typeText
    ) {
        // Only one observable field slot, number 0, is reserved, so a subclass can watch at most
        // one value for changes.
        super(_bindingComponent, _root, 1);
        this.headerView = headerView;
        this.rootLay = rootLay;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.expertiseLayout = expertiseLayout;
        this.awardImage = awardImage;
        this.imageFrame = imageFrame;
        this.profileImage = profileImage;
        this.footerLayout = footerLayout;
        this.user = user;
        this.dateText = dateText;
        this.txtPostMsg = txtPostMsg;
        this.awardCount = awardCount;
        this.pointsTextView = pointsTextView;
        this.typeText = typeText;
    }

    public abstract void setAwardDetail(AwardDetail awardDetail);

    public abstract void setActivityListCallback(IActivityListCallback activityListCallback);

    public abstract void setImagesClickCallback(ImagesClickCallback imagesClickCallback);

    public abstract void setActivityItem(ActivityItem activityItem);

    public abstract void setImageLoader(c0_2 imageLoader);
}
