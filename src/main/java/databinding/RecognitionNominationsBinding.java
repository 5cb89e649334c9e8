/*
 * Binds the nominations step of a hub award: the constructor finds the navigation row, the refresh
 * layout, the list, the skip text, the action button and the shimmer block by id. The view model
 * and the lifecycle owner can be set in either order; whichever setter runs second starts
 * observing the nominee list, and each update goes into the list's adapter. The brand colour and
 * navigation visibility are stored and applied at once by their setters.
 */
package databinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.binding.StaticLayoutBinding;
import app.pelrinia.RecognitionViewModel;
import com.oblalin.aurora.sfcore.binding.BindableAdapter;
import com.simpplr.cb.envestnet.R;

/** Binding of sf_recognition_hub_nominations: the nominations of a hub award, with the next and skip actions. */
public class RecognitionNominationsBinding extends StaticLayoutBinding {
    public final LinearLayout navigationLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView skipText;
    public final Button actionButton;
    public final ShimmerView shimmerView;
    private RecognitionViewModel viewModel;
    private int brandColor;
    private boolean showNavigation;

    /** Views of the shimmerView block. */
    public static class ShimmerView {
        public final View root;
        public final View rootView;
        public final FrameLayout shimmerViewContainer;

        /**
         * root and rootView name the same view, and the shimmer container is searched for only
         * inside this block.
         */
        ShimmerView(View root) {
            this.root = root;
            this.rootView = root;
            shimmerViewContainer = root.findViewById(R.id.shimmerViewContainer);
        }
    }

    public RecognitionNominationsBinding(Object component, View root) {
        super((DataBindingComponent) component, root);
        navigationLayout = root.findViewById(R.id.navigationLayout);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        skipText = root.findViewById(R.id.skipText);
        actionButton = root.findViewById(R.id.actionButton);
        shimmerView = new ShimmerView(root.findViewById(R.id.shimmerView));
    }

    /**
     * Inflates detached so the root gets layout parameters from parent, then adds it when
     * attachToParent is set.
     */
    public static RecognitionNominationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sf_recognition_hub_nominations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RecognitionNominationsBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static RecognitionNominationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecognitionNominationsBinding bind(View root) {
        return new RecognitionNominationsBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public RecognitionViewModel getViewModel() {
        return viewModel;
    }

    /** The view model's nominees go to the list's adapter while the lifecycle owner lives. */
    public void setViewModel(RecognitionViewModel viewModel) {
        this.viewModel = viewModel;
        // Observing also needs a lifecycle owner; if none is set yet, setLifecycleOwner starts it
        // later.
        bindNominees();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Covers the other order, where the view model was set first and was waiting for an owner.
        bindNominees();
    }

    private void bindNominees() {
        // With either one missing, nothing is observed; for example, a view model set with a null
        // owner adds no observer until an owner arrives.
        if (viewModel != null && getLifecycleOwner() != null) {
            viewModel.getNomineeList().observe(getLifecycleOwner(), items -> {
                // A null list is skipped, and an update that arrives while the adapter is missing
                // or is not a BindableAdapter is dropped.
                if (items != null && recyclerView.getAdapter() instanceof BindableAdapter) ((BindableAdapter) recyclerView.getAdapter()).setData(items);
            });
        }
    }
    public int getBrandColor() {
        return brandColor;
    }

    /** The action button takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // ColorStateList.valueOf gives every button state the same tint; for example, 0xFF2E7D32
        // tints the pressed, disabled and normal states alike.
        actionButton.setBackgroundTintList(ColorStateList.valueOf(brandColor));
    }
    public boolean getShowNavigation() {
        return showNavigation;
    }

    /** Shows or hides the navigation row. */
    public void setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
        // GONE also frees the row's space in the layout, which INVISIBLE would keep.
        navigationLayout.setVisibility(showNavigation ? View.VISIBLE : View.GONE);
    }
}
