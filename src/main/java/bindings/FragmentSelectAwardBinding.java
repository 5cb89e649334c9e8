/*
 * Binding for the award selection layout. It looks up the search bar controls, the refresh
 * container, the award list and the give-award button once. It also keeps a recognition view model
 * that callers set and read back. The one refresh view is exposed under two field names. Setting
 * the view model stores it without requesting a rebind.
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
import recognition.RecognitionViewModel;

/** Binding of layout/fragment_select_award: the award step's search bar, list and button. */
public class FragmentSelectAwardBinding extends StaticLayoutBinding {
  public final LinearLayout dropDownLayout;
  public final ImageView searchByNameIcon;
  public final EditText searchEditText;
  public final LinearLayout layoutSearch;
  public final ImageView clearSearch;
  public final TextView cancelSearch;
  public final SwipeRefreshLayout refresh;
  /** The same pull-to-refresh layout, under the name the award list's callback reads. */
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView awardsRecycler;
  public final Button giveAwardButton;
  private RecognitionViewModel recognitionViewModel;

  public FragmentSelectAwardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    dropDownLayout = root.findViewById(R.id.dropDownLayout);
    searchByNameIcon = root.findViewById(R.id.searchByNameIcon);
    searchEditText = root.findViewById(R.id.searchEditText);
    layoutSearch = root.findViewById(R.id.layoutSearch);
    clearSearch = root.findViewById(R.id.clearSearch);
    cancelSearch = root.findViewById(R.id.cancelSearch);
    refresh = root.findViewById(R.id.refresh);
    // Aliases refresh instead of searching again, so both fields always hold the same view
    // instance, or both are null.
    swipeRefreshLayout = refresh;
    awardsRecycler = root.findViewById(R.id.awardsRecycler);
    giveAwardButton = root.findViewById(R.id.giveAwardButton);
  }

  public static FragmentSelectAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added only when asked and a parent exists, so a null
    // parent does not throw.
    View root = inflater.inflate(R.layout.fragment_select_award, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // No DataBindingComponent is passed, so the binding is built with null.
    return new FragmentSelectAwardBinding(null, root);
  }

  public RecognitionViewModel getRecognitionViewModel() {
    return recognitionViewModel;
  }

  /**
   * Only stored; this binding reads it back through the getter alone.
   */
  public void setRecognitionViewModel(RecognitionViewModel recognitionViewModel) {
    this.recognitionViewModel = recognitionViewModel;
  }
}
