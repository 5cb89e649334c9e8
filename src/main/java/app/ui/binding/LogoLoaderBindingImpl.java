/*
 * Finds the splash views by id through mapBindings and hands them to LogoLoaderBinding; having no
 * variables, each bind pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

public final class LogoLoaderBindingImpl extends LogoLoaderBinding {
  /** Layout ids to binding slots; slot 0 is the root. */
  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    // The numbers are the indexes the private constructor casts from the bindings array, so a
    // change here needs the same change there.
    viewIdsMap.put(R.id.logoBackground, 1);
    viewIdsMap.put(R.id.imageLogo, 2);
    viewIdsMap.put(R.id.progressBar, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LogoLoaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdsMap));
  }

  private LogoLoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1],
        (ProgressBar) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings sets it back to
      // zero.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
