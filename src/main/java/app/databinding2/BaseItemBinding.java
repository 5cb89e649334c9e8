/*
 * Gives the file row's views the names that file lists use, looking each one up once by its layout
 * id. Several fields differ from their ids, and two fields share one view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** File row of layout/sf_favourites_files_adapter_row as the file lists name its views. */
public class BaseItemBinding extends StaticLayoutBinding {
  public final View layoutDetail;
  public final ImageView imageFilePreview;
  public final ImageView imageFilePreviewFile;
  public final TextView fileExtension;
  public final TextView textName;
  public final TextView textSubtitle;
  public final TextView textDate;
  public final View layoutRoot;
  public final ImageView buttonFavorite;
  /** The favourite icon as the favourite click reads it. */
  public final ImageView favoriteView;

  public BaseItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Field names do not follow the ids here: layoutDetail is parentLayout, textName is
    // textViewTitlText, textSubtitle is textViewFileSize and layoutRoot is rLayoutFavorite.
    layoutDetail = root.findViewById(R.id.parentLayout);
    imageFilePreview = root.findViewById(R.id.imageFilePreview);
    imageFilePreviewFile = root.findViewById(R.id.imageFilePreview_file);
    fileExtension = root.findViewById(R.id.fileExtension);
    textName = root.findViewById(R.id.textViewTitlText);
    textSubtitle = root.findViewById(R.id.textViewFileSize);
    textDate = root.findViewById(R.id.textDate);
    layoutRoot = root.findViewById(R.id.rLayoutFavorite);
    buttonFavorite = root.findViewById(R.id.imageViewFavourite);
    // The same ImageView as buttonFavorite, so either name reaches the one favourite icon.
    favoriteView = buttonFavorite;
  }
}
