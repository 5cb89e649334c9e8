/*
 * Holds typed references to the views of one screen layout: a pull-to-refresh container, two
 * recycler lists, several text views, an empty-state container, a divider and three included
 * layouts, each reached through its own binding object. The constructor stores each view it is
 * given in a final field, so the references are fixed once the binding exists. adapterHolder is
 * the only field that is not final, and it starts null until something assigns it.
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

public abstract class ActivityFragmentBinding extends ViewDataBinding {

    public ExpertiseViewModel adapterHolder;

    public final PullRefreshLayout refreshLayout;

    public final RecyclerView primaryList;

    public final CustomTextView_Semibold titleText;

    public final RecyclerView secondaryList;

    public final CustomTextView_Regular subtitleText;

    public final CustomTextView_Semibold actionText;

    public final ConstraintLayout emptyLayout;

    public final CustomTextView_Semibold footerText;

    public final ShimmerSkeletonBinding skeletonBinding;

    public final CommonSearchBarLayoutBinding progressView;

    public final CommonErrorLayoutBinding headerView;

    public final View divider;

    public ActivityFragmentBinding(Object _bindingComponent, View _root,
            PullRefreshLayout refreshLayout, View divider, CustomTextView_Semibold titleText,
            CommonErrorLayoutBinding headerView, CustomTextView_Regular subtitleText,
            RecyclerView primaryList, RecyclerView secondaryList, ConstraintLayout emptyLayout,
            CommonSearchBarLayoutBinding progressView, CustomTextView_Semibold footerText,
            ShimmerSkeletonBinding skeletonBinding, CustomTextView_Semibold actionText
    ) {
        // The third argument tells ViewDataBinding how many observable fields this binding can
        // track, here 12 slots numbered 0 to 11; a subclass that registers an observer must use a
        // slot number below this count.
        super(_bindingComponent, _root, 12);
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.headerView = headerView;
        this.subtitleText = subtitleText;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.emptyLayout = emptyLayout;
        this.progressView = progressView;
        this.footerText = footerText;
        this.skeletonBinding = skeletonBinding;
        this.actionText = actionText;
    }

}
