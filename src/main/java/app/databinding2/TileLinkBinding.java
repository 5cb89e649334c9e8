/*
 * Holds the views of a link tile with an image, plus the content entity shown in it. setContent
 * stores the entity and requests a rebind, and subclasses such as TileLinkImageBinding read
 * mContent in executeBindings to fill titleText.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.database.core.tables.ContentEntity;
import com.simpplr.cb.envestnet.R;

/** Views of layout/sf_list_item_tile_link_with_image_horizontal: a link tile with its image. */
public abstract class TileLinkBinding extends SearchRowBinding {
  public final ImageView imageTitleMain;
  public final FrameLayout frameimagePlaceHolder;
  public final ImageView imageviewPlaceHolder;
  public final TextView titleText;
  @Nullable public ContentEntity mContent;

  protected TileLinkBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    imageTitleMain = root.findViewById(R.id.imageTitleMain);
    frameimagePlaceHolder = root.findViewById(R.id.frameimagePlaceHolder);
    imageviewPlaceHolder = root.findViewById(R.id.imageviewPlaceHolder);
    // titleText is looked up under the searchRowTitle id, not an id named after the field.
    titleText = root.findViewById(R.id.searchRowTitle);
  }

  public void setContent(@Nullable ContentEntity content) {
    // Null is allowed; TileLinkImageBinding then sets a null title.
    mContent = content;
    invalidateAll();
  }
}
