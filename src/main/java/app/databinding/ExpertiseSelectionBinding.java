/*
 * Abstract data-binding class for the expertise picker screen. It holds the screen's views, which
 * are handed in already found, and a view model field, and it does no binding work itself.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonSearchBarLayoutBinding;
import app.expertise.ExpertiseViewModel;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * The expertise picker: a searchable list of expertise, the ones selected so far and their count,
 * and the next button; a skeleton while loading and an error layout. Its view model's live values
 * are observed under local field ids 0 to 11.
 */
public abstract class ExpertiseSelectionBinding extends ViewDataBinding {
    /**
     * Each view reference is final and is set once by the constructor from its arguments. Included
     * layouts such as the error, search bar and skeleton are kept as their own bindings.
     */
    public final PullRefreshLayout refreshLayout;
    public final View overlayView;
    public final CustomTextView_Semibold nextButton;
    public final CommonErrorLayoutBinding errorLayout;
    public final CustomTextView_Regular subtitleView;
    public final RecyclerView expertiseRecyclerView;
    public final RecyclerView selectedExpertiseRecyclerView;
    public final ConstraintLayout rootLayout;
    public final CommonSearchBarLayoutBinding searchBarLayout;
    public final CustomTextView_Semibold selectedCountText;
    public final ShimmerSkeletonBinding skeletonLayout;
    public final CustomTextView_Semibold searchQueryText;

    /**
     * This field is not final and stays null until it is assigned. The generic setVariable below
     * never sets it.
     */
    public ExpertiseViewModel viewModel;

    /**
     * Only stores the views; nothing is inflated or bound here.
     */
    public ExpertiseSelectionBinding(Object component, View root, PullRefreshLayout refreshLayout,
            View overlayView, CustomTextView_Semibold nextButton, CommonErrorLayoutBinding errorLayout,
            CustomTextView_Regular subtitleView, RecyclerView expertiseRecyclerView,
            RecyclerView selectedExpertiseRecyclerView, ConstraintLayout rootLayout,
            CommonSearchBarLayoutBinding searchBarLayout, CustomTextView_Semibold selectedCountText,
            ShimmerSkeletonBinding skeletonLayout, CustomTextView_Semibold searchQueryText) {
        // The third argument tells the base class how many local field ids to reserve for
        // observation.
        super(component, root, 12);
        this.refreshLayout = refreshLayout;
        this.overlayView = overlayView;
        this.nextButton = nextButton;
        this.errorLayout = errorLayout;
        this.subtitleView = subtitleView;
        this.expertiseRecyclerView = expertiseRecyclerView;
        this.selectedExpertiseRecyclerView = selectedExpertiseRecyclerView;
        this.rootLayout = rootLayout;
        this.searchBarLayout = searchBarLayout;
        this.selectedCountText = selectedCountText;
        this.skeletonLayout = skeletonLayout;
        this.searchQueryText = searchQueryText;
    }

    /**
     * Returns false for every variable id, so this setter accepts no binding variable. viewModel
     * has to be assigned through its field.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
