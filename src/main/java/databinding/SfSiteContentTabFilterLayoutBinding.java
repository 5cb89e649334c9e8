/*
 * Wraps a filter chip's text view and keeps the chip's ContentFilter and click listener in public
 * fields. The click listener attached in the constructor reads both fields when the tap happens.
 * setItem and setListener can therefore be called in either order, and later calls take effect
 * without a rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_site_content_tab_filter_layout: a filter chip; a tap hands its filter to the listener. */
public class SfSiteContentTabFilterLayoutBinding extends StaticLayoutBinding {
  public final TextView tvFilterButton;
  public ContentFilter item;
  public IRecyclerViewClickListener listener;

  public SfSiteContentTabFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvFilterButton = root.findViewById(R.id.tv_filter_button);
    tvFilterButton.setOnClickListener(v -> {
      // Only the listener is checked, so a tap before setItem passes null to onItemClick.
      if (listener != null) {
        listener.onItemClick(item);
      }
    });
  }

  public void setItem(ContentFilter item) {
    this.item = item;
  }

  public void setListener(IRecyclerViewClickListener listener) {
    this.listener = listener;
  }
}
