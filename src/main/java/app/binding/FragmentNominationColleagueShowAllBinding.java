/*
 * Binds nothing of its own: the constructor forwards the component and root of the colleague
 * show-all layout to StaticLayoutBinding unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_nomination_colleague_show_all, which binds no variables. */
public class FragmentNominationColleagueShowAllBinding extends StaticLayoutBinding {
  public FragmentNominationColleagueShowAllBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
