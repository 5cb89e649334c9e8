/*
 * Abstract base that finds the four search bar views by id once, after StaticLayoutBinding has the
 * component and root, and exposes them as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of common_search_bar_layout: the search field, its clear button and its cancel action. */
public abstract class CommonSearchBarLayoutBinding extends StaticLayoutBinding {
  public final EditText searchEditText;
  public final View clearSearch;
  public final View cancelAction;
  public final View searchButton;

  protected CommonSearchBarLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Any id missing from the inflated layout leaves its field null.
    searchEditText = root.findViewById(R.id.searchEditText);
    clearSearch = root.findViewById(R.id.clearSearch);
    cancelAction = root.findViewById(R.id.cancelAction);
    searchButton = root.findViewById(R.id.searchButton);
  }
}
