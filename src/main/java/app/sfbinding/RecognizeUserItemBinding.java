package app.sfbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.squareup.picasso.Picasso;

/**
 * A person row of the recognition people pickers: picture, name and title, and a check while the
 * person is selected. mPeopleItem, mPicasso and mIsItemSelected are its bound variables.
 */
public abstract class RecognizeUserItemBinding extends ViewDataBinding {
    public final View itemContainer;
    public final ImageView profileImage;
    public final TextView nameText;
    public final TextView titleText;
    public final ImageView checkImage;

    public PeopleItem mPeopleItem;
    public Picasso mPicasso;
    public Boolean mIsItemSelected;

    protected RecognizeUserItemBinding(Object bindingComponent, View root, View itemContainer,
            ImageView profileImage, TextView nameText, TextView titleText, ImageView checkImage) {
        super(bindingComponent, root, 0);
        this.itemContainer = itemContainer;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.checkImage = checkImage;
    }

    public abstract void setPicasso(Picasso picasso);

    public abstract void setIsItemSelected(Boolean isItemSelected);
}
