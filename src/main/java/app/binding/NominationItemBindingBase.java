/*
 * Holds the views of one nomination row, which a subclass has already found, plus the item and
 * picasso variables that subclasses bind. setVariable routes id 120 to setItem and id 150 to
 * setPicasso, casting the value to each setter's type. Any other id returns false, so the caller
 * knows the variable was not taken. How setting a variable updates the views is left to the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.c0_2;

/**
 * Base of the recognition hub's nomination row (recognition_hub_dashboard_nominations_list_item):
 * the award and its icon, the period, who can win, and the person who asked for nominations.
 */
public abstract class NominationItemBindingBase extends ViewDataBinding {
    public final ImageView awardIconBackground;
    public final ImageView awardIcon;
    public final CustomTextView_Semibold awardContainer;
    public final ConstraintLayout clMessage;
    public final ConstraintLayout rootLayout;
    public final FrameLayout peopleContainer;
    public final CircleImageView profileImage;
    public final CustomTextView_Regular dateFormatTv;
    public final CustomTextView_Semibold awardNameTv;
    public final CustomTextView_Regular locationTv;
    public final CustomTextView_Regular txtNominatePeople;
    public final CustomTextView_Regular txtPeopleMessage;
    public final CustomTextView_Semibold nameTv;
    public final Group userImageAndNameGroup;
    public final Group viewGroup;

    public DelegateItem item;
    public c0_2 picasso;

    protected NominationItemBindingBase(Object bindingComponent, View root,
            ImageView awardIconBackground, ImageView awardIcon, CustomTextView_Semibold awardContainer,
            ConstraintLayout clMessage, ConstraintLayout rootLayout, FrameLayout peopleContainer,
            CircleImageView profileImage, CustomTextView_Regular dateFormatTv,
            CustomTextView_Semibold awardNameTv, CustomTextView_Regular locationTv,
            CustomTextView_Regular txtNominatePeople, CustomTextView_Regular txtPeopleMessage,
            CustomTextView_Semibold nameTv, Group userImageAndNameGroup, Group viewGroup) {
        // Passes 0 as the local field count, so this binding observes no observable fields of its
        // variables.
        super(bindingComponent, root, 0);
        // Each view is stored as given, so a null from a failed lookup in the subclass stays null
        // here.
        this.awardIconBackground = awardIconBackground;
        this.awardIcon = awardIcon;
        this.awardContainer = awardContainer;
        this.clMessage = clMessage;
        this.rootLayout = rootLayout;
        this.peopleContainer = peopleContainer;
        this.profileImage = profileImage;
        this.dateFormatTv = dateFormatTv;
        this.awardNameTv = awardNameTv;
        this.locationTv = locationTv;
        this.txtNominatePeople = txtNominatePeople;
        this.txtPeopleMessage = txtPeopleMessage;
        this.nameTv = nameTv;
        this.userImageAndNameGroup = userImageAndNameGroup;
        this.viewGroup = viewGroup;
    }

    public abstract void setItem(DelegateItem item);

    public abstract void setPicasso(c0_2 picasso);

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value of the wrong type makes the cast throw ClassCastException rather than return
        // false.
        if (variableId == 120) {
            setItem((DelegateItem) value);
            // True is returned even when value is null, since casting null succeeds and the setter
            // still receives it.
            return true;
        }
        if (variableId == 150) {
            setPicasso((c0_2) value);
            return true;
        }
        // Returning false tells the data binding caller that this binding has no variable with
        // that id.
        return false;
    }
}
