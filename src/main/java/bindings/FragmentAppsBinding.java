package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import adapters.AppsListAdapter;
import loaders.LaunchpadDataLoader;

/** The fragment_apps binding that the mapper builds; the adapter fills the grid. */
public class FragmentAppsBinding extends FragmentAppsBindingBase {
  public LaunchpadDataLoader viewModel;

  /** 0x1: adapter changed; 0x10: view model changed; all bits: full rebind. */
  public long dirtyFlags = 0xffffffffffffffffL;

  public FragmentAppsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setAdapter(AppsListAdapter adapter) {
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

  /** Local field 0 is the view model's apps: when they arrive the grid is bound again. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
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
    if (viewModel != null) {
      updateLiveDataRegistration(0, viewModel.getImageLoader());
    }
    if ((flags & 0x21L) != 0) {
      appsGrid.setAdapter(mAdapter);
    }
  }
}
