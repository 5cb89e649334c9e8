/*
 * Concrete newsletter binding that tracks one dirty bit, 2, and on rebind copies the subject into
 * the header.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Sets the header to the bound subject (dirty flag 2). */
public class FragmentNewsletterBindingImpl extends FragmentNewsletterBinding {
  /**
   * Starts dirty so the first executeBindings writes the header.
   */
  public long mDirtyFlags = 2L;

  public FragmentNewsletterBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    String subject;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
      // The subject is read inside the lock together with the flags, so both come from the same
      // moment.
      subject = mSubject;
    }
    // The null check covers a layout without textviewHeader, since findViewById then returns null.
    if ((dirtyFlags & 2L) != 0 && textviewHeader != null) {
      textviewHeader.setText(subject);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
}
