/*
 * Holds the header title and show-all link of an events section; the caller sets their text and
 * click handling, since the binding sets nothing itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_site_content_event_header; it binds no variables. */
public class EventHeaderBinding extends StaticLayoutBinding {
  public final TextView headerText;
  public final TextView tvShowAll;

  public EventHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    headerText = root.findViewById(R.id.headerText);
    tvShowAll = root.findViewById(R.id.tvShowAll);
  }
}
