package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_for_question_detail, which binds no variables. */
public class SfSkeletonForQuestionDetailBinding extends StaticLayoutBinding {
  public SfSkeletonForQuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
