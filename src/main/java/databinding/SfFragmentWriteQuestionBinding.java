/*
 * Takes its views and behaviour from app.databinding2.WriteQuestionBinding, forwarding only the
 * component and root to that class's constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_write_question, which binds no variables. */
public class SfFragmentWriteQuestionBinding extends app.databinding2.WriteQuestionBinding {
  public SfFragmentWriteQuestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
