package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.ActivityQuestionDetailBinding;

/**
 * The question detail screen's binding as the mapper makes it for layout/activity_question_detail.
 * Its handler marks whether the question came from a site's feed (dirty bit 0x20000) and asks for
 * a rebind, which clears the pending bits.
 */
public class QuestionDetailBindingImpl extends ActivityQuestionDetailBinding {
  public boolean isSiteDetailsFeedbackSnackbar;

  public long dirtyFlags;

  public QuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    super.executeBindings();
  }
}
