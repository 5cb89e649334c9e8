/*
 * Looks up five profile-header views by id: the container, the round picture, the name, the
 * company name and the action icon. It passes them in that order to the parent binding's
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_navigation_drawer_profile: the views that SfNavigationDrawerProfileBinding names, found by id. */
public class SfNavigationDrawerProfileBinding extends sfdatabinding.SfNavigationDrawerProfileBinding {
  public SfNavigationDrawerProfileBinding(DataBindingComponent bindingComponent, View root) {
    // The argument order must match the parent constructor's parameters. The imageView id must
    // hold a CircleImageView, or the cast throws when the binding is built.
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.profileContainer),
        (CircleImageView) root.findViewById(R.id.imageView),
        (TextView) root.findViewById(R.id.textName),
        (TextView) root.findViewById(R.id.textCompanyName),
        (ImageView) root.findViewById(R.id.actionIcon));
  }
}
