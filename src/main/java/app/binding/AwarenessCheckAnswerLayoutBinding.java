package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/awareness_check_answer_layout, which binds no variables. */
public class AwarenessCheckAnswerLayoutBinding extends StaticLayoutBinding {
  public AwarenessCheckAnswerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
