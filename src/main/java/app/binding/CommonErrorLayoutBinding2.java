/*
 * Implements the error panel binding with one dirty-flag word. Each setter stores its value, sets
 * a bit under the instance lock and requests a rebind; executeBindings clears the word and copies
 * all three values to the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The common_error_layout binding that the mapper builds. */
public class CommonErrorLayoutBinding2 extends CommonErrorLayoutBinding {
  /**
   * The word starts with all bits set, so a pass is pending from the start; the constructor's
   * invalidateAll then sets it to 0x2, which is still nonzero.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CommonErrorLayoutBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setErrorTitle(String errorTitle) {
    mErrorTitle = errorTitle;
    markDirty();
  }

  @Override
  public void setErrorDescription(String errorDescription) {
    mErrorDescription = errorDescription;
    markDirty();
  }

  @Override
  public void setHasData(Boolean hasData) {
    mHasData = hasData;
    markDirty();
  }

  private void markDirty() {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    noresultstextview.setText(mErrorTitle);
    noresultstextviewText.setText(mErrorDescription);
    // safeUnbox reads a null hasData as false, so setHasData(null) leaves the panel VISIBLE; only
    // true hides it with GONE.
    rLayoutNodataAvailable.setVisibility(safeUnbox(mHasData) ? View.GONE : View.VISIBLE);
  }
}
