package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_newsletter, which binds no variables. */
public class FragmentNewsletterBinding extends StaticLayoutBinding {
  public FragmentNewsletterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
