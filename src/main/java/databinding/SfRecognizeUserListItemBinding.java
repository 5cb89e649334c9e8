/*
 * Wraps the root of sf_recognize_user_list_item in StaticLayoutBinding, adding no fields, setters
 * or listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_recognize_user_list_item, which binds no variables. */
public class SfRecognizeUserListItemBinding extends StaticLayoutBinding {
  public SfRecognizeUserListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
