/*
 * Gives a favourites file row's adapter direct handles on the row's views: the preview image, the
 * file-type badge and its text, the name, size and source texts, and the favourite icon with its
 * holder. The constructor looks each view up once by id in the inflated root, so an adapter reads
 * the final fields instead of searching on every bind. getFavoriteView returns the same ImageView
 * instance as favIcon.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/favourites_files_adapter_row; it binds no variables. */
public class FavouritesFilesAdapterRowBinding extends StaticLayoutBinding {
  public final View rowLayout;
  public final ImageView imageFilePreview;
  public final View fileTypeLayout;
  public final TextView textFileType;
  public final TextView textFileName;
  public final TextView textFileSize;
  public final TextView textFileSource;
  public final View favIconHolder;
  public final ImageView favIcon;

  /**
   * Each lookup searches only below root, and an id absent from the inflated layout leaves that
   * field null rather than failing here.
   */
  public FavouritesFilesAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rowLayout = root.findViewById(R.id.rowLayout);
    imageFilePreview = root.findViewById(R.id.imageFilePreview);
    fileTypeLayout = root.findViewById(R.id.fileTypeLayout);
    textFileType = root.findViewById(R.id.textFileType);
    textFileName = root.findViewById(R.id.textFileName);
    textFileSize = root.findViewById(R.id.textFileSize);
    textFileSource = root.findViewById(R.id.textFileSource);
    favIconHolder = root.findViewById(R.id.favIconHolder);
    favIcon = root.findViewById(R.id.favIcon);
  }

  /** The favourite icon, under the name the favourite tap reads; its tag holds the state. */
  public ImageView getFavoriteView() {
    return favIcon;
  }
}
