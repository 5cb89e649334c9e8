package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_carousal_recycler_view, which binds no variables. */
public class SfCarousalRecyclerViewBinding extends StaticLayoutBinding {
  public SfCarousalRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
