/*
 * Gives a video search result row typed access to its six views, found once in the constructor;
 * with no variables bound, callers fill the thumbnail, the texts and btnMustRead themselves.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_video_search_detail_row; it binds no variables. */
public class VideoSearchRowBinding extends StaticLayoutBinding {
  public final View itemLayout;
  public final ImageView thumbnailImage;
  public final TextView titleText;
  public final TextView detailText;
  public final TextView durationText;
  public final TextView btnMustRead;

  public VideoSearchRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // itemLayout is typed as a plain View, so callers needing a specific layout type must cast it.
    itemLayout = root.findViewById(R.id.itemLayout);
    thumbnailImage = root.findViewById(R.id.thumbnailImage);
    titleText = root.findViewById(R.id.titleText);
    detailText = root.findViewById(R.id.detailText);
    durationText = root.findViewById(R.id.durationText);
    btnMustRead = root.findViewById(R.id.btnMustRead);
  }
}
