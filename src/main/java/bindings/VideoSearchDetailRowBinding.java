/*
 * Gives a video search result row typed access to its container, thumbnail, duration and title
 * views, each found once by id in the constructor. It binds no data itself, so callers set the
 * content of these views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/video_search_detail_row: a video result's thumbnail, length and title. */
public class VideoSearchDetailRowBinding extends StaticLayoutBinding {
  public final View itemLayout;

  public final ImageView thumbnailImage;

  public final TextView durationText;

  public final TextView titleText;

  public VideoSearchDetailRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each field is null when the inflated root has no view with that id.
    itemLayout = root.findViewById(R.id.itemLayout);
    thumbnailImage = root.findViewById(R.id.thumbnailImage);
    durationText = root.findViewById(R.id.durationText);
    titleText = root.findViewById(R.id.titleText);
  }
}
