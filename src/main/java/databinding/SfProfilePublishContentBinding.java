/*
 * Looks up six views by id, once, in the constructor, and exposes them as final fields. It holds
 * no data and sets no listeners, so the screen code fills and wires every view. inflate() inflates
 * the layout and builds the binding in one step. The constructor can also wrap a root that was
 * inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_profile_publish_content (a profile's list screen: published content, or
 * expertise): tool bar with back control and title, pull-to-refresh list and a spinner.
 */
public class SfProfilePublishContentBinding extends StaticLayoutBinding {
    public final Toolbar toolbar;
    public final TextView headerText;
    public final View backButton;
    public final PullRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public SfProfilePublishContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        headerText = root.findViewById(R.id.textviewHeader);
        backButton = root.findViewById(R.id.backbutton_action);
        // Several field names differ from their ids; swipeRefresh, for example, reads
        // activity_main_swipe_refresh_layout. Search by the id when renaming views in the layout.
        swipeRefresh = root.findViewById(R.id.activity_main_swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    /**
     * Passes a null DataBindingComponent. LayoutInflater uses parent to size the new root's layout
     * params even when attachToParent is false.
     */
    public static SfProfilePublishContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return new SfProfilePublishContentBinding(null,
                inflater.inflate(R.layout.sf_profile_publish_content, parent, attachToParent));
    }
}
