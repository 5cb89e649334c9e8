package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/awareness_check_single_answer_layout, which binds no variables. */
public class AwarenessCheckSingleAnswerLayoutBinding extends StaticLayoutBinding {
  public AwarenessCheckSingleAnswerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
