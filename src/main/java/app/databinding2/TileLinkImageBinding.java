package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Shows a link tile's title; the adapter loads its image. */
public class TileLinkImageBinding extends TileLinkBinding {
  public TileLinkImageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  protected Object clickedItem() {
    return mContent;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    titleText.setText(mContent == null ? null : mContent.getTitle());
    // The row's tap reports the link to the list's listener (the adapter sets mClickListener).
    setClickListener(mClickListener);
  }
}
