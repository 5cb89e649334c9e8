package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_awareness_check_single_answer_layout, which binds no variables. */
public class SfAwarenessCheckSingleAnswerLayoutBinding extends StaticLayoutBinding {
  public SfAwarenessCheckSingleAnswerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
