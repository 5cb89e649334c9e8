package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/site_content_tab_filter_layout, which binds no variables. */
public class SiteContentTabFilterLayoutBinding extends StaticLayoutBinding {
  /**
   * A typed binding for the site content tab filter layout that keeps no view references; its
   * constructor forwards the component and root to StaticLayoutBinding.
   */
  public SiteContentTabFilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
