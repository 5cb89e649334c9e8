/*
 * A typed binding for the recognize-user list item that keeps no view references; its constructor
 * forwards the component and root to StaticLayoutBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognize_user_list_item, which binds no variables. */
public class RecognizeUserListItemBinding extends StaticLayoutBinding {
  public RecognizeUserListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
