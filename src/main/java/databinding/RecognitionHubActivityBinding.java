/*
 * Passes the component and root to the base binding unchanged; this class finds no child views and
 * keeps no values.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_activity, which binds no variables. */
public class RecognitionHubActivityBinding extends StaticLayoutBinding {
  public RecognitionHubActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
