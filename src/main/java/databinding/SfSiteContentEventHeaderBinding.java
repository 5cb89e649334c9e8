/*
 * Lets layout sf_site_content_event_header reuse EventHeaderBinding as it is. The constructor only
 * forwards the component and root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.EventHeaderBinding;

/** Binding of layout/sf_site_content_event_header, which binds no variables. */
public class SfSiteContentEventHeaderBinding extends EventHeaderBinding {
  public SfSiteContentEventHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
