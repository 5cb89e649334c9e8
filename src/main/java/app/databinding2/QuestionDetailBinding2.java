/*
 * Holds the question detail page's views and the variables a subclass binds into them. The
 * constructor takes every view and included binding ready-made, and the abstract setters are where
 * a subclass stores a variable and schedules its binding. Two fields are second names for views
 * already passed in, so code using the question list's naming reaches the same body text and
 * attachments binding. setVariable accepts no id, so each variable reaches the binding only
 * through its typed setter.
 */
package app.databinding2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks;
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;
import com.squareup.picasso.Picasso;

import app.binding.BaseContentBinding;
import questiondetail.QuestionDetailViewModel;
import retrofit2.a_2;
import app.ui.ExpandableTextHelper;

/**
 * A question on its detail page: author, site, date, title and body, its linked content and
 * attachments, and the approved answer. The view model's live values are observed under local
 * field ids 0 to 4.
 */
public abstract class QuestionDetailBinding2 extends ViewDataBinding {
    public final ImageView answerIcon;
    public final AnswerIncludeBinding answerLayout;
    public final CustomTextView_Semibold answerLabel;
    public final AttachmentsIncludeBinding attachmentsLayout;
    public final View answerDivider;
    public final BaseContentBinding contentInfoLayout;
    public final CircleImageView authorImage;
    public final SimpplrImageView optionsMenu;
    public final CustomTextView_Regular siteNameView;
    public final CustomTextView_Regular dateView;
    public final CustomTextView_Semibold authorNameView;
    public final CustomTextView_Regular originalQuestionView;
    public final CustomTextView_Regular bodyView;
    public final CustomTextView_Semibold titleView;
    /** The question's text and its images, as the question list binds them. */
    public final android.widget.TextView tvQuesDescription;
    public final AttachmentsIncludeBinding imagesLayout;

    /**
     * These variable fields are public and start null, so any reader must allow for an unset
     * value, including a null mIsOwner, which is a boxed Boolean.
     */
    public Picasso mPicassoRequest;
    public QuestionDetailResponse mQuestionDetail;
    public IExpandableTextViewCallbacks mExpandedTextCallback;
    public QuestionDetailViewModel mViewModel;
    public ImagesClickCallback mImagesCallback;
    public Boolean mIsOwner;
    public Context mContext;
    public a_2 mRetrofitHelper;
    public IQuestionDetailPageCallback mCallback;

    protected QuestionDetailBinding2(Object bindingComponent, View root, ImageView answerIcon,
            AnswerIncludeBinding answerLayout, CustomTextView_Semibold answerLabel,
            AttachmentsIncludeBinding attachmentsLayout, View answerDivider,
            BaseContentBinding contentInfoLayout, CircleImageView authorImage,
            SimpplrImageView optionsMenu, CustomTextView_Regular siteNameView,
            CustomTextView_Regular dateView, CustomTextView_Semibold authorNameView,
            CustomTextView_Regular originalQuestionView, CustomTextView_Regular bodyView,
            CustomTextView_Semibold titleView) {
        // The 5 is the local field count: the base class keeps one listener slot per observed
        // value, so registered ids must stay below it.
        super(bindingComponent, root, 5);
        this.answerIcon = answerIcon;
        this.answerLayout = answerLayout;
        this.answerLabel = answerLabel;
        this.attachmentsLayout = attachmentsLayout;
        this.answerDivider = answerDivider;
        this.contentInfoLayout = contentInfoLayout;
        this.authorImage = authorImage;
        this.optionsMenu = optionsMenu;
        this.siteNameView = siteNameView;
        this.dateView = dateView;
        this.authorNameView = authorNameView;
        this.originalQuestionView = originalQuestionView;
        this.bodyView = bodyView;
        this.titleView = titleView;
        // tvQuesDescription is the same view as bodyView, not a second view, so text set through
        // either name shows in one place.
        this.tvQuesDescription = bodyView;
        // Likewise imagesLayout and attachmentsLayout are one included binding, so a change made
        // through one name is seen through the other.
        this.imagesLayout = attachmentsLayout;
    }

    public abstract void setPicassoRequest(Picasso picassoRequest);

    public abstract void setQuestionDetail(QuestionDetailResponse questionDetail);

    public abstract void clearExpandedTextCallback();

    public abstract void setViewModel(QuestionDetailViewModel viewModel);

    public abstract void setImagesCallback(ImagesClickCallback imagesCallback);

    public abstract void setIsOwner(Boolean isOwner);

    public abstract void setContext(Context context);

    public abstract void setRetrofitHelper(a_2 retrofitHelper);

    public abstract void setQuestionCallback(IQuestionDetailPageCallback callback);

    public abstract void setDateFormatter(ExpandableTextHelper dateFormatter);

    /**
     * Returns false for every id, so a generic variable call sets nothing here, and callers must
     * use the typed setters above.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
