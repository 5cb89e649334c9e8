/*
 * Declares the typed views of the company-value selection layout and builds them from views that
 * are already inflated. A subclass passes the mapped views into the constructor, which stores each
 * one in order. Four more views are looked up by id under root rather than passed in. The static
 * inflate helper goes through DataBindingUtil with the fragment_company_value_common layout, so it
 * returns whatever binding that layout's mapper creates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonSearchBarLayoutBinding;
import app.viewmodel.flow.CompanyValueViewModel;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import androidx.databinding.ViewDataBinding;

/**
 * Extends ViewDataBinding, so rebinding and change tracking come from that base. The NonNull
 * fields are final and are set once in the constructor.
 */
public abstract class ExpertiseSelectionBindingBase extends ViewDataBinding {

    /**
     * A constant 0, assigned in the static block rather than where it is declared.
     */
    public static final int                      sDefaultIndex;
    @NonNull
    public final        PullRefreshLayout        refreshLayout;
    @NonNull
    public final        View                     overlayView;
    @NonNull
    public final        CustomTextView_Semibold  nextButton;
    @NonNull
    public final        CommonErrorLayoutBinding errorLayout;
    @NonNull
    public final        CustomTextView_Regular   subtitleView;
    @NonNull
    public final        RecyclerView             expertiseRecyclerView;
    @NonNull
    public final        RecyclerView             selectedExpertiseRecyclerView;
    @NonNull
    public final        CommonSearchBarLayoutBinding searchLayout;
    @NonNull
    public final        CustomTextView_Semibold  selectedCountText;
    @NonNull
    public final        ShimmerSkeletonBinding   skeletonLayout;
    @NonNull
    public final        CustomTextView_Semibold  skipText;
    /** The company values screen's progress row, label over the suggested values and empty view. */
    public final app.databinding2.ProgressBarItemBinding pagesProgressBar;
    /**
     * These three have no NonNull mark, unlike the fields above: findViewById returns null when
     * root holds no view with that id.
     */
    public final android.widget.TextView topLabel;
    public final android.widget.ImageView emptyImage;
    public final android.widget.TextView emptyText;

    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    @Nullable
    public              CompanyValueViewModel    controller;

    static {
        sDefaultIndex = 0;
    }

    /**
     * Each view argument is stored in its field unchanged, and component goes to the base as it
     * is.
     */
    public ExpertiseSelectionBindingBase(final Object component, final View root,
            final PullRefreshLayout refreshLayout, final View overlayView,
            final CustomTextView_Semibold nextButton, final CommonErrorLayoutBinding errorLayout,
            final CustomTextView_Regular subtitleView, final RecyclerView expertiseRecyclerView,
            final RecyclerView selectedExpertiseRecyclerView,
            final CommonSearchBarLayoutBinding searchLayout,
            final CustomTextView_Semibold selectedCountText, final ShimmerSkeletonBinding skeletonLayout,
            final CustomTextView_Semibold skipText) {
        // 9 is the number of local observable slots the base reserves for this binding.
        super(component, root, 9);
        this.refreshLayout = refreshLayout;
        this.overlayView = overlayView;
        this.nextButton = nextButton;
        this.errorLayout = errorLayout;
        this.subtitleView = subtitleView;
        this.expertiseRecyclerView = expertiseRecyclerView;
        this.selectedExpertiseRecyclerView = selectedExpertiseRecyclerView;
        this.searchLayout = searchLayout;
        this.selectedCountText = selectedCountText;
        this.skeletonLayout = skeletonLayout;
        this.skipText = skipText;
        // The progress row is wrapped in its own binding with a null component, built from the
        // view found by id rather than from an argument.
        this.pagesProgressBar = new app.databinding2.ProgressBarItemBinding(null, root.findViewById(com.simpplr.cb.envestnet.R.id.pagesProgressBar));
        this.topLabel = root.findViewById(com.simpplr.cb.envestnet.R.id.topLabel);
        this.emptyImage = root.findViewById(com.simpplr.cb.envestnet.R.id.emptyImage);
        this.emptyText = root.findViewById(com.simpplr.cb.envestnet.R.id.emptyText);
    }

    /** Inflates layout/fragment_company_value_common, whose mapper builds this binding. */
    public static ExpertiseSelectionBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot has its usual LayoutInflater meaning: when it is true, the inflated tree is
        // added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.simpplr.cb.envestnet.R.layout.fragment_company_value_common,
                root, attachToRoot);
    }

}
