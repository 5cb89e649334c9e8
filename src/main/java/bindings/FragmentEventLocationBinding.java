/*
 * Wraps the inflated fragment_event_location root and looks up its scroll view once, exposing it
 * to callers as a public final field.
 */
package bindings;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_event_location; it binds no variables. */
public class FragmentEventLocationBinding extends StaticLayoutBinding {
  public final NestedScrollView scrollView;

  public FragmentEventLocationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById returns null when the layout has no view with this id, so scrollView can be
    // null.
    scrollView = root.findViewById(R.id.scrollView);
  }
}
