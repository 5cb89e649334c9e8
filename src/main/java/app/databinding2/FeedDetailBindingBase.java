/*
 * Declares the views and bound values of a feed post's detail page for a subclass to fill. The
 * constructor takes every view ready-made, including three nested bindings, and subclasses must
 * implement the callback and view model setters. The callback, image request and view model fields
 * are public, so they can also be set directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.recognition2.RecognitionViewModel;
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback;
import com.squareup.picasso.c0_2;

/**
 * A feed post's detail page: the post with its attachments, images and files, its actions and
 * replies, and the reply box. The view model's award selections are observed under local field
 * id 0.
 */
public abstract class FeedDetailBindingBase extends ViewDataBinding {
    public final AttachmentsIncludeBinding attachmentsPreview;
    public final ConstraintLayout attachmentsView;
    public final LinearLayout postActionLayout;
    public final FilesFeedLayoutBinding filesFeedLayout;
    public final ActionLayoutBinding imagesVideoLayout;
    public final LinearLayout bottomlayout;
    public final ConstraintLayout contentdetailContainerLayout;

    public ImagesClickCallback callback;
    public c0_2 imageRequest;
    public RecognitionViewModel viewModel;

    protected FeedDetailBindingBase(Object bindingComponent, View root,
            AttachmentsIncludeBinding attachmentsPreview, ConstraintLayout attachmentsView,
            LinearLayout postActionLayout, FilesFeedLayoutBinding filesFeedLayout,
            ActionLayoutBinding imagesVideoLayout, LinearLayout bottomlayout,
            ConstraintLayout contentdetailContainerLayout) {
        // Reserves one observable local field for the subclass to track.
        super(bindingComponent, root, 1);
        this.attachmentsPreview = attachmentsPreview;
        this.attachmentsView = attachmentsView;
        this.postActionLayout = postActionLayout;
        this.filesFeedLayout = filesFeedLayout;
        this.imagesVideoLayout = imagesVideoLayout;
        this.bottomlayout = bottomlayout;
        this.contentdetailContainerLayout = contentdetailContainerLayout;
    }

    public abstract void setCallback(ImagesClickCallback callback);

    public abstract void setViewModel(RecognitionViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so values reach the binding only through the typed setters or
        // the public fields.
        return false;
    }
}
