/*
 * Looks up each view of the user selection layout once, in the constructor, and exposes them as
 * final fields that the fragment drives directly. Nothing in this class writes to those views.
 * Both view models are plain stored references: setting one triggers no rebind, and only the
 * getters read them back.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;
import people.search.PeopleViewModel;
import recognition.RecognitionViewModel;

/**
 * Binding of layout/fragment_user_selection: the people step's search, filter chips, people list
 * and the selection count with its Next button.
 */
public class FragmentUserSelectionBinding extends StaticLayoutBinding {
  public final TextView txtTitle;
  public final EditText searchEditText;
  public final ImageView clearSearch;
  public final View view;
  public final LinearLayout horizontalScrollViewLayout;
  public final RecyclerView filtersRecyclerView;
  public final TextView clearButton;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView peopleRecyclerView;
  public final TextView txtSelectedCount;
  public final Button btnNext;
  private RecognitionViewModel recognitionViewModel;
  private PeopleViewModel peopleViewModel;

  /**
   * Every lookup runs against root, and an id absent from the inflated layout leaves its field
   * null instead of failing here.
   */
  public FragmentUserSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    txtTitle = root.findViewById(R.id.txtTitle);
    searchEditText = root.findViewById(R.id.searchEditText);
    clearSearch = root.findViewById(R.id.clearSearch);
    view = root.findViewById(R.id.view);
    horizontalScrollViewLayout = root.findViewById(R.id.horizontalScrollViewLayout);
    filtersRecyclerView = root.findViewById(R.id.filtersRecyclerView);
    clearButton = root.findViewById(R.id.clearButton);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    peopleRecyclerView = root.findViewById(R.id.peopleRecyclerView);
    txtSelectedCount = root.findViewById(R.id.txtSelectedCount);
    btnNext = root.findViewById(R.id.btnNext);
  }

  public static FragmentUserSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so the binding's root is the layout root itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No binding component is passed here, unlike the default component that the site about
    // binding obtains from DataBindingUtil.
    return new FragmentUserSelectionBinding(null, root);
  }

  public RecognitionViewModel getRecognitionViewModel() {
    return recognitionViewModel;
  }

  /**
   * The reference is only stored; views already on screen are not refreshed from it.
   */
  public void setRecognitionViewModel(RecognitionViewModel recognitionViewModel) {
    this.recognitionViewModel = recognitionViewModel;
  }

  public PeopleViewModel getPeopleViewModel() {
    return peopleViewModel;
  }

  public void setPeopleViewModel(PeopleViewModel peopleViewModel) {
    this.peopleViewModel = peopleViewModel;
  }
}
