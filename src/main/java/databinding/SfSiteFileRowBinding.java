/*
 * Finds the eight views of a site file row by id and keeps the row's file and click listener in
 * public fields. Only the click path lives here. setItem stores the file without writing the name,
 * size, extension, previews or favourite icon, so the caller must fill those views. The click
 * listener on rootLayout is set once, in the constructor, and reads both fields when the tap
 * happens.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_site_file_row: a site file's row; a tap hands the file to the listener. */
public class SfSiteFileRowBinding extends StaticLayoutBinding {
  public final RelativeLayout rootLayout;
  public final ImageView imageFilePreview;
  public final ImageView imageFilePreviewFile;
  public final TextView fileExtension;
  public final TextView textViewFileName;
  public final TextView textViewFileSize;
  public final ImageView imageViewFavourite;
  public final ImageView imgForwardArrow;
  public ListOfItems item;
  public IRecyclerViewClickListener listener;

  public SfSiteFileRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    rootLayout = root.findViewById(R.id.root_layout);
    imageFilePreview = root.findViewById(R.id.image_file_preview);
    imageFilePreviewFile = root.findViewById(R.id.image_file_preview_file);
    fileExtension = root.findViewById(R.id.file_extension);
    textViewFileName = root.findViewById(R.id.text_view_file_name);
    textViewFileSize = root.findViewById(R.id.text_view_file_size);
    imageViewFavourite = root.findViewById(R.id.image_view_favourite);
    imgForwardArrow = root.findViewById(R.id.img_forward_arrow);
    rootLayout.setOnClickListener(v -> {
      // Only the listener is checked, so a tap before setItem hands null to onItemClick.
      if (listener != null) {
        listener.onItemClick(item);
      }
    });
  }

  /**
   * Only stores the file; the new item is used from the next tap on.
   */
  public void setItem(ListOfItems item) {
    this.item = item;
  }

  public void setListener(IRecyclerViewClickListener listener) {
    this.listener = listener;
  }
}
