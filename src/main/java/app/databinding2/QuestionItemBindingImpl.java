package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/sf_autocomplete_question_list. Its callback variable (dirty bit 2) is the row's
 * click handler; a(fieldId) tells observers of the change and o() asks for a rebind.
 */
public class QuestionItemBindingImpl extends QuestionItemBinding {
  public View.OnClickListener callback;
  public long dirtyFlags = -1L;

  public QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public void a(int fieldId) {
    notifyPropertyChanged(fieldId);
  }

  public void o() {
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    if ((flags & 2L) != 0L) {
      getRoot().setOnClickListener(callback);
    }
    super.executeBindings();
  }
}
