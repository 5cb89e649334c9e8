/*
 * Binds the colleague nomination screen. The constructor finds the fragment container and wraps
 * the toolbar view in a Toolbar holder, and setTitle stores the title and writes it to the toolbar
 * text at once. Both inflate methods and bind use the default data binding component; inflate
 * always inflates the layout detached and adds the root to the parent itself when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.simpplr.cb.envestnet.R;

/** Binding of activity_collegue_nomination: the nomination steps under a toolbar with the title. */
public class CollegueNominationBinding extends StaticLayoutBinding {
    public final FrameLayout fragment_container;
    public final Toolbar toolbar;
    private String title;

    /** Views of the toolbar block. */
    public static class Toolbar {
        public final View root;
        public final View rootView;
        public final ImageView backButton;
        public final TextView titleText;

        Toolbar(View root) {
            this.root = root;
            this.rootView = root;
            backButton = root.findViewById(R.id.backButton);
            titleText = root.findViewById(R.id.titleText);
        }
    }

    public CollegueNominationBinding(Object component, View root) {
        // The component is cast without a check, so any non-null argument that is not a
        // DataBindingComponent throws ClassCastException.
        super((DataBindingComponent) component, root);
        fragment_container = root.findViewById(R.id.fragment_container);
        toolbar = new Toolbar(root.findViewById(R.id.toolbar));
    }

    public static CollegueNominationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the returned view the layout's own root; with attachToParent
        // true, addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_collegue_nomination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CollegueNominationBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public static CollegueNominationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollegueNominationBinding bind(View root) {
        return new CollegueNominationBinding(DataBindingUtil.getDefaultComponent(), root);
    }
    public String getTitle() {
        return title;
    }

    /** The toolbar shows the title. */
    public void setTitle(String title) {
        // getTitle returns this stored value, not the view's text, and it returns null before any
        // call.
        this.title = title;
        toolbar.titleText.setText(title);
    }
}
