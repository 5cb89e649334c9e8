/*
 * Concrete launchpad parent binding that records changed inputs as bits in dirtyFlags. On the next
 * executeBindings it puts the stored adapter onto the pager. setAdapter sets bit 0x1 and
 * invalidateAll sets 0x40. Only those two bits trigger the pager update.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.zeus.views.BindViewPagerAdapter;
import loaders.LaunchpadDataLoader;

/** The fragment_launchpad_parent binding that the mapper builds; the adapter fills the pager. */
public class FragmentLaunchpadParentBinding extends FragmentLaunchpadParentBindingBase {
  public LaunchpadDataLoader viewModel;

  /** 0x1: adapter changed; 0x20: view model changed; all bits: full rebind. */
  public long dirtyFlags = 0xffffffffffffffffL;

  public FragmentLaunchpadParentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setAdapter(BindViewPagerAdapter adapter) {
    mAdapter = adapter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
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
      // Replaces the flags with 0x40 rather than OR-ing, so any earlier bits are dropped; 0x40
      // still makes executeBindings reapply the adapter.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // Example: after setAdapter the flags are 0x1, and 0x1 & 0x41 is nonzero, so the pager takes
    // mAdapter; flags of 0x20 alone would give 0 and skip it.
    if ((flags & 0x41L) != 0) {
      viewPager.setAdapter(mAdapter);
    }
  }
}
