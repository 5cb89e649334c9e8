/*
 * Looks up every view of the recognition user-selection layout once, at construction, and exposes
 * them as public fields plus a few getters under other names. The two view models are only stored
 * and returned; nothing here writes them into views or requests a rebind, so callers read them
 * back through the getters and drive the views themselves. inflate builds the layout and wraps its
 * root.
 */
package app.databinding2;

import app.binding.StaticLayoutBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.simpplr.cb.envestnet.R;

import app.people.PeopleViewModel;
import app.recognition2.RecognitionViewModel;

/**
 * The people step of giving recognition (recognition_user_selection): search, the active filters,
 * the people list with its loading and empty states, and the footer with the selection and Next.
 */
public class UserSelectionBinding extends StaticLayoutBinding {
    public final EditText searchEditText;
    public final ImageView clearSearch;
    public final TextView cancelAction;
    public final LinearLayout horizontalScrollViewLayout;
    public final RecyclerView rvPeopleHorizontalFilter;
    public final TextView clearButton;
    public final View view;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvUsers;
    public final ShimmerFrameLayout sfSkeletonPeople;
    public final TextView errorPeopleTextView;
    public final RelativeLayout rLayoutNodataAvailable;
    public final LinearLayout selectionFooter;
    public final TextView tvSelectedUserCount;
    public final TextView txtSelectedCount;
    public final Button btnNext;
    private RecognitionViewModel peopleViewModel;
    private PeopleViewModel viewModel;

    public UserSelectionBinding(View root) {
        // No DataBindingComponent is passed, so this binding uses none, unlike the other bindings
        // here whose constructors take one.
        super(null, root);
        // Each lookup yields null if the layout lacks that id; the fields are final, so a
        // different layout needs a new binding.
        searchEditText = root.findViewById(R.id.searchEditText);
        clearSearch = root.findViewById(R.id.clearSearch);
        cancelAction = root.findViewById(R.id.cancelAction);
        horizontalScrollViewLayout = root.findViewById(R.id.horizontalScrollViewLayout);
        rvPeopleHorizontalFilter = root.findViewById(R.id.rvPeopleHorizontalFilter);
        clearButton = root.findViewById(R.id.clearButton);
        view = root.findViewById(R.id.view);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        rvUsers = root.findViewById(R.id.rvUsers);
        sfSkeletonPeople = root.findViewById(R.id.sfSkeletonPeople);
        errorPeopleTextView = root.findViewById(R.id.errorPeopleTextView);
        rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
        selectionFooter = root.findViewById(R.id.selectionFooter);
        tvSelectedUserCount = root.findViewById(R.id.tvSelectedUserCount);
        txtSelectedCount = root.findViewById(R.id.txtSelectedCount);
        btnNext = root.findViewById(R.id.btnNext);
    }

    public static UserSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so the returned root is the layout's
        // own view; attachToParent true with a null parent would throw.
        View root = inflater.inflate(R.layout.recognition_user_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new UserSelectionBinding(root);
    }

    /** The recognition being given, whose recipients this step picks. */
    public void setPeopleViewModel(RecognitionViewModel peopleViewModel) {
        // Unlike WriteQuestionBinding's setters, this neither invalidates nor rebinds; the value
        // is only kept for getPeopleViewModel.
        this.peopleViewModel = peopleViewModel;
    }

    public RecognitionViewModel getPeopleViewModel() {
        return peopleViewModel;
    }

    /** The people list with its search and filters. */
    public void setViewModel(PeopleViewModel viewModel) {
        // Stored only; getViewModel returns the same object.
        this.viewModel = viewModel;
    }

    public PeopleViewModel getViewModel() {
        return viewModel;
    }

    /** The people list under the name the people observer uses. */
    public RecyclerView getRecyclerViewPeopleList() {
        // Returns the same object as the rvUsers field.
        return rvUsers;
    }

    /** The footer holding the selected count and Next. */
    public LinearLayout getNextParentLayout() {
        // Same object as selectionFooter.
        return selectionFooter;
    }

    /** The people search field. */
    public EditText getSearchInput() {
        // Same object as searchEditText.
        return searchEditText;
    }
}
