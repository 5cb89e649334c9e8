package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_navigation_drawer_footer: the views that SfNavigationDrawerFooterBinding names, found by id. */
public class SfNavigationDrawerFooterBinding extends sfdatabinding.SfNavigationDrawerFooterBinding {
  public SfNavigationDrawerFooterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.textFooter));
  }
}
