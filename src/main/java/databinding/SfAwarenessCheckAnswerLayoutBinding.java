package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_awareness_check_answer_layout, which binds no variables. */
public class SfAwarenessCheckAnswerLayoutBinding extends StaticLayoutBinding {
  public SfAwarenessCheckAnswerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
