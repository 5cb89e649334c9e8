package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of common_search_bar_layout: the search field. */
public abstract class CommonSearchBarLayoutBinding extends StaticLayoutBinding {
  public final EditText searchEditText;

  protected CommonSearchBarLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    searchEditText = root.findViewById(R.id.searchEditText);
  }
}
