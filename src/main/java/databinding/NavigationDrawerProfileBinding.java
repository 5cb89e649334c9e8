/*
 * Holds the drawer's profile header views: the container, round avatar, name, company name and
 * action icon. A concrete subclass finds them, and no state is kept.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Profile header of the navigation drawer. */
public abstract class NavigationDrawerProfileBinding extends StaticLayoutBinding {
    public final LinearLayout profileContainer;
    public final CircleImageView imageView;
    public final TextView textName;
    public final TextView textCompanyName;
    public final ImageView actionIcon;

    /**
     * Views are stored in parameter order; textName and textCompanyName are both TextView, so
     * passing them swapped compiles but makes each field point at the other's view.
     */
    protected NavigationDrawerProfileBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout profileContainer, CircleImageView imageView, TextView textName, TextView textCompanyName, ImageView actionIcon) {
        super((DataBindingComponent) bindingComponent, root);
        this.profileContainer = profileContainer;
        this.imageView = imageView;
        this.textName = textName;
        this.textCompanyName = textCompanyName;
        this.actionIcon = actionIcon;
    }
}
