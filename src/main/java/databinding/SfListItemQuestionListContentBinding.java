/*
 * Only hands the component and root to StaticLayoutBinding. This question list content row
 * declares no views, fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_question_list_content, which binds no variables. */
public class SfListItemQuestionListContentBinding extends StaticLayoutBinding {
  public SfListItemQuestionListContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
