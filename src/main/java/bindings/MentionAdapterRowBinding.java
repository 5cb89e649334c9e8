package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/mention_adapter_row, which binds no variables. */
public class MentionAdapterRowBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the mention row that keeps no view references; its constructor forwards
   * the component and root to StaticLayoutBinding.
   */
  public MentionAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
