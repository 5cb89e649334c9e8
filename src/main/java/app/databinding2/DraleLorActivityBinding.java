/*
 * Gathers the recognition hub activity screen's refresh layout, list and web view, and feeds the
 * list from the view model. Once a view model is set while a lifecycle owner exists, each awards
 * state it emits goes to the list's adapter. The callback is only stored, and the brand colour
 * tints the refresh spinner. inflate builds the layout and bind wraps an existing root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import app.pelrinia.RecognitionViewModel;
import com.oblalin.aurora.commons.binding.BindableAdapter;
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback;
import com.simpplr.cb.envestnet.R;

/** Binding of recognition_hub_activity: the hub activity list, with a pull-to-refresh and the web view of rich messages. */
public class DraleLorActivityBinding extends StaticLayoutBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final WebView webView;
    private RecognitionViewModel viewModel;
    private IActivityListCallback callback;
    private int brandColor;


    public DraleLorActivityBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        webView = root.findViewById(R.id.webView);
    }

    public static DraleLorActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.recognition_hub_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DraleLorActivityBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static DraleLorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DraleLorActivityBinding bind(View root) {
        return new DraleLorActivityBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public RecognitionViewModel getViewModel() {
        return viewModel;
    }

    /** The view model's recognitions go to the list's adapter while the lifecycle owner lives. */
    public void setViewModel(RecognitionViewModel viewModel) {
        // Observes only when the new view model is non-null, differs from the current one, and an
        // owner is already set. Otherwise the view model is just stored, so set the lifecycle
        // owner first. Calling again with the same view model adds no second observer.
        if (viewModel != null && viewModel != this.viewModel && getLifecycleOwner() != null) {
            viewModel.getAwardsState().observe(getLifecycleOwner(), items -> {
                // The adapter is checked on each emission, so it may be attached after this call.
                // A null state, or an adapter that is not a BindableAdapter, leaves the list
                // unchanged.
                if (items != null && recyclerView.getAdapter() instanceof BindableAdapter) ((BindableAdapter) recyclerView.getAdapter()).setData(items);
            });
        }
        this.viewModel = viewModel;
    }
    public IActivityListCallback getCallback() {
        return callback;
    }

    public void setCallback(IActivityListCallback callback) {
        // Stored only; this binding never calls it.
        this.callback = callback;
    }
    public int getBrandColor() {
        return brandColor;
    }

    /** The refresh spinner takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        swipeRefresh.setColorSchemeColors(brandColor);
    }
}
