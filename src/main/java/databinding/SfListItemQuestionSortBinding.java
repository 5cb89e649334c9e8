/*
 * Only hands the component and root to StaticLayoutBinding. This question sort row declares no
 * views, fields or bindings itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_question_sort, which binds no variables. */
public class SfListItemQuestionSortBinding extends StaticLayoutBinding {
  public SfListItemQuestionSortBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
