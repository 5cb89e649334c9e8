/*
 * Abstract data binding for a links row. It offers a static inflate that builds the concrete
 * subclass from the sf_list_item_home_links_without_image layout, and the content and click
 * listener reach the views through the subclass's setters.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;

public abstract class HomeLinksItemBinding extends ViewDataBinding {
    public ContentEntity content;

    public IRecyclerViewClickListener clickListener;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView_Semibold titleText;
    @NonNull
    public final CustomTextView_Regular subtitleText;

    public HomeLinksItemBinding(final Object context, final View root, @NonNull final View divider,
                                   @NonNull final ConstraintLayout rootLayout,
                                   @NonNull final CustomTextView_Semibold titleText,
                                   @NonNull final CustomTextView_Regular subtitleText) {
        super(context, root, 0);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates without attaching, so parent, if given, only supplies layout parameters, and the
     * caller, for example a RecyclerView adapter, must add the view itself.
     */
    @NonNull
    public static HomeLinksItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.view.ViewGroup parent) {
        // Touching DataBindingUtil makes sure it is initialised.
        DataBindingUtil.getDefaultComponent();
        // The cast holds only if the binding generated for that layout is a HomeLinksItemBinding;
        // otherwise it throws ClassCastException. The null last argument passes no binding
        // component.
        return (HomeLinksItemBinding) ViewDataBinding.inflateInternal(inflater, com.simpplr.cb.envestnet.R.layout.sf_list_item_home_links_without_image, parent, false, null);
    }

    public abstract void setContent(@Nullable ContentEntity content);

    public abstract void setClickListener(final IRecyclerViewClickListener clickListener);
}
