/*
 * Wraps the enterprise search layout and looks up its progress bar once, right after the base
 * constructor, keeping it in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_enterprise_search: the progress shown while the enterprise search loads. */
public class EnterpriseSearchFragmentBinding extends StaticLayoutBinding {
  public final ProgressBar enterpriseSearchProgress;

  public EnterpriseSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById gives null if the layout lacks this id.
    enterpriseSearchProgress = root.findViewById(R.id.enterpriseSearchProgress);
  }
}
