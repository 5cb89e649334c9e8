/*
 * Finds the close icon, the four action buttons and their separator views in the post options
 * sheet and exposes them as public final fields. The inflate method builds the sheet from its
 * layout without a parent, so the caller decides where the root is placed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_feed_post_option: the options sheet of a post or comment (favourite, edit, delete, report) with its dividers. */
public class SfFeedPostOptionBinding extends StaticLayoutBinding {
  public final ImageView close;
  public final TextView favButton;
  public final View favView;
  public final TextView editButton;
  public final TextView deleteButton;
  public final View deleteLine;
  public final TextView reportButton;
  public final View reportView;

  public SfFeedPostOptionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    close = root.findViewById(R.id.close);
    favButton = root.findViewById(R.id.favButton);
    favView = root.findViewById(R.id.favView);
    editButton = root.findViewById(R.id.editButton);
    deleteButton = root.findViewById(R.id.deleteButton);
    deleteLine = root.findViewById(R.id.deleteLine);
    reportButton = root.findViewById(R.id.reportButton);
    reportView = root.findViewById(R.id.reportView);
  }

  public static SfFeedPostOptionBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root's layout_ attributes from the XML are
    // ignored, because no parent exists to build layout parameters. The default binding component
    // is used.
    return new SfFeedPostOptionBinding(DataBindingUtil.getDefaultComponent(),
        inflater.inflate(R.layout.sf_feed_post_option, null, false));
  }
}
