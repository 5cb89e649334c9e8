/*
 * Holds the title and space-name text views of a file row. The static inflate method both inflates
 * the row layout and wraps it, so a list adapter gets a ready binding in one call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_confluence_file_adapter_row, which binds no variables. */
public class SfConfluenceFileAdapterRowBinding extends StaticLayoutBinding {
  public final TextView confluenceTitle;
  public final TextView confluenceSpaceName;

  public SfConfluenceFileAdapterRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    confluenceTitle = root.findViewById(R.id.confluenceTitle);
    confluenceSpaceName = root.findViewById(R.id.confluenceSpaceName);
  }

  public static SfConfluenceFileAdapterRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The binding component passed here is null. With attachToParent false, the parent only
    // supplies layout parameters and the caller adds the row later.
    return new SfConfluenceFileAdapterRowBinding(null, inflater.inflate(R.layout.sf_confluence_file_adapter_row, parent, attachToParent));
  }
}
