package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModel;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_newsletter; its one variable is the screen's view model. */
public class SfFragmentNewsletterBinding extends StaticLayoutBinding {
  public SfFragmentNewsletterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public ViewModel viewModel;
}
