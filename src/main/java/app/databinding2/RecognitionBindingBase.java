/*
 * Keeps the card's views as final fields that a subclass constructor sets once. The class declares
 * no variables, observes no fields (a count of 0) and refuses every id in setVariable, so whatever
 * fills the card writes to these views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * A recognition activity card: the giver's photo and name, the message, the recipients' avatars
 * and an action in the theme colour.
 */
public abstract class RecognitionBindingBase extends ViewDataBinding {
    public final CustomTextView_Semibold actionText;
    public final ConstraintLayout iconLayout;
    /**
     * peopleText is an ImageView, so it takes a drawable rather than text.
     */
    public final ImageView peopleText;
    public final CircleImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final CustomTextView_Semibold titleText;
    public final CustomTextView_Semibold messageText;

    protected RecognitionBindingBase(Object bindingComponent, View root,
            CustomTextView_Semibold actionText, ConstraintLayout iconLayout, ImageView peopleText,
            CircleImageView avatarImage, ConstraintLayout contentLayout,
            CustomTextView_Semibold titleText, CustomTextView_Semibold messageText) {
        super(bindingComponent, root, 0);
        this.actionText = actionText;
        this.iconLayout = iconLayout;
        this.peopleText = peopleText;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Returning false tells a generic caller that no variable was set for this id.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
