/*
 * Types the binding of sf_skeleton_question_content_item; holding no view fields, it relies wholly
 * on StaticLayoutBinding for whatever the root needs.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_question_content_item, which binds no variables. */
public class SfSkeletonQuestionContentItemBinding extends StaticLayoutBinding {
  public SfSkeletonQuestionContentItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
