/*
 * Holds the skeleton's views, which a subclass passes in, and two boxed flags behind the abstract
 * setters. With a local field count of 0 it observes nothing, so the flags reach the views only
 * through those setters. setVariable refuses every id.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout;

/** The shimmering skeleton of a question list, shown while it loads or when it is empty. */
public abstract class QuestionSkeletonBindingBase extends ViewDataBinding {
    public final View bottomBoarder;
    public final View topBoarder;
    public final View viewQuestionCount1;
    public final LinearLayout shimmerLayoutSub;
    public final CustomShimmerFrameLayout shimmerLayout;

    /**
     * These are boxed, so each flag can be null before it is set, and code that unboxes it must
     * allow for that.
     */
    public Boolean isEmpty;
    public Boolean isLoading;

    protected QuestionSkeletonBindingBase(DataBindingComponent bindingComponent, View root,
            View bottomBoarder, View topBoarder, View viewQuestionCount1,
            LinearLayout shimmerLayoutSub, CustomShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, 0);
        this.bottomBoarder = bottomBoarder;
        this.topBoarder = topBoarder;
        this.viewQuestionCount1 = viewQuestionCount1;
        this.shimmerLayoutSub = shimmerLayoutSub;
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setIsEmpty(Boolean isEmpty);

    public abstract void setIsLoading(Boolean isLoading);

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
