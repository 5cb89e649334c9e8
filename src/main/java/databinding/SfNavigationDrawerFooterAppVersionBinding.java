/*
 * Finds the app-version text view by id and hands it, with the component and root, to the parent
 * binding that declares it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_navigation_drawer_footer_app_version: the views that SfNavigationDrawerFooterAppVersionBinding names, found by id. */
public class SfNavigationDrawerFooterAppVersionBinding extends sfdatabinding.SfNavigationDrawerFooterAppVersionBinding {
  public SfNavigationDrawerFooterAppVersionBinding(DataBindingComponent bindingComponent, View root) {
    // The cast fails at construction if textAppVersion is not a TextView in the layout.
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.textAppVersion));
  }
}
