/*
 * Wraps the sf_fragment_ques_select_site root by passing the component and root to
 * StaticLayoutBinding, adding no view fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_ques_select_site, which binds no variables. */
public class SfFragmentQuesSelectSiteBinding extends StaticLayoutBinding {
  public SfFragmentQuesSelectSiteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
