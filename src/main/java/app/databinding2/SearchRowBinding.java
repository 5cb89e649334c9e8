package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.squareup.picasso.Picasso;

/**
 * A row of a search result list: the adapter stores the row's values here and asks for a rebind;
 * executeBindings shows them. A click on the row hands the row's item to the click listener.
 */
public abstract class SearchRowBinding extends ViewDataBinding {
  public long mDirtyFlags = -1;
  @Nullable public IRecyclerViewClickListener mClickListener;
  @Nullable public Picasso mImageLoader;

  protected SearchRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  /** The item a click on the row reports. */
  @Nullable
  protected abstract Object clickedItem();

  public void setImageLoader(@Nullable Picasso imageLoader) {
    mImageLoader = imageLoader;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @SuppressWarnings("unchecked")
  public void setClickListener(@Nullable IRecyclerViewClickListener listener) {
    mClickListener = listener;
    getRoot().setOnClickListener(listener == null ? null : v -> {
      Object item = clickedItem();
      if (item != null && mClickListener != null) mClickListener.onItemClick(item);
    });
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** Shows url in view through the row's image loader, or clears the view without one. */
  protected void loadImage(android.widget.ImageView view, @Nullable String url) {
    if (mImageLoader != null && url != null && !url.isEmpty()) {
      mImageLoader.load(url).into(view);
    } else {
      view.setImageDrawable(null);
    }
  }
}
