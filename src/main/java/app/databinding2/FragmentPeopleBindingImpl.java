package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_common_listing_people, which binds no variables. */
public class FragmentPeopleBindingImpl extends StaticLayoutBinding {
  public FragmentPeopleBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
