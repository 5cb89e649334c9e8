/*
 * Holds one link row: the constructor looks up the row container and its name label in the root,
 * and setItem later pushes a LinkItem's name into that label.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;
import linkmodels.LinkItem;

/** Binding of layout/sf_fragment_links_adapter: a link's row with its name. */
public class SfFragmentLinksAdapterBinding extends StaticLayoutBinding {
  public final LinearLayout layoutLink;
  public final TextView tvLinkName;
  public LinkItem item;

  public SfFragmentLinksAdapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById searches the whole root tree, and a field stays null if the layout lacks that
    // id.
    layoutLink = root.findViewById(R.id.layout_link);
    tvLinkName = root.findViewById(R.id.tv_link_name);
  }

  /**
   * The item is stored as given, and a null item clears the label rather than leaving the previous
   * row's name in place.
   */
  public void setItem(LinkItem item) {
    this.item = item;
    tvLinkName.setText(item != null ? item.getName() : null);
  }
}
