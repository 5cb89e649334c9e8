/*
 * Wraps the carousel recycler layout's inflated root for data binding, passing the component and
 * root to StaticLayoutBinding without any extra views.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/carousal_recycler_view, which binds no variables. */
public class CarousalRecyclerViewBinding extends StaticLayoutBinding {
  public CarousalRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
