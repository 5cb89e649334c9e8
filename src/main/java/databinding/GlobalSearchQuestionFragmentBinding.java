package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/global_search_question_fragment, which binds no variables. */
public class GlobalSearchQuestionFragmentBinding extends StaticLayoutBinding {
  public GlobalSearchQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
