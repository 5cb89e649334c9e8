package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_newsletter, which binds no variables. */
public class SfFragmentNewsletterBinding extends StaticLayoutBinding {
  public SfFragmentNewsletterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
