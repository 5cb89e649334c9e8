package app.databinding2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.question.ListOfItemsItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.c0_2;

/**
 * A site row of the question site picker (sf_list_item_ques_site_search): its avatar, its name
 * with a lock or mandatory mark, and its member count and category, with the picker's radio.
 */
public abstract class GroupItemBindingBase extends ViewDataBinding {
    public final ImageView imgRadioFill;
    public final LinearLayout layCheckbox;
    public final ConstraintLayout radioFill;
    public final CustomTextView_Regular subtitleText;
    public final ImageView avatarImage;
    public final CustomTextView_Semibold titleText;

    public ListOfItemsItem item;
    public c0_2 picasso;
    public Context context;

    protected GroupItemBindingBase(Object bindingComponent, View root, ImageView imgRadioFill,
            LinearLayout layCheckbox, ConstraintLayout radioFill, CustomTextView_Regular subtitleText,
            ImageView avatarImage, CustomTextView_Semibold titleText) {
        super(bindingComponent, root, 0);
        this.imgRadioFill = imgRadioFill;
        this.layCheckbox = layCheckbox;
        this.radioFill = radioFill;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    /** The site to show; the whole row is bound again. */
    public void setItem(ListOfItemsItem item) {
        this.item = item;
        invalidateAll();
    }

    public abstract void setContext(Context context);

    public abstract void setPicasso(c0_2 picasso);

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
