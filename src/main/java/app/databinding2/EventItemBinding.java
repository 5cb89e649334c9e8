/*
 * Abstract data binding for an event row. It keeps final references to the row's views, which a
 * concrete subclass passes into the constructor, and open fields for the bound content, the click
 * listener, and the selection and favourite flags. How those values reach the views is left to the
 * subclass's implementation of the abstract setters; this class only stores what it is handed.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Bold_Event;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Light_Event_Bottom;

public abstract class EventItemBinding extends ViewDataBinding {
    /**
     * Plain mutable fields with no change tracking in this class, so assigning one directly
     * schedules no rebind here.
     */
    public Boolean isFavorite;

    public ContentEntity content;

    public IRecyclerViewClickListener clickListener;

    public Boolean isSelected;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final FrameLayout badgeLayout;

    @NonNull
    public final ImageView iconImage;

    public final CustomTextView_Regular detailText;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final CustomTextView_Semibold authorText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView_Light_Event_Bottom dateText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final CustomTextView_Semibold statusText;
    public final CustomTextView_Bold_Event eventTitleText;

    /**
     * The first argument goes to ViewDataBinding as its binding component, not as an Android
     * Context. Parameters come in a different order from the field declarations, and titleText is
     * stored as eventTitleText, so a subclass must pass views in this parameter order.
     */
    public EventItemBinding(final Object context, final View root, @NonNull final LinearLayout containerLayout,
                               @NonNull final FrameLayout badgeLayout,
                               @NonNull final ImageView iconImage,

                               @NonNull final ImageView thumbImage,
                               @NonNull final ConstraintLayout rootLayout,
                               final CustomTextView_Light_Event_Bottom dateText,
                               final CustomTextView_Bold_Event titleText,
                               final CustomTextView_Semibold authorText,

                               final CustomTextView_Regular detailText,
                               @NonNull
                               final CustomTextView_Semibold statusText,
                               @NonNull final View dividerView) {
        // Zero observable slots, so this binding registers no Observable or LiveData for change
        // callbacks.
        super(context, root, 0);
        this.containerLayout = containerLayout;
        this.badgeLayout = badgeLayout;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        eventTitleText = titleText;
        this.authorText = authorText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    /**
     * Each setter is abstract, so null handling and rebinding depend on the subclass.
     */
    public abstract void setIsSelected(@Nullable Boolean isSelected);

    public abstract void setContent(@Nullable ContentEntity content);

    public abstract void setClickListener(final IRecyclerViewClickListener clickListener);
}
