/*
 * Declares the write-a-post bar's views and variables, while subclasses supply the setters and the
 * binding pass. The views come in through the constructor rather than being looked up here.
 * setVariable refuses every id, so variables reach the binding only through the typed setters.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.awards.ui.QuestionListViewModel;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.squareup.picasso.c0_2;
import ui.error.BaseViewModel;

/**
 * The "write a post" bar above a list: the user's photo and the prompt, between two dividers. The
 * view model's loading state is observed under local field id 0.
 */
public abstract class BaseWritePostBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CircleImageView avatarImage;
    public final CustomTextView_Regular writePostText;
    public final View firstDivider;
    public final View secondDivider;
    public final View footerLayout;

    /**
     * isHighlighted has no setter here; each of the other four has an abstract one.
     */
    public c0_2 imageLoader;
    public Boolean isFavorite;
    public Boolean isSelected;
    public Boolean isHighlighted;
    public QuestionListViewModel viewModel;

    /**
     * Each view is handed in by the subclass, so this class never looks anything up on root.
     */
    protected BaseWritePostBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, CircleImageView avatarImage,
            CustomTextView_Regular writePostText, View firstDivider, View secondDivider,
            View footerLayout) {
        // The last argument is the count of observed local fields, here one.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.writePostText = writePostText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.footerLayout = footerLayout;
    }

    public abstract void setIsFavorite(Boolean isFavorite);

    public abstract void setIsSelected(Boolean isSelected);

    public abstract void setImageLoader(c0_2 imageLoader);

    public abstract void setViewModel(QuestionListViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
