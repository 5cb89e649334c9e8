/*
 * Gathers the recognition hub dashboard's refresh layout, list and two included bindings, the
 * award toast and the error panel, into one StaticLayoutBinding. The view model is only stored,
 * while the brand colour goes straight to the refresh spinner. Instances come from inflate, which
 * creates the layout, or from bind, which wraps an existing root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import app.pelrinia.RecognitionViewModel;
import com.simpplr.cb.envestnet.R;

/** Binding of recognition_hub_dashboard: the hub dashboard list with a pull-to-refresh. */
public class DashboardBinding extends StaticLayoutBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final app.binding.AwardPostToastBinding awardToast;
    public final app.binding.CommonErrorLayoutBinding errorLayout;
    private RecognitionViewModel viewModel;
    private int brandColor;


    public DashboardBinding(Object component, View root) {
        // A component of any other type throws ClassCastException; the same component is passed on
        // to both included bindings.
        super((DataBindingComponent) component, root);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        awardToast = new app.binding.AwardPostToastBinding((DataBindingComponent) component, root.findViewById(R.id.awardToast));
        errorLayout = new app.binding.CommonErrorLayoutBinding2((DataBindingComponent) component, root.findViewById(R.id.errorLayout));
        // The no-data panel stays hidden until an error is shown in it.
        errorLayout.rLayoutNodataAvailable.setVisibility(View.GONE);
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent by hand only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.recognition_hub_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DashboardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    public static DashboardBinding bind(View root) {
        return new DashboardBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public RecognitionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(RecognitionViewModel viewModel) {
        // Stored only; nothing in this binding reads it.
        this.viewModel = viewModel;
    }
    public int getBrandColor() {
        return brandColor;
    }

    /** The refresh spinner takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        swipeRefresh.setColorSchemeColors(brandColor);
    }

    /** The pull-to-refresh layout under the name the dashboard lambdas use. */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }
}
