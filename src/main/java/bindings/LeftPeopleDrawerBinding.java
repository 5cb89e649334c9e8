/*
 * Builds the recognition drawer screen from one inflated layout whose root must itself be a
 * DrawerLayout, and nests a PeopleFilterLayoutBinding over the peopleLayout include. Callers then
 * set the title, brand colour and search text through small helpers that write straight into the
 * views. Nothing is stored for later and nothing is rebound.
 */
package bindings;

import app.binding.StaticLayoutBinding;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.simpplr.cb.envestnet.R;

/**
 * The recognition screens with the people drawer (recognition_left_people_drawer): a title bar,
 * the private-site notices, the step container (fragment_container) and the people drawer.
 */
public class LeftPeopleDrawerBinding extends StaticLayoutBinding {
    public final DrawerLayout drawerLayout;
    public final LinearLayout leftDrawer;
    public final FrameLayout drawerContainer;
    public final PeopleFilterLayoutBinding peopleLayout;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final TextView titleView;
    public final LinearLayout privatesitelayout;
    public final LinearLayout privatesitelayoutComplete;
    public final TextView privateSiteAlertTitle;
    public final TextView postingInTitle;

    public LeftPeopleDrawerBinding(View root) {
        super(null, root);
        // The cast throws ClassCastException if the inflated layout's root is anything other than
        // a DrawerLayout.
        drawerLayout = (DrawerLayout) root;
        leftDrawer = root.findViewById(R.id.leftDrawer);
        drawerContainer = root.findViewById(R.id.drawerContainer);
        // The nested binding wraps the included view, and setBrandColor and setSearchText reach
        // that binding's fields through this reference.
        peopleLayout = new PeopleFilterLayoutBinding(root.findViewById(R.id.peopleLayout));
        backButton = root.findViewById(R.id.backButton);
        closeButton = root.findViewById(R.id.closeButton);
        titleView = root.findViewById(R.id.titleView);
        privatesitelayout = root.findViewById(R.id.privatesitelayout);
        privatesitelayoutComplete = root.findViewById(R.id.privatesitelayoutComplete);
        privateSiteAlertTitle = root.findViewById(R.id.privateSiteAlertTitle);
        postingInTitle = root.findViewById(R.id.postingInTitle);
    }

    public static LeftPeopleDrawerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied and nothing is
        // attached, so the caller must place the returned root itself.
        return new LeftPeopleDrawerBinding(inflater.inflate(R.layout.recognition_left_people_drawer, null, false));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The brand colour tints the title bar controls and the drawer's cancel action. */
    public void setBrandColor(int brandColor) {
        // One tint list built from the single colour covers both buttons in every state.
        ColorStateList tint = ColorStateList.valueOf(brandColor);
        backButton.setImageTintList(tint);
        closeButton.setImageTintList(tint);
        peopleLayout.filterCancelTextView.setTextColor(brandColor);
    }

    public void setSearchText(String searchText) {
        peopleLayout.searchFilter.setText(searchText);
    }
}
