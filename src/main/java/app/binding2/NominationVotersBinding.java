/*
 * Binds the nomination voters screen. The constructor finds the swipe-refresh layout and the list,
 * and wraps the toolbar's back icon and title in ToolBar. The StaticLayoutBinding base tags the
 * root and executes no bindings, so viewModel is only stored. The title reaches the screen because
 * setTitle writes it to the toolbar text at once. Both inflate and bind create the binding with
 * DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import app.pelrinia.NominationListViewModel;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_recognition_hub_nominations_voters: who voted for a nomination, under a toolbar with its title. */
public class NominationVotersBinding extends StaticLayoutBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rcv;
    public final ToolBar toolBar;
    private NominationListViewModel viewModel;
    private String title;

    /** Views of the toolBar block. */
    public static class ToolBar {
        public final View root;
        public final View rootView;
        public final ImageView ivBack;
        public final TextView tvTitle;

        ToolBar(View root) {
            this.root = root;
            this.rootView = root;
            ivBack = root.findViewById(R.id.ivBack);
            tvTitle = root.findViewById(R.id.tvTitle);
        }
    }

    public NominationVotersBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        rcv = root.findViewById(R.id.rcv);
        // A missing toolBar id passes null to ToolBar, whose findViewById calls then throw
        // NullPointerException.
        toolBar = new ToolBar(root.findViewById(R.id.toolBar));
    }

    public static NominationVotersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root. It is then
        // added to the parent by hand when asked.
        View root = inflater.inflate(R.layout.sf_recognition_hub_nominations_voters, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new NominationVotersBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static NominationVotersBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static NominationVotersBinding bind(View root) {
        return new NominationVotersBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public NominationListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(NominationListViewModel viewModel) {
        // Stored only: no rebind is requested and no view here reads it.
        this.viewModel = viewModel;
    }
    public String getTitle() {
        return title;
    }

    /** The toolbar shows the title. */
    public void setTitle(String title) {
        this.title = title;
        toolBar.tvTitle.setText(title);
    }
}
