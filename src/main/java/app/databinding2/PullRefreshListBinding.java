/*
 * Abstract data binding whose final fields, set through the constructor, hold a PullRefreshLayout,
 * two RecyclerViews, several text views, a plain View and three nested bindings (toolbarLayout,
 * listAdapter, headerLayout). It declares no setters; viewModel is a plain public field, and nine
 * observable slots are reserved for the subclass to register.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonSearchBarLayoutBinding;
import app.dorlaza.viewmodel.CompanyValueViewModel;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

public abstract class PullRefreshListBinding extends ViewDataBinding {
    /**
     * Unobserved here, so assigning viewModel directly triggers no rebind from this class.
     */
    public CompanyValueViewModel viewModel;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final View emptyView;
    @NonNull
    public final CustomTextView_Semibold titleText;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final CustomTextView_Regular messageText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondListView;
    /**
     * Typed as CommonSearchBarLayoutBinding, a nested binding rather than a RecyclerView adapter;
     * its own fields reach the included views.
     */
    @NonNull
    public final CommonSearchBarLayoutBinding listAdapter;
    @NonNull
    public final CustomTextView_Semibold footerText;
    @NonNull
    public final CoreHeaderLayoutBinding headerLayout;
    @NonNull
    public final CustomTextView_Semibold actionText;
    public static final int LAYOUT_VERSION = 0;

    /**
     * Parameters follow field order. listView and secondListView share RecyclerView, and
     * titleText, footerText and actionText share CustomTextView_Semibold, so swaps among them
     * compile but wire the wrong views.
     */
    public PullRefreshListBinding(final Object context, final View root,
                                     @NonNull final PullRefreshLayout refreshLayout,
                                     @NonNull final View emptyView,
                                     @NonNull final CustomTextView_Semibold titleText,
                                     @NonNull final ToolbarBinding toolbarLayout,
                                     @NonNull final CustomTextView_Regular messageText,
                                     @NonNull final RecyclerView listView,
                                     @NonNull final RecyclerView secondListView,
                                     @NonNull final CommonSearchBarLayoutBinding listAdapter,
                                     @NonNull final CustomTextView_Semibold footerText,
                                     @NonNull final CoreHeaderLayoutBinding headerLayout,
                                     @NonNull final CustomTextView_Semibold actionText) {
        // Nine observable slots are reserved, local ids 0 to 8, though no registration happens in
        // this class.
        super(context, root, 9);
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.messageText = messageText;
        this.listView = listView;
        this.secondListView = secondListView;
        this.listAdapter = listAdapter;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.actionText = actionText;
    }
}
