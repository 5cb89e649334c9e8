/*
 * Looks up every view of the recognition drawer's people filter once, when the binding is built,
 * and keeps them in final fields that callers read directly. The shimmer placeholder is wrapped in
 * a nested holder, so callers reach it as filterSkeletonLayout.skeletonLayout. A binding comes
 * either from the constructor, given an already inflated root, or from inflate, which inflates the
 * layout without a parent.
 */
package bindings;

import app.binding.StaticLayoutBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.simpplr.cb.envestnet.R;

/** The people search and filter list of the recognition drawer (recognition_people_filter_layout). */
public class PeopleFilterLayoutBinding extends StaticLayoutBinding {
    public final LinearLayout searchLayout;
    public final EditText searchFilter;
    public final EditText searchText;
    public final ImageView clearFilterSearch;
    public final ImageView closeAction;
    public final TextView filterCancelTextView;
    public final RecyclerView filtersDataRecyclerview;
    public final SkeletonHolder filterSkeletonLayout;
    public final FrameLayout filterLoadingLayout;
    public final ProgressBar progressFilterLoading;
    public final TextView errorFilterTextView;

    /** The shimmering placeholder rows shown while the list loads. */
    public static final class SkeletonHolder {
        public final ShimmerFrameLayout skeletonLayout;

        SkeletonHolder(ShimmerFrameLayout skeletonLayout) {
            this.skeletonLayout = skeletonLayout;
        }
    }

    public PeopleFilterLayoutBinding(View root) {
        // Passes null as the DataBindingComponent, because this binding is made from a bare view
        // and has no component to hand on.
        super(null, root);
        // findViewById returns null when the root has no view with that id, and the final field
        // then stays null, since nothing here checks it.
        searchLayout = root.findViewById(R.id.searchLayout);
        searchFilter = root.findViewById(R.id.searchFilter);
        searchText = root.findViewById(R.id.searchText);
        clearFilterSearch = root.findViewById(R.id.clearFilterSearch);
        closeAction = root.findViewById(R.id.closeAction);
        filterCancelTextView = root.findViewById(R.id.filterCancelTextView);
        filtersDataRecyclerview = root.findViewById(R.id.filtersDataRecyclerview);
        // The skeletonLayout id is stored inside a new holder, so the holder itself is never null,
        // while its field is null if the id is missing.
        filterSkeletonLayout = new SkeletonHolder(root.findViewById(R.id.skeletonLayout));
        filterLoadingLayout = root.findViewById(R.id.filterLoadingLayout);
        progressFilterLoading = root.findViewById(R.id.progressFilterLoading);
        errorFilterTextView = root.findViewById(R.id.errorFilterTextView);
    }

    public static PeopleFilterLayoutBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and no attach drops the layout attributes of the XML root,
        // so the caller must add the returned root to a parent itself.
        return new PeopleFilterLayoutBinding(inflater.inflate(R.layout.recognition_people_filter_layout, null, false));
    }
}
