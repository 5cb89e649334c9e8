/*
 * Abstract base of the awards list screen binding. It holds the refresh layout, recycler view,
 * empty-state text, a text view used as a card, the parent layout and a divider. The
 * ViewDataBinding constructor is passed 2 observed local fields; these are the two live-data
 * sources the subclass registers under ids 0 and 1.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.recognition4.AwardsViewModel;

public abstract class BaseListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Boxed colour that the subclass reads on rebind; a null value unboxes to 0.
     */
    public Integer color;
    public final CustomTextView_Semibold cardView;
    public final CustomTextView_Semibold emptyText;
    public final View divider;
    public final ConstraintLayout parentLayout;
    public final PullRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Source of the two observed live-data values; replaced through setViewModel.
     */
    public AwardsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseListBinding(Object object, View root, PullRefreshLayout pullRefreshLayout, RecyclerView recyclerView, CustomTextView_Semibold cardView, CustomTextView_Semibold emptyText, ConstraintLayout parentLayout, View divider) {
        super(object, root, 2);
        this.refreshLayout = pullRefreshLayout;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.emptyText = emptyText;
        this.parentLayout = parentLayout;
        this.divider = divider;
    }

    public abstract void setViewModel(AwardsViewModel awardsViewModel);

    /** The empty-state text. */
    public CustomTextView_Semibold getNoresultstextview() {
        return emptyText;
    }
}
