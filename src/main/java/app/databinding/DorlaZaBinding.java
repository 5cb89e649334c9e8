/*
 * Binds a list screen whose views are a pull-to-refresh container, a title, a recycler list, an
 * empty-state text, a parent layout and an included skeleton binding. It also has two variables,
 * an awards view model and a brand colour. getColor, setColor and getNoresultstextview give other
 * names to the brandColor and emptyStateText fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recognition4.AwardsViewModel;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class DorlaZaBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public AwardsViewModel viewModel;

    public Integer brandColor;

    public final PullRefreshLayout refreshLayout;

    public final CustomTextView_Semibold titleTextView;

    public final RecyclerView dorlaZaList;

    public final CustomTextView_Semibold emptyStateText;

    public final ShimmerSkeletonBinding skeletonBinding;

    public final ConstraintLayout parentLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public DorlaZaBinding(Object _bindingComponent, View _root,
            PullRefreshLayout refreshLayout, CustomTextView_Semibold titleTextView,
            RecyclerView dorlaZaList, CustomTextView_Semibold emptyStateText,
            ConstraintLayout parentLayoutView, ShimmerSkeletonBinding skeletonBinding
    ) {
        // Three observable slots, 0 to 2; the implementation uses them for the view model's two
        // watched values and for the skeleton.
        super(_bindingComponent, _root, 3);
        this.refreshLayout = refreshLayout;
        this.titleTextView = titleTextView;
        this.dorlaZaList = dorlaZaList;
        this.emptyStateText = emptyStateText;
        this.parentLayout = parentLayoutView;
        this.skeletonBinding = skeletonBinding;
    }

    public abstract void setViewModel(AwardsViewModel viewModel);

    /** The brand colour under the name the screens set it. */
    public Integer getColor() {
        return brandColor;
    }

    /**
     * Only stores the value and marks nothing dirty, so the views take the new colour at the next
     * full invalidateAll.
     */
    public void setColor(Integer color) {
        brandColor = color;
    }

    /** The empty-state text. */
    public CustomTextView_Semibold getNoresultstextview() {
        return emptyStateText;
    }
}
