/*
 * Holds three views of sf_video_favorite_row, each found once by id under the root while the
 * binding is built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_video_favorite_row: a favourite video's thumbnail, title and favourite mark. */
public class SfVideoFavoriteRowBinding extends StaticLayoutBinding {
  public final ImageView thumbnail;
  public final TextView title;
  public final ImageView favouriteIcon;

  /**
   * Lookups happen only here; an id missing from the layout leaves its final field null for the
   * binding's lifetime.
   */
  public SfVideoFavoriteRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    thumbnail = root.findViewById(R.id.thumbnail);
    title = root.findViewById(R.id.title);
    favouriteIcon = root.findViewById(R.id.favouriteIcon);
  }
}
