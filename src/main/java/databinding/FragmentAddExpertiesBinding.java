package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.SfCalriZoBinding;

/** Binding of layout/fragment_add_experties: the add-expertise screen's views (SfCalriZoBinding). */
public class FragmentAddExpertiesBinding extends SfCalriZoBinding {
  public FragmentAddExpertiesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
