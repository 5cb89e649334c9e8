/*
 * Shows a global-search file's title and type in a row, taking its click handling from
 * SearchRowBinding and supplying mItem as the clicked item.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.FileListItem;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_list_item_global_search_file: a file found by the global search. */
public class FileRowBinding extends SearchRowBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  @Nullable public FileListItem mItem;

  public FileRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    titleText = root.findViewById(R.id.searchRowTitle);
    subtitleText = root.findViewById(R.id.searchRowSubtitle);
  }

  @Override
  protected Object clickedItem() {
    // May return null when no item has been set.
    return mItem;
  }

  @Override
  protected void executeBindings() {
    // Clears the inherited dirty flags under the lock, then writes the texts outside it; a null
    // mItem clears both texts.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    titleText.setText(mItem == null ? null : mItem.getTitle());
    subtitleText.setText(mItem == null ? null : mItem.getFileType());
  }
}
