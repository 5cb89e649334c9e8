package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_for_question_detail: the question page's loading placeholder. */
public class SfSkeletonForQuestionDetailBinding extends StaticLayoutBinding {
  public SfSkeletonForQuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /** Shows the placeholder while the question loads; hides it once loaded. */
  public void setIsLoading(Boolean isLoading) {
    getRoot().setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
  }
}
