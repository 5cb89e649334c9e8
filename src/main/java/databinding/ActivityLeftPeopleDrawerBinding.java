/*
 * Holds the recognition screen's views, looked up by id, with the inflated root itself as the
 * drawer layout. Its setters write to views at once, with no rebind cycle: setBrandColor tints the
 * close control, setTitle sets the title text, and setUserId only stores the id. Because views are
 * touched directly, these setters belong on the UI thread.
 */
package databinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/**
 * The second flavour's recognition screens with the people drawer
 * (recognition_zeus_left_people_drawer): title bar, private-site notices, the step container
 * (fragment_container) and the drawer, whose people list is looked up by id.
 */
public class ActivityLeftPeopleDrawerBinding extends StaticLayoutBinding {
    public final DrawerLayout drawerLayout;
    public final LinearLayout leftDrawer;
    public final FrameLayout drawerContainer;
    public final View peopleLayout;
    public final TextView titleView;
    public final ImageView closeButton;
    public final LinearLayout privatesitelayout;
    public final LinearLayout privatesitelayoutComplete;
    public final TextView privateSiteTitle;
    public final TextView postingInText;
    /**
     * Zero until setBrandColor is called, which is what getBrandColor returns before then.
     */
    private int brandColor;
    private String userId;
    private String title;

    public ActivityLeftPeopleDrawerBinding(View root) {
        // There is no data binding component, as nothing here uses binding adapters.
        super(null, root);
        // The cast throws ClassCastException unless the layout's root view is a DrawerLayout.
        drawerLayout = (DrawerLayout) root;
        leftDrawer = root.findViewById(R.id.leftDrawer);
        drawerContainer = root.findViewById(R.id.drawerContainer);
        peopleLayout = root.findViewById(R.id.peopleLayout);
        titleView = root.findViewById(R.id.titleView);
        closeButton = root.findViewById(R.id.closeButton);
        privatesitelayout = root.findViewById(R.id.privatesitelayout);
        privatesitelayoutComplete = root.findViewById(R.id.privatesitelayoutComplete);
        privateSiteTitle = root.findViewById(R.id.privateSiteTitle);
        postingInText = root.findViewById(R.id.postingInText);
    }

    public static ActivityLeftPeopleDrawerBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not turned into layout params; the
        // caller sets the root as its content.
        return new ActivityLeftPeopleDrawerBinding(
                inflater.inflate(R.layout.recognition_zeus_left_people_drawer, null, false));
    }

    public int getBrandColor() {
        return brandColor;
    }

    /** The close control takes the brand colour. */
    public void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
        // valueOf gives one colour for every state of the close control.
        closeButton.setImageTintList(ColorStateList.valueOf(brandColor));
    }

    public String getUserId() {
        return userId;
    }

    /** The signed-in person giving the recognition. */
    public void setUserId(String userId) {
        // Only stored, for callers to read back through getUserId; no view shows it.
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    /** The title of the current step. */
    public void setTitle(String title) {
        this.title = title;
        // Keeps the text for getTitle and shows it at once.
        titleView.setText(title);
    }

    public void setTitleText(String titleText) {
        // The same as setTitle, under the other name.
        setTitle(titleText);
    }
}
