package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/navigation_drawer_footer: the views that NavigationDrawerFooterBinding names, found by id. */
public class NavigationDrawerFooterBinding extends databinding.NavigationDrawerFooterBinding {
  public NavigationDrawerFooterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.textFooter));
  }
}
