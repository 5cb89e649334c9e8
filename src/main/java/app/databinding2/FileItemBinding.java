/*
 * Abstract data binding for a file list row. It holds the row's views as final fields, plus two
 * open fields for the bound item and the click listener; only the click listener has a setter
 * here, and the subclass implements it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class FileItemBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView_Regular nameText;

    /**
     * Public and unobserved, so assigning item directly does not rebind the row.
     */
    public ListOfItems item;

    @NonNull
    public final CustomTextView_Regular sizeText;

    public IRecyclerViewClickListener clickListener;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final CustomTextView_Semibold dateText;
    @NonNull
    public final ImageView badgeImage;

    /**
     * Four ImageView parameters come in a row (icon, thumb, preview, badge). Because they share a
     * type, a swap compiles and binds the wrong image view.
     */
    public FileItemBinding(final Object context, final View root, final CustomTextView_Regular nameText,
                           @NonNull final ImageView iconImage,
                           @NonNull final ImageView thumbImage,
                           @NonNull final ImageView previewImage,
                           @NonNull final ImageView badgeImage,

                           final LinearLayout infoLayout,


                           final CustomTextView_Regular sizeText,
                           final CustomTextView_Semibold dateText) {
        // No observable slots are reserved for this binding.
        super(context, root, 0);

        this.nameText = nameText;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.previewImage = previewImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }

    public abstract void setClickListener(@SuppressWarnings("NullableProblems") IRecyclerViewClickListener clickListener);
}
