/*
 * Keeps nothing beyond what the base binding stores from the component and root; no child views
 * are looked up here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_dashboard, which binds no variables. */
public class RecognitionHubDashboardBinding extends StaticLayoutBinding {
  public RecognitionHubDashboardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
