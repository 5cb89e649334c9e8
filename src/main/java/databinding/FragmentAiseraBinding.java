package databinding;

import app.databinding2.AiseraBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/fragment_aisera; the views and variables are those of AiseraBinding. */
public class FragmentAiseraBinding extends AiseraBinding {
  public FragmentAiseraBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
