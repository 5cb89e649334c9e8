/*
 * Adds nothing of its own. The component and root pass unchanged to QuestionBinding, which
 * supplies all views and bindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.QuestionBinding;

/** Binding of layout/sf_list_item_ques_global_serach. */
public class SfListItemQuesGlobalSerachBinding extends QuestionBinding {
  public SfListItemQuesGlobalSerachBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
